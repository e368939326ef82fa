import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A vertical list of localized items drawn with a bitmap font. Item ids are line slots, or 100
 * plus the language handle when the language list is shown.
 */
public final class Menu {

    // Translation Support
    public Localization language;

    // Flag to determine if a change in language occurred
    public boolean dirty;

    // Bitmap Font object by which to draw all menu items
    public BitmapFont font;

    // Vector of the entries in this menu
    public Vector items;

    // Maximum label width for a single item in this menu
    public int maxLabelWidth;

    // Index of the selected row
    public int selected;

    // GameCanvas which the Menu is a part of
    public GameCanvas screen;

    // Row height for each menu item
    public int rowHeight;

    // Offset within the row for Y value of string to start drawing text
    public int textOffsetY;

    /**
     * Loading the Localization scans all languages and leaves the last one loaded, so English is
     * reloaded right after.
     */
    public Menu(GameCanvas s, String fontFile) throws IOException {
        screen = s;
        font = new BitmapFont(getClass().getResourceAsStream(fontFile));
        rowHeight = font.getHeight();
        textOffsetY = font.ascent;
        items = new Vector();
        maxLabelWidth = 0;

        // Initially set to English
        language = new Localization();
        language.loadLanguage(0);

        dirty = false;
    }

    public final void clearItems() {
        items.removeAllElements();
        maxLabelWidth = 0;
        selected = 0;
    }

    // Each item id matches the index of its label line
    public final void showMainMenu() {
        clearItems();
        addItem(new MenuItem(9, language.getLine(9)));
        addItem(new MenuItem(5, language.getLine(5)));
        addItem(new MenuItem(6, language.getLine(6)));
        addItem(new MenuItem(7, language.getLine(7)));
        addItem(new MenuItem(8, language.getLine(8)));
    }

    public final void showNewGameMenu() {
        clearItems();
        addItem(new MenuItem(9, language.getLine(9)));
        addItem(new MenuItem(5, language.getLine(5)));
    }

    public final void showGameMenu() {
        clearItems();
        addItem(new MenuItem(9, language.getLine(9)));
        addItem(new MenuItem(3, language.getLine(3)));
        addItem(new MenuItem(2, language.getLine(2)));
        addItem(new MenuItem(4, language.getLine(4)));
        addItem(new MenuItem(11, language.getLine(11)));
        addItem(new MenuItem(0, language.getLine(0)));
        addItem(new MenuItem(15, language.getLine(15)));
        addItem(new MenuItem(1, language.getLine(1)));
    }

    public final void showPauseMenu() {
        clearItems();
        addItem(new MenuItem(9, language.getLine(9)));
        addItem(new MenuItem(3, language.getLine(3)));
        addItem(new MenuItem(16, language.getLine(16)));
        addItem(new MenuItem(4, language.getLine(4)));
        addItem(new MenuItem(11, language.getLine(11)));
        addItem(new MenuItem(0, language.getLine(0)));
        addItem(new MenuItem(15, language.getLine(15)));
        addItem(new MenuItem(1, language.getLine(1)));
    }

    public final void showConfirmMenu() {
        clearItems();
        addItem(new MenuItem(9, language.getLine(9)));
        addItem(new MenuItem(10, language.getLine(10)));
        addItem(new MenuItem(12, language.getLine(12)));
    }

    public final void showHintMenu() {
        clearItems();
        addItem(new MenuItem(13, language.getLine(13)));
        addItem(new MenuItem(14, language.getLine(14)));
    }

    // Language entries use ids starting at 100
    public final void showLanguageMenu() {
        for (int handle = 0; handle < language.getLanguageCount(); handle++) {
            addItem(new MenuItem(100 + handle, language.getLanguageName(handle)));
        }
        dirty = true;
    }

    // Add a new entry to this menu
    private void addItem(MenuItem item) {
        items.addElement(item);

        // Update current maximum for menu width
        int labelwidth = font.stringWidth(item.label);

        if (labelwidth > maxLabelWidth) {
            maxLabelWidth = labelwidth;
        }
    }

    public final void setLanguage(int handle) {
        try {
            language.loadLanguage(handle);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final int getWidth() {
        // Adds 5 pixels of padding on each side of the widest label.
        return maxLabelWidth + 10;
    }

    public final int getHeight() {
        // Adds 3 pixels of padding above and below the rows.
        return rowHeight * items.size() + 6;
    }

    // Helper function: draw a vertical gradient area
    private static void fillGradient(Graphics g, int x, int y, int w, int h, int startColor /*0xRRGGBB */, int endColor /*0xRRGGBB */) {
        int diffColor = endColor - startColor;
        int diffR = (diffColor & 0xFF0000) >> 16;
        int diffG = (diffColor & 0x00FF00) >> 8;
        int diffB = (diffColor & 0x0000FF);
        int deltaR = diffR / h;
        int deltaG = diffG / h;
        int deltaB = diffB / h;
        for (int yy = y; yy < y + h; yy++) {
            g.setColor(startColor);
            g.fillRect(x, yy, w, 1);
            startColor = (startColor + (deltaR << 16)) + (deltaG << 8) + (deltaB);
        }
    }

    // Select an item in the given screen coordinates
    public final boolean selectAt(int x, int y) {
        // The hit area excludes the padding. For example, with rowHeight 12, y = 27 gives row (27
        // - 3) / 12 = 2.
        if (x >= 5 && x < getWidth() - 5 && y >= 3 && y < getHeight() - 3) {
            selected = (y - 3) / rowHeight;
            return true;
        } else {
            return false;
        }
    }

    // Activate the selected menu item
    public final void activateSelected() {
        // If switching languages, local is dirty and must reload
        if (dirty) {
            try {
                // In language mode the selected row is the language handle, because the names were
                // added in handle order starting from row 0.
                language.loadLanguage(selected);
            } catch (IOException e) {
                e.printStackTrace();
            }
            dirty = false;
        }

        MenuItem item = (MenuItem) items.elementAt(selected);
        // Runs after the reload, so the screen can rebuild the menu with the new language's lines.
        screen.handleCommand(item);
    }

    // Paint the menu at the given screen coordinates
    public final void paint(Graphics g, int x, int y) {
        // The alpha byte is ignored by setColor, so these act as plain RGB values.
        final int borderColor = 0xFF000080;
        final int stripeColor = 0xFFC0C0FF;
        final int shadowColor = 0xFF8080B0;

        int w = getWidth();
        int h = getHeight();

        // Draw the frame
        g.setColor(borderColor);
        g.fillRect(x - 2, y - 2, w + 4, h + 4);

        g.setColor(stripeColor);
        g.fillRect(x, y, w, h);

        // Draw the items
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            g.setColor(borderColor);
            font.color = borderColor;
            int xx = x + 5;
            int yy = y + 3 + i * rowHeight;

            if (selected == i) {
                // Highlight the selected item.
                fillGradient(g, xx - 2, yy - 1, maxLabelWidth + 4, rowHeight + 1, borderColor, shadowColor);
                font.color = stripeColor;
            } else {
                // A value of -1 gives 0xFFFFFF as the end color, so the stripe fades to white.
                fillGradient(g, xx - 2, yy, maxLabelWidth + 4, rowHeight, stripeColor, -1 /*white*/);
            }

            // Language names are drawn left to right whatever the current direction. Right-to-left
            // labels are anchored at the right edge of the label column.
            if (dirty || !language.isRtl) {
                font.drawString(g, item.label, xx, yy + textOffsetY, false);
            } else {
                font.drawString(g, item.label, xx + maxLabelWidth, yy + textOffsetY, true);
            }
        }
    }

    // Handle a key action; return true if it was handled
    public final boolean handleKeyAction(int action) {
        boolean handled = false;

        switch (action) {
            case Canvas.FIRE:
                activateSelected();
                handled = true;
                break;

            case Canvas.UP:
                --selected;
                if (selected < 0) {
                    selected = items.size() - 1;
                }
                handled = true;
                break;

            case Canvas.DOWN:
                ++selected;
                if (selected >= items.size()) {
                    selected = 0;
                }
                handled = true;
                break;

        }
        return handled;
    }

}
