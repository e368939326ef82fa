/**
 * Holds notes 1 to 9 at array indexes 0 to 8.
 */
public final class CellNotes {

    // note marks for a cell; if note is set, this is true
    public boolean[] marked;


    public CellNotes() {
        marked = new boolean[9];
        for (int i = 0; i < 9; i++) {
            marked[i] = false;
        }
    }

    // Toggle a note for this cell; note 0 clears all notes.
    public final void toggle(int note) {
        if (note == 0) {
            clear();
        } else {
            marked[note - 1] = !marked[note - 1];
        }

    }

    // Determine if a note is marked
    public final boolean hasNote(int note) {
        return marked[note - 1];
    }

    // Clear the notes for a cell
    public final void clear() {
        for (int i = 0; i < 9; i++) {
            marked[i] = false;
        }
    }

    // Get the marked state for all notes at once
    public final int toBits() {
        // Note k maps to bit k-1. For example, notes 1 and 3 give 0b101 = 5.
        int n = 0;
        for (int i = 0, marker = 1; i < 9; i++, marker <<= 1) {
            if (marked[i]) {
                n |= marker;
            }
        }
        return n;
    }

    // Set the marked state for all notes at once
    public final void fromBits(int bits) {
        int marker = 1;

        for (int i = 0; i < 9; i++, marker <<= 1) {
            marked[i] = (bits & marker) == marker;
        }
    }
}
