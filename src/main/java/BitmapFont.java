import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * A bitmap font read from an X11 PCF file (its metrics, bitmaps, encodings and accelerators
 * tables), drawn pixel by pixel. A character the font lacks draws nothing and takes no room.
 */
public final class BitmapFont {

    // Table types in the table of contents
    private static final int ACCELERATORS = 2;
    private static final int METRICS = 4;
    private static final int BITMAPS = 8;
    private static final int BDF_ENCODINGS = 32;
    private static final int BDF_ACCELERATORS = 256;

    // Offset of the baseline from the top of a row
    public int ascent;

    // Rows below the baseline
    public int descent;

    // Color of the text, 0xRRGGBB
    public int color;

    // The whole file
    private byte[] data;

    // Read position, and the format word of the table being read
    private int pos;
    private int format;

    // Metrics of each glyph
    private int[] left;
    private int[] right;
    private int[] advance;
    private int[] glyphAscent;
    private int[] glyphDescent;

    // Where each glyph's rows start in data, and the bitmaps table's format word
    private int[] bitmapStart;
    private int bitmapFormat;

    // Glyph of each character: high byte from firstRow to lastRow, low byte from firstColumn to lastColumn
    private int firstColumn;
    private int lastColumn;
    private int firstRow;
    private int lastRow;
    private int[] glyphIndex;

    /**
     * Reads the whole stream and closes it; each table is found by its type, so the tables' order
     * in the file doesn't matter.
     */
    public BitmapFont(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        data = bytes.toByteArray();

        // The table of contents and each table's format word are least significant byte first
        format = 0;
        // Skip the four-byte file header; the table count follows it.
        pos = 4;
        int tables = next(4);
        for (int t = 0; t < tables; t++) {
            // Cleared so the entry reads least significant byte first, whatever byte order the
            // previous table set.
            format = 0;
            // Entries are 16 bytes each from offset 8: type, format, size and offset, so pos += 8
            // passes the format and size.
            pos = 8 + t * 16;
            int type = next(4);
            pos += 8;
            pos = next(4);
            // Each table starts with its own format word, which sets the byte order of everything
            // read after it.
            format = next(4);
            switch (type) {
                case ACCELERATORS:
                case BDF_ACCELERATORS:
                    // Skip eight one-byte flags to reach the font ascent and descent; if both
                    // accelerator tables exist, the later entry wins.
                    pos += 8;
                    ascent = next(4);
                    descent = next(4);
                    break;
                case METRICS:
                    readMetrics();
                    break;
                case BITMAPS:
                    int count = next(4);
                    bitmapStart = new int[count];
                    for (int i = 0; i < count; i++) {
                        bitmapStart[i] = next(4);
                    }
                    // the rows follow the four bitmap sizes
                    pos += 16;
                    for (int i = 0; i < count; i++) {
                        // Offsets count from the start of the rows, e.g. offset 12 with rows
                        // starting at 400 gives 412.
                        bitmapStart[i] += pos;
                    }
                    bitmapFormat = format;
                    break;
                case BDF_ENCODINGS:
                    firstColumn = next(2);
                    lastColumn = next(2);
                    firstRow = next(2);
                    lastRow = next(2);
                    // Skip the default character.
                    pos += 2;
                    // One slot per column in each row, e.g. columns 0x20 to 0xFF in row 0 alone
                    // give 224 slots.
                    glyphIndex = new int[(lastColumn - firstColumn + 1) * (lastRow - firstRow + 1)];
                    for (int i = 0; i < glyphIndex.length; i++) {
                        glyphIndex[i] = next(2);
                    }
                    break;
            }
        }
    }

    public final int getHeight() {
        return ascent + descent;
    }

    public final int stringWidth(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            int n = glyph(s.charAt(i));
            if (n >= 0) {
                w += advance[n];
            }
        }
        return w;
    }

    // Draw with the baseline at y, starting at x, or ending at x if rtl
    public final void drawString(Graphics g, String s, int x, int y, boolean rtl) {
        if (rtl) {
            // Step left by the whole width so the text ends at x.
            x -= stringWidth(s);
        }
        // Only the low 24 bits are used, e.g. 0xFF123456 draws 0x123456.
        g.setColor(color & 0xFFFFFF);
        // The low two format bits pad rows to 1, 2, 4 or 8 bytes; e.g. 2 gives 8 << 2 = 32 bits.
        int padBits = 8 << (bitmapFormat & 3);
        boolean msbFirst = (bitmapFormat & 8) != 0;
        for (int i = 0; i < s.length(); i++) {
            int n = glyph(s.charAt(i));
            if (n < 0) {
                continue;
            }
            int columns = right[n] - left[n];
            // Width rounded up to the padding, in bytes: 10 columns with 32-bit padding take 4
            // bytes.
            int rowBytes = (columns + padBits - 1) / padBits * padBits / 8;
            for (int r = 0; r < glyphAscent[n] + glyphDescent[n]; r++) {
                for (int c = 0; c < columns; c++) {
                    int b = data[bitmapStart[n] + r * rowBytes + c / 8];
                    // The byte is signed, but a shift of 0 to 7 followed by & 1 still reads the
                    // right bit.
                    if ((b >> (msbFirst ? 7 - c % 8 : c % 8) & 1) != 0) {
                        // Column 0 sits left[n] pixels right of the pen, and row 0 is the glyph's
                        // top, its ascent above the baseline.
                        g.fillRect(x + left[n] + c, y - glyphAscent[n] + r, 1, 1);
                    }
                }
            }
            // The pen moves by the advance, not by the inked width.
            x += advance[n];
        }
    }

    //-------------------------------------------------
    // Private helpers
    //-------------------------------------------------

    // Read an unsigned number of size bytes in the table's byte order
    private int next(int size) {
        int v = 0;
        for (int i = 0; i < size; i++) {
            int b = data[pos + i] & 0xFF;
            // Format bit 4 means most significant byte first.
            if ((format & 4) != 0) {
                v = v << 8 | b;
            } else {
                v |= b << (8 * i);
            }
        }
        pos += size;
        return v;
    }

    private void readMetrics() {
        // Compressed metrics take one byte each, stored plus 0x80, e.g. 0x7E is -2.
        boolean compressed = (format & 0x100) != 0;
        int count = compressed ? next(2) : next(4);
        left = new int[count];
        right = new int[count];
        advance = new int[count];
        glyphAscent = new int[count];
        glyphDescent = new int[count];
        for (int i = 0; i < count; i++) {
            if (compressed) {
                left[i] = next(1) - 0x80;
                right[i] = next(1) - 0x80;
                advance[i] = next(1) - 0x80;
                glyphAscent[i] = next(1) - 0x80;
                glyphDescent[i] = next(1) - 0x80;
            } else {
                // Sign-extend, as bearings and ascents can be negative.
                left[i] = (short) next(2);
                right[i] = (short) next(2);
                advance[i] = (short) next(2);
                glyphAscent[i] = (short) next(2);
                glyphDescent[i] = (short) next(2);
                // Skip the attributes.
                pos += 2;
            }
        }
    }

    // Glyph index of a character, -1 if the font lacks it
    private int glyph(char ch) {
        int row = ch >> 8;
        int column = ch & 0xFF;
        if (row < firstRow || row > lastRow || column < firstColumn || column > lastColumn) {
            return -1;
        }
        // e.g. columns 0x20 to 0xFF in row 0: 'A' (0x41) reads slot 0x21.
        int n = glyphIndex[(row - firstRow) * (lastColumn - firstColumn + 1) + column - firstColumn];
        // 0xFFFF marks a character with no glyph.
        return n == 0xFFFF ? -1 : n;
    }
}
