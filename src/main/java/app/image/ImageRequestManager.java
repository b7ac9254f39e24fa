package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;

import q4.f_2$d;

import app.bitmap.SongBitmap;

public final class ImageRequestManager extends n_2 {
    public ImageRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.manager.h_2 requestTracker, com.bumptech.glide.manager.n_2 treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public final m_2 b(Class clazz) {
        // Every builder this manager creates is an ImageRequestBuilder, which the casts in d(),
        // i(), m() and n() depend on.
        return new ImageRequestBuilder(c, this, clazz, d);
    }

    @Override
    public final m_2 n(String model) {
        return (ImageRequestBuilder) super.n(model);
    }

    @Override
    public final void q(f5.f_2 options) {
        // Options of any other class are wrapped in a fresh ImageRequestOptions first, so super.q
        // only ever receives that type.
        if (options instanceof ImageRequestOptions) {
            super.q(options);
        } else {
            super.q(new ImageRequestOptions().a(options));
        }
    }

    @Override
    public final ImageRequestBuilder<Bitmap> d() {
        return (ImageRequestBuilder) super.d();
    }

    public final ImageRequestBuilder<SongBitmap> asSongBitmap() {
        // Built directly with SongBitmap as the resource class.
        ImageRequestBuilder builder = new ImageRequestBuilder(c, this, SongBitmap.class, d);
        f_2$d artworkOptions = ArtworkFactory.artworkOptions;
        return builder;
    }

    @Override
    public final ImageRequestBuilder<Drawable> i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public final ImageRequestBuilder<Drawable> m(Integer model) {
        return (ImageRequestBuilder) super.m(model);
    }

    public final ImageRequestBuilder<Drawable> loadAny(Object model) {
        // Always goes through i(), so the result is typed Drawable whatever the model is.
        return i().R(model);
    }
}
