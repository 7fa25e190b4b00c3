/**
 * Carries the object an action came from, plus a flag that consume sets and isConsumed reports;
 * nothing here clears it once set.
 */
public class ActionEvent {
    private final Object source;
    private boolean consumed;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    public void consume() {
        consumed = true;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
