// Stand-in for zxing's Data Matrix encoder context, which zxing keeps package-private: the
// message, the read position, the codewords written and the encodation mode to switch to.
package jb;

public final class EncoderContext {
    public final String msg;
    public int pos;
    public int newEncoding = -1;
    public final StringBuilder codewords = new StringBuilder();

    public EncoderContext(String msg) {
        this.msg = msg;
    }

    public char getCurrentChar() {
        return msg.charAt(pos);
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }
}
