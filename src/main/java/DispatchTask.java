/** Delivers a dispatcher's pending event on the event thread; the listener array's type tells the kind. */
final class DispatchTask implements Runnable {
    /**
     * The dispatcher whose pending listeners and event this task delivers.
     */
    private final ListenerDispatcher dispatcher;

    DispatchTask(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void run() {
        // Listeners and event are read from the dispatcher's pending slots; the event's type must
        // match the listener kind below, or the cast fails.
        Object[] ls = ListenerDispatcher.getPendingListeners(dispatcher);
        Object event = ListenerDispatcher.getPendingEvent(dispatcher);
        // A listener array of a type not listed here is skipped without any delivery.
        if (ls instanceof ActionListener[]) {
            ListenerDispatcher.deliverPendingAction(dispatcher, (ActionListener[]) ls, (ActionEvent) event);
        } else if (ls instanceof FocusListener[]) {
            ListenerDispatcher.deliverPendingCommand(dispatcher, (FocusListener[]) ls, (Component) event);
        } else if (ls instanceof DataChangeListener[]) {
            // Int events arrive as two-element arrays, and entries 0 and 1 are passed as the two
            // arguments.
            int[] e = (int[]) event;
            ListenerDispatcher.deliverPendingIntEvent(dispatcher, (DataChangeListener[]) ls, e[0], e[1]);
        } else if (ls instanceof CoordinateListener[]) {
            int[] e = (int[]) event;
            ListenerDispatcher.deliverPendingPairEvent(dispatcher, (CoordinateListener[]) ls, e[0], e[1]);
        } else if (ls instanceof StyleListener[]) {
            // Style events arrive as an Object pair of a String and a Style.
            Object[] e = (Object[]) event;
            ListenerDispatcher.deliverPendingTextEvent(dispatcher, (StyleListener[]) ls, (String) e[0], (Style) e[1]);
        }
    }
}
