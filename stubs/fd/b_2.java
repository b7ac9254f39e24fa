// Stand-in for the Vungle SDK's ad analytics (an ad SDK, not rebuilt): nothing is sent offline.
package fd;

public class b_2 implements a_2 {
}
