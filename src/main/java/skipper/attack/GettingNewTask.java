package skipper.attack;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Getting New Task")
public class GettingNewTask extends Task {
	private static String[] strings;
    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;
	private static int[] ints;
	
	static {
		GettingNewTask.initInts();
		GettingNewTask.initStrings();
	}
	
	private static void initInts() {
		ints = new int[8];
		ints[0] = (0x2A ^ 0x44 ^ (0x27 ^ 0xF)) & (0x91 ^ 0x83 ^ (0x6 ^ 0x52) ^ -" ".length());
		ints[1] = " ".length();
		ints[2] = "  ".length();
		ints[3] = 0x14 ^ 0x12;
		ints[4] = "   ".length();
		ints[5] = 152 + 141 - 191 + 62 ^ 27 + 74 - -3 + 56;
		ints[6] = 95 + 50 - 80 + 75 ^ 37 + 131 - 162 + 131;
		ints[7] = 0xC9 ^ 0xC1;
	}
	
    @Override
    public boolean run() {
    	if (plugin.checkStopCondition(plugin.getStreak())) {
			plugin.forceStop();
		}
		
		if (plugin.isLocked()) {
    		return ints[0] != 0;
    	}
    	if (Dialog.isOpen() && (Dialog.getText().contains(strings[ints[0]]) || Dialog.getText().contains(strings[ints[1]]))) {
    		plugin.setSkipping(ints[0] != 0);
    		Movement.setDestination(Players.getLocal().getWorldLocation());
    		return ints[1] != 0;
    	}
    	if (Dialog.isOpen() && Dialog.getText().contains(strings[ints[2]])) {
    		DialogOption[] optionArray = new DialogOption[ints[3]];
			optionArray[ints[0]] = DialogOption.NPC_CONTINUE;
			optionArray[ints[1]] = DialogOption.NPC_CONTINUE;
			optionArray[ints[2]] = DialogOption.NPC_CONTINUE;
			optionArray[ints[4]] = DialogOption.CHAT_OPTION_ONE;
			optionArray[ints[5]] = DialogOption.PLAYER_CONTINUE;
			optionArray[ints[6]] = DialogOption.NPC_CONTINUE;
			Dialog.invokeDialog(optionArray);
    		return ints[1] != 0;
    	}

    	if (isNotNull(plugin.getTask())) {
    		if (!plugin.isSkipping()) {
    			return ints[0] != 0;
    		}

    	}
		plugin.checkStopCondition(plugin.getStreak());
		NPC master = NPCs.getNearest(npc -> npc.hasAction(strings[ints[5]]));

		if (isNotNull(master)) {
			master.interact(strings[ints[4]]);
			return ints[1] != 0;
		}
    	return ints[0] != 0;
    }
    
	private static boolean isNotNull(Object object) {
		return object != null;
	}
	
	@Inject
    public GettingNewTask(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }
	
	private static void initStrings() {
		strings = new String[ints[6]];
		strings[ints[0]] = GettingNewTask.decryptWithHashedKey("", "");
		strings[ints[1]] = GettingNewTask.decryptDes("", "");
		strings[ints[2]] = GettingNewTask.decodeXor("", "");
		strings[ints[4]] = GettingNewTask.decodeXor("", "");
		strings[ints[5]] = GettingNewTask.decryptWithHashedKey("", "");
	}
	
	private static String decryptWithHashedKey(String string, String string2) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)),
					""
			);
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[2], keySpec);
			return new String(
				cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8
					);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
	
	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	private static String decodeXor(String string, String string2) {
		string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sBuilder = new StringBuilder();
		char[] cArray = string2.toCharArray();
		int n2 = ints[0];
		char[] cArray2 = string.toCharArray();
		int n3 = cArray2.length;
		int n4 = ints[0];
		while (GettingNewTask.isLessThan(n4, n3)) {
			char c = cArray2[n4];
			sBuilder.append((char)(c ^ cArray[n2 % cArray.length]));
			++n2;
			++n4;
		}
		return String.valueOf(sBuilder);
	}
	
	private static String decryptDes(String string, String string2) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(
					MessageDigest
					.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)),
					ints[7]
					),
					"DES"
					);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}
}
