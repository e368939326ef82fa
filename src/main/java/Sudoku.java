import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * MIDlet that owns the record store holding language, grid, colour scheme and sound settings, and
 * the game canvas; all four persist across runs.
 */
public class Sudoku extends MIDlet implements Runnable {
    public RecordStore store;
    public int language;
    public int colorScheme;
    public boolean soundOn = true;
    public GameCanvas canvas;

    // Unregistered at every start; only an accepted code in HelpForm sets it
    public boolean registered;

    public int colorSchemeRecordId;
    public int languageRecordId;
    public int gridRecordId;
    public int soundRecordId;
    public byte[] gridData;

    // The ticker is scheduled once; a resume calls startApp again
    private boolean ticking;

    /**
     * The store is read before the canvas is built so saved language and colour scheme can be
     * applied; if opening fails, language and colour scheme stay at their defaults.
     */
    public Sudoku() {
        try {
            openStore();
            loadRecords();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }

        canvas = new GameCanvas(this);

        // restore saved grid
        if (gridData != null) {
            try {
                this.canvas.progress.restore(gridData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        canvas.applyLanguage(language);
        canvas.setColorScheme(colorScheme);
    }

    public void startApp() {
        Display.getDisplay(this).setCurrent(canvas);

        // run() switches to full screen and starts the timer on the UI thread
        Display.getDisplay(this).callSerially(this);
    }

    public void pauseApp() {
        try {
            // The grid is saved on pause as well as on exit so progress survives being suspended.
            saveGrid(canvas.progress.serialize());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void destroyApp(boolean unconditional) {
        try {
            saveGrid(canvas.progress.serialize());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        notifyDestroyed();
    }

    public void run() {
        canvas.setFullScreenMode(true);
        if (!ticking) {
            ticking = true;
            canvas.timer.scheduleAtFixedRate(canvas.ticker, 500, 200); // tick the canvas
        }
    }

    private void openStore() throws RecordStoreException {
        store = RecordStore.openRecordStore("Sudoku", true);
    }

    /**
     * Each setting lives in its own record whose first byte is its type: 0 language, 1 grid, 2 colour
     * scheme, 3 sound. Missing records are created so the stored ids are always valid for setRecord
     * afterwards.
     */
    public final void loadRecords() throws RecordStoreException {
        boolean hasColorScheme = false;
        boolean hasLanguage = false;
        boolean hasGrid = false;
        boolean hasSound = false;

        // The language is -1, none chosen yet, when no language record exists, and that value is
        // what gets stored.
        language = -1;
        if (store.getNumRecords() > 0) {
            RecordEnumeration e = store.enumerateRecords(null, null, false);
            while (e.hasNextElement()) {
                int i = e.nextRecordId();
                byte[] temp = store.getRecord(i);
                // the first byte of each record tells its type
                switch (temp[0]) {
                    case 0:
                        hasLanguage = true;
                        // Values are single signed bytes, so values outside -128..127 do not
                        // round-trip.
                        language = temp[1];
                        languageRecordId = i;
                        break;
                    case 1:
                        hasGrid = true;
                        // A grid record holds the serialized puzzle after the type byte; a
                        // one-byte record gives an empty gridData array, not null.
                        int len = temp.length - 1;
                        gridData = new byte[len];
                        System.arraycopy(temp, 1, gridData, 0, len);
                        gridRecordId = i;
                        break;
                    case 2:
                        hasColorScheme = true;
                        colorScheme = temp[1];
                        colorSchemeRecordId = i;
                        break;
                    case 3:
                        hasSound = true;
                        soundOn = temp[1] == 1;
                        soundRecordId = i;
                        break;
                }
            }
            e.destroy();
        }

        byte[] temp;
        // Records are added only after enumeration ends, so the enumeration never meets them.
        if (!hasLanguage) {
            temp = new byte[2];
            temp[0] = 0;
            temp[1] = (byte) language;
            languageRecordId = store.addRecord(temp, 0, 2);
        }
        if (!hasGrid) {
            temp = new byte[2];
            temp[0] = 1;
            // Only the type byte is written, leaving an empty grid payload.
            gridRecordId = store.addRecord(temp, 0, 1);
        }
        if (!hasColorScheme) {
            temp = new byte[2];
            temp[0] = 2;
            temp[1] = (byte) colorScheme;
            colorSchemeRecordId = store.addRecord(temp, 0, 2);
        }
        if (!hasSound) {
            temp = new byte[2];
            temp[0] = 3;
            temp[1] = (byte) (soundOn ? 1 : 0);
            soundRecordId = store.addRecord(temp, 0, 2);
        }
    }

    public final void saveLanguage(int language) {
        // No store when it failed to open at start
        if (store == null) {
            return;
        }
        byte[] temp = new byte[2];
        temp[0] = 0;
        temp[1] = (byte) language;
        try {
            store.setRecord(languageRecordId, temp, 0, 2);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public final void saveColorScheme(int colorScheme) {
        if (store == null) {
            return;
        }
        byte[] temp = new byte[2];
        temp[0] = 2;
        temp[1] = (byte) colorScheme;
        try {
            store.setRecord(colorSchemeRecordId, temp, 0, 2);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the grid record with the type byte prepended, e.g. 81 bytes of data become an
     * 82-byte record.
     */
    public final void saveGrid(byte[] data) {
        if (store == null) {
            return;
        }
        byte[] temp = new byte[data.length + 1];
        temp[0] = 1;
        System.arraycopy(data, 0, temp, 1, data.length);
        try {
            store.setRecord(gridRecordId, temp, 0, temp.length);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public final void register() {
        registered = true;
    }

    public final void enableSound() {
        soundOn = true;
        if (store == null) {
            return;
        }

        byte[] temp = new byte[2];
        temp[0] = 3;
        temp[1] = 1;
        try {
            store.setRecord(soundRecordId, temp, 0, 2);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }
}
