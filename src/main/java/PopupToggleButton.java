/** The group's label, with an arrow that shows whether its list is open. */
final class PopupToggleButton extends UiButton {
    private final PopupChoiceGroup group;

    PopupToggleButton(PopupChoiceGroup group, String text) {
        super(text);
        this.group = group;
    }

    public void paint(UiGraphics g) {
        super.paint(g);
        UiImage arrow = getState() == 1 ? PopupChoiceGroup.getPressedArrowImage(group)
                : PopupChoiceGroup.getPopupState(group) == 0 ? PopupChoiceGroup.getOpenArrowImage(group)
                        : PopupChoiceGroup.getClosedArrowImage(group);
        g.drawImage(arrow, x + width - arrow.getWidth() - 2, y + (height - arrow.getHeight()) / 2);
    }
}
