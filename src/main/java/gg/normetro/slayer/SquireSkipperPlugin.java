/*
 * Tracks the player's slayer task state by reading game and spam chat lines, and keeps the current
 * task, its id and a skip count in fields exposed through Lombok getters and setters. A static
 * block builds the message texts and the task regex with three decoding helpers before any
 * instance exists. onStart resets counters, records the start time and the equipped weapon id, and
 * registers the overlay, and onStop removes it. tasks() hands the plug-in base twelve task
 * classes.
 */
package gg.normetro.slayer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.overlay.SkipperOverlay;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import skipper.attack.SlayerTask;
import skipper.attack.AttackTask;
import skipper.attack.DesertTask;
import skipper.attack.CheckingTask;
import skipper.attack.AntiPoisonTask;
import skipper.attack.StaminaTask;
import skipper.attack.MonsterTask;
import skipper.attack.MountainTask;
import skipper.attack.SwampTask;
import skipper.attack.GettingNewTask;
import skipper.attack.KillingBlow;
import skipper.attack.RestoringFromPool;
import skipper.attack.TraversingToTurael;

@SquireUtil
@Extension
@PluginDescriptor(
		name = "Squire Turael Skipper",
		enabledByDefault = false,
		tags = {"slayer","task","hunting"}
)
public class SquireSkipperPlugin extends SquirePlugin {
	private static final Logger log = LoggerFactory.getLogger(SquireSkipperPlugin.class);
	// Entries 0 and 1 are searched for in chat, 2 and 3 are regex group names, 4 is printed on
	// start and 5 is the regex source.
	private static final String[] STRINGS;
	private static final Pattern taskPattern;

	// Message texts and the task pattern are stored encrypted and decoded once on class load
	static {
		STRINGS = new String[6];
		STRINGS[0] = decryptDigestKeyed("", "");
		STRINGS[1] = decryptDigestKeyed("", "");
		STRINGS[2] = decryptDigestKeyed("", "");
		STRINGS[3] = decryptDes("", "");
		STRINGS[4] = decryptDigestKeyed("", "");
		STRINGS[5] = decryptXor("", "");
		// decryptXor catches nothing, so any exception there surfaces while the class initializes,
		// whereas the other two helpers print the error and leave a null entry.
		taskPattern = Pattern.compile(STRINGS[5]);
	}

	@Inject
	private SkipperOverlay overlay;
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private SquireSkipperConfig config;

	@Getter
	@Setter
	private int skipCount, streak, weaponId, taskId;
	@Getter
	@Setter
	private boolean skipping, locked, paused, active;
	@Getter
	private Instant started;
	@Getter
	@Setter
	private SlayerTask task;

	@Subscribe
	public void onChatMessage(ChatMessage e) {
		// Every other chat type returns at once, so only these two types can change task state.
		if (e.getType() != ChatMessageType.SPAM && e.getType() != ChatMessageType.GAMEMESSAGE) return;

		// Stripping the markup tags lets the plain-text substring checks below match coloured
		// messages.
		String msg = Text.removeTags(e.getMessage());
		if (msg.contains(STRINGS[0])) {
			setTask(null);
			setSkipping(true);
			setTaskId(0);
		}

		// Both checks run on every message, so a line holding both entries clears the task twice
		// but raises skipCount only once.
		if (msg.contains(STRINGS[1])) {
			setSkipping(true);
			setTask(null);
			setTaskId(0);
			setSkipCount(getSkipCount()+1);
		}

		Matcher matcher = taskPattern.matcher(msg);
		// find() accepts the pattern anywhere in the line, not just as the whole line.
		if (matcher.find()) {
			// matcher.group with a name throws IllegalArgumentException if the regex has no such
			// named group.
			SlayerTask task = SlayerTask.fromName(matcher.group(STRINGS[2]));
			// A name that SlayerTask does not recognise is treated as one to skip, and the return
			// leaves the task id at 0.
			if (task == null) {
				setActive(true);
				setSkipping(true);
				setTask(null);
				setTaskId(0);
				return;
			}

			setActive(false);
			// A captured "12" gives taskId 12, and text that is not an integer throws
			// NumberFormatException out of the handler.
			setTaskId(Integer.parseInt(matcher.group(STRINGS[3])));
			setTask(task);
		}
	}

	@Override
    protected void onStart() {
		System.out.println(STRINGS[4]);
		setTask(null);
		// started has no setter, so it is assigned directly.
		started= Instant.now();
		active = false;
		overlayManager.add(overlay);
		setSkipCount(0);
        setLocked(false);
        setPaused(false);
		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		// An empty weapon slot stores -1 instead of an item id.
		setWeaponId(weapon == null ? -1 : weapon.getId());
		// 393 % 10 is 3, so this prints false.
		System.out.println(isLastDigitNine(393));
    }

	@Override
	protected void onStop() {
		// paused, task and the other fields keep their values until the next start.
		setSkipCount(0);
		setLocked(false);
		overlayManager.remove(overlay);
	}

	public static String dropLastChar(String text) {
		return dropSuffix(text, 1);
	}

	public static String dropSuffix(String text, int count) {
		// dropSuffix("abc", 1) gives "ab", and a count larger than the length throws
		// StringIndexOutOfBoundsException.
		return text.substring(0, text.length()-count);
	}

	// Java's remainder keeps the sign, so -9 % 10 is -9 and a negative input gives false.
	public boolean isLastDigitNine(int n) {return n % 10 == 9;}

	// The plug-in stops when the task streak ends in nine
	public boolean checkStopCondition(int streak) {
		// A streak of 19 returns true and 20 returns false.
		return isLastDigitNine(streak);
	}

	@Provides
	SquireSkipperConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SquireSkipperConfig.class);
	}

    @Override
    protected Class<?>[] tasks() {
        // A new array is built on every call, so callers cannot change a shared copy.
        Class<?>[] classes = new Class[12];
        classes[0] = MonsterTask.class;
        classes[1] = CheckingTask.class;
        classes[2] = GettingNewTask.class;
        classes[3] = DesertTask.class;
        classes[4] = AttackTask.class;
        classes[5] = KillingBlow.class;
        classes[6] = AntiPoisonTask.class;
        classes[7] = StaminaTask.class;
        classes[8] = TraversingToTurael.class;
        classes[9] = SwampTask.class;
        classes[10] = RestoringFromPool.class;
        classes[11] = MountainTask.class;

        return classes;
    }

	private static String decryptDigestKeyed(String encoded, String key) {
		try {
			// The key is the message digest of the key's UTF-8 bytes, and the input is Base64
			// text.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String encoded, String key) {
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder out = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			// The key repeats cyclically, so with a two-char key the three input chars use key
			// indices 0, 1 and 0.
			out.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(out);
	}
}
