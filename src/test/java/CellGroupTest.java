/*
 * Deals a puzzle at each of the four levels and checks the result against a brute-force solver
 * kept in the test, then checks that a reset marks only wrong entries and only until they are set
 * again, and that candidate sets differing in nine alone compare unequal. The same-unit test `j /
 * 9 == i / 9 || j % 9 == i % 9 || j / 27 == i / 27 && j % 9 / 3 == i % 9 / 3` appears twice, once
 * to check the dealt solution and once inside the solver.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Dealing and checking, on the puzzle itself: the levels above Easy and Check sit behind
 * registration in the menus.
 */
public class CellGroupTest {

    @Test
    public void eachLevelDealsOneSolutionWithFewerGivens() {
        int lastGivens = 81;
        for (int level = 0; level < 4; level++) {
            CellGroup group = new CellGroup();
            group.start(level);
            assertTrue(group.started);
            int givens = 0;
            int[] grid = new int[81];
            for (int i = 0; i < 81; i++) {
                Cell cell = group.getCell(i / 9, i % 9);
                // A given shows its solution and every other cell starts empty.
                assertTrue(cell.fixed ? cell.value == cell.solution : cell.value == 0);
                givens += cell.fixed ? 1 : 0;
                grid[i] = cell.value;
                for (int j = 0; j < i; j++) {
                    Cell other = group.getCell(j / 9, j % 9);
                    // Same row, same column, or same box: j / 27 picks the band of three rows and
                    // j % 9 / 3 the stack of three columns, so cell 40 (row 4, column 4) is in
                    // band 1, stack 1.
                    if (j / 9 == i / 9 || j % 9 == i % 9 || j / 27 == i / 27 && j % 9 / 3 == i % 9 / 3) {
                        assertTrue(other.solution != cell.solution);
                    }
                }
            }
            // The count stops at two, so 1 here means exactly one solution.
            assertEquals(1, solutions(grid, 0));
            // lastGivens starts at 81, so even Easy must take some givens away, and each later
            // level must leave strictly fewer.
            assertTrue(givens < lastGivens);
            lastGivens = givens;
        }
    }

    @Test
    public void checkMarksWrongEntriesOnlyUntilChanged() {
        CellGroup group = new CellGroup();
        group.start(0);
        Cell wrong = null;
        Cell right = null;
        Cell given = null;
        for (int i = 0; i < 81; i++) {
            Cell cell = group.getCell(i / 9, i % 9);
            if (cell.fixed) {
                given = cell;
            } else if (wrong == null) {
                wrong = cell;
                // solution % 9 + 1 is always another digit: 9 becomes 1 and 4 becomes 5.
                cell.setValue(cell.solution % 9 + 1, false);
            } else {
                right = cell;
                cell.setValue(cell.solution, false);
            }
        }
        assertFalse(wrong.isWrong());
        group.reset();
        assertTrue(wrong.isWrong());
        assertFalse(right.isWrong() || given.isWrong());
        // The same wrong digit is entered again, and the mark is expected to go anyway.
        wrong.setValue(wrong.solution % 9 + 1, false);
        assertFalse(wrong.isWrong());
    }

    @Test
    public void candidateSetsDifferingInNineAreNotEqual() {
        CandidateSet all = new CandidateSet();
        CandidateSet noNine = new CandidateSet();
        assertTrue(all.equals(noNine));
        noNine.eliminate(9);
        assertFalse(all.equals(noNine));
    }

    // Number of ways to fill the grid from cell i on, counting at most two
    private static int solutions(int[] grid, int i) {
        if (i == 81) {
            return 1;
        }
        if (grid[i] != 0) {
            return solutions(grid, i + 1);
        }
        int count = 0;
        // Stops trying digits once two solutions are found, which is all the caller needs.
        for (int v = 1; v <= 9 && count < 2; v++) {
            boolean free = true;
            for (int j = 0; j < 81; j++) {
                if (grid[j] == v && (j / 9 == i / 9 || j % 9 == i % 9 || j / 27 == i / 27 && j % 9 / 3 == i % 9 / 3)) {
                    free = false;
                }
            }
            if (free) {
                grid[i] = v;
                count += solutions(grid, i + 1);
                // Clears the trial digit so the grid is unchanged when the call returns.
                grid[i] = 0;
            }
        }
        return count;
    }
}
