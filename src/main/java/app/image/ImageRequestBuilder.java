/*
 * Extends Glide's RequestBuilder so that every chained option still returns ImageRequestBuilder,
 * and adds presets for song artwork, artist images and a downsample-plus-crop transform. The three
 * song presets share one disk cache setting, from ArtworkFactory.artworkTransition, and a
 * MediaStoreSignature built from the song's modification date. They differ only in their
 * placeholder and error drawables. The artist preset instead reads a per-name long from the
 * ArtistSignatureStore, which it creates on first use, so its cache entry changes when that stored
 * value changes. Presets return a builder that the caller still has to load a model into and
 * start.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.internal.Intrinsics;

import app.lyrics.ArtistSignatureStore;
import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.model.Artist;
import vit.musicplayer.mp3player.imusic.model.Song;

/**
 * Overrides cast the inherited result back to ImageRequestBuilder so the artwork helpers stay
 * reachable after chaining. ImageRequestManager.as creates every builder it hands out as this
 * class, which keeps those casts valid.
 */
public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * The requestManager passed in is the one these requests run under; ImageRequestManager passes
     * itself when it builds one.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> load(String model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Throws from the Kotlin check if song is null, and also if App.instance is null when the
     * placeholder and error drawables are fetched. Each step returns this builder type, so the
     * chain can be held in locals and continued.
     */
    public final ImageRequestBuilder<TranscodeType> songArtwork(Song song) {
        DiskCacheStrategy artworkOptions = ArtworkFactory.artworkOptions;
        Intrinsics.checkNotNullParameter(song, "song");
        ImageRequestBuilder<TranscodeType> request = diskCacheStrategy(ArtworkFactory.artworkTransition);
        App app = App.instance;
        Intrinsics.checkNotNull(app);
        // Drawable 2131231166 is both the placeholder and the error image. It is fetched twice from
        // App.instance, once for each call.
        ImageRequestBuilder<TranscodeType> placeholderRequest = request.placeholder(ContextCompat.getDrawable(app, 2131231166));
        App errorApp = App.instance;
        Intrinsics.checkNotNull(errorApp);
        // The signature is built only from song.getDateModified(). It changes when that date
        // changes, and songs with equal dates give equal values.
        ImageRequestBuilder<TranscodeType> finalRequest = placeholderRequest.error(ContextCompat.getDrawable(errorApp, 2131231166)).signature(new MediaStoreSignature("", song.getDateModified(), 0));
        Intrinsics.checkNotNullExpressionValue(finalRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return finalRequest;
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(other);
    }

    /**
     * Throws if artist or App.instance is null. Artist images load at low priority and at the
     * source's own pixel size, since Target.SIZE_ORIGINAL on both sides stops Glide from scaling
     * the image to the view.
     */
    public final ImageRequestBuilder<TranscodeType> artistImage(Artist artist) {
        DiskCacheStrategy artworkOptions = ArtworkFactory.artworkOptions;
        Intrinsics.checkNotNullParameter(artist, "artist");
        // Drawable 2131231167 is both the placeholder and the error image, and override gets
        // Target.SIZE_ORIGINAL for both width and height.
        ImageRequestBuilder<TranscodeType> options = diskCacheStrategy(ArtworkFactory.artworkOptions).priority(Priority.LOW).placeholder(ArtworkFactory.getAppDrawable(2131231167)).error(ArtworkFactory.getAppDrawable(2131231167)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Context context = App.instance;
        Intrinsics.checkNotNull(context);
        // The store is created by the first artist request that finds it null, from the
        // application context so that it does not hold an activity; later calls reuse
        // ArtistSignatureStore.instance.
        if (ArtistSignatureStore.instance == null) {
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            ArtistSignatureStore.instance = new ArtistSignatureStore(applicationContext);
        }
        ArtistSignatureStore store = ArtistSignatureStore.instance;
        Intrinsics.checkNotNull(store);
        String name = artist.getName();
        // The key is the long stored under the artist's name, turned into a string. An artist with
        // no entry gets 0L and key "0"; once the stored value becomes, say, 42, the key is "42",
        // so Glide misses its earlier cache entry and loads again. Artists with the same name
        // share one key.
        ImageRequestBuilder<TranscodeType> signed = options.signature(new ObjectKey(String.valueOf(store.prefs.getLong(name, 0L))));
        Intrinsics.checkNotNullExpressionValue(signed, "baseRequestOptions\n     \u2026(createSignature(artist))");
        return signed;
    }

    /**
     * CENTER_OUTSIDE decodes at a scale that keeps both sides at least the target size, then
     * CenterCrop cuts off the overflow. A 1000x500 source for a 100x100 target scales by
     * max(100/1000, 100/500) = 0.2 to 200x100, then is cropped to 100x100 from the middle.
     */
    public final ImageRequestBuilder<TranscodeType> withDownsampleTransform() {
        return downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop());
    }

    /**
     * The cast holds because Glide's clone copies through Object.clone, which keeps the runtime
     * class ImageRequestBuilder; the copy's options can be changed without touching this builder.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> decode(Class<?> clazz) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    /**
     * Unlike error(Drawable), this takes a whole second request that Glide starts only when the
     * primary load fails, so it can load a different model.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> error(RequestBuilder<TranscodeType> builder) {
        return (ImageRequestBuilder<TranscodeType>) super.error(builder);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    /**
     * The strategy picks the decode scale before any transform runs; withDownsampleTransform pairs
     * CENTER_OUTSIDE with a center crop.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> signature(Key transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(transformation);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * Same chain as songArtwork but with no placeholder or error drawable, so only the date-based
     * signature from the song is added.
     */
    public final ImageRequestBuilder<TranscodeType> songArtworkNoPlaceholder(Song song) {
        DiskCacheStrategy artworkOptions = ArtworkFactory.artworkOptions;
        Intrinsics.checkNotNullParameter(song, "song");
        ImageRequestBuilder<TranscodeType> thumbRequest = diskCacheStrategy(ArtworkFactory.artworkTransition).signature(new MediaStoreSignature("", song.getDateModified(), 0));
        Intrinsics.checkNotNullExpressionValue(thumbRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return thumbRequest;
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    public final ImageRequestBuilder<TranscodeType> songArtworkWithAltPlaceholder(Song song) {
        DiskCacheStrategy artworkOptions = ArtworkFactory.artworkOptions;
        Intrinsics.checkNotNullParameter(song, "song");
        // Same as songArtwork but with drawable 2131231168, from ArtworkFactory.getAppDrawable,
        // as placeholder and error image.
        ImageRequestBuilder<TranscodeType> placeholderRequest = diskCacheStrategy(ArtworkFactory.artworkTransition).placeholder(ArtworkFactory.getAppDrawable(2131231168)).error(ArtworkFactory.getAppDrawable(2131231168)).signature(new MediaStoreSignature("", song.getDateModified(), 0));
        Intrinsics.checkNotNullExpressionValue(placeholderRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return placeholderRequest;
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> lock() {
        // Like ImageRequestOptions.lock, this locks this builder and returns it without copying.
        return (ImageRequestBuilder<TranscodeType>) super.lock();
    }

    /**
     * The thumbnail request runs alongside this one, and its result is shown only until the main
     * load finishes.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> builder) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(builder);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transcoder) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transcoder);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    /**
     * Width and height are in pixels; Target.SIZE_ORIGINAL for both, as artistImage uses, asks for
     * the source's own size.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Only orders this request against others waiting in Glide's queue; artistImage uses LOW so
     * that artist images wait behind other loads.
     */
    @Override
    public final ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    /**
     * Y ties the value's type to the option's type, so a value of the wrong type does not compile.
     */
    @Override
    public final <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }
}
