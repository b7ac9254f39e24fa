// Stand-in for Firebase Crashlytics' deferred native component proxy (Firebase is not rebuilt),
// under the name the app's copy of its code uses: componentRef holds the native component once
// it is available.
package nativecrash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashHandler {
    public final AtomicReference<NativeCrashComponent> componentRef = new AtomicReference<>();
}
