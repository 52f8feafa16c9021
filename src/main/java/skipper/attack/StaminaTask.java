/*
 * When the config's sipStam option is on, run interacts with the first inventory item whose name
 * contains strings[1], using action strings[0]. It skips this only when run energy is above
 * ints[1] (15) and a stamina boost is already active. It returns true only when it issued the
 * interaction. The static block fills ints before strings, because the DES helper reads ints[4]
 * and ints[3].
 */
package skipper.attack;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class StaminaTask extends Task {

    private final SquireSkipperConfig config;

    @Inject
    public StaminaTask(SquireSkipperConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.sipStam()) {
            return false;
        }
        // Enough run energy and already boosted: nothing to do
        if (isGreaterThan(Movement.getRunEnergy(), ints[1])) {
            if (Movement.isStaminaBoosted()) {
                return false;
            }
        }
        // Unlike the other tasks, the name is not lowercased here, so this match is
        // case-sensitive.
        Item inv = Inventory.getFirst(i -> i.getName()
                .contains(strings[1]));
        if (isNull(inv)) {
            return false;
        }
        inv.interact(strings[0]);
        return true;
    }

    /**
     * Base64-decodes to UTF-8, then XORs char i with key char i modulo the key length.
     */
    private static String xorDecode(String str, String key) {
        byte[] decodeStr = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
        str = new String(decodeStr, StandardCharsets.UTF_8);
        StringBuilder strBuilder = new StringBuilder();
        char[] keyToCharArr = key.toCharArray();

        for (int i = 0, j = 0; isLessThan(i, str.toCharArray().length); i++, j++) {
            strBuilder.append((char) (str.toCharArray()[i] ^ keyToCharArr[j % keyToCharArr.length]));
        }
        return String.valueOf(strBuilder);
    }

    /**
     * ints[5 - 1] is ints[4] = 8 bytes of digest for the DES key, and ints[3] = 2 is the cipher
     * mode; failures print and return null.
     */
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), (int) ints[5 - 1]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init((int) ints[3],
                    sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Order matters: initStrings reads ints[3] for its size, and decryptDes reads ints.
        initInts();
        initStrings();
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String[] strings;

    private static boolean isGreaterThan(int a, int b) {
        return a > b;
    }

    // Constants: [1] run energy threshold, [3] cipher decrypt mode, [4] DES key length
    private static void initInts() {
        // Five slots, indices 0 to 4.
        ints = new int[4 + 1];
        ints[0] = 0;
        ints[1] = 15;
        ints[2] = 1;
        ints[3] = 2;
        ints[4] = 8;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static void initStrings() {
        // ints[3] = 2 serves both as this array length and as the cipher mode.
        strings = new String[ints[3]];
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
    }

    private static int[] ints;

}
