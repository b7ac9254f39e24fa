// Stand-in for the Facebook SDK's conversions-API gateway (shrunk name b_2): its log tag.
package n5;

public final class b_2 {
    public static final String b = "CAPIGatewaySettings";
}
