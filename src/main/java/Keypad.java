/*
 * Draws a touch keypad under the grid: a wide 'Sudoku' key followed by eleven equal keys for '*',
 * digits 1 to 9 and 'X'. GameCanvas sets its area in sizeChanged, calls press and release from its
 * pointer handlers to get key ids, and calls paint on each frame. press records the key so paint
 * can highlight it until release clears the pressed flag. Colours come from the canvas's current
 * scheme and are dimmed while the menu overlay or the completion message shows.
 */
import javax.microedition.lcdui.Graphics;

public final class Keypad {

    public GameCanvas canvas;

    public int x;
    public int y;
    public int width;
    public int height;

    public int firstKeyWidth;
    public int keyWidth;

    public int pressedKey;
    public boolean pressed;

    public Keypad(GameCanvas canvas) {
        this.canvas = canvas;
        this.pressedKey = 0;
        this.pressed = false;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.firstKeyWidth = this.canvas.largeFont.stringWidth("Sudoku");
        // The eleven keys share the width the 'Sudoku' label leaves, and the remainder of the
        // division goes to the first key so the keys fill the width exactly. For example, a width
        // of 180 with a 50-pixel label gives keyWidth 11 and firstKeyWidth 59.
        this.keyWidth = (this.width - this.firstKeyWidth) / 11;
        this.firstKeyWidth += this.width - this.firstKeyWidth - this.keyWidth * 11;
    }

    public boolean press(int x, int y) {
        // A result of -1 means the touch missed the keypad, so press returns false and the canvas
        // treats the touch as a grid touch.
        this.pressedKey = keyAt(x, y);
        if (this.pressedKey != -1) {
            this.pressed = true;
            return true;
        }
        return false;
    }

    public int release(int x, int y) {
        // Returns the key under the release point, which may differ from the key that was pressed.
        int key = keyAt(x, y);
        this.pressed = false;
        return key;
    }

    // 0 = "Sudoku" key, 11 = "*" key, 1..9 = digits, 10 = "X"; -1 outside
    private int keyAt(int x, int y) {
        if (x < this.x || x >= this.x + this.width || y < this.y || y >= this.y + this.height) {
            return -1;
        }
        // Past the first key, the next slot is '*' (11), and later slots map to 1 +
        // offset/keyWidth; with keyWidth 10, an offset of 25 past the first key gives 2.
        int dx = x - this.x;
        if (dx < 0 || dx >= this.firstKeyWidth) {
            dx -= this.firstKeyWidth;
            if (dx < 0 || dx >= this.keyWidth) {
                dx -= this.keyWidth;
                return 1 + dx / this.keyWidth;
            }
            return 11;
        }
        return 0;
    }

    private void setBackgroundColor(Graphics g, int key) {
        Puzzle cc = this.canvas.colors;
        // key%9 picks the row shade, so keys cycle through the scheme's row colours.
        int c = key % 9;
        int color = this.canvas.padVisible || this.canvas.showMessage
                ? cc.getDimmedCellColor(c, 0)
                : this.pressed && this.pressedKey == key
                ? cc.getSelectedColor()
                : cc.getCellColor(c, 0);
        g.setColor(color);
    }

    private void setForegroundColor(Graphics g, int key) {
        Puzzle cc = this.canvas.colors;
        int color = this.pressed && this.pressedKey == key
                ? cc.getSelectedTextColor()
                : cc.getTextColor();
        g.setColor(color);
    }

    public void paint(Graphics g) {
        setBackgroundColor(g, 0);
        g.fillRect(this.x, this.y, this.firstKeyWidth, this.height);
        setBackgroundColor(g, 11);
        // Each slot is filled with the colour set by the previous call, so slot 0 of the loop
        // ('*') uses key 11 and slot i uses key i.
        for (int i = 0; i < 11; i++) {
            int fx = this.x + this.firstKeyWidth + i * this.keyWidth;
            g.fillRect(fx, this.y, this.keyWidth, this.height);
            setBackgroundColor(g, i + 1);
        }
        g.setFont(this.canvas.largeFont);
        int baseline = this.canvas.largeFont.getBaselinePosition();
        // Centres the text vertically by offsetting the font baseline.
        int dy = (this.height - this.canvas.largeFont.getHeight()) / 2;
        baseline += dy;

        setForegroundColor(g, 0);
        g.drawString("Sudoku", this.x + this.firstKeyWidth / 2, this.y + baseline, Graphics.BASELINE | Graphics.HCENTER);
        setForegroundColor(g, 11);
        g.drawString("*", this.x + this.firstKeyWidth + this.keyWidth / 2, this.y + baseline, Graphics.BASELINE | Graphics.HCENTER);
        for (int i = 0; i < 9; i++) {
            setForegroundColor(g, i + 1);
            g.drawString(Integer.toString(i + 1), this.x + this.firstKeyWidth + (1 + i) * this.keyWidth + this.keyWidth / 2, this.y + baseline, Graphics.BASELINE | Graphics.HCENTER);
        }
        setForegroundColor(g, 10);
        g.drawString("X", this.x + this.firstKeyWidth + this.keyWidth * 10 + this.keyWidth / 2, this.y + baseline, Graphics.BASELINE | Graphics.HCENTER);
    }
}
