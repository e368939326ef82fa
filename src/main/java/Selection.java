/**
 * Identifies a selected cell by its index and the board that holds it.
 */
public final class Selection {

    // The index of the selected cell.
    public int index;

    // The board that holds the selected cell
    public Board handler;
}
