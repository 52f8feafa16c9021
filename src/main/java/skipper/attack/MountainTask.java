package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Fix Boss Task Thing", priority = 10, blocking = true)
public class MountainTask extends Task {
    private static int[] constants;
    private static String[] strings;

    @Override
    public boolean run() {
        if (!Dialog.isOpen()) {
            return constants[0] != 0;
        }

        if (Dialog.getText().contains(strings[constants[0]])) {
            Log.info(strings[constants[1]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }
        if (Dialog.getText().contains(strings[constants[2]])) {
            Log.info(strings[constants[3]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }
        if (Dialog.isEnterInputOpen()) {
            Log.info(strings[constants[4]]);
            Dialog.enterAmount(constants[5]);
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x2d ^ 0xb ^ (0x5f ^ 0x1a)) & (0x11 ^ 0x37 ^ (0x3f ^ 0x7a) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x80 ^ 0x84;
        constants[5] = 0xd2 ^ 0x80 ^ (0x76 ^ 0x21);
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = decryptCipher("", "");
        strings[constants[1]] = decryptXor("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptXor("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    // decodes a cipher-protected entry of the string table
    private static String decryptCipher(String s, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(constants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    // decodes an XOR-protected entry of the string table
    private static String decryptXor(String s, String key) {
        s = new String(Base64.getDecoder()
                .decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = key.toCharArray();
        int n = constants[0];
        char[] charArray2 = s.toCharArray();
        int length = charArray2.length;
        int i = constants[0];
        while (isLess(i, length)) {
            char c = charArray2[i];
            sb.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            n++;
            i++;
            "".length();
            if (((0xcf ^ 0x85) & ~(0xed ^ 0xa7)) != 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    @Inject
    public MountainTask() {
    }
}
