// Stand-in for a class of the Vungle SDK (an ad SDK, not rebuilt), under the minified name the
// app's copies of its code use: the ad files' folder manager the cleanup job is given.
package md;

public class c_2 {
}
