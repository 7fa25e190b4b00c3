/** The phone's native editor as a text area uses it. */
public abstract class TextComponent {
    public abstract void setParent(Object parent);

    public abstract void setPosition(int x, int y);

    public abstract void setSize(int w, int h);

    public abstract void setContent(String text);

    public abstract String getContent();

    public abstract void setTextEditorListener(EditorListener listener);

    public abstract void setVisible(boolean visible);

    public abstract void setFocus(boolean focus);
}
