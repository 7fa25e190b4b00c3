import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.fail;

/** Boots AppMidlet once in the headless emulator; taps, drags and soft keys go in as the phone sends them. */
final class Phone {
    private static AppMidlet midlet;

    /** The running example, showing its form. */
    static AppMidlet start() {
        if (midlet == null) {
            org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory",
                    "--propertiesjad", "app.jad", "AppMidlet" });
            midlet = (AppMidlet) MIDletBridge.getMIDletAccess().midlet;
        }
        midlet.form.refreshState();
        settle();
        return midlet;
    }

    static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Waits until the event thread has handled all that was sent before. */
    static void settle() {
        Display.getInstance().runAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    static void tap(Component c) {
        tap(c.getAbsoluteX() + c.getWidth() / 2, c.getAbsoluteY() + c.getHeight() / 2);
    }

    static void tap(int x, int y) {
        access().pointerPressed(x, y);
        access().pointerReleased(x, y);
        settle();
    }

    /** Presses the middle of from, drags through the points x0, y0, x1, y1, ... and lets go at the last. */
    static void drag(Component from, int... points) {
        access().pointerPressed(from.getAbsoluteX() + from.getWidth() / 2, from.getAbsoluteY() + from.getHeight() / 2);
        settle();
        for (int i = 0; i < points.length; i += 2) {
            access().pointerDragged(points[i], points[i + 1]);
            settle();
        }
        access().pointerReleased(points[points.length - 2], points[points.length - 1]);
        settle();
    }

    static void softKey(String label) {
        Vector commands = access().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            javax.microedition.lcdui.Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label)) {
                access().commandAction(c, access().getCurrent());
                settle();
                return;
            }
        }
        fail("no soft key " + label);
    }

    /** The current form as the phone paints it. */
    static int[] screen() {
        final Image image = Image.createImage(176, 176);
        Display.getInstance().runAndWait(new Runnable() {
            public void run() {
                Display.getInstance().getCurrent().paint(new UiGraphics(image.getGraphics()));
            }
        });
        int[] pixels = new int[176 * 176];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 176);
        return pixels;
    }
}
