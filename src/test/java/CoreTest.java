/*
 * Checks core toolkit pieces against the running example in the emulator. It covers whether the
 * form is shown and painted, and whether ListenerDispatcher delivers each event kind, on the event
 * thread, to a listener implementing all of them, whichever thread fires. It also checks that
 * consuming an action stops delivery, how ItemList treats out-of-range indexes and reports
 * selection, and how the orientation listener depends on the app descriptor. Last, it checks how
 * the refresher and dispatcher listeners act on a controller.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import com.nokia.mid.ui.orientation.Orientation;

import static org.junit.Assert.*;

public class CoreTest {
    private AppMidlet midlet;

    @Before
    public void start() {
        midlet = Phone.start();
    }

    @Test
    public void startShowsAndPaintsTheExampleForm() {
        assertSame(midlet.form, Display.getInstance().getCurrent());
        assertSame(Display.getInstance(), Phone.access().getCurrent());
        int[] screen = Phone.screen();
        int dark = 0;
        // Pure black pixels count as drawn text; more than 20 means something was painted.
        for (int i = 0; i < screen.length; i++)
            if ((screen[i] & 0xffffff) == 0)
                dark++;
        assertTrue("the form's text is painted", dark > 20);
        // The bottom-right pixel of the 176-square screen must be the white background.
        assertEquals(0xffffff, screen[175 * 176 + 175] & 0xffffff);
    }

    /** Records each event it gets and whether it came on the event thread. */
    static final class Recorder implements ActionListener, FocusListener, DataChangeListener, CoordinateListener,
            StyleListener {
        final Vector events = new Vector();
        boolean consume;

        private void record(String event) {
            // Tags any event received off the event thread, so matching the exact expected string
            // proves every event came on it.
            events.addElement(event + (Display.getInstance().isEventThread() ? "" : " off the event thread"));
        }

        public void handleAction(ActionEvent e) {
            record("action");
            // With consume set, consuming must keep later listeners from this event.
            if (consume)
                e.consume();
        }

        public void focusGained(Component c) {
            record("gained");
        }

        public void focusLost(Component c) {
            record("lost");
        }

        public void dataChanged(int index, int type) {
            record("data " + index + " " + type);
        }

        public void coordinateChanged(int oldValue, int newValue) {
            record("pair " + oldValue + " " + newValue);
        }

        public void styleChanged(String property, Style style) {
            record("style " + property);
        }
    }

    private static void fireAll(ListenerDispatcher d, Component focused, Component other) {
        d.fireAction(new ActionEvent(focused));
        // The expected string maps these two command calls, on the focused component and then on
        // another, to gained and then lost.
        d.fireCommand(focused);
        d.fireCommand(other);
        // Int event 2, 1 reaches dataChanged as index 1, type 2, recorded as "data 1 2".
        d.fireIntEvent(2, 1);
        d.fireCoordinateEvent(3, 4);
        d.fireTextEvent("fg", new Style());
    }

    @Test
    public void dispatcherDeliversEveryKindOnTheEventThread() {
        final Component focused = PopupChoiceGroup.getTitleLabel((PopupChoiceGroup) midlet.form.components.elementAt(0));
        final Component other = new Label("other");
        Phone.tap(focused);
        final ListenerDispatcher d = new ListenerDispatcher();
        Recorder r = new Recorder();
        d.addListener(r);
        String expected = "[action, gained, lost, data 1 2, pair 3 4, style fg]";
        fireAll(d, focused, other);
        assertEquals(expected, r.events.toString());
        r.events.removeAllElements();
        // The second round fires from the event thread itself, and the record must be the same as
        // the first round, which was fired from the test thread.
        Display.getInstance().runAndWait(new Runnable() {
            public void run() {
                fireAll(d, focused, other);
            }
        });
        assertEquals(expected, r.events.toString());
    }

    @Test
    public void consumedActionReachesNoLaterListener() {
        ListenerDispatcher d = new ListenerDispatcher();
        Recorder first = new Recorder(), second = new Recorder();
        first.consume = true;
        d.addListener(first);
        d.addListener(second);
        d.fireAction(new ActionEvent(this));
        assertEquals(1, first.events.size());
        assertEquals(0, second.events.size());
    }

    @Test
    public void itemListGivesNullOutOfRangeAndTellsSelection() {
        ItemList list = new ItemList(new Object[] { "a", "b" });
        // Indexes 2 and -1 fall outside a two-item list and give null, not an exception.
        assertNull(list.getItem(2));
        assertNull(list.getItem(-1));
        assertEquals("b", list.getItem(1));
        Recorder r = new Recorder();
        list.addSelectionListener(r);
        list.setSelectedIndex(1);
        // Moving from the initial index 0 to 1 reports the old and new index as the pair 0, 1.
        assertEquals("[pair 0 1]", r.events.toString());
    }

    @Test
    public void orientationFollowsOnlyAManualDescriptor() {
        OrientationListener listener = new OrientationListener(midlet);
        // With the emulator's real descriptor, the change to orientation 2 is applied.
        listener.displayOrientationChanged(2);
        assertEquals(2, Orientation.getAppOrientation());
        final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        // Wraps the emulator in a proxy that answers every getAppProperty with "portrait" and
        // passes other calls through.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { MicroEmulator.class }, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("getAppProperty"))
                            return "portrait";
                        return m.invoke(emulator, args);
                    }
                }));
        try {
            listener.displayOrientationChanged(1);
        } finally {
            // Puts the real emulator back even if the call throws, since every test shares it.
            MIDletBridge.setMicroEmulator(emulator);
        }
        // Still 2: under the fixed portrait descriptor, the change to 1 is ignored.
        assertEquals(2, Orientation.getAppOrientation());
    }

    /**
     * Controller whose refresh and dispatch only count calls, with the pending flag set by the
     * test.
     */
    static final class Counter extends Controller {
        boolean pending;
        int refreshed, dispatched;

        public boolean isRefreshPending() {
            return pending;
        }

        public void refresh() {
            refreshed++;
        }

        protected void dispatch() {
            dispatched++;
        }
    }

    @Test
    public void refresherAndDispatcherActOnTheController() {
        Counter c = new Counter();
        ActionEvent e = new ActionEvent(this);
        new ConditionalRefresher(c).handleAction(e);
        // Nothing is pending, so the refresher does not call refresh.
        assertEquals(0, c.refreshed);
        c.pending = true;
        new ConditionalRefresher(c).handleAction(e);
        assertEquals(1, c.refreshed);
        // The dispatcher calls dispatch once for this event.
        new NonZeroDispatcher(c).handleAction(e);
        assertEquals(1, c.dispatched);
    }
}
