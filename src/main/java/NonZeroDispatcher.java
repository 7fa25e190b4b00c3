final class NonZeroDispatcher implements Listener {
    private final Controller target;

    NonZeroDispatcher(Controller target) {
        this.target = target;
    }

    public final void handle(Event event) {
        // Dispatches only while the session status is nonzero; a zero status makes the event a
        // no-op.
        if (Session.getInstance().getStatus() != 0)
            Controller.dispatch(target);
    }
}
