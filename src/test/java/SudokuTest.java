/*
 * Each test starts the game through Phone, either fresh with an empty record store or by a restart
 * that finds what the previous start saved, then drives the canvas with keys, game actions, taps
 * and menu choices picked by item id. Checks read the canvas's and puzzle's public fields, and
 * compare the menu as the id:label string that Phone.menu builds. This ties them to the exact item
 * ids, labels and order. Tests that need a running game begin from Phone.game, which is a fresh
 * start in English with a new game at Easy.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/**
 * The game's jobs, each from a start as the host does it, driven by the phone's keys and taps.
 */
public class SudokuTest {

    /**
     * The menu that FIRE opens during a game for a player who has not registered, in English.
     */
    private static final String GAME_MENU = "9:Back 3:Undo 16:Register 4:New game 11:Options 0:About 15:Help 1:Exit";

    @Test
    public void titleFramesTurnWithTheTimer() throws Exception {
        Phone p = Phone.fresh();
        assertTrue(p.canvas.titleScreen);
        int frame = p.canvas.anim.current;
        // Waits at most 40 polls of 50 ms, about two seconds, for the timer to turn the frame.
        for (int i = 0; i < 40 && p.canvas.anim.current == frame; i++) {
            Thread.sleep(50);
        }
        assertNotEquals(frame, p.canvas.anim.current);
        // a resume calls startApp, which runs run() once more
        p.midlet.pauseApp();
        p.midlet.run();
    }

    @Test
    public void languageIsAskedOnceAndChangedInOptions() throws Exception {
        Phone p = Phone.fresh();
        // On a fresh store the first key leaves the title screen for the language menu.
        p.key('1');
        assertEquals("100:English 101:Chinese 102:Spanish 103:French", p.menu());
        p.choose(101);
        assertEquals("9:返回 5:简单", p.menu());

        // The restart finds the stored language, so the first key goes straight to the level menu
        // in Chinese.
        p = Phone.restart();
        p.key('1');
        assertEquals("9:返回 5:简单", p.menu());
        p.choose(5);
        p.action(Canvas.FIRE);
        p.choose(11);
        assertEquals("9:返回 10:语言 12:颜色", p.menu());
        p.choose(10);
        p.choose(102);
        // "9:Atrás" is seven characters long, so the substring holds the whole first item.
        p.action(Canvas.FIRE);
        assertEquals("9:Atrás", p.menu().substring(0, 7));
    }

    @Test
    public void unregisteredMenusOfferTheFirstLevelAndRegister() throws Exception {
        Phone p = Phone.fresh();
        p.key('1');
        p.choose(100);
        assertEquals("9:Back 5:Easy", p.menu());
        p.choose(5);
        p.action(Canvas.FIRE);
        // FIRE in a game opens its menu.
        assertEquals(GAME_MENU, p.menu());
    }

    @Test
    public void coloursSwitchAndStayAfterRestart() throws Exception {
        Phone p = Phone.game();
        p.action(Canvas.FIRE);
        p.choose(11);
        p.choose(12);
        assertEquals("13:Blue 14:Orange", p.menu());
        p.choose(14);
        // The Orange choice gives cell (0, 0) the colour 0xffa0a0, and a restart reads the same
        // colour back from the store.
        assertEquals(0xffa0a0, p.canvas.colors.getCellColor(0, 0));
        assertEquals(0xffa0a0, Phone.restart().canvas.colors.getCellColor(0, 0));
    }

    @Test
    public void aboutAndHelpShowAndOkReturnsToTheGame() throws Exception {
        Phone p = Phone.game();
        p.action(Canvas.FIRE);
        p.choose(0);
        assertTrue(p.shown(Alert.class) instanceof Alert);
        p.action(Canvas.FIRE);
        p.choose(15);
        HelpScreen help = (HelpScreen) p.shown(HelpScreen.class);
        // OK is pressed by calling the screen's command handler directly.
        help.commandAction(help.okCommand, help);
        assertSame(p.canvas, p.shown(GameCanvas.class));
    }

    @Test
    public void wrongCodeFailsAndEveryFiftiethInputPrompts() throws Exception {
        Phone p = Phone.game();
        p.action(Canvas.FIRE);
        p.choose(16);
        HelpForm form = (HelpForm) p.shown(HelpForm.class);
        form.codeField.setString("WRONG");
        form.commandAction(form.okCommand, form);
        // The failure message is the form's last item.
        assertEquals("Registration failed", ((StringItem) form.get(form.size() - 1)).getText());
        form.commandAction(form.okCommand, form);
        assertSame(p.canvas, p.shown(GameCanvas.class));
        assertFalse(p.midlet.registered);
        p.action(Canvas.FIRE);
        assertEquals(GAME_MENU, p.menu());

        p.action(Canvas.UP);
        // idleCounter counts the inputs, and the loop stops one input short of a multiple of fifty
        // while the canvas is still shown.
        while (p.canvas.idleCounter % 50 != 49) {
            p.action(Canvas.LEFT);
        }
        assertSame(p.canvas, p.current());
        // This is the fiftieth input, so the registration prompt appears as an Alert.
        p.action(Canvas.LEFT);
        assertTrue(p.shown(Alert.class) instanceof Alert);
    }

    @Test
    public void exitSavesTheGameAndTheNextStartContinuesIt() throws Exception {
        Phone p = Phone.game();
        int[] empty = p.empty();
        p.enter(empty[0], empty[1], 5);
        // '*' switches to note mode, so the 4 that follows goes in as a note, not as a value.
        p.key('*');
        p.enter(empty[2], empty[3], 4);
        // Snapshot taken before Exit, which saves the game.
        byte[] saved = p.canvas.progress.serialize();
        p.action(Canvas.FIRE);
        p.choose(1);

        p = Phone.restart();
        assertTrue(p.canvas.titleScreen);
        // With a saved game, the first key resumes it with the keypad hidden instead of asking for
        // the language.
        p.key('1');
        assertFalse(p.canvas.titleScreen);
        assertFalse(p.canvas.padVisible);
        assertTrue(p.canvas.progress.getCell(empty[2], empty[3]).hasNote(4));
        // Equal bytes mean that values, solutions, fixed flags and notes all came back.
        assertArrayEquals(saved, p.canvas.progress.serialize());
    }

    @Test
    public void digitsFromKeysAndKeypadLandInTheCursorCell() throws Exception {
        Phone p = Phone.game();
        int[] empty = p.empty();
        Cell cell = p.canvas.progress.getCell(empty[0], empty[1]);
        p.enter(empty[0], empty[1], 7);
        assertEquals(7, cell.value);
        assertTrue(p.canvas.cells[empty[0]][empty[1]].selected);
        // '0' and the keypad's X (key 10) both clear the cell.
        p.key('0');
        assertEquals(0, cell.value);
        p.tapKeypad(3);
        assertEquals(3, cell.value);
        p.tapKeypad(10);
        assertEquals(0, cell.value);

        p.action(Canvas.RIGHT);
        p.action(Canvas.DOWN);
        // RIGHT then DOWN moves the cursor one cell along the diagonal, and % 9 expects it to wrap
        // from the last row or column to the first.
        assertTrue(p.canvas.cells[(empty[0] + 1) % 9][(empty[1] + 1) % 9].selected);
        assertFalse(p.canvas.cells[empty[0]][empty[1]].selected);

        int[] given = p.given();
        Cell fixed = p.canvas.progress.getCell(given[0], given[1]);
        int value = fixed.value;
        // A different digit typed on a given is ignored.
        p.enter(given[0], given[1], value % 9 + 1);
        assertEquals(value, fixed.value);
    }

    @Test
    public void noteModeTogglesNotesAndZeroClearsThem() throws Exception {
        Phone p = Phone.game();
        int[] empty = p.empty();
        Cell cell = p.canvas.progress.getCell(empty[0], empty[1]);
        p.key('*');
        p.enter(empty[0], empty[1], 2);
        // Pressing 9 twice switches its note on and then off again.
        p.keys("99");
        p.tapKeypad(6);
        assertTrue(cell.hasNote(2) && cell.hasNote(6) && !cell.hasNote(9));
        assertEquals(0, cell.value);
        p.key('0');
        assertFalse(cell.hasNote(2) || cell.hasNote(6));
        // Keypad key 11 is *, which leaves note mode, so the 8 becomes the value.
        p.tapKeypad(11);
        p.key('8');
        assertEquals(8, cell.value);
    }

    @Test
    public void undoTakesBackEntriesOneByOne() throws Exception {
        Phone p = Phone.game();
        int[] empty = p.empty();
        Cell first = p.canvas.progress.getCell(empty[0], empty[1]);
        Cell second = p.canvas.progress.getCell(empty[2], empty[3]);
        p.enter(empty[0], empty[1], 1);
        p.enter(empty[2], empty[3], 2);
        p.key('0');
        // The cell values after each Undo: the clear is taken back first, then the 2, then the 1,
        // and the fourth Undo finds no history left and changes nothing.
        int[][] expected = {{1, 2}, {1, 0}, {0, 0}, {0, 0}};
        for (int i = 0; i < expected.length; i++) {
            p.action(Canvas.FIRE);
            p.choose(3);
            assertEquals(expected[i][0], first.value);
            assertEquals(expected[i][1], second.value);
        }
    }

    @Test
    public void theLastRightDigitShowsCongratulationsAndTheNextKeyTheNewGameMenu() throws Exception {
        Phone p = Phone.game();
        // Fills every empty cell with its solution, and the message must not appear before the
        // last one.
        for (int[] e = p.empty(); e.length > 0; e = p.empty()) {
            assertFalse(p.canvas.showMessage);
            p.enter(e[0], e[1], p.canvas.progress.getCell(e[0], e[1]).solution);
        }
        assertTrue(p.canvas.showMessage);
        // The key after the congratulations opens the new-game menu with the keypad shown.
        p.key('1');
        assertEquals("9:Back 5:Easy", p.menu());
        assertTrue(p.canvas.padVisible);
    }
}
