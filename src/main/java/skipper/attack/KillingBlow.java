package skipper.attack;

import com.google.inject.Inject;
import com.openosrs.client.game.NPCManager;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing Blow", blocking = true)
public class KillingBlow extends Task {
    private final SquireSkipperPlugin plugin;
    private static int[] ints;
    private static String[] strings;
    private final NPCManager npcManager;
	
	static {
		KillingBlow.initInts();
		KillingBlow.initStrings();
	}

    @Override
    public boolean run() {
    	if (isNull(Players.getLocal().getInteracting())) {
    		return ints[0] != 0;
    	}
		
		if (isNotSame(plugin.getTask(), SlayerTask.LIZARDS)) {
			return ints[0] != 0;
		}

		List<NPC> npcs = NPCs.getAll(npc -> (isSame(npc.getInteracting(), Players.getLocal())
				&& npc.hasAction(strings[ints[0]])
				&& isLessOrEqual(npc.getWorldLocation().distanceTo(Players.getLocal()), ints[4])) ? ints[1] != 0
						: ints[0] != 0);
		Item item = Inventory.getFirst(ints[2]);

		if (!npcs.isEmpty()) {
			for (NPC npc : npcs) {
				int health = estimateHealth(npc);
				if (isGreater(health, ints[3]) && isLessOrEqual(health, ints[1])) {
					System.out.println(health);
					if (isNotNull(item) && isSame(Players.getLocal().getInteracting(), npc)) {
						item.useOn(npc);
						sleep(ints[4]);
						return ints[1] != 0;
					}
				}
			}
			
		}
    	return ints[0] != 0;
    }
    
    private static boolean isNonNegative(int n) {
    	return n >= 0;
    }
    
	private static boolean isGreater(int n, int n2) {
		return n > n2;
	}

	private int estimateHealth(NPC npc) {
		Integer maxHealth;
		int health;
		if (!(isNull(npc) || isNull(npc.getName()))) {
			int scale = npc.getHealthScale();
			int ratio = npc.getHealthRatio();
		    maxHealth = npcManager.getHealth(npc.getId());
		    if (isNonNegative(ratio)) {
		    	if (!isNonPositive(scale)) {
		    		health = (int) (maxHealth * ratio / scale + 0.5f);
		    	} else {
		    		return ints[3];
		    	}
		    } else {
		    	return ints[3];
		    }
		    return health;
		} else {
			return ints[3];
		}
	}
	
	private static boolean isLessOrEqual(int n, int n2) {
		return n <= n2;
	}
	
	private static boolean isNonPositive(int n) {
		return n <= 0;
	}

    @Inject
    public KillingBlow(SquireSkipperPlugin plugin, NPCManager npcManager) {
        this.plugin = plugin;
        this.npcManager = npcManager;
    }
    
	private static boolean isNotSame(Object object, Object object2) {
		return object != object2;
	}
    
	private static boolean isSame(Object object, Object object2) {
		return object == object2;
	}
	
	private static boolean isNotNull(Object object) {
		return object != null;
	}
	
	private static boolean isNull(Object object) {
		return object == null;
	}
	
	private static void initInts() {
		ints = new int[6];
		ints[0] = (0x53 ^ 0x65 ^ (0xB ^ 0x28)) & (0x91 ^ 0xB4 ^ (0x19 ^ 0x29) ^ -" ".length());
		ints[1] = " ".length();
		ints[2] = -(~0x94C & 0x2DCE) & (~0x6 & 0x3EAF);
		ints[3] = -" ".length();
		ints[4] = 0xB ^ 0x47 ^ (0xE ^ 0x46);
		ints[5] = "  ".length();
	}
	
	private static void initStrings() {
		strings = new String[ints[1]];
		strings[ints[0]] = KillingBlow.decryptBlowfish("", "");
	}

	private static String decryptBlowfish(String string, String string2) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)),
					"Blowfish"
					);
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ints[5], keySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), 
					StandardCharsets.UTF_8
					);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
