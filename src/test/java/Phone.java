import java.io.File;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the game as the host does, in-process and headless, with its record store under a
 * folder of its own, and presses the phone's keys on its canvas.
 */
public final class Phone {

    static {
        System.setProperty("java.awt.headless", "true");
        // MicroEmulator keeps the record store under the user's home
        System.setProperty("user.home", new File("target/phone-home").getAbsolutePath());
    }

    public Sudoku midlet;
    public GameCanvas canvas;

    // A first start: the record store is emptied before the game starts
    public static Phone fresh() throws Exception {
        // the last game ends first, as its end saves to the store
        Object last = MIDletBridge.getCurrentMIDlet();
        if (last instanceof Sudoku) {
            ((Sudoku) last).destroyApp(true);
        }
        delete(new File(System.getProperty("user.home"), ".microemulator"));
        return restart();
    }

    // A start that finds what the last one saved
    public static Phone restart() throws Exception {
        // Kept so the MIDlet of an earlier start isn't taken for the new one.
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--rms", "file", "--usesystemclassloader", "Sudoku"});
        Phone phone = new Phone();
        // Up to 200 waits of 50 ms, ten seconds; canvas stays null if the game never shows it.
        for (int i = 0; i < 200 && phone.canvas == null; i++) {
            Object current = MIDletBridge.getCurrentMIDlet();
            // Wait until the display shows the canvas, not only until it exists.
            if (current != before && current instanceof Sudoku && ((Sudoku) current).canvas != null
                    && phone.display((Sudoku) current) == ((Sudoku) current).canvas) {
                phone.midlet = (Sudoku) current;
                phone.canvas = phone.midlet.canvas;
            } else {
                Thread.sleep(50);
            }
        }
        return phone;
    }

    private Displayable display(Sudoku m) {
        return Display.getDisplay(m).getCurrent();
    }

    public Displayable current() {
        return display(midlet);
    }

    // What the display shows, once it shows a screen of the kind or two seconds have passed
    public Displayable shown(Class kind) throws InterruptedException {
        for (int i = 0; i < 40 && !kind.isInstance(current()); i++) {
            Thread.sleep(50);
        }
        return current();
    }

    public void key(int keyCode) {
        canvas.keyPressed(keyCode);
    }

    public void action(int gameAction) {
        key(canvas.getKeyCode(gameAction));
    }

    public void keys(String digits) {
        for (int i = 0; i < digits.length(); i++) {
            // MIDP key codes of the digit keys and * equal their character codes, so '5' presses
            // KEY_NUM5.
            key(digits.charAt(i));
        }
    }

    public void tap(int x, int y) {
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
    }

    // A first start in English, in a new game at Easy
    public static Phone game() throws Exception {
        Phone phone = fresh();
        phone.key('1');
        phone.choose(100);
        phone.choose(5);
        return phone;
    }

    // The menu's items as id:label, e.g. "9:Back 5:Easy"
    public String menu() {
        StringBuffer s = new StringBuffer();
        Vector items = canvas.menu.items;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            s.append(i == 0 ? "" : " ").append(item.id).append(':').append(item.label);
        }
        return s.toString();
    }

    // Tap the cell and enter the digit with the phone's keys
    public void enter(int row, int column, int digit) {
        Tile tile = canvas.cells[row][column];
        tap(tile.x + tile.width / 2, tile.y + tile.height / 2);
        // '0' + digit is the key code of that digit.
        key('0' + digit);
    }

    // Move the menu's selection down to the item and press fire
    public void choose(int id) {
        // Gives up after as many presses as the menu has items.
        for (int i = 0; ((MenuItem) canvas.menu.items.elementAt(canvas.menu.selected)).id != id; i++) {
            if (i == canvas.menu.items.size()) {
                throw new AssertionError("no item " + id + " in " + menu());
            }
            action(Canvas.DOWN);
        }
        action(Canvas.FIRE);
    }

    // Tap a key of the on-screen keypad: 1 to 9, 10 for X, 11 for *
    public void tapKeypad(int key) {
        Keypad pad = canvas.keypad;
        // * sits in slot 0, digits in slots 1 to 9 and X in slot 10, all after firstKeyWidth; e.g.
        // pad.x 0, firstKeyWidth 10, keyWidth 20: key 3 taps x 80.
        int x = pad.x + pad.firstKeyWidth + (key == 11 ? 0 : key) * pad.keyWidth + pad.keyWidth / 2;
        tap(x, pad.y + pad.height / 2);
    }

    // Row and column of the first two empty cells, fewer where fewer are left
    public int[] empty() {
        return find(false);
    }

    // Row and column of a given
    public int[] given() {
        return find(true);
    }

    private int[] find(boolean fixed) {
        int[] found = new int[4];
        int n = 0;
        // Four ints hold two cells, in row-major order.
        for (int i = 0; i < 81 && n < 4; i++) {
            Cell cell = canvas.progress.getCell(i / 9, i % 9);
            if (fixed ? cell.fixed : cell.value == 0) {
                found[n++] = i / 9;
                found[n++] = i % 9;
            }
        }
        // Trimmed so that no match gives length 0, which ends loops over empty cells.
        int[] result = new int[n];
        System.arraycopy(found, 0, result, 0, n);
        return result;
    }

    private static void delete(File f) {
        // Children first, as a folder must be empty to be deleted; listFiles gives null for a file
        // or a missing path.
        File[] children = f.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }
}
