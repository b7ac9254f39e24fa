// Stand-in for the Vungle SDK's ad analytics interface (an ad SDK, not rebuilt).
package fd;

public interface a_2 {
}
