/**
 * Receives an actions int for a text component's input; its meaning comes from the caller.
 */
public interface EditorListener {
    void onInputAction(TextComponent source, int actions);
}
