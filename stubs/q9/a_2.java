// Stand-in for Firebase Analytics' AnalyticsConnector (shrunk name a_2; Firebase is not rebuilt):
// b registers a listener for an event origin and gives its handle, or null when the origin is
// taken.
package q9;

public interface a_2 {
    b_2 b(String origin, v9.b_2 listener);
}
