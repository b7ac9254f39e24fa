package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import imagetarget.PaletteBitmap;

public final class ImageRequestManager extends RequestManager {
    public ImageRequestManager(Glide glide, Lifecycle requestTracker, RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public final <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> clazz) {
        // Every builder this manager creates is an ImageRequestBuilder, which the casts in
        // asBitmap(), asDrawable() and load() depend on.
        return new ImageRequestBuilder<>(glide, this, clazz, context);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(String model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public final void setRequestOptions(RequestOptions options) {
        // Options of any other class are wrapped in a fresh ImageRequestOptions first, so
        // super.setRequestOptions only ever receives that type.
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(options));
        }
    }

    @Override
    public final ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public final ImageRequestBuilder<PaletteBitmap> asSongBitmap() {
        // Built directly with PaletteBitmap as the resource class.
        ImageRequestBuilder<PaletteBitmap> builder = new ImageRequestBuilder<>(glide, this, PaletteBitmap.class, context);
        DiskCacheStrategy artworkOptions = ArtworkFactory.artworkOptions;
        return builder;
    }

    @Override
    public final ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(Integer model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    public final ImageRequestBuilder<Drawable> loadAny(Object model) {
        // Always goes through asDrawable(), so the result is typed Drawable whatever the model is.
        return asDrawable().load(model);
    }
}
