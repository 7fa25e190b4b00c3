/** Opens the group's list when it is closed, closes it when it is open. */
final class PopupToggleListener implements ActionListener {
    private final PopupChoiceGroup group;

    PopupToggleListener(PopupChoiceGroup group) {
        this.group = group;
    }

    public void handleAction(ActionEvent event) {
        if (PopupChoiceGroup.getPopupState(group) == 1)
            PopupChoiceGroup.openPopup(group);
        else
            PopupChoiceGroup.closePopup(group);
    }
}
