// Stand-in for the app's backend: a refusal that the server answers with the failure envelope.
package stubserver;

public class Fail extends Exception {

    public final String code;

    public Fail(String code, String message) {
        super(message);
        this.code = code;
    }
}
