import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * The puzzle: 81 cells in 27 units (rows 0-8, columns 9-17, boxes 18-26), the dealing of a new
 * game, the undo history and saving.
 */
public final class CellGroup {

    // Number of givens each level leaves at most, from easy to hardest
    private static final int[] GIVENS = {40, 34, 30, 0};

    // Whether a game has been dealt or restored
    public boolean started;

    // The cells by row and column
    public Cell[][] cells;

    // The nine cells of each row, column and box
    public CellList[] units;

    // Entries as pairs of cell index and the value before it, the last one at the end
    private Vector history;

    // The values as last recorded, to find the entry made since
    private int[] recorded;

    private Random random = new Random();

    public CellGroup() {
        createCells();
        history = new Vector();
        recorded = new int[81];
    }

    public final Cell getCell(int row, int column) {
        return cells[row][column];
    }

    // Deal a new puzzle that solves by last candidates alone, so it has one solution
    public final void start(int level) {
        // A fill can reach a dead end; new cells start again with full candidate sets.
        do {
            createCells();
        } while (!fillSolution());

        for (int i = 0; i < 81; i++) {
            cell(i).setToSolution();
        }

        // Take givens away in random order; a removal the puzzle can't solve without is put back
        int givens = 81;
        int untried = 81;
        // Stops at the level's count or once every cell has been tried; level 3, with 0, tries all
        // 81.
        while (untried > 0 && givens > GIVENS[level]) {
            // Pick the nth untried cell across the rows; this relies on the nine rows' counts
            // adding up to untried.
            int n = random.nextInt(untried);
            int row = 0;
            while (n >= units[row].countFilledNotFlagged()) {
                n -= units[row].countFilledNotFlagged();
                row++;
            }
            Cell cell = units[row].getNthFilledNotFlagged(n);
            cell.markFlagged();
            untried--;
            if (solvesByLastCandidates()) {
                givens--;
            } else {
                cell.setToSolution();
            }
        }

        started = true;
        // Recording the givens and then clearing the history keeps the deal itself out of undo.
        record();
        history.removeAllElements();
    }

    // Return true if every cell holds its solution; records the entry made since the last call
    public final boolean checkComplete() {
        boolean complete = true;
        for (int i = 0; i < 81; i++) {
            Cell cell = cell(i);
            // Every cell changed since the last record becomes an entry of its own.
            if (cell.value != recorded[i]) {
                history.addElement(new int[] {i, recorded[i]});
            }
            complete &= cell.isSolved();
        }
        record();
        return complete;
    }

    // Take back the last entry
    public final void undo() {
        if (history.isEmpty()) {
            return;
        }
        int[] entry = (int[]) history.lastElement();
        history.removeElementAt(history.size() - 1);
        cell(entry[0]).setValue(entry[1], false);
        // Recorded again, or the next check would log the undo as a new entry.
        record();
    }

    // Mark every wrong entry until it is changed
    public final void reset() {
        for (int i = 0; i < 81; i++) {
            cell(i).requestCheck();
        }
    }

    /**
     * Per cell: value, solution, fixed and notes after the started flag, 1 + 81 * 5 = 406 bytes;
     * restore must read the same order.
     */
    public final byte[] serialize() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeBoolean(started);
        for (int i = 0; i < 81; i++) {
            Cell cell = cell(i);
            out.writeByte(cell.value);
            out.writeByte(cell.solution);
            out.writeBoolean(cell.fixed);
            out.writeShort(cell.notes.toBits());
        }
        out.close();
        return bytes.toByteArray();
    }

    // An empty array leaves the group unstarted
    public final void restore(byte[] data) throws IOException {
        if (data.length == 0) {
            return;
        }
        // A shorter array throws EOFException after some cells have already been overwritten.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        started = in.readBoolean();
        for (int i = 0; i < 81; i++) {
            Cell cell = cell(i);
            cell.value = in.readByte();
            cell.solution = in.readByte();
            cell.fixed = in.readBoolean();
            cell.notes.fromBits(in.readShort());
        }
        record();
        history.removeAllElements();
    }

    //-------------------------------------------------
    // Private helpers
    //-------------------------------------------------

    private void createCells() {
        cells = new Cell[9][9];
        units = new CellList[27];
        for (int u = 0; u < 27; u++) {
            units[u] = new CellList(this);
        }
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = new Cell(row, column);
                cells[row][column] = cell;
                units[row].set(column, cell);
                units[9 + column].set(row, cell);
                // Box and place within it, e.g. row 4, column 7: box 18 + 3 + 2 = 23, place 1 * 3
                // + 1 = 4.
                units[18 + row / 3 * 3 + column / 3].set(row % 3 * 3 + column % 3, cell);
            }
        }
    }

    // Remove the value from the candidates of the cells that share a unit with the cell
    private void eliminate(int row, int column, int value) {
        CellList[] shared = {units[row], units[9 + column], units[18 + row / 3 * 3 + column / 3]};
        for (int u = 0; u < 3; u++) {
            for (int i = 0; i < 9; i++) {
                // The cell lies in its own units, so it loses the value too.
                shared[u].cells[i].candidates.eliminate(value);
            }
        }
    }

    // Fill each solution with a random candidate, the cell with fewest left first; false at a dead end
    private boolean fillSolution() {
        // Each pass fills one cell, so 81 passes fill the grid; ties go to the lowest index.
        for (int k = 0; k < 81; k++) {
            int best = -1;
            for (int i = 0; i < 81; i++) {
                Cell cell = cell(i);
                if (cell.solution == 0 && (best < 0
                        || cell.candidates.remaining < cell(best).candidates.remaining)) {
                    best = i;
                }
            }
            CandidateSet candidates = cell(best).candidates;
            // An unfilled cell has no candidate left.
            if (candidates.remaining == 0) {
                return false;
            }
            int value = candidates.getNthAvailable(random.nextInt(candidates.remaining));
            cell(best).solution = value;
            eliminate(best / 9, best % 9, value);
        }
        return true;
    }

    // Whether the givens alone fill the grid when each cell left one candidate is filled in turn
    private boolean solvesByLastCandidates() {
        boolean filled = true;
        while (filled) {
            filled = false;
            // Candidates are rebuilt from all values on each pass, since the fills change them.
            for (int i = 0; i < 81; i++) {
                cell(i).candidates.reset();
            }
            for (int i = 0; i < 81; i++) {
                if (cell(i).value != 0) {
                    eliminate(i / 9, i % 9, cell(i).value);
                }
            }
            for (int i = 0; i < 81; i++) {
                filled |= cell(i).fillLastCandidate();
            }
        }
        boolean solved = true;
        for (int i = 0; i < 81; i++) {
            solved &= cell(i).value != 0;
            cell(i).clearIfNotFixed();
        }
        return solved;
    }

    private Cell cell(int index) {
        return cells[index / 9][index % 9];
    }

    private void record() {
        for (int i = 0; i < 81; i++) {
            recorded[i] = cell(i).value;
        }
    }
}
