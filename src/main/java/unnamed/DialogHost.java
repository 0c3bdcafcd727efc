package unnamed;

/** The type DismissAction is made with; it keeps nothing of it. */
public class DialogHost {
}
