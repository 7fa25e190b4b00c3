/*
 * Shows a modal list of choices and writes the pick into a label owned by the caller. In
 * single-select mode a tap on an item fills the label and the dialog disposes itself. In
 * multi-select mode (choiceType 2) each tap toggles the item in two parallel vectors, the label
 * shows the single item or a count, and an OK command closes the dialog. refreshState must be
 * called to show it: it re-runs the layout setup, snapshots the multi-select state so Back can
 * restore it, applies a theme tint and sizes and centres the dialog. Package-level static helpers
 * expose the selection vectors and the drag flag outside the class.
 */
import java.util.Vector;

final class ChoicePicker extends Dialog
implements ActionListener {

    private ListBox choiceList;

    private Label displayField;

    /**
     * Last index picked or restored; setSelectedIndex keeps it and the list's own selection in
     * step.
     */
    private int selectedIndex;

    private String selectedValue;

    private boolean multiSelect;

    private Label titleLabel;

    private Command okButton;

    private Command backButton;

    private CellRenderer itemListener;

    /**
     * Holds picked indexes as decimal strings, not Integers, so contains and removeElement compare
     * "3" with "3" by string equality.
     */
    private Vector selectedIndexes = new Vector();

    /**
     * Parallel to selectedIndexes and toggled on the same taps, so when exactly one index is
     * selected, elementAt(0) here is that item.
     */
    private Vector selectedItems = new Vector();

    /**
     * The saved fields are a snapshot taken in refreshState (multi-select only) and written back
     * when Back is chosen.
     */
    private String savedDisplay;

    private int savedIndex;

    private String savedValue;

    private Vector savedSelectedIndexes;

    private Vector savedSelectedItems;

    private TextArea infoLabel;

    /**
     * Set true by initLayout and sizeChanged, false by any press or drag; pointerReleased forwards
     * to the superclass only while it is true.
     */
    private boolean ready = false;

    /**
     * True from a press until the next drag or release; read from outside through isDragging.
     */
    private boolean dragging = false;

    private String itemsSelectedText = ThemeManager.getInstance().localize("items selected", "items selected");

    /**
     * Captured once at construction; dispose puts this tint back on the current form.
     */
    private int defaultTintColor = ThemeManager.getInstance().getLookAndFeel().getDefaultTintColor();

    private int tintColor = defaultTintColor;

    /**
     * Any choiceType other than 2 gives single-select. For example, passing 2 with a label showing
     * "none" turns that label into "2 items selected" after two different taps.
     */
    public ChoicePicker(String title, String info, Object[] objects, int choiceType, Label displayField) {

        // this() runs initLayout first, so the dialog style, layout and back command exist before
        // any component is added.
        this();

        this.displayField = displayField;

        ItemList model = new ItemList(objects);

        this.multiSelect = false;
        if (choiceType == 2) {
            this.multiSelect = true;
        }

        if (!this.multiSelect) {
            setAutoDispose(true);
        }

        // Commands are cleared before OK is added, so in multi-select OK is the only command added
        // here and becomes the default.
        removeAllCommands();

        if (this.multiSelect) {
            this.okButton = new Command(ThemeManager.getInstance().localize("ok", "OK"));
            addCommandListener(this);
            addCommand(this.okButton);
            setDefaultCommand(this.okButton);
        }

        if (this.selectedIndexes != null) {
            this.selectedIndexes.removeAllElements();
        }

        if (title != null) {
            titleLabel = new Label(title);
            titleLabel.setStyleId("ChoicePickerTitle");
            Font style = Font.createSystemFont(0, 1, 18);
            applyStyle(titleLabel, style);
            titleLabel.setFocusable(false);
            addComponent(titleLabel);
        }

        if (info != null) {
            // Three rows by thirty columns, read-only and not focusable, so focus moves past the
            // title and info to the list.
            infoLabel = new TextArea(info, 3, 30);
            infoLabel.setStyleId("ChoicePickerInfo");
            Font style = Font.createSystemFont(0, 0, 14);
            applyStyle(infoLabel, style);
            infoLabel.setEditable(false);
            infoLabel.setFocusable(false);
            addComponent(infoLabel);
        }

        if (model != null) {
            choiceList = new ListBox();
            choiceList.setModel(model);
            choiceList.addActionListener(this);
            choiceList.setWrapAround(false);
            choiceList.setBorderPainted(false);
            choiceList.getStyle().setPadding(0, 0, 0, 0);
            // The renderer receives this picker and the mode flag, so it can draw check state in
            // multi-select.
            itemListener = new ChoiceItem(this, multiSelect);
            choiceList.setRenderer(itemListener);
            // The list asks for the full display width, whatever the item texts need.
            choiceList.setPreferredWidth(Display.getInstance().getDisplayWidth());
            addComponent(choiceList);
        }

    }

    private ChoicePicker() {
        super("", "");
        initLayout();
    }

    /**
     * Runs from the constructor and again on every refreshState. Because the back command is
     * created only when none exists, repeated calls keep the same backButton that handleAction
     * compares against.
     */
    private void initLayout() {

        getDialogComponent().setStyleId("ChoicePicker");
        getDialogComponent().getParent().getStyle().setBgTransparency(0);

        setTransitionIn(Transitions.createEmpty());
        setTransitionOut(Transitions.createEmpty());
        setLayout(new BoxLayout(2));
        getTitleComponent().setVisible(false);
        setScrollable(false);
        getDialogComponent().getStyle().setMargin(0, 0, 0, 0);
        ready = true;
        dragging = false;

        if (getBackCommand() == null) {
            backButton = new Command("Back");
            setBackCommand(backButton);
        }

    }

    /**
     * One Style object, carrying the new font, is set as the selected, unselected, pressed and
     * disabled style, so the component looks identical in every state.
     */
    private static void applyStyle(Component item, Font style) {
        Style f;
        (f = item.getStyle()).setFont(style, true);
        item.setSelectedStyle(f);
        item.setUnselectedStyle(f);
        item.setPressedStyle(f);
        item.setDisabledStyle(f);
    }

    public final void setTransitionIn(Transition transition) {
        super.setTransitionIn(transition);
    }

    protected final void setSelectedIndex(int selectedInt) {
        this.selectedIndex = selectedInt;
        this.choiceList.setSelectedIndex(selectedInt);
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * The cast means each item in the model must be a String; any other item type throws
     * ClassCastException here.
     */
    protected final void setSelectedValue(Object selectedItem) {
        this.selectedValue = (String) selectedItem;
    }

    /**
     * Adds the index as a string when it is absent and removes it when it is present. For example,
     * two calls with 3 first add "3" and then remove it.
     */
    private void toggleIndex(int index) {

        if (this.selectedIndexes.contains("" + index)) {
            this.selectedIndexes.removeElement("" + index);
        }
        else {
            this.selectedIndexes.addElement("" + index);
        }

    }

    /**
     * Vector.contains uses equals, so items that are equal in the model share a single entry here.
     */
    private void toggleItem(Object item) {
        if (this.selectedItems.contains(item)) {
            this.selectedItems.removeElement(item);
        }
        else {
            this.selectedItems.addElement(item);
        }

    }

    /**
     * The event is consumed first. When ListenerDispatcher.deliverAction reaches this listener,
     * every listener after it in the list is therefore skipped.
     */
    public final void handleAction(ActionEvent action) {

        action.consume();

        if (action.getSource() == this.choiceList) {

            this.setSelectedIndex(((ListBox) action.getSource()).getSelectedIndex());

            this.setSelectedValue(((ListBox) action.getSource()).getSelectedItem());

            // In multi-select this text is replaced a few lines below by the single item or the
            // count.
            this.displayField.setText(this.selectedValue);

            // in multi-select mode the dialog stays open after each pick
            if (this.multiSelect) {

                this.toggleIndex(this.selectedIndex);
                this.toggleItem(this.selectedValue);

                // Tracing taps on "A" then "B" gives size 2 and "2 items selected". Tapping "B"
                // again leaves size 1 and the label "A". Removing every pick gives "0 items
                // selected".
                int size = this.selectedIndexes.size();
                if (size == 1) {
                    this.displayField.setText("" + this.selectedItems.elementAt(0));
                    // Returning here skips the dispose call at the end, so the dialog stays on
                    // screen for more picks.
                    return;
                }
                else {
                    this.displayField.setText("" + this.selectedIndexes.size() + " " + this.itemsSelectedText);
                    return;
                }
            }

        }

        // Back in multi-select brings back the label, index, value and both vectors from the
        // refreshState snapshot. The snapshot vectors become the live ones, and the next
        // refreshState copies them again.
        if (action.getSource() == this.backButton) {

            if (this.multiSelect) {

                displayField.setText(this.savedDisplay);

                setSelectedIndex(this.savedIndex);

                setSelectedValue(this.savedValue);

                this.selectedIndexes = this.savedSelectedIndexes;

                this.selectedItems = this.savedSelectedItems;

            }

        }

        // Reached by single-select picks, OK, Back and any other source; only the multi-select
        // list branch returns before it.
        dispose();

    }

    /**
     * Order matters: initLayout resets style and flags, the snapshot is taken before the user
     * changes anything, the tint is applied, the height is estimated, and only then is the dialog
     * shown.
     */
    public final void refreshState() {

        initLayout();

        if (this.multiSelect) {

            this.savedDisplay = displayField.getText();

            this.savedIndex = this.selectedIndex;

            this.savedValue = this.selectedValue;

            // The elements are copied one by one into new vectors, so later toggles on the live
            // vectors leave the snapshot unchanged.
            this.savedSelectedIndexes = new Vector();
            for (int i = 0; i < this.selectedIndexes.size(); i++) {
                savedSelectedIndexes.addElement(this.selectedIndexes.elementAt(i));

            }

            this.savedSelectedItems = new Vector();
            for (int i = 0; i < this.selectedItems.size(); i++) {
                savedSelectedItems.addElement(this.selectedItems.elementAt(i));

            }

        }

        if (!this.multiSelect) {
            this.choiceList.setSelectedIndex(this.selectedIndex);
        }

        // The theme constant "choiceTintColor" is parsed as hex, with the current tint written as
        // hex as the fallback. For example, a tint of 0x336699 becomes "336699" and parses back to
        // the same value.
        this.tintColor = Integer.parseInt(ThemeManager.getInstance().getThemeConstant("choiceTintColor", Integer.toHexString(this.tintColor)), 16);

        Display.getInstance().getCurrent().setTintColor(this.tintColor);
        ready = true;
        this.getStyle().setPadding(0, 0, 0, 0);

        Component p = getDialogComponent();

        // The height estimate is the renderer height times the item count; for example, 5 items of
        // 40 px give 200. It is raised to the list's preferred height when that is larger.
        int count = this.choiceList.getModel().getCount();
        int itemHeight = ((Component) choiceList.getRenderer()).getHeight();
        int listHeight = itemHeight * count;

        if (listHeight < choiceList.getPreferredSize().getHeight()) {
            listHeight = choiceList.getPreferredSize().getHeight();

        }

        // Sides 0 and 2 are paired throughout, so this total adds paddings and margins on those
        // two sides to the list height, plus the background image, title and info heights.
        int desiredHeight = listHeight + (getStyle().getPadding(0) + getStyle().getPadding(2));
        desiredHeight += getDialogComponent().getStyle().getPadding(0) + getDialogComponent().getStyle().getPadding(2);
        if (getDialogComponent().getStyle().getBgImage() != null) {
            desiredHeight += getDialogComponent().getStyle().getBgImage().getHeight();

        }
        desiredHeight += p.getStyle().getPadding(0);
        desiredHeight += p.getStyle().getPadding(2);
        desiredHeight += choiceList.getStyle().getPadding(0);
        desiredHeight += choiceList.getStyle().getPadding(2);
        desiredHeight += choiceList.getStyle().getMargin(0);
        desiredHeight += choiceList.getStyle().getMargin(2);

        if (this.titleLabel != null) {
            desiredHeight += titleLabel.getHeight() + (titleLabel.getStyle().getMargin(false, 0) + titleLabel.getStyle().getMargin(false, 2));

        }

        if (infoLabel != null) {
            desiredHeight += infoLabel.getHeight() + (infoLabel.getStyle().getMargin(false, 0) + infoLabel.getStyle().getMargin(false, 2));

        }

        revalidate();

        Style f = getDialogComponent().getStyle();
        int itH = p.getHeight();
        int itW = p.getWidth();

        if (f.getBgImage() != null) {
            itW = Math.max(f.getBgImage().getWidth(), itW);
            itH = Math.max(f.getBgImage().getHeight(), itH);

        }

        int height = Display.getInstance().getDisplayHeight();

        // fixed screen heights while the display is not initialized
        if (!Display.isInitialized()) {
            if (Display.getInstance().isPortrait()) {
                height = 302;
            }
            else {
                height = 222;

            }

        }

        int y = 0;
        int remainingHeight = 0;

        // center the dialog vertically when it fits on the screen
        if (y + desiredHeight <= height) {

            // Example: with a screen height of 480 and a desiredHeight of 300, y = 90 and
            // remainingHeight = 90. With a desiredHeight of 600, y and remainingHeight both stay
            // 0.
            y = (height - desiredHeight) / 2;

            remainingHeight = height - (y + desiredHeight);

        }
        else {

            y = 0;
            remainingHeight = 0;

        }

        // y is the space left above the dialog and remainingHeight the space left below it.
        show(y, remainingHeight, 0, 0, true, true);
    }

    protected final void onDrag(int x, int y) {
    }

    /**
     * Undoes the tint applied in refreshState once the dialog is gone.
     */
    public final void dispose() {

        super.dispose();

        Display.getInstance().getCurrent().setTintColor(defaultTintColor);

    }

    public final void pointerReleased(int x, int y) {
        if (!ready) {
            super.pointerReleased(x, y);
        }
        dragging = false;
    }

    public final void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        ready = false;
        dragging = false;
    }

    public final void pointerPressed(int x, int y) {
        super.pointerPressed(x, y);
        ready = false;
        dragging = true;
    }

    protected final void sizeChanged(int w, int h) {
        super.sizeChanged(w, h);
        ready = true;
        dragging = false;
    }

    /**
     * Empties both selection vectors in place, so they stay parallel.
     */
    static void clearSelections(ChoicePicker parent) {

        parent.selectedIndexes.removeAllElements();
        parent.selectedItems.removeAllElements();

    }

    static void toggleIndexOf(ChoicePicker picker, int index) {
        picker.toggleIndex(index);
    }

    static void toggleItemOf(ChoicePicker picker, Object item) {
        picker.toggleItem(item);
    }

    /**
     * Returns the live vector, not a copy; changes made through it change this picker's selection.
     */
    static Vector getSelectedIndexes(ChoicePicker picker) {
        return picker.selectedIndexes;
    }

    static boolean isDragging(ChoicePicker picker) {
        return picker.dragging;
    }

}
