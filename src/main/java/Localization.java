import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

// Class for handling localization
public final class Localization {

    // Vector of loaded Localization values
    private Vector lines;

    // The supported languages, in handle order
    private Vector languages;

    // Flag to determine if read from right to left
    public boolean isRtl;

    /**
     * Registers the supported languages in a fixed order, so handle 0 is English and the handles
     * match the menu positions, then scans every language file.
     */
    public Localization() throws IOException {
        // Add the supported languages.
        languages = new Vector();

        LanguageEntry language = new LanguageEntry() {{ name = "English";  path = "/english.txt";  rtl = false; }};
        languages.addElement(language);

        language = new LanguageEntry() {{ name = "Chinese";  path = "/chinese.txt";  rtl = false; }};
        languages.addElement(language);

        language = new LanguageEntry() {{ name = "Spanish";  path = "/spanish.txt";  rtl = false; }};
        languages.addElement(language);

        language = new LanguageEntry() {{ name = "French";  path = "/french.txt";  rtl = false; }};
        languages.addElement(language);

        collectCharacters();
    }

    /**
     * Marks every character used by any language name or line and prints each one's hex code. Each
     * language is loaded in turn, so afterwards the last language is the loaded one until a caller
     * loads another. A file that fails to load is reported and skipped, leaving the earlier ones
     * counted.
     */
    private void collectCharacters() {
        // This method collects all the characters from those files and all available languages.

        boolean[] characters = new boolean[65536];
        for (int n = 0; n < getLanguageCount(); n++) {
            try {
                String name = getLanguageName(n);
                for (int i = 0; i < name.length(); i++) {
                    characters[name.charAt(i)] = true;
                }

                // Replaces the current lines and the rtl flag with this language's.
                loadLanguage(n);
                for (int i = 0; i < getLineCount(); i++) {
                    String s = getLine(i);
                    for (int j = 0; j < s.length(); j++) {
                        characters[s.charAt(j)] = true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Print out the code of each character in use
        for (int i = 0; i < 65536; i++) {
            if (characters[i]) {
                String str = Integer.toHexString(i);
                System.out.println("SelectMore(0u0" + str + ")");
            }
        }
    }

    // Return number of languages
    public final int getLanguageCount() {
        return languages.size();
    }

    // Return number of loaded Localization items
    private int getLineCount() {
        return lines.size();
    }

    // Return language name, e.g. "English"
    public final String getLanguageName(int languageHandle) {
        return ((LanguageEntry) languages.elementAt(languageHandle)).name;
    }

    // Load the given language
    public final void loadLanguage(int languageHandle) throws IOException {

        LanguageEntry lang = (LanguageEntry) languages.elementAt(languageHandle);
        isRtl = lang.rtl;

        InputStream stream = getClass().getResourceAsStream(lang.path);
        if (stream == null) {
            throw new IOException("Missing " + lang.path);
        }
        InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
        lines = new Vector();

        int c;
        try {
            do {
                c = reader.read();

                StringBuffer temp = new StringBuffer();
                while (c != -1 && c != 0x000A /* LF (Line Feed) */) {
                    if (c != 0x000D /* CR (Carriage Return) */) {
                        temp.append((char) c);
                    }
                    c = reader.read();
                }
                lines.addElement(temp.toString());
            } while (c != -1);
        } finally {
            reader.close();
        }
    }

    // Return the line string based on slot id
    public final String getLine(int slot) {
        return (String) lines.elementAt(slot);
    }
}
