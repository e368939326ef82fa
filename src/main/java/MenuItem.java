/**
 * Pairs an action id with the label text a Menu draws.
 */
public final class MenuItem {
    public int id;
    public String label;

    public MenuItem(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
