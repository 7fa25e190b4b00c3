/**
 * Base of every widget. It holds bounds relative to the parent, a parent link, four styles fetched
 * from the theme by a style id, and focus, visibility and enabled flags. Containers set the bounds
 * during layout, paint draws the background, image and border at those bounds, and a pointer press
 * moves the form's focus here. The absolute position and the owning form are found by walking
 * parent links up to the root.
 */
public class Component {
    /**
     * x and y are relative to the parent, which has already translated the graphics by its own
     * position when children paint.
     */
    int x, y, width, height;
    /**
     * -1 means no override; otherwise getPreferredSize reports this width with the computed
     * height.
     */
    private int preferredWidth = -1;
    Container parent;
    private String styleId = "";
    private Style unselectedStyle, selectedStyle, pressedStyle, disabledStyle;
    boolean focusable = true;
    boolean visible = true;
    boolean enabled = true;

    public Component() {
        // Runs before a subclass sets its style id, so styles are first fetched for the empty id
        // and fetched again when setStyleId is called.
        refreshTheme();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    int getAbsoluteX() {
        // Sums offsets up the parent chain; x 5 in a container at x 10 inside a form at x 0 gives
        // 15.
        return parent == null ? x : x + parent.getAbsoluteX();
    }

    int getAbsoluteY() {
        return parent == null ? y : y + parent.getAbsoluteY();
    }

    public Container getParent() {
        return parent;
    }

    Form getForm() {
        Component c = this;
        while (c.parent != null)
            c = c.parent;
        // Returns null when the root is not a Form, for example a component not yet added to
        // anything.
        return c instanceof Form ? (Form) c : null;
    }

    public void setStyleId(String id) {
        // A new id refetches all four styles, replacing any that were set with the setters.
        styleId = id;
        refreshTheme();
    }

    protected void refreshTheme() {
        ThemeManager theme = ThemeManager.getInstance();
        unselectedStyle = theme.getStyle(styleId);
        selectedStyle = theme.getSelectedStyle(styleId);
        pressedStyle = theme.getSelectedStyle(styleId);
        disabledStyle = theme.getStyle(styleId);
        disabledStyle.setFgColor(0x808080);
    }

    public Style getStyle() {
        // A disabled component uses the style whose foreground refreshTheme set to grey 0x808080.
        return enabled ? unselectedStyle : disabledStyle;
    }

    public Style getSelectedStyle() {
        return selectedStyle;
    }

    public void setSelectedStyle(Style style) {
        selectedStyle = style;
    }

    public Style getUnselectedStyle() {
        return unselectedStyle;
    }

    public void setUnselectedStyle(Style style) {
        unselectedStyle = style;
    }

    public Style getPressedStyle() {
        return pressedStyle;
    }

    public void setPressedStyle(Style style) {
        pressedStyle = style;
    }

    public void setDisabledStyle(Style style) {
        disabledStyle = style;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public boolean hasFocus() {
        Form form = getForm();
        return form != null && form.focused == this;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        repaint();
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    public Dimension getPreferredSize() {
        Dimension size = calcPreferredSize();
        // Only the width can be overridden; the height always comes from calcPreferredSize.
        return preferredWidth < 0 ? size : new Dimension(preferredWidth, size.getHeight());
    }

    Dimension calcPreferredSize() {
        // By default the current bounds are the preferred size.
        return new Dimension(width, height);
    }

    /** Content of w x h with this component's padding around it. */
    Dimension padded(int w, int h) {
        Style s = getStyle();
        return new Dimension(w + s.getPadding(1) + s.getPadding(3), h + s.getPadding(0) + s.getPadding(2));
    }

    public boolean contains(int px, int py) {
        int ax = getAbsoluteX(), ay = getAbsoluteY();
        // Compares against the absolute position because pointer coordinates arrive in screen
        // space; the right and bottom edges are exclusive.
        return px >= ax && py >= ay && px < ax + width && py < ay + height;
    }

    public void paint(UiGraphics g) {
        Style style = getStyle();
        // The background colour is filled only when transparency is non-zero.
        if (style.transparency != 0) {
            g.setColor(style.getBackgroundColor());
            g.fillRect(x, y, width, height);
        }
        if (style.getBgImage() != null)
            g.drawImage(style.getBgImage(), x, y);
        if (style.getBorder() != null)
            style.getBorder().paint(g, this);
    }

    public void repaint() {
        Display.getInstance().repaint();
    }

    public void pointerPressed(int x, int y) {
        Form form = getForm();
        // Only a focusable component inside a form takes focus; the press does nothing else here.
        if (form != null && focusable)
            form.focused = this;
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    protected void sizeChanged(int w, int h) {
    }
}
