package e2;

import java.io.Closeable;

public interface c_2 extends Closeable {
    void E(int index, long value);

    void J(int index, byte[] value);

    /**
     * Unlike the other methods, T takes the value first and the index second.
     */
    void T(double value, int index);

    void U(int index);

    void q(int index, String value);
}
