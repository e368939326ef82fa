/*
 * Draws one cell of the sudoku grid and hit-tests points against it. A cell tile keeps its row,
 * column and the CellGroup holding its Cell, and setBounds must place it before contains or paint
 * give useful results. paint takes colours from the owner canvas's scheme and fonts, note mode,
 * pad and message flags and digit images from the canvas. It then fills the cell and draws its
 * value or its notes. The Board and Image constructor leaves all cell fields unset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Pairs a board with the image used to draw it.
 * As a cell of the game grid, paints that cell with its value or notes.
 */
public final class Tile {
    public Board board;
    public Image image;

    public GameCanvas canvas;
    public int row;
    public int column;
    public GameCanvas owner;
    public CellGroup group;
    public boolean selected;
    public int x;
    public int y;
    public int width;
    public int height;

    public Tile(GameCanvas canvas, GameCanvas owner, CellGroup group, int row, int column) {
        this.canvas = canvas;
        this.owner = owner;
        this.group = group;
        this.row = row;
        this.column = column;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Bounds are half-open, so a point at x + width or y + height lies outside.
     */
    public boolean contains(int x, int y) {
        if (x < this.x || x >= this.x + this.width || y < this.y || y >= this.y + this.height) {
            return false;
        }
        return true;
    }

    public void paint(Graphics g) {
        Puzzle cs = this.owner.colors;
        int rgb = cs.getCellColor(this.row, this.column);
        Cell cell = this.group.getCell(this.row, this.column);
        // While the number pad or a message is shown, unselected correct cells use the dimmed
        // colour.
        if (this.canvas.padVisible || this.canvas.showMessage) {
            rgb = cs.getDimmedCellColor(this.row, this.column);
        }
        if (this.selected) {
            g.setColor(this.canvas.noteMode ? cs.getNoteModeColor() : cs.getSelectedColor());
        } else {
            g.setColor(cell.isWrong() ? cs.getWrongColor() : rgb);
        }
        g.fillRect(this.x, this.y, this.width, this.height);
        if (cell.fixed) {
            g.setFont(this.canvas.largeFont);
            g.setColor(cs.getGivenColor());
        } else {
            g.setFont(this.canvas.smallFont);
            g.setColor(cs.getTextColor());
        }
        // For a selected cell this replaces both the given and the normal text colour.
        if (this.selected) {
            g.setColor(cs.getSelectedTextColor());
        }
        int value = cell.value;
        if (value > 0) {
            String valueString = Integer.toString(value);

            // Bottom-anchored baseline that centres large-font text, e.g. height 30 and font
            // height 20 give y + 25.
            int textTop = this.y + this.height - (this.height - this.canvas.largeFont.getHeight()) / 2;
            g.drawString(valueString, this.x + this.width / 2, textTop, Graphics.BOTTOM | Graphics.HCENTER);
        } else {
            // draw the notes as a 3x3 grid of small digits
            int w = this.width / 3;
            int h = this.height / 3;
            int note = 1;
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    if (cell.hasNote(note)) {
                        int tx = this.x + j * w;
                        int ty = this.y + i * h;
                        // Cells narrower than 15 pixels use the 4x6 digit strip; note 3 is cut
                        // from x = 1 + 4*2 = 9.
                        if (w < 5) {
                            g.drawRegion(this.canvas.small, 1 + 4 * (note - 1), 0, 4, 6, Sprite.TRANS_NONE, tx, ty, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawRegion(this.canvas.big, 1 + 5 * (note - 1), 0, 5, 7, Sprite.TRANS_NONE, tx, ty, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                    // Counts on every pass, so row i, column j of the grid holds note 3*i + j + 1.
                    note++;
                }
            }
        }
    }

    public Tile(Board board, Image image) {
        this.board = board;
        this.image = image;
    }
}
