/*
 * Keeps a duplicate-free list of listeners and fires five kinds of event, casting every registered
 * listener to the interface of the event being fired, so all registered listeners must implement
 * that interface. Each fire method copies the list into an array under the lock and delivers
 * outside it. On the event thread delivery is direct. On any other thread the array and event are
 * parked in pendingListeners and pendingEvent, a DispatchTask is run through runAndWait, and both
 * fields are cleared once that call returns. Static accessors expose the pending state and the
 * delivery loops outside the class.
 */
import java.util.Vector;

public final class ListenerDispatcher
{
    private boolean busy = false;
    private Vector listeners;
    
    private Object[] pendingListeners;
    private Object pendingEvent;

    private static boolean dispatchEnabled = false;


    private final Runnable dispatchTask = new DispatchTask(this);

    /**
     * The vector is created on first use, and a listener already present (by equals) is not added
     * twice.
     */
    public final synchronized void addListener(Object listener) {
    	ListenerDispatcher self = this;
        if (self.listeners == null) {
            self.listeners = new Vector();
        }
        if (!self.listeners.contains(listener)) {
            self.listeners.addElement(listener);
        }
    }
    
    /**
     * Does nothing while no listener has ever been added.
     */
    public final synchronized void removeListener(Object listener) {
        if (this.listeners != null) {
            this.listeners.removeElement(listener);
        }
    }
    
    /**
     * The array snapshot means listeners added or removed during delivery do not affect this
     * round. Note the argument swap: fireIntEvent(1, 4) calls dataChanged(4, 1) on each listener.
     */
    public final void fireIntEvent(int type, int index) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        DataChangeListener[] ls;
        synchronized (this) {
            ls = new DataChangeListener[this.listeners.size()];
            for (int i = 0; i < ls.length; ++i) {
                ls[i] = (DataChangeListener)this.listeners.elementAt(i);
            }
        }
        if (Display.getInstance().isEventThread()) {
            deliverIntEvent(ls, index, type);
        }
        else {
            // off the event thread: hand the listeners over and wait until they have run
            this.pendingListeners = ls;
            // Index comes first and type second, the same order deliverIntEvent takes.
            this.pendingEvent = new int[] { index, type };
            Display.getInstance().runAndWait(new DispatchTask(this));
            this.pendingListeners = null;
            this.pendingEvent = null;
        }
    }

    public final void fireTextEvent(String type, Style font) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        StyleListener[] ls;
        synchronized (this) {
            ls = new StyleListener[this.listeners.size()];
            for (int i = 0; i < ls.length; ++i) {
                ls[i] = (StyleListener)this.listeners.elementAt(i);
            }
        }
        if (Display.getInstance().isEventThread()) {
            deliverTextEvent(ls, type, font);
        }
        else {
            this.pendingListeners = ls;
            // Parked as an Object array holding the type string and then the style.
            this.pendingEvent = new Object[] { type, font };
            Display.getInstance().runAndWait(new DispatchTask(this));
            this.pendingListeners = null;
            this.pendingEvent = null;
        }
    }

    private static void deliverIntEvent(DataChangeListener[] ls, int index, int type) {
        for (int i = 0; i < ls.length; ++i) {
            ls[i].dataChanged(index, type);
        }
    }

    private static void deliverTextEvent(StyleListener[] ls, String type, Style font) {
        for (int i = 0; i < ls.length; ++i) {
            ls[i].styleChanged(type, font);
        }
    }

    /**
     * Unlike the int event, the order is kept as given: fireCoordinateEvent(1, 4) calls
     * coordinateChanged(1, 4).
     */
    private static void deliverPairEvent(CoordinateListener[] ls, int type, int index) {
        for (int i = 0; i < ls.length; ++i) {
            ls[i].coordinateChanged(type, index);
        }
    }

    public final void fireAction(ActionEvent action) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        ActionListener[] ls;
        synchronized (this) {
            ls = new ActionListener[this.listeners.size()];
            for (int i = 0; i < ls.length; ++i) {
                ls[i] = (ActionListener)this.listeners.elementAt(i);
            }
        }
        if (Display.getInstance().isEventThread()) {
            deliverAction(ls, action);
        }
        else {
            this.pendingListeners = ls;
            this.pendingEvent = action;
            Display.getInstance().runAndWait(new DispatchTask(this));
            this.pendingListeners = null;
            this.pendingEvent = null;
        }
    }

    public final void fireCoordinateEvent(int type, int index) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        CoordinateListener[] ls;
        synchronized (this) {
            ls = new CoordinateListener[this.listeners.size()];
            for (int i = 0; i < ls.length; ++i) {
                ls[i] = (CoordinateListener)this.listeners.elementAt(i);
            }
        }
        if (Display.getInstance().isEventThread()) {
            deliverPairEvent(ls, type, index);
        }
        else {
            this.pendingListeners = ls;
            this.pendingEvent = new int[] { type, index };
            Display.getInstance().runAndWait(new DispatchTask(this));
            this.pendingListeners = null;
            this.pendingEvent = null;
        }
    }

    /**
     * isConsumed is checked before each call, so once any listener consumes the event, the rest of
     * the array is skipped.
     */
    private static void deliverAction(ActionListener[] ls, ActionEvent action) {
        for (int i = 0; i < ls.length; ++i) {
            if (!action.isConsumed()) {
                ls[i].handleAction(action);
            }
        }
    }

    /**
     * The listeners are cast to FocusListener, so this fire method requires every registered
     * listener to be one.
     */
    public final void fireCommand(Component command) {
        if (this.listeners == null || this.listeners.size() == 0) {
            return;
        }
        FocusListener[] ls;
        synchronized (this) {
            ls = new FocusListener[this.listeners.size()];
            for (int i = 0; i < ls.length; ++i) {
                ls[i] = (FocusListener)this.listeners.elementAt(i);
            }
        }
        if (Display.getInstance().isEventThread()) {
            deliverCommand(ls, command);
        }
        else {
            this.pendingListeners = ls;
            this.pendingEvent = command;
            Display.getInstance().runAndWait(new DispatchTask(this));
            this.pendingListeners = null;
            this.pendingEvent = null;
        }
    }

    /**
     * hasFocus is read once, at delivery time, and the same call, gained or lost, goes to every
     * listener.
     */
    private static void deliverCommand(FocusListener[] ls, Component command) {
        if (command.hasFocus()) {
            for (int i = 0; i < ls.length; ++i) {
                ls[i].focusGained(command);
            }
        }
        else {
            for (int i = 0; i < ls.length; ++i) {
                ls[i].focusLost(command);
            }
        }
    }

    static boolean isDispatchEnabled(ListenerDispatcher dispatcher) {
        return false;
    }

    /**
     * Returns the parked event: an int array, an Object array, an ActionEvent or a Component,
     * depending on which fire method parked it.
     */
    static Object getPendingEvent(ListenerDispatcher dispatcher) {
        return dispatcher.pendingEvent;
    }

    static Object[] getPendingListeners(ListenerDispatcher dispatcher) {
        return dispatcher.pendingListeners;
    }

    static void deliverPendingAction(ListenerDispatcher dispatcher, ActionListener[] ls, ActionEvent action) {
        deliverAction(ls, action);
    }

    static void deliverPendingCommand(ListenerDispatcher dispatcher, FocusListener[] ls, Component command) {
        deliverCommand(ls, command);
    }

    static void deliverPendingIntEvent(ListenerDispatcher dispatcher, DataChangeListener[] ls, int index, int type) {
        deliverIntEvent(ls, index, type);
    }

    static void deliverPendingPairEvent(ListenerDispatcher dispatcher, CoordinateListener[] ls, int type, int index) {
        deliverPairEvent(ls, type, index);
    }

    static void deliverPendingTextEvent(ListenerDispatcher dispatcher, StyleListener[] ls, String type, Style font) {
        deliverTextEvent(ls, type, font);
    }

    /**
     * Nulls the field and returns null whatever event is passed.
     */
    static Object clearPendingEvent(ListenerDispatcher dispatcher, Object event) {
        dispatcher.pendingEvent = null;
        return null;
    }

    /**
     * Nulls the field and returns null whatever array is passed.
     */
    static Object[] clearPendingListeners(ListenerDispatcher dispatcher, Object[] ls) {
        dispatcher.pendingListeners = null;
        return null;
    }
}
