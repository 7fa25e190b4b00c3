/** A form shown in a box over the current form, which stays painted under the form's tint colour. */
public class Dialog extends Form {
    private final Label title;
    private final Container content = new Container();
    /**
     * The form that was current when show ran; dispose returns to it, and paint draws it
     * underneath.
     */
    private Form previous;
    private boolean autoDispose;
    private Transition transitionIn, transitionOut;

    public Dialog(String title, String styleId) {
        setStyleId(styleId);
        this.title = new Label(title);
        this.title.setStyleId("DialogTitle");
        // super.addComponent is needed because this class's own addComponent sends children into
        // the content container.
        super.addComponent(this.title);
        super.addComponent(content);
    }

    public Container getDialogComponent() {
        return content;
    }

    public Label getTitleComponent() {
        return title;
    }

    public void addComponent(Component c) {
        content.addComponent(c);
    }

    public void setLayout(Layout layout) {
        content.setLayout(layout);
    }

    public void setAutoDispose(boolean autoDispose) {
        this.autoDispose = autoDispose;
    }

    public void setTransitionIn(Transition transition) {
        transitionIn = transition;
    }

    public void setTransitionOut(Transition transition) {
        transitionOut = transition;
    }

    /** Shows this dialog over the current form, inside the given margins of the screen; does not block. */
    public void show(int top, int bottom, int left, int right, boolean includeTitle, boolean modal) {
        previous = Display.getInstance().getCurrent();
        // Bounds are the screen less the margins; a 240x320 screen with every margin 20 gives
        // 200x280 placed at (20, 20).
        x = left;
        y = top;
        width = Display.getInstance().getDisplayWidth() - left - right;
        height = Display.getInstance().getDisplayHeight() - top - bottom;
        // Layout must come after the bounds are set, because the children are placed inside them.
        revalidate();
        Display.getInstance().setCurrent(this);
    }

    public void dispose() {
        // Returns to the form saved by show and restores its soft keys.
        Display.getInstance().setCurrent(previous);
    }

    void actionCommand(Command command) {
        super.actionCommand(command);
        // Listeners hear the command first, and the dialog closes afterwards only when autoDispose
        // is set.
        if (autoDispose)
            dispose();
    }

    public void paint(UiGraphics g) {
        // Each paint draws the previous form, then an image of its full size filled with its tint
        // colour, then the dialog itself on top.
        previous.paint(g);
        // One int per pixel of the previous form; 240x320 gives 76800 entries, built again on
        // every paint.
        int[] tint = new int[previous.width * previous.height];
        for (int i = 0; i < tint.length; i++)
            tint[i] = previous.tintColor;
        g.drawImage(UiImage.createImage(tint, previous.width, previous.height), 0, 0);
        super.paint(g);
    }
}
