/** How a form comes in or goes out; the toolkit shows forms at once. */
public class Transition {
}
