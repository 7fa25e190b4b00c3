/** Text wrapped to the area's width, rows lines tall; an editable one edits through the phone's editor. */
public class TextArea extends Label implements EditorListener {
    /**
     * Number of lines drawn, also used for the preferred height; the constructor's columns value
     * plays no part in size or wrapping.
     */
    private final int rows;
    private boolean editable = true;
    /**
     * Created on the first tap and reused after that; it reports edits back through onInputAction.
     */
    TextComponent editor;

    public TextArea(String text, int rows, int columns) {
        super(text);
        this.rows = rows;
        setStyleId("TextArea");
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** A tap puts the phone's editor over the area, holding its text. */
    public void pointerReleased(int px, int py) {
        if (!editable)
            return;
        // The editor is made only once, attached to the display, with this area as its listener.
        if (editor == null) {
            editor = new TextEditorField();
            editor.setParent(Display.getInstance());
            editor.setTextEditorListener(this);
        }
        // Placed in screen coordinates over the area and given its size, so the editor covers the
        // area exactly.
        editor.setPosition(getAbsoluteX(), getAbsoluteY());
        editor.setSize(width, height);
        editor.setContent(getText());
        editor.setVisible(true);
        editor.setFocus(true);
    }

    /**
     * The editor's content replaces the label text whatever actions value is reported.
     */
    public void onInputAction(TextComponent source, int actions) {
        setText(source.getContent());
    }

    Dimension calcPreferredSize() {
        Font f = getStyle().getFont();
        // Width is the whole text on one line; height is rows font heights, e.g. 3 rows of a 16
        // pixel font give 48 plus padding.
        return padded(f.measureString(getText()), rows * f.getImageHeight());
    }

    void drawText(UiGraphics g, String s, int tx, int ty) {
        Font f = getStyle().getFont();
        // Width left after the left (1) and right (3) padding.
        int w = width - getStyle().getPadding(1) - getStyle().getPadding(3);
        for (int line = 0; line < rows && s.length() > 0; line++) {
            int n = s.length();
            // Cuts back to the last space before n, or by one character if there is none, until
            // the line fits; n never drops below 1, so a single over-wide character is still
            // drawn.
            while (n > 1 && f.measureString(s.substring(0, n)) > w) {
                int space = s.lastIndexOf(' ', n - 1);
                n = space > 0 ? space : n - 1;
            }
            super.drawText(g, s.substring(0, n), tx, ty + line * f.getImageHeight());
            // The rest, trimmed of the space it broke at, starts the next line; drawing stops
            // after rows lines or when the text runs out.
            s = s.substring(n).trim();
        }
    }
}
