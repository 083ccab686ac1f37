package h.a.b;

/**
 * Stand-in for the deep-link service's error, under the names the app calls: a() is its message.
 */
public class e_2 {

    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
