/*
 * Draws a bottom-left panel with the plugin's elapsed time, current task, lock state, skip count,
 * skips per hour and streak, and draws nothing when paint is disabled. The row labels come from a
 * string table that a static initializer fills using an integer index table. Both tables must
 * therefore be built before the first render. Each label is produced by one of three helpers that
 * Base64-decode their input and then decrypt it or XOR it.
 */
package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel
{
	private final TaskManager taskManager;
	private final SquireSkipperPlugin plugin;

	@Inject
	private SkipperOverlay(SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
		// The task manager is read once at construction, so later replacement of the plugin's
		// manager is not seen here.
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	/**
	 * Rate is amount times 3,600,000 ms divided by elapsed ms, e.g. 30 skips after 1,800,000 ms
	 * gives 60. The double result is cast to int and then widened to long.
	 */
	public long perHour(int amount) {
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (!duration.isZero())
			return (int) ((double)amount * Duration.ofHours(1).toMillis() / (double)duration.toMillis());
		// A zero elapsed duration returns 0 instead of dividing.
		return 0;
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Returning null makes the overlay draw nothing for this frame.
		if (this.plugin.isPaintDisabled()) {
			return null;
		}
		Duration duration = Duration.between(this.plugin.getStarted(), Instant.now());
		// Each call appends fresh rows read from live plugin and task manager state.
		this.panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(labels[constants[0]]).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[1]]).right(Time.format(duration)).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[2]]).right(labels[constants[3]]).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[4]]).right(this.taskManager.getCurrentTask()).build());

		// The task and lock rows appear only while the plugin holds a task.
		if (this.plugin.getTask() != null) {
			this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[5]]).right(this.plugin.getTask().toString()).build());
			this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[6]]).right(String.valueOf(this.plugin.isLocked())).build());
		}
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[7]]).right(String.valueOf(this.plugin.getSkipCount())).build());

		// Uses the same skip count as the previous row, so the rate and the total stay consistent
		// within a frame.
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[8]]).right(String.valueOf(perHour(this.plugin.getSkipCount()))).build());
		this.panelComponent.getChildren().add(LineComponent.builder().left(labels[constants[9]]).right(String.valueOf(plugin.getStreak())).build());
		// Width is the sum of two table entries and height is a third entry.
		this.panelComponent.setPreferredSize(new Dimension(constants[10] + constants[11], constants[0]));
		return super.render(graphics);
	}

	// Index and size table used throughout the class
	private static int[] constants;

	static {
		// The order matters because initLabels reads constants.
		initConstants();
		initLabels();
	}

	private static void initConstants() {
		constants = new int[13];
		constants[0] = (0x90 ^ 0xb3) & ~(0x9d ^ 0xbe);
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0xa5 ^ 0xa1;
		constants[5] = 0x7b ^ 0x6d ^ (0x9e ^ 0x8d);
		constants[6] = 3 + 116 - -73 + 4 ^ 66 + 140 - 82 + 70;
		constants[7] = 0xc5 ^ 0x99 ^ (0x4f ^ 0x14);
		constants[8] = 2 + 143 - 128 + 131 ^ 132 + 75 - 144 + 93;
		constants[9] = 0x8d ^ 0x84;
		constants[10] = -(~0x110 & 0x7ddd) & (~0x201 & 0x7fcf);
		constants[11] = 0x50 ^ 0x12 ^ (0x29 ^ 0x7f);
		constants[12] = 0x12 ^ 0x18;
	}

	// Decodes the overlay's text labels
	private static void initLabels() {
		labels = new String[constants[12]];
		labels[constants[0]] = decryptCipher("", "");
		labels[constants[1]] = decryptDes("", "");
		labels[constants[2]] = decryptCipher("", "");
		labels[constants[3]] = decryptCipher("", "");
		labels[constants[4]] = decryptDes("", "");
		labels[constants[5]] = xorDecode("", "");
		labels[constants[6]] = decryptDes("", "");
		labels[constants[7]] = xorDecode("", "");
		labels[constants[8]] = xorDecode("", "");
		labels[constants[9]] = xorDecode("", "");
	}

	/**
	 * Hashes the password, resizes the digest with Arrays.copyOf to the length in constants[8],
	 * and uses that as a DES key. It then decrypts the Base64-decoded data as UTF-8. On any
	 * exception it prints the trace and returns null, which leaves that label null.
	 */
	private static String decryptDes(String data, String password) {
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[8]);
			SecretKeySpec skeySpec = new SecretKeySpec(key, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], skeySpec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works like decryptDes, except that the full digest is the key and the algorithm names are
	 * passed as strings. Failure also yields null.
	 */
	private static String decryptCipher(String data, String password) {
		try {
			byte[] key = (MessageDigest.getInstance("")).digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec skeySpec = new SecretKeySpec(key, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], skeySpec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String input, String key) {
		// The input is turned into a UTF-8 string first, so the XOR works on chars rather than raw
		// bytes.
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] chars = key.toCharArray();
		// The starting key position comes from the table, and the modulo wraps the key. An empty
		// key with non-empty input throws ArithmeticException.
		int index = constants[0];
		for (char c : input.toCharArray()) {
			sb.append((char) (c ^ chars[index % chars.length]));
			index++;
		}
		return String.valueOf(sb);
	}

	/**
	 * Assigned once by initLabels during class initialization and only read afterwards.
	 */
	private static String[] labels;
}
