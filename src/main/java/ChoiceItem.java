/**
 * Renders each row of a ChoicePicker, and one instance is reused for every row. updateItem
 * restyles this instance for row i and returns it. The row counts as selected when i appears in
 * the owner's selected indexes in multiple mode, or equals the owner's selected index otherwise.
 * paint fills the background from the style that matches that flag and then draws the row.
 */
final class ChoiceItem extends ListItem
{

    private boolean selected;
    private boolean multiple;
    private final ChoicePicker owner;

    public ChoiceItem(ChoicePicker owner, boolean multiple)
    {
        super(false);
        this.owner = owner;
        selected = false;
        this.multiple = multiple;
    }

    public final Component updateItem(ListBox list, Object obj, int i, boolean flag)
    {
        // Multiple mode compares the index as a string, so row 3 matches "3".
        if((!multiple || !ChoicePicker.getSelectedIndexes(owner).contains(i+"")) && (multiple || i != owner.getSelectedIndex()))
        {
            // The pressed style appears only while the owner is dragging, so a press without a
            // drag shows the plain style.
            if(ChoicePicker.isDragging(owner) && flag)
            {
                setStyleId("ChoicePickerItemPressed");
            } else
            {
                setStyleId("ChoicePickerItem");
            }
            setPressed(flag);
            selected = false;
        } else
        {
            setStyleId("ChoicePickerItemSelected");
            setPressed(false);
            selected = true;
        }
        setText(obj.toString());
        return this;
    }

    public final void paint(UiGraphics painter)
    {
        if(selected)
        {
            painter.setColor(getSelectedStyle().getBackgroundColor());
            painter.fillRect(getX(), getY(), getWidth(), getHeight());
        } else
        {
            painter.setColor(getUnselectedStyle().getBackgroundColor());
            painter.fillRect(getX(), getY(), getWidth(), getHeight());
        }
        super.paint(painter);
    }

}
