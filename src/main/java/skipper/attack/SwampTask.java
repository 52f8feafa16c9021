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

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Getting Hunting Task", priority = 10, register = true, blocking = true)
public class SwampTask extends Task {
    private static String[] strings;
    private static int[] constants;
    private final SquireSkipperConfig config;
    private final SquireSkipperPlugin plugin;

    @Inject
    public SwampTask(SquireSkipperConfig config, SquireSkipperPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        if (!config.huntTask())
            return constants[0] != 0;
        if (isNotNull(plugin.getTask()) && matchesTask(plugin.getTask().getName())) {
            Log.info(strings[constants[0]]);

            plugin.forceStop();
            return constants[1] != 0;
        }
        if (plugin.isActive())
            return constants[0] != 0;
        if (!plugin.isSkipping())
            return constants[0] != 0;
        final HuntTarget taskMaster = config.taskMaster();
        if (isLess(taskMaster.getLocation().distanceTo(Players.getLocal()), constants[2])) {
            final NPC nearest = NPCs.getNearest(npc -> {
                String[] actions = new String[constants[1]];
                actions[constants[0]] = strings[constants[7]];
                return npc.hasAction(actions);
            });
            if (isNull(nearest)) {
                Log.info(strings[constants[1]]);
                return constants[0] != 0;
            }
            nearest.interact(strings[constants[3]]);
            sleep(constants[3]);
            return constants[1] != 0;
        }
        if (Movement.shouldWalk()) {
            Movement.walkTo(taskMaster.getLocation());
        }
        return constants[1] != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage chatMessage) {
        final ChatMessageType type = chatMessage.getType();
        if (isDifferent(type, ChatMessageType.GAMEMESSAGE) && isDifferent(type, ChatMessageType.SPAM)) {
            return;
        }
        final String message = Text.removeTags(chatMessage.getMessage());
        Log.info(message);
        if (message.contains(strings[constants[5]])) {
            plugin.setSkipping(constants[1] != 0);
            plugin.setActive(constants[1] != 0);
        }
        if (matchesTask(message)) {
            Log.info(strings[constants[6]]);
            plugin.forceStop();
        }
    }

    // decodes a DES-protected entry of the string table
    private static String decryptDes(String s, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // decodes a cipher-protected entry of the string table
    private static String decryptCipher(String s, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // checks the text against the configured hunt task name, or each part of it when it is a list
    public boolean matchesTask(String text) {
        final String huntTaskName = config.huntTaskName();
        if (huntTaskName.contains(strings[constants[4]])) {
            final String[] parts = huntTaskName.split(strings[constants[2]]);
            final int length = parts.length;
            int i = constants[0];
            while (isLess(i, length)) {
                final String part = parts[i];
                if (text.toLowerCase().contains(part.trim().toLowerCase())) {
                    return constants[1] != 0;
                }
                i++;
            }
        }
        return text.toLowerCase().contains(huntTaskName.trim().toLowerCase());
    }

    private static boolean isDifferent(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static void initStrings() {
        strings = new String[constants[8]];
        strings[constants[0]] = decryptXor("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptCipher("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[5]] = decryptXor("", "");
        strings[constants[6]] = decryptCipher("", "");
        strings[constants[7]] = decryptXor("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = (149 + 151 - 229 + 115 ^ 146 + 30 - 151 + 163)
                & (45 + 95 - 41 + 53 ^ 2 + 144 - 7 + 19 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 51 + 73 - 0 + 11 ^ 117 + 70 - 177 + 121;
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 71 + 146 - 142 + 79 ^ 130 + 157 - 281 + 153;
        constants[6] = 0xc0 ^ 0xb4 ^ (2 ^ 0x70);
        constants[7] = 0xeb ^ 0xb4 ^ (0x32 ^ 0x6a);
        constants[8] = 0x30 ^ 0x38;
    }

    static {
        initConstants();
        initStrings();
    }

    // decodes an XOR-protected entry of the string table
    private static String decryptXor(String s, String key) {
        s = new String(Base64.getDecoder()
                .decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = constants[0];
        final char[] charArray2 = s.toCharArray();
        final int length = charArray2.length;
        int i = constants[0];
        while (isLess(i, length)) {
            final char c = charArray2[i];
            sb.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            n++;
            i++;
            "".length();
            if ((0xb3 ^ 0xb7) == "  ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
