/** What the application hands in to be refreshed and dispatched. */
public abstract class Controller {
    public abstract boolean isRefreshPending();

    public abstract void refresh();

    protected abstract void dispatch();

    static void dispatch(Controller controller) {
        controller.dispatch();
    }
}
