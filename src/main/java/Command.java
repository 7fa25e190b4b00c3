/**
 * A named command that Display shows as a phone soft key labelled with the name; presses map back
 * to this object.
 */
public class Command {
    final String name;

    public Command(String name) {
        this.name = name;
    }
}
