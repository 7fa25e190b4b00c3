final class NonZeroDispatcher implements ActionListener {
    private final Controller target;

    NonZeroDispatcher(Controller target) {
        this.target = target;
    }

    public final void handleAction(ActionEvent event) {
        // Dispatches only once the display is initialized; before that the event is a no-op.
        if (Display.isInitialized())
            Controller.dispatch(target);
    }
}
