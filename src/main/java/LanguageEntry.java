/**
 * Describes one supported language: its display name, the resource holding its lines and its
 * reading direction.
 */
public class LanguageEntry {

    // Name of this Language
    public String name;

    // Path of the Language resource
    public String path;

    // flag to determine if should be read from right to left
    public boolean rtl;
}
