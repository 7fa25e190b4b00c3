/**
 * A label that switches to its pressed style while the pointer is down and, on release, fires an
 * ActionEvent with itself as the source. Release fires even without a prior press, since it simply
 * resets state to 0. A listener that consumes the event keeps later listeners from it, as CoreTest
 * checks.
 */
public class UiButton extends Label {
    private final ListenerDispatcher actionListeners = new ListenerDispatcher();
    private int state;

    public UiButton(String text) {
        super(text);
        setStyleId("Button");
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.addListener(listener);
    }

    /** 1 while pressed, else 0. */
    public int getState() {
        return state;
    }

    public Style getStyle() {
        return state == 1 ? getPressedStyle() : super.getStyle();
    }

    public void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        state = 1;
        repaint();
    }

    public void pointerReleased(int x, int y) {
        state = 0;
        repaint();
        actionListeners.fireAction(new ActionEvent(this));
    }
}
