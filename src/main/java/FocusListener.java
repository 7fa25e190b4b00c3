/**
 * Told when a component gains or loses focus; DispatchTask delivers these.
 */
public interface FocusListener {
    void focusGained(Component c);

    void focusLost(Component c);
}
