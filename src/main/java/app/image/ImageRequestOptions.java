package app.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override only narrows the inherited return type to ImageRequestOptions so chained calls
 * keep this subtype. The casts hold only while the superclass returns this instance or a copy of
 * the same class.
 */
public final class ImageRequestOptions extends f5.f_2 {
    @Override
    public final f5.a_2 A(o4.b_2 transformation) {
        return (ImageRequestOptions) super.A(transformation);
    }

    @Override
    public final f5.a_2 B() {
        return (ImageRequestOptions) super.B();
    }

    @Override
    public final f5.a_2 F(x4.e transformation) {
        // Goes through E with true as the second argument rather than delegating to super.F.
        return (ImageRequestOptions) E(transformation, true);
    }

    @Override
    public final f5.a_2 G() {
        return (ImageRequestOptions) super.G();
    }

    @Override
    public final ImageRequestOptions a(f5.a_2<?> other) {
        return (ImageRequestOptions) super.a(other);
    }

    @Override
    public final f5.a_2 b() {
        return (ImageRequestOptions) super.b();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // clone is routed through d_5, not Object.clone, so both ways of copying give the same
        // result.
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public final f5.a_2 d_5() {
        return (ImageRequestOptions) super.d_5();
    }

    @Override
    public final f5.a_2 e(Class resourceClass) {
        return (ImageRequestOptions) super.e(resourceClass);
    }

    @Override
    public final f5.a_2 f(q4.f_2 strategy) {
        return (ImageRequestOptions) super.f(strategy);
    }

    @Override
    public final f5.a_2 h() {
        return (ImageRequestOptions) super.h();
    }

    @Override
    public final f5.a_2 j(DownsampleStrategy strategy) {
        return (ImageRequestOptions) super.j(strategy);
    }

    @Override
    public final f5.a_2 k() {
        return (ImageRequestOptions) super.k();
    }

    @Override
    public final f5.a_2 l(Drawable drawable) {
        return (ImageRequestOptions) super.l(drawable);
    }

    @Override
    public final f5.a_2 n() {
        // Unlike the other overrides this does not call the superclass. It sets v on this instance
        // and returns it rather than a copy.
        v = true;
        return this;
    }

    @Override
    public final f5.a_2 o() {
        return (ImageRequestOptions) super.o();
    }

    @Override
    public final f5.a_2 p() {
        return (ImageRequestOptions) super.p();
    }

    @Override
    public final f5.a_2 q() {
        return (ImageRequestOptions) super.q();
    }

    @Override
    public final f5.a_2 t(int width, int height) {
        return (ImageRequestOptions) super.t(width, height);
    }

    @Override
    public final f5.a_2 u(Drawable drawable) {
        return (ImageRequestOptions) super.u(drawable);
    }

    @Override
    public final f5.a_2 v(Priority priority) {
        return (ImageRequestOptions) super.v(priority);
    }

    @Override
    public final f5.a_2 z(o4.c_2 option, Object value) {
        return (ImageRequestOptions) super.z(option, value);
    }
}
