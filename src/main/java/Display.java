/*
 * Singleton canvas that puts the toolkit on the phone. init binds it to the midlet's display,
 * records the event thread through callSerially and makes the canvas current. It paints the
 * current Form, forwards pointer and size events to it, and mirrors the form's commands as phone
 * soft keys, keeping a table from each phone command back to its toolkit Command. It also runs
 * code on the event thread and waits for it, wraps weak references and reverses right-to-left runs
 * in text.
 */
import java.lang.ref.WeakReference;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** The toolkit's screen: one canvas on the phone's display that shows the current form. */
public final class Display extends Canvas implements CommandListener, Runnable {
    private static Display instance;
    /**
     * Set by init; getInstance alone leaves it false.
     */
    private static boolean initialized;
    private javax.microedition.lcdui.Display phone;
    private Thread eventThread;
    private Form current;
    private final Hashtable commands = new Hashtable();
    /**
     * A stored value for other parts to read; nothing in this class interprets it.
     */
    private int choiceBehavior;

    public static Display getInstance() {
        // Created on first use; each later call returns the same canvas.
        if (instance == null)
            instance = new Display();
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public void init(MIDlet midlet) {
        phone = javax.microedition.lcdui.Display.getDisplay(midlet);
        // Queued for the event thread, so eventThread stays null, and isEventThread false, until
        // that run happens.
        phone.callSerially(this);
        setCommandListener(this);
        phone.setCurrent(this);
        initialized = true;
    }

    /** Learns which thread is the event thread. */
    public void run() {
        eventThread = Thread.currentThread();
    }

    public boolean isEventThread() {
        return Thread.currentThread() == eventThread;
    }

    /** Runs r on the event thread and waits until it has run. */
    public void runAndWait(final Runnable r) {
        // On the event thread r runs at once, because queueing it and waiting there would block
        // the very thread that has to run it.
        if (isEventThread()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        phone.callSerially(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    // Notified in finally, so a waiter is released even when r throws.
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the wait early; r may still run later on the event thread.
                    return;
                }
            }
        }
    }

    public int getDisplayWidth() {
        return getWidth();
    }

    public int getDisplayHeight() {
        return getHeight();
    }

    public boolean isPortrait() {
        return getHeight() >= getWidth();
    }

    public Form getCurrent() {
        return current;
    }

    /** Shows the form with its commands as the phone's soft keys. */
    void setCurrent(Form form) {
        current = form;
        // The previous form's phone commands are removed before the new form's are added.
        for (java.util.Enumeration e = commands.keys(); e.hasMoreElements();)
            removeCommand((javax.microedition.lcdui.Command) e.nextElement());
        commands.clear();
        for (int i = 0; i < form.commands.size(); i++)
            addCommand((Command) form.commands.elementAt(i), javax.microedition.lcdui.Command.SCREEN);
        if (form.backCommand != null)
            addCommand(form.backCommand, javax.microedition.lcdui.Command.BACK);
        repaint();
    }

    private void addCommand(Command command, int type) {
        // Every soft key gets priority 1; the type passed in decides whether it is a screen key or
        // the back key.
        javax.microedition.lcdui.Command c = new javax.microedition.lcdui.Command(command.name, type, 1);
        commands.put(c, command);
        addCommand(c);
    }

    public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
        Command command = (Command) commands.get(c);
        // A phone command not in the table is ignored.
        if (command != null)
            current.actionCommand(command);
    }

    public int getChoiceBehavior() {
        return choiceBehavior;
    }

    public void setChoiceBehavior(int behavior) {
        choiceBehavior = behavior;
    }

    public Object createSoftRef(Object o) {
        // A weak reference, so the object can be collected once nothing else holds it, after which
        // extractHardRef gives null.
        return new WeakReference(o);
    }

    public Object extractHardRef(Object ref) {
        return ref == null ? null : ((WeakReference) ref).get();
    }

    public boolean isBidiEnabled() {
        return true;
    }

    /** Hebrew and Arabic. */
    public boolean isRtlChar(char c) {
        // Covers the code points U+0590 through U+06FF.
        return c >= 0x0590 && c <= 0x06ff;
    }

    /** Reverses each run of right-to-left characters. */
    public String reorderBidi(String s) {
        // Each run of right-to-left characters is reversed in place and other characters keep
        // their positions; "ab" followed by right-to-left letters x, y, z gives "ab" then z, y, x.
        StringBuffer out = new StringBuffer(s);
        for (int i = 0; i < s.length();) {
            int end = i;
            while (end < s.length() && isRtlChar(s.charAt(end)))
                end++;
            for (int k = i; k < end; k++)
                out.setCharAt(k, s.charAt(i + end - 1 - k));
            // Moves past the run, or by one character when no run started here.
            i = Math.max(end, i + 1);
        }
        return out.toString();
    }

    protected void paint(Graphics g) {
        if (current != null)
            current.paint(new UiGraphics(g));
    }

    protected void pointerPressed(int x, int y) {
        if (current != null)
            current.pointerPressed(x, y);
    }

    protected void pointerDragged(int x, int y) {
        if (current != null)
            current.pointerDragged(x, y);
    }

    protected void pointerReleased(int x, int y) {
        if (current != null)
            current.pointerReleased(x, y);
    }

    protected void sizeChanged(int w, int h) {
        if (current != null)
            current.sizeChanged(w, h);
    }
}
