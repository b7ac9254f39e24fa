// Stand-in for Crashlytics' report model (shrunk name a0_2; Crashlytics is not rebuilt).
package ba;

public class a0_2 {
}
