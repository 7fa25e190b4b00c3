/*
 * Implements TextComponent by forwarding each call to a single Nokia TextEditor created in the
 * constructor. Reads and writes of content, caret, font, focus, position and visibility all go
 * straight to that editor. setTextEditorListener stores the given EditorListener and registers
 * this field with the editor. inputAction then passes editor events to the stored listener, with
 * this field as the source.
 */
import com.nokia.mid.ui.TextEditor;
import com.nokia.mid.ui.TextEditorListener;

import javax.microedition.lcdui.Font;

/**
 * Text component backed by a Nokia TextEditor.
 */
class TextEditorField extends TextComponent implements TextEditorListener {

  private TextEditor editor = null;
  private EditorListener listener = null;

  public TextEditorField() {
    // The editor starts with empty content, a 500-character limit, constraints 0 and a size of 100
    // by 100.
    editor = TextEditor.createTextEditor("", 500, 0, 100, 100);
  }

  public final void deleteText(int offset, int length) {
      editor.delete(offset, length);
  }

  public final int getCaret() {
    return editor.getCaretPosition();
  }

  public final String getContent() {
    return editor.getContent();
  }

  public final int getContentHeight() {
    return editor.getContentHeight();
  }

  public final Font getFont() {
    return editor.getFont();
  }

  public final int getLineMarginHeight() {
    return editor.getLineMarginHeight();
  }

  public final int getVisibleContentPosition() {
    return editor.getVisibleContentPosition();
  }

  public final boolean hasFocus() {
    return editor.hasFocus();
  }

  public final void setCaret(int pos) {
    editor.setCaret(pos);
  }

  public final void setConstraints(int constraints) {
    editor.setConstraints(constraints);
  }

  public final void setContent(String text) {
    editor.setContent(text);
  }

  public final void setFocus(boolean focus) {
    editor.setFocus(focus);
  }

  public final void setFont(Font font) {
    editor.setFont(font);
  }

  public final void setForegroundColor(int color) {
    editor.setForegroundColor(color);
  }

  /**
   * Returns the limit read back from the editor, not the size that was asked for.
   */
  public final int setMaxSize(int size) {
    editor.setMaxSize(size);
    return editor.getMaxSize();
  }

  public final void setMultiline(boolean multiline) {
    editor.setMultiline(multiline);
  }

  public final void setParent(Object parent) {
    editor.setParent(parent);
  }

  public final void setPosition(int x, int y) {
    editor.setPosition(x, y);
  }

  public final void setSize(int w, int h) {
    // Each dimension is raised to at least 1, so setSize(0, -5) gives a 1 by 1 editor.
    w = (w > 0) ? w : 1;
    h = (h > 0) ? h : 1;
    editor.setSize(w, h);
  }
  public final void setTextEditorListener(EditorListener el) {
    listener = el;
    // The editor is given this field rather than el, so events reach inputAction. Passing null as
    // el means later events are dropped.
    editor.setTextEditorListener(this);
  }

  public final void setVisible(boolean visible) {
    editor.setVisible(visible);
  }

  public void inputAction(TextEditor te, int i) {
    if (listener != null) {
      // The action flags are passed on unchanged.
      listener.onInputAction(this, i);
    }
  }

    public final int getSize() {
    return editor.size();
  }

    public final boolean isVisible() {
    return editor.isVisible();
  }

  public final int getHeight() {
    return editor.getHeight();
  }

  public final int getWidth() {
    return editor.getWidth();
  }
}
