/**
 * A colour scheme: the colours, 0xRRGGBB, of the grid's cells, their text and the keypad.
 */
public interface Puzzle {
    int getCellColor(int row, int column);

    int getDimmedCellColor(int row, int column);

    int getSelectedColor();

    int getNoteModeColor();

    int getWrongColor();

    int getTextColor();

    int getSelectedTextColor();

    int getGivenColor();

}
