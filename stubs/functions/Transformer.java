// Stand-in for a piece of Google's datatransport runtime (copied into the app under this name):
// turns one value into another.
package functions;

public interface Transformer {
    Object apply(Object input);
}
