/*
 * When the player is poisoned and the inventory holds an item whose lowercased name contains
 * strings[2] and which offers action strings[3], run interacts with the first item whose
 * lowercased name contains strings[1], using action strings[0]. It returns true only when it
 * issued that interaction, and false otherwise. The four strings are filled once by the static
 * initializer. That initializer must run initInts before initStrings, because initStrings sizes
 * its array from ints[4] and both decrypt helpers read ints.
 */
package skipper.attack;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class AntiPoisonTask extends Task {

    @Override
    public boolean run() {
        if (!Combat.isPoisoned()) {
            return false;
        }
        // Names are lowercased before matching, so a search string containing capitals can never
        // match.
        if (!Inventory.contains(i -> i.getName()
                .toLowerCase()
                .contains(strings[2])
                && i.hasAction(strings[3]))) {
            return false;
        }
        Inventory.getFirst(i -> i.getName()
                .toLowerCase()
                .contains(strings[1]))
                .interact(strings[0]);
        return true;
    }

    /**
     * Base64-decodes str into UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length; with a two-char key "ab" over three chars, the key chars
     * used are a, b, a.
     */
    private static String xorDecode(String str, String key) {
        byte[] decodeStr = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
        str = new String(decodeStr, StandardCharsets.UTF_8);
        StringBuilder strBuilder = new StringBuilder();
        char[] keyToCharArr = key.toCharArray();

        // i and j step together, so j always equals i, and str.toCharArray() builds a fresh array
        // on every pass.
        for (int i = 0, j = 0; isLessThan(i, str.toCharArray().length); i++, j++) {
            strBuilder.append((char) (str.toCharArray()[i] ^ keyToCharArr[j % keyToCharArr.length]));
        }
        return String.valueOf(strBuilder);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String[] strings;

    static {
        // Must come first: initStrings reads ints[4] for the array size and the decrypt helpers
        // read ints[2] and ints[5].
        initInts();
        initStrings();
    }

    private static int[] ints;

    /**
     * Hashes the key with MessageDigest, uses the whole digest as the secret key, opens the cipher
     * in mode ints[2] and decrypts the Base64-decoded input as UTF-8; any exception is printed and
     * null is returned, so a strings entry can be null.
     */
    private static String decryptWithDigestKey(String str, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init((int) ints[2],
                    sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[0] = decryptWithDigestKey("", "");
        strings[1] = xorDecode("", "");
        strings[2] = decryptWithDigestKey("", "");
        strings[3] = decryptDes("", "");
    }

    /**
     * Same path as decryptWithDigestKey, except that the digest is cut to ints[5] = 8 bytes for
     * the DES key.
     */
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), (int) ints[5]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init((int) ints[2],
                    sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Constants: [2] cipher decrypt mode, [4] string count, [5] DES key length
    private static void initInts() {
        // 0x5 + 1 gives six slots, indices 0 to 5, which covers ints[5].
        ints = new int[0x5 + 1];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 4;
        ints[5] = 8;
    }

}
