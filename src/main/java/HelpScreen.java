/*
 * Shows a Help form with a short text and one OK command; the form listens to its own commands and
 * hands the display back to the given game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

// Simple Help Dialog
public final class HelpScreen extends Form implements CommandListener {

    // OK Command
    public Command okCommand;

    // Main display of the Sudoku
    public Display display;

    // Return Screen when OK is called
    public GameCanvas returnScreen;


    public HelpScreen(Display display, GameCanvas returnScreen) {
        super("Help");
        this.display = display;
        this.returnScreen = returnScreen;
        append("To play Sudoku...");
        okCommand = new Command("OK", Command.OK, 0);
        addCommand(okCommand);
        setCommandListener(this);
    }

    /**
     * Any command, not only OK, returns to the canvas; the source displayable is ignored.
     */
    public final void commandAction(Command c, Displayable s) {
        display.setCurrent(returnScreen);
    }
}
