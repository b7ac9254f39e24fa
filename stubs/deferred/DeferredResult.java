// Stand-in for Firebase's deferred component provider (Firebase is not rebuilt), under the name
// the app's copy of Crashlytics code uses: the component once it is available.
package deferred;

public final class DeferredResult {
    private final Object component;

    public DeferredResult(Object component) {
        this.component = component;
    }

    public Object get() {
        return component;
    }
}
