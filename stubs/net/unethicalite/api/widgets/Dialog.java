// Stand-in for the game client: written from the plug-in's callers, not the client's code.
// The stand-in's dialog has one page: continuing, choosing or invoking closes it.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isOpen() {
        return Static.getClient().isDialogOpen();
    }

    public static String getName() {
        return Static.getClient().getDialogName();
    }

    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static boolean canContinue() {
        return Static.getClient().isDialogContinue();
    }

    public static boolean hasOption(Predicate<String> filter) {
        return Static.getClient().getDialogOptions().stream().anyMatch(filter);
    }

    public static void continueSpace() {
        close("continueSpace");
    }

    /**
     * When no option matches, this stub still closes the dialog and records null, whereas the
     * client would click nothing.
     */
    public static void chooseOption(Predicate<String> filter) {
        close("chooseOption " + Static.getClient().getDialogOptions().stream().filter(filter).findFirst().orElse(null));
    }

    public static void invokeDialog(DialogOption... options) {
        close("invokeDialog " + Arrays.toString(options));
    }

    public static boolean isEnterInputOpen() {
        return Static.getClient().isEnterInputOpen();
    }

    public static void enterAmount(int amount) {
        Static.getClient().act("enterAmount " + amount);
        Static.getClient().setEnterInputOpen(false);
    }

    private static void close(String action) {
        Client client = Static.getClient();
        client.act(action);
        client.setDialogOpen(false);
    }
}
