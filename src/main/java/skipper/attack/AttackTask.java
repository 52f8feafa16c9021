package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Attacking")
public class AttackTask extends Task
{

    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public AttackTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {

        if (isNotNull(Players.getLocal().getInteracting()))
        {
            return false;
        }

        if (isSame(plugin.getTask(), SlayerTask.MINOTAURS)) {
            if (Dialog.isOpen() && Dialog.getName().contains(strings[constants[0]]) && Dialog.canContinue()) {
                System.out.println(strings[constants[1]]);
                Dialog.continueSpace();
                return true;
            }
            if (Dialog.hasOption(option -> option.contains(strings[constants[20]]))) {
                Dialog.chooseOption(option -> option.contains(strings[constants[19]]));
                return true;
            }
            if (Dialog.hasOption(option -> option.contains(strings[constants[18]]))) {
                Dialog.chooseOption(option -> option.contains(strings[constants[17]]));
                return true;
            }
            if (Dialog.hasOption(option -> option.contains(strings[constants[5]]))) {
                Dialog.chooseOption(option -> option.contains(strings[constants[16]]));
                return true;
            }
        }

        if (Inventory.contains(strings[constants[2]]))
        {
            Inventory.getFirst(strings[constants[3]]).interact(strings[constants[4]]);
            return true;
        }

        if (plugin.isLocked())
        {
            return false;
        }

        if (!Movement.shouldWalk())
        {
            return false;
        }

        SlayerTask slayerTask = plugin.getTask();

        if (isNull(slayerTask))
        {
            return false;
        }

        if (isGreaterOrEqual(Movement.getRunEnergy(), 15) && !Movement.isRunEnabled())
        {
            Movement.toggleRun();
            return true;
        }

        if (!slayerTask.isReady())
        {
            slayerTask.getItemIds().forEach(itemId ->
            {
                if (Inventory.contains(itemId)) {
                    Item first = Inventory.getFirst(itemId);
                    if (!first.hasAction(strings[constants[12]]) && !first.hasAction(strings[constants[13]])) {
                        return;
                    }
                    first.interact(strings[constants[14]], strings[constants[15]]);
                }
            });
            return true;
        }

        NPC attackableNPC = Combat.getAttackableNPC(npc ->
                npc.getName().toLowerCase().contains(slayerTask.getNpcName().toLowerCase()) && !npc.isDead());

        if (isNull(attackableNPC) && isPlayerInZone(slayerTask))
        {
            Log.info(strings[constants[6]]);
            return false;
        }

        if (isNull(attackableNPC) && !isPlayerInZone(slayerTask))
        {
            Log.info(strings[constants[7]]);
            if (Movement.shouldWalk()) {
                Movement.walkTo(slayerTask.getArea().getCenter());
            }
        }

        else if (isLess(Players.getLocal().getWorldLocation().distanceTo(slayerTask.getArea().getCenter()), 25) && (isNull(attackableNPC) || Reachable.isInteractable(attackableNPC)))
        {
            plugin.setTaskId(plugin.getStreak());

            Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);

            if (isNotNull(item) && isNotEqual(item.getId(), plugin.getWeaponId()))
            {
                System.out.println(plugin.getWeaponId());
                Inventory.getFirst(plugin.getWeaponId()).interact(strings[constants[10]]);
                plugin.setPaused(false);
                return true;
            }

            if (isNull(attackableNPC))
            {
                return false;
            }

            attackableNPC.interact(strings[constants[11]]);
        }

        else
        {
            Log.info(strings[constants[9]]);
            if (Movement.shouldWalk()) {
                Movement.walkTo(slayerTask.getArea().getCenter());
            }
        }

        return true;
    }

    public boolean isPlayerInZone(SlayerTask slayerTask)
    {
        return slayerTask.getArea().contains(Players.getLocal());
    }

    // Encoded string table and the index table used to look it up
    private static String[] strings;
    private static int[] constants;

    static {
        initIntTable();
        initStringTable();
    }

    private static void initIntTable() {
        constants = new int[22];
        constants[0] = (0xc2^0xc4)&~(0xbe^0xb8);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x46^0x42;
        constants[5] = 15+16-(-82)+38^74+1-(-44)+33;
        constants[6] = 0x45^0x40;
        constants[7] = 0x18^0x74^0x5a^0x30;
        constants[8] = 154+98-115+38^116+118-102+50;
        constants[9] = 0x34^0x33;
        constants[10] = 107+153-131+58^90+22-(-33)+34;
        constants[11] = 0x97^0x9e;
        constants[12] = 4^0xe;
        constants[13] = 0x74^0x7f;
        constants[14] = 0x29^0x6a^0x51^0x1e;
        constants[15] = 111+58-113+90^14+74-40+111;
        constants[16] = 75+77-139+141^78+139-121+52;
        constants[17] = 0x98^0x88;
        constants[18] = 28+78-27+63^45+20-44+138;
        constants[19] = 0x79^0x6b^"  ".length()&~"  ".length();
        constants[20] = 0x50^0x43;
        constants[21] = 0x8a^0x82^0x38^0x24;
    }

    private static void initStringTable() {
        strings = new String[constants[21]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptAes("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decodeXor("", "");
        strings[constants[4]] = decryptAes("", "");
        strings[constants[6]] = decryptAes("", "");
        strings[constants[7]] = decryptDes("", "");
        strings[constants[9]] = decodeXor("", "");
        strings[constants[10]] = decryptAes("", "");
        strings[constants[11]] = decryptAes("", "");
        strings[constants[12]] = decryptAes("", "");
        strings[constants[13]] = decryptAes("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptAes("", "");
        strings[constants[16]] = decryptAes("", "");
        strings[constants[5]] = decodeXor("", "");
        strings[constants[17]] = decryptAes("", "");
        strings[constants[18]] = decodeXor("", "");
        strings[constants[19]] = decryptAes("", "");
        strings[constants[20]] = decryptAes("", "");
    }

    private static boolean isLess(int i1, int i2) {
        return i1<i2;
    }
    private static boolean isNull(Object obj) {
        return obj==null;
    }

    private static String decryptAes(String encryptedInput, final String encryptKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(encryptKey.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encryptedInput, final String encryptKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(encryptKey.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static boolean isGreaterOrEqual(int i1, int i2) {
        return i1>=i2;
    }
    private static boolean isNotNull(Object obj) {
        return obj!=null;
    }

    private static boolean isSame(Object obj1, Object obj2) {
        return obj1==obj2;
    }

    private static String decodeXor(String input, final String key) {
        input=new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keys = key.toCharArray();
        int j = constants[0];
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keys[j++ % (keys.length)]));
        }
        return String.valueOf(output);
    }

    private static boolean isNotEqual(int i1, int i2) {
        return i1!=i2;
    }
}
