/**
 * Refreshes the target controller on any action, but only while it reports a refresh pending.
 */
final class ConditionalRefresher implements ActionListener {
    private final Controller target;

    ConditionalRefresher(Controller target) {
        this.target = target;
    }

    public final void handleAction(ActionEvent event) {
        if (target.isRefreshPending())
            target.refresh();
    }
}
