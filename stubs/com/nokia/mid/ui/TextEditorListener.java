// Stand-in for the phone's com.nokia.mid.ui.TextEditorListener, served nowhere.
package com.nokia.mid.ui;

public interface TextEditorListener {
    void inputAction(TextEditor editor, int actions);
}
