package unnamed;

/** Stand-in for library code: the session that builders share. Holds nothing here. */
public class AdSession {
}
