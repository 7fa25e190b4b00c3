/** A tap on a radio button puts its text in the group's title and closes the list. */
final class RadioSelectionListener implements ActionListener {
    private final PopupChoiceGroup group;

    RadioSelectionListener(PopupChoiceGroup group) {
        this.group = group;
    }

    public void handleAction(ActionEvent event) {
        PopupChoiceGroup.getTitleLabel(group).setText(((UiRadioButton) event.getSource()).getText());
        PopupChoiceGroup.closePopup(group);
    }
}
