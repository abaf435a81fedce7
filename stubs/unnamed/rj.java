package unnamed;

/**
 * Stand-in for the consent SDK's form error (not served here): a() its code, b() its message.
 */
public class rj {

    private final int code;
    private final String message;

    public rj(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
