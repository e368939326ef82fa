/**
 * Holds one unit's nine cells and counts the filled ones; all nine slots must be set before
 * counting, as the constructor leaves them null.
 */
public final class CellList {

    // The nine cells of this unit
    public Cell[] cells;

    public CellList(CellGroup unit) {
        cells = new Cell[9];
    }

    public final void set(int index, Cell newCell) {
        cells[index] = newCell;
    }

    public final int countFilled() {
        int n = 0;
        for (int i = 0; i < 9; i++) {
            if (cells[i].value != 0) {
                n++;
            }
        }
        return n;
    }

    public final int countFilledNotFlagged() {
        int n = 0;
        for (int i = 0; i < 9; i++) {
            if (cells[i].value != 0 && !cells[i].flagged) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the zero-based nth filled, unflagged cell; n must be below countFilledNotFlagged().
     * Values 0,5,0,3 with n=1 give index 3.
     */
    public final Cell getNthFilledNotFlagged(int n) {
        Cell cell = null;
        for (int i = 0, j = 0; j <= n; j++) {
            do {
                cell = cells[i++];
            } while (cell.value == 0 || cell.flagged);
        }
        return cell;
    }
}
