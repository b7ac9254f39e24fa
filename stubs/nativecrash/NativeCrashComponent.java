// Stand-in for Firebase Crashlytics' native crash component (Firebase is not rebuilt), under the
// name the app's copy of its code uses.
package nativecrash;

public class NativeCrashComponent {
}
