/*
 * Checks the text path of the example app: a tap on the form's TextArea opens a TextEditorField
 * that mirrors the area's text and width and writes content back, and the field deletes ranges,
 * clamps sizes and notifies its listener.
 */
import org.junit.Test;

import static org.junit.Assert.*;

public class TextTest {
    @Test
    public void tapOpensTheEditorAndItsContentShowsInTheArea() {
        AppMidlet midlet = Phone.start();
        TextArea area = (TextArea) midlet.form.components.elementAt(4);
        Phone.tap(area);
        TextEditorField editor = (TextEditorField) area.editor;
        assertEquals(area.getText(), editor.getContent());
        assertTrue(editor.isVisible());
        assertEquals(area.getWidth(), editor.getWidth());
        editor.setContent("Typed on the phone");
        assertEquals("Typed on the phone", area.getText());
    }

    /**
     * Counts listener calls, so one setContent can be checked to give exactly one input action.
     */
    static final class Counter implements EditorListener {
        int actions;

        public void onInputAction(TextComponent source, int action) {
            actions++;
        }
    }

    @Test
    public void editorFieldDeletesSizesAndForwards() {
        Phone.start();
        TextEditorField field = new TextEditorField();
        field.setContent("abcdef");
        field.deleteText(1, 3);
        assertEquals("aef", field.getContent());
        assertEquals(40, field.setMaxSize(40));
        // A zero size is expected to come back as 1 by 1.
        field.setSize(0, 0);
        assertEquals(1, field.getWidth());
        assertEquals(1, field.getHeight());
        // No listener is set yet, so this only checks that a call with a null source passes
        // without error.
        field.inputAction(null, 1);
        Counter counter = new Counter();
        field.setTextEditorListener(counter);
        field.setContent("x");
        assertEquals(1, counter.actions);
    }
}
