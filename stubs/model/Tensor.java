// Stand-in for a piece of the Facebook SDK's on-device models (the Facebook SDK is not
// rebuilt), under the name the app's copies of its code use: a tensor of floats of the given
// shape.
package model;

public final class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) size *= dimension;
        this.data = new float[size];
    }
}
