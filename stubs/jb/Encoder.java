// Stand-in for zxing's Data Matrix encoder interface, which zxing keeps package-private.
package jb;

public interface Encoder {
    void encode(EncoderContext context);
}
