/*
 * Shows a registration form with a text field for an unlock code and an OK command. The first OK
 * checks the entry and appends a result line; the next OK returns the display to the game canvas.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class HelpForm extends Form implements CommandListener {

    public Display display;
    public GameCanvas canvas;
    public Command okCommand;
    public TextField codeField;
    public boolean awaitingCode;

    public HelpForm(Display display, GameCanvas canvas) {
        super("Help");

        this.display = display;
        this.canvas = canvas;

        append("Register at www.handango.com to get unlock code");
        // Accepts up to 10 characters of any kind.
        this.codeField = new TextField("Code:", "", 10, TextField.ANY);
        append(this.codeField);

        this.okCommand = new Command("OK", Command.OK, 0);
        this.awaitingCode = true;
        addCommand(this.okCommand);
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d) {
        // awaitingCode makes the form two-step, so the code is checked only once per form.
        if (this.awaitingCode) {
            this.awaitingCode = false;

            checkCode(this.codeField.getString());
        } else {
            this.display.setCurrent(this.canvas);
        }
    }

    private void checkCode(String s) {
        // The match ignores case; on success the canvas re-registers and resets to play.
        if (s.equalsIgnoreCase("UNLOCKCODE")) {
            append("Thank you for registering");
            this.canvas.onRestart();
        } else {
            append("Registration failed");
        }
    }
}
