/*
 * Drives the game screen: it loads the title artwork, builds a 9x9 grid of Tile objects over one
 * shared CellGroup, and routes key and touch events according to a few flags. titleScreen,
 * padVisible (menu overlay shown), showMessage (completion image shown) and state (which menu is
 * loaded) together decide what paint draws and what an input does. setState loads the menu
 * contents and sets the overlay flag for each state. Digits flow from number keys or the touch
 * Keypad through enterDigit into the CellGroup cell under the cursor. The replaceable colors
 * object is read by Keypad each time it paints.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas {

    public Sudoku midlet;
    public Timer timer;
    public RepaintTask ticker;
    public Display display;
    public Menu menu;
    public Font largeFont;
    public Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    /**
     * Cursor position in the grid, kept in 0..8 and mirrored by the selected flag of exactly one
     * Tile in cells.
     */
    public int cursorRow;
    public int cursorCol;
    /**
     * Shared puzzle state: every Tile is built with this same instance, and enterDigit and the
     * menu commands act on it.
     */
    public CellGroup progress;
    public Animation anim;
    public Image lowertitle;
    public Image title;
    public Image small;
    public Image big;
    public Image finished;
    /**
     * True until a level starts or input dismisses the title; while it is set, paint draws the
     * animation and animate advances it.
     */
    public boolean titleScreen;
    /**
     * Active colour scheme, replaced as a whole by setColorScheme.
     */
    public Puzzle colors;
    public HelpScreen helpScreen;
    /**
     * Menu currently loaded by setState: 0 is play with the overlay hidden, and 1 to 4 are menus
     * shown in the overlay.
     */
    public int state;
    public Tile[][] cells;
    public Keypad keypad;
    public int cellWidth;
    public int cellHeight;
    /**
     * Whether the centred Menu overlay is drawn and takes input; the touch Keypad is drawn whether
     * or not it is set.
     */
    public boolean padVisible;
    /**
     * Whether the completion image is shown; it is set from checkComplete after each digit, and
     * the next input clears it and opens menu state 1.
     */
    public boolean showMessage;
    /**
     * When true, digits toggle notes instead of setting cell values.
     */
    public boolean noteMode;
    /**
     * Set when no language is saved, so that leaving the title opens the language menu (state 2)
     * first.
     */
    public boolean languageUnset;
    /**
     * Where the last touch began: 0 on a keypad key, 1 with the menu overlay open, 2 anywhere
     * else; pointerReleased acts on this value.
     */
    public int pointerState;
    /**
     * Counts key presses and pointer releases together for the registration prompt, and is never
     * reset.
     */
    public int idleCounter;

    /**
     * Advances the title animation by one frame and repaints; it does nothing once the title
     * screen is gone.
     */
    public void animate() {
        if (this.titleScreen) {
            this.anim.nextFrame();
            repaint();
        }
    }

    public GameCanvas(Sudoku m) {
        this.largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        // Images and the menu load inside one try block, so an IOException skips the remaining
        // loads while the setup after the catch still runs.
        try {
            this.anim = new Animation();
            // Animation frames come from board0.png to board3.png.
            for (int i = 0; i < 4; i++) {
                this.anim.addFrame(Image.createImage("/board" + i + ".png"));
            }
            this.title = Image.createImage(getClass().getResourceAsStream("title.png"));
            this.finished = Image.createImage(getClass().getResourceAsStream("congratulations4.png"));
            this.lowertitle = Image.createImage(getClass().getResourceAsStream("lowertitle.png"));
            this.big = Image.createImage(getClass().getResourceAsStream("numbers4x5.png"));
            this.small = Image.createImage(getClass().getResourceAsStream("numbers3x4.png"));
            this.timer = new Timer();
            this.ticker = new RepaintTask(this);
            this.titleScreen = true;
            // Screens under 176 pixels wide get the smaller menu font file.
            if (getWidth() < 176) {
                this.menu = new Menu(this, "SudokuSmall.pcf");
            } else {
                this.menu = new Menu(this, "SudokuMedium.pcf");
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        this.midlet = m;
        this.display = Display.getDisplay(m);
        // The cursor starts on the centre cell (4,4).
        this.cursorRow = 4;
        this.cursorCol = 4;
        this.languageUnset = false;
        this.progress = new CellGroup();
        this.showMessage = false;
        this.cells = new Tile[9][9];
        // The Keypad is only created on touch devices, where pointer events arrive.
        if (hasPointerEvents()) {
            this.keypad = new Keypad(this);
        }
        this.padVisible = false;
        this.noteMode = false;
        // The game starts with colour scheme 0; this anonymous Puzzle matches case 0 of
        // setColorScheme.
        this.colors = new Puzzle() {

            public int getCellColor(int row, int col) {
                // Shades step with position inside the 3x3 box: row%3*0x30 goes into the red byte
                // and col%3*0x30 into the green byte, so row 2, col 2 gives
                // 0x7070c0+0x600000+0x6000 = 0xd0d0c0.
                int red = 0x7070c0 + ((row % 3) * 0x30 << 16);
                int green = (col % 3) * 0x30 << 8;
                return red + green;
            }

            public int getSelectedColor() {
                return 128;
            }

            public int getWrongColor() {
                return 0xa00000;
            }

            public int getTextColor() {
                return 0;
            }

            public int getSelectedTextColor() {
                return 0xffffff;
            }

            public int getGivenColor() {
                return 0x800000;
            }

            public int getDimmedCellColor(int row, int col) {
                // Divides the whole packed RGB value by 3; for example, 0x7070c0 becomes 0x257aea.
                return getCellColor(row, col) / 3;
            }

            public int getNoteModeColor() {
                return 32768;
            }
        };

        // Each Tile gets its row, its column and the shared progress; sizeChanged sets its bounds
        // later.
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                this.cells[i][j] = new Tile(this, this, this.progress, i, j);
            }
        }
        // Marks the starting cursor cell before the first paint.
        this.cells[this.cursorRow][this.cursorCol].selected = true;
        // Enters play state, which also loads the matching menu items.
        setState(0);
    }

    public void applyLanguage(int language) {
        // A value of -1 means no language is saved yet, so the choice is put off until the
        // language menu opens after the title.
        if (language == -1) {
            this.languageUnset = true;
        } else {
            this.menu.setLanguage(language);
        }
    }

    /**
     * Called after an accepted unlock code: it marks the midlet registered and reloads the state 0
     * menu, whose contents depend on that flag.
     */
    public void onRestart() {
        this.midlet.register();
        setState(0);
    }

    /**
     * Replaces colors with a fresh scheme; any id other than 0 or 1 leaves the current scheme in
     * place.
     */
    public void setColorScheme(int colorSchemeId) {
        switch (colorSchemeId) {
            case 0:
                this.colors = new Puzzle() {

                    public int getCellColor(int row, int col) {
                        int red = 0x7070c0 + ((row % 3) * 0x30 << 16);
                        int green = (col % 3) * 0x30 << 8;
                        return red + green;
                    }

                    public int getSelectedColor() {
                        return 128;
                    }

                    public int getWrongColor() {
                        return 0xa00000;
                    }

                    public int getTextColor() {
                        return 0;
                    }

                    public int getSelectedTextColor() {
                        return 0xffffff;
                    }

                    public int getGivenColor() {
                        return 0x800000;
                    }

                    public int getDimmedCellColor(int row, int col) {
                        return getCellColor(row, col) / 3;
                    }

                    public int getNoteModeColor() {
                        return 32768;
                    }
                };
                return;
            case 1:
                this.colors = new Puzzle() {

                    public int getCellColor(int row, int col) {
                        // Here the row term is not shifted, so it lands in the low (blue) byte:
                        // row 2, col 1 gives 0xffa0a0+0x40+0x2000 = 0xffc0e0.
                        int red = 0xffa0a0 + row % 3 * 0x20;
                        int green = (col % 3) * 0x20 << 8;
                        return red + green;
                    }

                    public int getSelectedColor() {
                        return 128;
                    }

                    public int getWrongColor() {
                        return 0xa00000;
                    }

                    public int getTextColor() {
                        return 0;
                    }

                    public int getSelectedTextColor() {
                        return 0xffffff;
                    }

                    public int getGivenColor() {
                        return 0x800000;
                    }

                    public int getDimmedCellColor(int row, int col) {
                        // Dimmed shades use half the steps of getCellColor on a darker base, built
                        // per position rather than divided.
                        int red = 0xa08080 + row % 3 * 0x10;
                        int green = (col % 3) * 0x10 << 8;
                        return red + green;
                    }

                    public int getNoteModeColor() {
                        return 32768;
                    }
                };
            default:
        }
    }

    public void handleCommand(MenuItem cmd) {
        // The overlay is hidden first; branches that call setState with states 1 to 4 reopen it.
        this.padVisible = false;
        switch (cmd.id) {
            case 0:
                Dialogs.showAbout(Display.getDisplay(this.midlet));
                break;
            case 1:
                this.midlet.destroyApp(true);
                break;
            case 2:
                this.progress.reset();
                repaint();
                break;
            case 3:
                this.progress.undo();
                repaint();
                break;
            case 4:
                setState(1);
                break;
            // Ids 5 to 8 start levels 0 to 3 (id 6 maps to level 1), then return to play.
            case 6:
                startLevel(1);
                setState(0);
                break;
            case 5:
                startLevel(0);
                setState(0);
                break;
            case 7:
                startLevel(2);
                setState(0);
                break;
            case 8:
                startLevel(3);
                setState(0);
                break;
            case 9:
                setState(0);
                break;
            case 10:
                setState(2);
                break;
            case 11:
                setState(3);
                break;
            case 12:
                setState(4);
                break;
            case 13:
                // A colour choice applies at once, is stored through the midlet, and returns to
                // play.
                setColorScheme(0);
                this.midlet.saveColorScheme(0);
                repaint();
                setState(0);
                break;
            case 14:
                setColorScheme(1);
                this.midlet.saveColorScheme(1);
                repaint();
                setState(0);
                break;
            case 15:
                // Both help screens replace this canvas as the current Displayable; HelpForm sets
                // the canvas back when it is dismissed.
                this.helpScreen = new HelpScreen(this.display, this);
                this.display.setCurrent(this.helpScreen);
                break;
            case 16:
                Display d = this.display;
                HelpForm f = new HelpForm(d, this);
                d.setCurrent(f);
                break;
            case 99:
                Dialogs.showRegistrationPrompt(Display.getDisplay(this.midlet));
                setState(0);
                break;
                default: 
                    // Ids of 100 and up pick a language, so 102 saves language 2; other unmatched
                    // ids skip the save. Either way control returns to the main menu if no game is
                    // in progress, otherwise to play.
                    int i = cmd.id - 100;
                    if (i >= 0) {
                        this.midlet.saveLanguage(i);
                    }
                    if (!this.progress.started) {
                        setState(1);
                    } else {
                        setState(0);
                    }
        }
    }

    /**
     * Starts a new puzzle at the given level; the first start leaves the title screen and cancels
     * the Timer, which cannot schedule tasks again after that.
     */
    private void startLevel(int level) {
        this.progress.start(level);
        if (this.titleScreen) {
            this.titleScreen = false;
            this.timer.cancel();
        }
        repaint();
    }

    /**
     * Loads the menu for newState and sets the overlay flag: hidden for state 0, shown for states
     * 1 to 4. An unknown state stores the number but leaves the menu cleared and skips the
     * repaint.
     */
    private void setState(int newState) {
        this.state = newState;
        this.menu.clearItems();
        switch (this.state) {
            case 0:
                if (this.midlet.registered) {
                    this.menu.showGameMenu();
                } else {
                    this.menu.showPauseMenu();
                }
                this.padVisible = false;
                break;
            case 1:
                if (this.midlet.registered) {
                    this.menu.showMainMenu();
                } else {
                    this.menu.showNewGameMenu();
                }
                this.padVisible = true;
                break;
            case 2:
                this.menu.showLanguageMenu();
                this.padVisible = true;
                break;
            case 3:
                this.menu.showConfirmMenu();
                this.padVisible = true;
                break;
            case 4:
                this.menu.showHintMenu();
                this.padVisible = true;
                break;
            default:
                return;
        }
        repaint();
    }

    public void showNotify() {
    }

    public void hideNotify() {
    }

    public void pointerPressed(int x, int y) {
        // With the overlay open, a touch only moves the menu highlight, using menu-local
        // coordinates because the menu is centred. Otherwise it records whether a keypad key was
        // hit (0) or not (2).
        if (this.padVisible) {
            this.pointerState = 1;
            int left = (getWidth() - this.menu.getWidth()) / 2;
            int top = (getHeight() - this.menu.getHeight()) / 2;
            if (this.menu.selectAt(x - left, y - top)) {
                repaint();
            }
        } else if (this.keypad.press(x, y)) {
            this.pointerState = 0;
            repaint();
        } else {
            this.pointerState = 2;
        }
    }

    public void pointerReleased(int x, int y) {
        // unregistered: show the registration prompt every 50th input
        if (!this.midlet.registered) {
            // The counter is shared with keyPressed, so touches and key presses add up to one
            // count.
            this.idleCounter++;
            if (this.idleCounter % 50 == 0) {
                Dialogs.showRegistrationPrompt(this.display);
            }
        }
        if (this.padVisible) {
            int left = (getWidth() - this.menu.getWidth()) / 2;
            int top = (getHeight() - this.menu.getHeight()) / 2;
            // The item is activated only if the release point is still on an item.
            if (this.menu.selectAt(x - left, y - top)) {
                this.menu.activateSelected();
            }
            return;
        } else {
            // The first touch after completion only dismisses the image and opens menu state 1.
            if (this.showMessage) {
                this.showMessage = false;
                setState(1);
                return;
            }
            // Leaving the title goes to the language menu if none is saved, else to the main menu
            // if no game has started, else straight back to play.
            if (this.titleScreen) {
                if (this.languageUnset) {
                    this.padVisible = true;
                    setState(2);
                } else if (!this.progress.started) {
                    this.padVisible = true;
                    setState(1);
                } else {
                    setState(0);
                    this.titleScreen = false;
                }
            } else {
                // press started outside the keypad: select the touched cell
                if (this.pointerState == 2) {
                    // Every cell is tested; the cursor moves to the cell containing the point, so
                    // exactly one Tile stays selected.
                    for (int r = 0; r < 9; r++) {
                        for (int c = 0; c < 9; c++) {
                            if (this.cells[r][c].contains(x, y)) {
                                this.cells[this.cursorRow][this.cursorCol].selected = false;
                                this.cursorCol = c;
                                this.cursorRow = r;
                                this.cells[this.cursorRow][this.cursorCol].selected = true;
                                repaint();
                            }
                        }
                    }
                    return;
                }
                // Touches that began with the overlay open end here.
                if (this.pointerState != 0) {
                    return;
                }
	        // Keypad ids: 1 to 9 enter that digit, 10 ('X') clears with 0, 11 ('*') toggles note
	        // mode and 0 ('Sudoku') opens the overlay; -1, a release outside the keypad, does
	        // nothing.
	        int val = this.keypad.release(x, y);
	        if (val != 0) {
		    if ((val >= 1) && (val <= 9)) {
		        enterDigit(val);
		    } else if (val == 11) {
		        this.noteMode = (!this.noteMode);
		        repaint();
		    } else if (val == 10) {
		        enterDigit(0);
		    }
	        } else {
		    this.padVisible = true;
		    repaint();
	        }
            }
        }
        repaint();
    }

    public void pointerDragged(int x, int y) {
        if (this.padVisible) {
            int left = (getWidth() - this.menu.getWidth()) / 2;
            int top = (getHeight() - this.menu.getHeight()) / 2;
            if (this.menu.selectAt(x - left, y - top)) {
                repaint();
            }
        }
    }

    public void paint(Graphics g) {
        int screenHeight;
        int screenWidth;
        // The whole screen is redrawn on each call, and titleScreen selects between the grid
        // layout and the title layout.
        if (!this.titleScreen) {
            g.setColor(128);
            screenWidth = getWidth();
            screenHeight = getHeight();
            g.fillRect(0, 0, screenWidth, screenHeight);
            // Keeps an 8-pixel margin in total, as sizeChanged does.
            screenWidth -= 8;
            screenHeight -= 8;

            this.cellWidth = screenWidth / 9;
            this.cellHeight = screenHeight / 9;
            for (int i = 0; i < 9; i++) {
                for (int j = 0; j < 9; j++) {
                    this.cells[i][j].paint(g);
                }
            }
            if (hasPointerEvents()) {
                this.keypad.paint(g);
            }
            // The menu overlay takes priority over the completion image.
            if (this.padVisible) {
                int mleft = (getWidth() - this.menu.getWidth()) / 2;
                int mtop = (getHeight() - this.menu.getHeight()) / 2;
                this.menu.paint(g, mleft, mtop);
            } else if (this.showMessage) {
                g.drawImage(this.finished, screenWidth / 2, (screenHeight - this.finished.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
            }
        } else {
            g.setColor(32);
            screenWidth = getWidth();
            screenHeight = getHeight();
            g.fillRect(0, 0, screenWidth, screenHeight);
            // The animation is centred, the title sits midway between the screen top and the
            // animation top, and the lower title mirrors it below; each keeps at least 10 pixels
            // from its edge. For example, a height of 208 with a 128-pixel animation gives top 40,
            // and a 20-pixel title gets y = 10.
            int left = (screenWidth - this.anim.maxWidth) / 2;
            int top = (screenHeight - this.anim.maxHeight) / 2;
            this.anim.setPosition(left, top);
            this.anim.draw(g);
            int x = (screenWidth - this.title.getWidth()) / 2;
            int y = (top - this.title.getHeight()) / 2;
            if (y < 10) {
                y = 10;
            }
            g.drawImage(this.title, x, y, Graphics.TOP | Graphics.LEFT);
            x = (screenWidth - this.lowertitle.getWidth()) / 2;
            // Here y is a distance from the bottom edge: with top 40 and a 20-pixel image it is
            // 20, so the image's bottom sits at 188 on a 208-pixel screen.
            y = top - this.lowertitle.getHeight();
            if (y < 10) {
                y = 10;
            }
            g.drawImage(this.lowertitle, x, screenHeight - y, Graphics.BOTTOM | Graphics.LEFT);
            if (this.padVisible) {
                int mleft = (screenWidth - this.menu.getWidth()) / 2;
                int mtop = (screenHeight - this.menu.getHeight()) / 2;
                this.menu.paint(g, mleft, mtop);
            }
        }

    }

    public void sizeChanged(int w, int h) {
        // On touch devices the height is split into 10 rows so the tenth holds the keypad. For
        // example, 176x208 leaves 168x200, which gives 18x20 cells, a 162x200 grid, x =
        // (168-162)/2+2 = 5 and y = 2.
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        boolean pointer = hasPointerEvents();
        screenWidth -= 8;
        screenHeight -= 8;
        this.cellWidth = screenWidth / 9;
        this.cellHeight = screenHeight / (pointer ? 10 : 9);
        int gridWidth = this.cellWidth * 9;
        int gridHeight = this.cellHeight * (pointer ? 10 : 9);

        int x = (screenWidth - gridWidth) / 2 + 2;
        int y = (screenHeight - gridHeight) / 2 + 2;
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // two pixels between the 3x3 boxes
                int boxGapX = c / 3 * 2;
                int boxGapY = r / 3 * 2;
                // In that example, cell (0,4) starts at x = 5+72+2 = 79.
                this.cells[r][c].setBounds(x + c * this.cellWidth + boxGapX, y + r * this.cellHeight + boxGapY, this.cellWidth, this.cellHeight);
            }
        }

        // The keypad begins 4 pixels below the ninth row and takes the remaining height: in the
        // example keypadTop = 2+180+4 = 186 and the height is 200-186 = 14, placed at y 190.
        int keypadTop = y + this.cellHeight * 9 + 4;
        int keypadHeight = screenHeight - keypadTop;
        if (pointer) {
            this.keypad.setBounds(x, keypadTop + 4, gridWidth + 4, keypadHeight);
        }
    }

    private void enterDigit(int val) {
        // Writes into the CellGroup cell under the cursor. Note mode toggles the note without the
        // fixed check; otherwise given cells stay unchanged, and showMessage is refreshed from
        // checkComplete after each value.
        Cell cell = this.progress.getCell(this.cursorRow, this.cursorCol);
        if (this.noteMode) {
            cell.toggleNote(val);
        } else {
            if (cell.fixed) {
                return;
            }
            cell.setValue(val, false);

            this.showMessage = this.progress.checkComplete();

        }
        repaint();
    }

    public void keyPressed(int keyCode) {
        // unregistered: show the registration prompt every 50th input
        if (!this.midlet.registered) {
            this.idleCounter++;
            if (this.idleCounter % 50 == 0) {
                Dialogs.showRegistrationPrompt(this.display);
            }
        }
        // Key routing follows the same order as pointerReleased: the overlay gets game actions
        // first, then the completion message, then the title, then play keys.
        if (this.padVisible) {
            // When the menu reports a key as unhandled, the method returns without repainting.
            if (!this.menu.handleKeyAction(getGameAction(keyCode))) {
                return;
            }
        } else {
            if (this.showMessage) {
                this.showMessage = false;
                setState(1);
                return;
            }
            if (this.titleScreen) {
                this.padVisible = true;
                if (this.languageUnset) {
                    setState(2);
                } else if (!this.progress.started) {
                    setState(1);
                } else {
                    setState(0);
                    this.titleScreen = false;
                }
            } else {
                if (keyCode == Canvas.KEY_STAR) { // '*' toggles note mode
                    this.noteMode = (!this.noteMode);
                } else if ((keyCode >= Canvas.KEY_NUM0) && (keyCode <= Canvas.KEY_NUM9)) {
                    int val = 0;
                    switch (keyCode) {
                        case Canvas.KEY_NUM0:
                            val = 0;
                            break;
                        case Canvas.KEY_NUM1:
                            val = 1;
                            break;
                        case Canvas.KEY_NUM2:
                            val = 2;
                            break;
                        case Canvas.KEY_NUM3:
                            val = 3;
                            break;
                        case Canvas.KEY_NUM4:
                            val = 4;
                            break;
                        case Canvas.KEY_NUM5:
                            val = 5;
                            break;
                        case Canvas.KEY_NUM6:
                            val = 6;
                            break;
                        case Canvas.KEY_NUM7:
                            val = 7;
                            break;
                        case Canvas.KEY_NUM8:
                            val = 8;
                            break;
                        case Canvas.KEY_NUM9:
                            val = 9;
                    }
                    enterDigit(val);
                    return;
                }
                // Other keys are read as game actions; FIRE opens the overlay and returns after
                // its repaint because cursorChanged stays false.
                int action = getGameAction(keyCode);
                int oldCol = this.cursorCol;
                int oldRow = this.cursorRow;

                boolean cursorChanged = false;
                switch (action) {
                    case Canvas.UP:
                        this.cursorRow -= 1;
                        cursorChanged = true;
                        break;
                    case Canvas.DOWN:
                        this.cursorRow += 1;
                        cursorChanged = true;
                        break;
                    case Canvas.RIGHT:
                        this.cursorCol += 1;
                        cursorChanged = true;
                        break;
                    case Canvas.LEFT:
                        this.cursorCol -= 1;
                        cursorChanged = true;
                        break;
                    case Canvas.FIRE:
                        this.padVisible = true;
                        repaint();
                }
                if (!cursorChanged) {
                    return;
                }
                // Moves wrap around the edges: UP from row 0 gives -1, which becomes 8.
                if (this.cursorCol < 0) {
                    this.cursorCol = 8;
                }
                if (this.cursorCol >= 9) {
                    this.cursorCol = 0;
                }
                if (this.cursorRow < 0) {
                    this.cursorRow = 8;
                }
                if (this.cursorRow >= 9) {
                    this.cursorRow = 0;
                }
                // The old tile is cleared before the new one is marked, so exactly one stays
                // selected.
                this.cells[oldRow][oldCol].selected = false;
                this.cells[this.cursorRow][this.cursorCol].selected = true;
            }
        }
        repaint();
    }
}
