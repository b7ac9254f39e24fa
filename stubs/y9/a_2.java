// Stand-in for Crashlytics' breadcrumb handler (shrunk name a_2): told each breadcrumb.
package y9;

public interface a_2 {
    void a(String breadcrumb);
}
