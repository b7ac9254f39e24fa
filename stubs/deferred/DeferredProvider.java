// Stand-in for Firebase's deferred component provider (Firebase is not rebuilt), under the name
// the app's copy of Crashlytics code uses: a DeferredListener is told once the component is there.
package deferred;

public final class DeferredProvider {
    public interface DeferredListener {
        void onAnalyticsAvailable(DeferredResult deferredResult);
    }
}
