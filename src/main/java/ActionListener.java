/**
 * Receives action events; handlers tell origins apart by comparing getSource with objects they
 * hold.
 */
public interface ActionListener {
    void handleAction(ActionEvent event);
}
