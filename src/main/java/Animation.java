import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// An animation consisting of various image frames.
public final class Animation {

    // List of the differente frames in the animation
    public Vector frames;

    // Current frame displayed
    public int current;

    // Number of frames in this Animation
    public int frameCount;

    // Maximum width of any frame in the animation
    public int maxWidth;

    // Maximum height of any frame in the animation
    public int maxHeight;

    // x Position of the Animation on the board
    public int x;

    // y Position of the Animation on the board
    public int y;

    /**
     * Frames cycle in the order they were added; the size is the largest frame seen.
     */
    public Animation() {
        frameCount = 0;
        current = 0;
        maxWidth = 0;
        maxHeight = 0;
        frames = new Vector();
    }

    public final void addFrame(Image img) {
        frames.addElement(img);
        if (img.getWidth() > maxWidth) {
            maxWidth = img.getWidth();
        }
        if (img.getHeight() > maxHeight) {
            maxHeight = img.getHeight();
        }
        frameCount++;
    }

    /**
     * Wraps back to the first frame after the last.
     */
    public final void nextFrame() {
        current++;
        if (current >= frameCount) {
            current = 0;
        }
    }

    // Paint the Animation with the given Graphics object
    public final void draw(Graphics g) {
        // Throws if no frame has been added.
        g.drawImage((Image) frames.elementAt(current), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void setPosition(int xx, int yy) {
        x = xx;
        y = yy;
    }
}
