/**
 * Holds one square's entry, its solution and the helper state used for checking and repainting.
 */
public final class Cell {
    // The value filled into the square, 0 if it is empty
    public int value;

    // Whether the cell is set or changeable by user
    public boolean fixed;

    // The value filled into the square if ever solved, 0 if it has not been solved
    public int solution;

    // List of possible values left for this cell
    public CandidateSet candidates;

    // Whether the cell has been changed since last repaint
    public boolean changed;

    // The bits corresponding to the note marks.
    public CellNotes notes;

    // Whether this is flagged as a potential solution. For debugging
    public boolean flagged = false;


    // Flag to check wrong state
    private boolean pendingCheck;

    public Cell(int row, int col) {
        value = 0;
        candidates = new CandidateSet();
        changed = false;
        notes = new CellNotes();
        pendingCheck = false;
        flagged = false;
    }

    /**
     * Marks the cell for checking; isWrong then reports a mismatch until the next setValue.
     */
    public final void requestCheck() {
        pendingCheck = true;
    }

    private void clearCheck() {
        pendingCheck = false;
    }

    public final void toggleNote(int n) {
        notes.toggle(n);
    }

    public final boolean hasNote(int n) {
        return notes.hasNote(n);
    }

    // Store the cell's value.
    public final void setValue(int val, boolean isGiven) {
        if (this.value == 0 && val == 0) {
            notes.clear();
        }
        this.value = val;
        this.fixed = isGiven;
        clearCheck();
    }

    // Whether the cell content matches the solution
    public final boolean isSolved() {
        // An empty cell counts as solved only if its solution is also 0.
        return (solution == value);
    }

    // Clear a cell that is not part of the given values, and its notes.
    public final void clearValue() {
        if (!fixed) {
            this.value = 0;
        }
        notes.clear();
    }

    // Return true if a check was requested and the value is non zero and different from the solution
    // (and the cell has not been set when creating the puzzle)
    public final boolean isWrong() {
        return (pendingCheck && !fixed && (value != 0 && value != solution));
    }

    // Fill in the solution as a fixed value
    public final void setToSolution() {
        value = solution;
        fixed = true;
        changed = true;
    }


    // Flag this cell as a potential solution
    public final void markFlagged() {
        value = 0;
        fixed = false;
        flagged = true;
    }

    // Mark this cell to be repainted by the owner board
    public final void markChanged() {
        changed = true;
    }

    // Fill in the solution if the empty cell has only one candidate left.
    // Return true if a solution was filled
    public final boolean fillLastCandidate() {
        boolean solved = false;
        if (value == 0) {
            if (candidates.remaining == 1) {
                revealSolution();
                solved = true;
            }
        }

        return solved;
    }

    // Clear the value unless it is fixed
    public final void clearIfNotFixed() {
        if (!fixed) {
            this.value = 0;
        }
    }

    //-------------------------------------------------
    // Private helper
    //-------------------------------------------------

    private void revealSolution() {
        value = solution;
        fixed = false;
        changed = true;
    }
}
