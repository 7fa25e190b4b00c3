// Stand-in for the phone's native text editor (com.nokia.mid.ui.TextEditor), served nowhere.
// It keeps real content, caret and maximum size and tells its listener when the content changes.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Font;

public class TextEditor extends CanvasItem {
    private final StringBuffer content = new StringBuffer();
    private int maxSize;
    private int caret;
    private boolean focus;
    private Font font = Font.getDefaultFont();
    private TextEditorListener listener;

    public static TextEditor createTextEditor(String text, int maxSize, int constraints, int width, int height) {
        TextEditor editor = new TextEditor();
        editor.maxSize = maxSize;
        editor.setContent(text);
        editor.setSize(width, height);
        return editor;
    }

    public void setContent(String text) {
        if (text.length() > maxSize)
            throw new IllegalArgumentException("content is longer than the maximum size");
        content.setLength(0);
        content.append(text);
        caret = text.length();
        changed();
    }

    public void delete(int offset, int length) {
        content.delete(offset, offset + length);
        caret = offset;
        changed();
    }

    private void changed() {
        // 1: the content changed, as when a person types
        if (listener != null)
            listener.inputAction(this, 1);
    }

    public String getContent() {
        return content.toString();
    }

    public int size() {
        return content.length();
    }

    public void setMaxSize(int size) {
        maxSize = size;
        if (content.length() > size)
            content.setLength(size);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getCaretPosition() {
        return caret;
    }

    public void setCaret(int position) {
        caret = position;
    }

    public int getContentHeight() {
        return font.getHeight();
    }

    public int getLineMarginHeight() {
        return 0;
    }

    /**
     * This is fixed at 0 here, as is the line margin above, unlike the phone, which reports the
     * real scroll position and margin.
     */
    public int getVisibleContentPosition() {
        return 0;
    }

    public boolean hasFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /**
     * Constraints are ignored in this stub, also in createTextEditor, so they never restrict the
     * content as they do on the phone.
     */
    public void setConstraints(int constraints) {
    }

    public void setForegroundColor(int color) {
    }

    public void setMultiline(boolean multiline) {
    }

    public void setTextEditorListener(TextEditorListener listener) {
        this.listener = listener;
    }
}
