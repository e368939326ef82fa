/**
 * Read access to a puzzle's cells and its counters.
 */
public interface Puzzle {
    int getCellValue(int row, int column);

    int setCellValue(int row, int column);

    int getSize();

    int getLevel();

    int getMistakes();

    int getHints();

    int getFilledCount();

    int getEmptyCount();

}
