public class LookAndFeel {
    private final int defaultTintColor;

    LookAndFeel(int defaultTintColor) {
        this.defaultTintColor = defaultTintColor;
    }

    /** ARGB laid over a form under a dialog. */
    public int getDefaultTintColor() {
        return defaultTintColor;
    }
}
