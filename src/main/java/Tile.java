import javax.microedition.lcdui.Image;

/**
 * Pairs a board with the image used to draw it.
 */
public final class Tile {
    public Board board;
    public Image image;

    public Tile(Board board, Image image) {
        this.board = board;
        this.image = image;
    }
}
