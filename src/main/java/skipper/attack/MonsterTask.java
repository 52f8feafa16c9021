package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", blocking = true)
public class MonsterTask extends Task {
    private static String[] strings;
    private final SquireSkipperConfig config;
    private static int[] constants;

    @Inject
    public MonsterTask(SquireSkipperConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        int[] foodIds = new int[constants[0]];
        foodIds[constants[1]] = config.foodID();
        if (!Inventory.contains(foodIds)) {
            return constants[1] != 0;
        }
        if (isGreater(Combat.getCurrentHealth(), config.eatHP())) {
            return constants[1] != 0;
        }
        Inventory.getFirst(foodIds).interact(strings[constants[1]]);
        return constants[0] != 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[constants[0]];
        strings[constants[1]] = decrypt("", "");
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        constants[1] = (0x75 ^ 0x26) & ~(0xf ^ 0x5c);
        constants[2] = 96 + 132 - 114 + 52 ^ 116 + 139 - 236 + 155;
        constants[3] = "  ".length();
    }

    // decodes an entry of the string table
    private static String decrypt(String s, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
