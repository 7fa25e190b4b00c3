/**
 * Told the name of a changed style property, such as "fg", and the style holding it.
 */
public interface StyleListener {
    void styleChanged(String property, Style style);
}
