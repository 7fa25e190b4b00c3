/**
 * Factory for transitions; the empty one is a plain Transition with no behaviour.
 */
public class Transitions {
    public static Transition createEmpty() {
        return new Transition();
    }
}
