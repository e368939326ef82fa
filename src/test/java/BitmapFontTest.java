import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The menu font as the shipped PCF file gives it.
 */
public class BitmapFontTest {

    @Test
    public void mediumFontMeasuresAndDrawsInsideItsBox() throws Exception {
        Phone.fresh();
        BitmapFont font = new BitmapFont(getClass().getResourceAsStream("/SudokuMedium.pcf"));
        assertTrue(font.ascent > 6 && font.getHeight() > font.ascent && font.getHeight() < 20);
        assertTrue(font.stringWidth("New game") > font.stringWidth("Exit"));
        assertTrue(font.stringWidth("新游戏") > font.stringWidth("新"));
        assertEquals(0, font.stringWidth("\u0001"));

        int w = font.stringWidth("Options");
        Image image = Image.createImage(w + 20, font.getHeight() + 20);
        font.color = 0xFF123456;
        font.drawString(image.getGraphics(), "Options", 10 + w, 10 + font.ascent, true);
        int[] rgb = new int[image.getWidth() * image.getHeight()];
        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int inside = 0;
        for (int i = 0; i < rgb.length; i++) {
            int x = i % image.getWidth();
            int y = i / image.getWidth();
            if ((rgb[i] & 0xFFFFFF) == 0x123456) {
                assertTrue(x >= 10 && x < 10 + w && y >= 10 && y < 10 + font.getHeight());
                inside++;
            }
        }
        assertTrue(inside > 20);
    }
}
