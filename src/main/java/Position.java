/**
 * Mutable row and column pair with public fields and no behaviour.
 */
public final class Position {

    public int row;
    public int column;
}
