/*
 * Each run copies client varbit ints[0] (4069) into the plugin's streak. Then, only when the
 * plugin holds no task and is not skipping, it tries one item. It first takes the first equipped
 * item whose lowercased name contains strings[2], using action strings[0]. Failing that, it takes
 * the first inventory item with id ints[3] (4155), using action strings[1]. It returns true only
 * when one of these interactions was issued. The task is marked blocking with the highest possible
 * priority, and the static block fills ints, then strings, then the logger.
 */
package skipper.attack;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Checking for Task", priority = Integer.MAX_VALUE, blocking = true)
public class CheckingTask extends Task {
    /**
     * Injected plugin, read for the current task and the skipping flag, and written with the
     * streak.
     */
    private final SquireSkipperPlugin plugin;

    @Inject
    public CheckingTask(SquireSkipperPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        SlayerTask task = plugin.getTask();
        // Runs on every call, before any early return, so the streak tracks the varbit even while
        // a task is known.
        plugin.setStreak(Static.getClient()
                .getVarbitValue(ints[0]));

        // No task known and no skip in progress: use the equipped item, else the inventory item
        if (isNull(task) && !plugin.isSkipping()) {
            Item equipItem = Equipment.getFirst(i -> i.getName()
                    .toLowerCase()
                    .contains(strings[2]));
            // The equipped item is preferred; the inventory lookup runs only when no equipped name
            // matches.
            if (isNonNull(equipItem)) {
                equipItem.interact(strings[0]);
                return true;
            }
            // Looks the item up by numeric id rather than by name.
            Item item = Inventory.getFirst(ints[3]);
            if (isNonNull(item)) {
                item.interact(strings[1]);
                return true;
            }
            return false;
        }
        // Reached when a task is already known or a skip is under way, so nothing is clicked.
        return false;
    }

    private static String[] strings;
private static int[] ints;

    static {
        initInts();
        initStrings();
        // Assigned here after strings and ints; the final static field is declared later in the
        // class and gets its only value here.
        log = LoggerFactory
                .getLogger(CheckingTask.class);
    }

    private static void initStrings() {
        // ints[5] = 3 slots; ints[1] = 0, ints[2] = 1 and ints[4] = 2 map the three decodes to
        // indices 0, 1 and 2.
        strings = new String[(int) ints[5]];
        strings[(int) ints[1]] = decryptWithDigestKey("", "");
        strings[(int) ints[2]] = decryptWithDigestKey("", "");
        strings[(int) ints[4]] = decryptDes("", "");
    }

    /**
     * Full digest of the key becomes the secret key; mode is ints[4]; any exception is printed and
     * yields null.
     */
    private static String decryptWithDigestKey(String str, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init((int) ints[4], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Digest is cut to ints[6] = 8 bytes for the DES key; failures print and return null.
     */
    private static String decryptDes(String str, String key) {
        try {
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), (int) ints[6]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init((int) ints[4],
                    sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNonNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    // Constants: [0] varbit id, [3] inventory item id, [4] cipher decrypt mode, [6] DES key length
    private static void initInts() {
        // Seven slots, indices 0 to 6.
        ints = new int[0x7];
        ints[0] = 4069;
        ints[1] = 0;
        ints[2] = 1;
        ints[3] = 4155;
        ints[4] = 2;
        ints[5] = 3;
        ints[6] = 8;
    }

    private final static Logger log;
}
