/**
 * Any action event makes the group's choice picker refresh its state; the event itself is not
 * read.
 */
final class PickerOpenListener implements ActionListener {
    private final PopupChoiceGroup group;

    PickerOpenListener(PopupChoiceGroup group) {
        this.group = group;
    }

    public void handleAction(ActionEvent event) {
        PopupChoiceGroup.getChoicePicker(group).refreshState();
    }
}
