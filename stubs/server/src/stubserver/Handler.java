// Stand-in for the app's backend: one route. The returned object becomes "results"; a Reply
// controls the whole envelope or sends a raw body.
package stubserver;

public interface Handler {
    Object handle(Request req) throws Fail;
}
