/**
 * Plain holder of five public char fields, with no behaviour.
 */
public final class Board {

    public char first;
    public char second;
    public char third;
    public char fourth;
    public char fifth;
}
