// Stand-in for OkHttp's private IPv6 literal decoder (OkHttp keeps it private): the 16 bytes of
// the address between pos and limit, or null when the text is not an IPv6 literal. "::" stands for
// a run of zero groups, and the last 32 bits may be written as a dotted IPv4 address.
package httputil;

public final class HostUtils {
    private HostUtils() {
    }

    public static byte[] decodeIpv6(int pos, int limit, String input) {
        byte[] address = new byte[16];
        int b = 0;
        int compress = -1;
        int i = pos;
        if (limit - pos >= 2 && input.startsWith("::", pos)) {
            compress = 0;
            i += 2;
        }
        while (i < limit) {
            if (b == 16) return null;
            int start = i;
            int value = 0;
            while (i < limit && i - start < 4 && Character.digit(input.charAt(i), 16) != -1) {
                value = value * 16 + Character.digit(input.charAt(i), 16);
                i++;
            }
            if (i == start) return null;
            if (i < limit && input.charAt(i) == '.') {
                if (b > 12 || !decodeIpv4(input, start, limit, address, b)) return null;
                b += 4;
                break;
            }
            address[b++] = (byte) (value >> 8);
            address[b++] = (byte) value;
            if (i == limit) break;
            if (input.charAt(i++) != ':' || i == limit) return null;
            if (input.charAt(i) == ':') {
                if (compress != -1) return null;
                compress = b;
                i++;
            }
        }
        if (b != 16) {
            if (compress == -1) return null;
            int tail = b - compress;
            System.arraycopy(address, compress, address, 16 - tail, tail);
            for (int k = compress; k < 16 - tail; k++) address[k] = 0;
        }
        return address;
    }

    private static boolean decodeIpv4(String input, int pos, int limit, byte[] address, int offset) {
        int b = offset;
        int i = pos;
        while (i < limit) {
            if (b == address.length) return false;
            if (b != offset) {
                if (input.charAt(i) != '.') return false;
                i++;
            }
            int start = i;
            int value = 0;
            while (i < limit && input.charAt(i) >= '0' && input.charAt(i) <= '9') {
                if (value == 0 && i != start) return false;
                value = value * 10 + input.charAt(i) - '0';
                if (value > 255) return false;
                i++;
            }
            if (i == start) return false;
            address[b++] = (byte) value;
        }
        return b == offset + 4;
    }
}
