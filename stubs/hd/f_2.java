// Stand-in for the Vungle SDK's log manager (an ad SDK, not rebuilt): no logs are kept offline.
package hd;

public class f_2 {
}
