import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

public final class Dialogs {

    // Private to avoid instantiation
    private Dialogs() {
    }

    /**
     * Shows the about text as an alert that stays until the user dismisses it.
     */
    public static void showAbout(Display display) {

        // Display About message
        Alert dialog = new Alert("About Sudoku");

        // Set timeout of -2 indicates that it is a modal message
        dialog.setTimeout(-2);
        dialog.setString("Copyright (c) 2006 Example Studio. Written by Alex Sample, Jordan Doe. Translators: Jordan Doe, Casey Roe, Morgan Poe. All rights reserved.\n");
        display.setCurrent(dialog);
    }

    /**
     * Shows a modal alert naming the features of the registered version; it does not block play by
     * itself.
     */
    public static void showRegistrationPrompt(Display display) {

        Alert dialog = new Alert("Please register this version");

        // Set timeout of -2 indicates that it is a modal message
        dialog.setTimeout(-2);
        dialog.setString("Please register to be able to play the full version. \nAdditional features of the registered version:\n\t1. Multiple difficulty levels\t2. Ability to check current boardRegister at www.handango.com to get the full version unlock key");
        display.setCurrent(dialog);
    }
}
