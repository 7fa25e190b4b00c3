/*
 * Top-level screen that holds commands, a back command, command listeners, the focused component
 * and a tint colour that dialogs draw over it. refreshState sizes the form to the display, lays it
 * out and makes it current. The display turns soft key presses into actionCommand, which fires an
 * ActionEvent whose source is the Command.
 */
import java.util.Vector;

public class Form extends Container {
    final Vector commands = new Vector();
    Command backCommand;
    private Command defaultCommand;
    private final ListenerDispatcher commandListeners = new ListenerDispatcher();
    int tintColor;
    Component focused;

    public Form() {
        setStyleId("Form");
    }

    /** Shows this form on the whole screen. */
    public void refreshState() {
        x = 0;
        y = 0;
        // sizeChanged stores the size and revalidates, so layout runs before the form is shown.
        sizeChanged(Display.getInstance().getDisplayWidth(), Display.getInstance().getDisplayHeight());
        Display.getInstance().setCurrent(this);
    }

    protected void sizeChanged(int w, int h) {
        width = w;
        height = h;
        revalidate();
    }

    public void addCommand(Command command) {
        // Added commands appear as soft keys only on the next setCurrent of this form.
        commands.addElement(command);
    }

    public void setBackCommand(Command command) {
        backCommand = command;
    }

    public Command getBackCommand() {
        return backCommand;
    }

    public void removeAllCommands() {
        commands.removeAllElements();
        backCommand = null;
    }

    public void setDefaultCommand(Command command) {
        defaultCommand = command;
    }

    public void addCommandListener(ActionListener listener) {
        commandListeners.addListener(listener);
    }

    void actionCommand(Command command) {
        // The event's source is the Command itself, which listeners compare with the commands they
        // hold.
        commandListeners.fireAction(new ActionEvent(command));
    }

    public void setTintColor(int color) {
        tintColor = color;
    }
}
