/**
 * Tracks which of the values 1 to 9 are still possible for a cell. Index 0 is never available.
 */
public final class CandidateSet {
    // Array of all the possible remaining candidate values
    private boolean[] available = new boolean[10];

    // Number of candidate values remaining for this cell
    public int remaining;

    public CandidateSet() {
        remaining = 9;
        available[0] = false;
        for (int i = 1; i <= 9; i++) {
            available[i] = true;
        }

    }

    public final void reset() {
        remaining = 9;
        for (int i = 1; i <= 9; i++) {
            available[i] = true;
        }
    }

    private boolean isAvailable(int n) {
        return available[n];
    }

    // Remove a value from the list of candidates.
    // Return true if this value had not been marked yet.
    public final boolean eliminate(int candidate) {
        boolean deleted = false;

        if (available[candidate]) {
            available[candidate] = false;
            remaining--;
            deleted = true;
        }
        return deleted;
    }

    // Return the nth remaining candidate value.
    public final int getNthAvailable(int nth) {
        int candidate = 1;
        for (int found = 0; found <= nth; found++) {
            while (!available[candidate++]) {
            }
        }
        return candidate - 1;
    }

    // True if the candidate values are the same for these two cells.
    public final boolean equals(Object c) {
        CandidateSet other = (CandidateSet) c;
        boolean equal = true;
        for (int i = 1; i <= 9; i++) {
            if (other.isAvailable(i) != isAvailable(i)) {
                equal = false;
                break;
            }
        }
        return equal;
    }

}
