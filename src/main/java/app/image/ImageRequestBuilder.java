package app.image;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.m_2;
import com.bumptech.glide.n_2;
import com.bumptech.glide.o;

import q4.f_2$d;

import app.lyrics.ArtistSignatureStore;
import vit.musicplayer.mp3player.imusic.App;
import vit.musicplayer.mp3player.imusic.model.Artist;
import vit.musicplayer.mp3player.imusic.model.Song;

/**
 * Overrides cast the inherited result back to ImageRequestBuilder so the artwork helpers stay
 * reachable after chaining. ImageRequestManager.b creates every builder it hands out as this
 * class, which keeps those casts valid.
 */
public final class ImageRequestBuilder<TranscodeType> extends m_2 {
    public ImageRequestBuilder(com.bumptech.glide.c_2 glide, n_2 requestManager, Class clazz, Context context) {
        super(glide, requestManager, clazz, context);
    }

    @Override
    public final f5.a_2 G() {
        return (ImageRequestBuilder) super.G();
    }

    @Override
    public final m_2 H(f5.e listener) {
        return (ImageRequestBuilder) super.H(listener);
    }

    @Override
    public final m_2 P(ColorDrawable drawable) {
        return (ImageRequestBuilder) super.P(drawable);
    }

    @Override
    public final m_2 Q(Integer resourceId) {
        return (ImageRequestBuilder) super.Q(resourceId);
    }

    @Override
    public final m_2 S(String model) {
        return (ImageRequestBuilder) T(model);
    }

    public final ImageRequestBuilder<TranscodeType> songArtwork(Song song) {
        f_2$d artworkOptions = ArtworkFactory.artworkOptions;
        pe.g_2.f(song, "song");
        ImageRequestBuilder<TranscodeType> request = f(ArtworkFactory.artworkTransition);
        App app = App.instance;
        pe.g_2.c(app);
        // Drawable 2131231166 is passed to both l and u. It is fetched twice from App.instance,
        // once for each call.
        ImageRequestBuilder<TranscodeType> placeholderRequest = request.l(e0.a_2.getDrawable(app, 2131231166));
        App errorApp = App.instance;
        pe.g_2.c(errorApp);
        // The value passed to A is built only from song.getDateModified(). It changes when that
        // date changes, and songs with equal dates give equal values.
        ImageRequestBuilder<TranscodeType> finalRequest = placeholderRequest.u(e0.a_2.getDrawable(errorApp, 2131231166)).A(new i5.d_2(song.getDateModified()));
        pe.g_2.e(finalRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return finalRequest;
    }

    public final ImageRequestBuilder<TranscodeType> a(f5.a_2<?> other) {
        return (ImageRequestBuilder) super.a(other);
    }

    public final ImageRequestBuilder<TranscodeType> artistImage(Artist artist) {
        f_2$d artworkOptions = ArtworkFactory.artworkOptions;
        pe.g_2.f(artist, "artist");
        // Drawable 2131231167 goes to both l and u, and t gets Integer.MIN_VALUE for both width
        // and height.
        f5.a_2 options = f(ArtworkFactory.artworkOptions).v(Priority.LOW).l(ArtworkFactory.getAppDrawable(2131231167)).u(ArtworkFactory.getAppDrawable(2131231167)).t(Integer.MIN_VALUE, Integer.MIN_VALUE);
        Context context = App.instance;
        pe.g_2.c(context);
        // The store is created on the first call, from the application context rather than
        // App.instance itself. Later calls reuse ArtistSignatureStore.instance.
        if (ArtistSignatureStore.instance == null) {
            Context applicationContext = context.getApplicationContext();
            pe.g_2.e(applicationContext, "context.applicationContext");
            ArtistSignatureStore.instance = new ArtistSignatureStore(applicationContext);
        }
        ArtistSignatureStore store = ArtistSignatureStore.instance;
        pe.g_2.c(store);
        String name = artist.getName();
        // The stored long is keyed by artist name, so artists sharing a name share one value. A
        // name with no entry reads as 0, giving the string "0".
        f5.a_2 signed = options.A(new i5.e(String.valueOf(store.prefs.getLong(name, 0L))));
        pe.g_2.e(signed, "baseRequestOptions\n     \u2026(createSignature(artist))");
        return (ImageRequestBuilder) signed;
    }

    public final ImageRequestBuilder<TranscodeType> withDownsampleTransform() {
        return (ImageRequestBuilder) C(DownsampleStrategy.c, new x4.h_2());
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> f(q4.f_2 strategy) {
        return (ImageRequestBuilder) super.f(strategy);
    }

    @Override
    public final f5.a_2 d_5() {
        // Returns clone() so copies taken through the base type are still ImageRequestBuilder.
        return clone();
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder) super.h();
    }

    @Override
    public final f5.a_2 e(Class clazz) {
        return (ImageRequestBuilder) super.e(clazz);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> l(Drawable drawable) {
        return (ImageRequestBuilder) super.l(drawable);
    }

    @Override
    public final ImageRequestBuilder L(ImageRequestBuilder builder) {
        return (ImageRequestBuilder) super.L(builder);
    }

    @Override
    public final ImageRequestBuilder O(f_2$a requestListener) {
        return (ImageRequestBuilder) super.O(requestListener);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> R(Object model) {
        // R and S both call T directly instead of the superclass versions.
        return (ImageRequestBuilder) T(model);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> u(Drawable drawable) {
        return (ImageRequestBuilder) super.u(drawable);
    }

    @Override
    public final f5.a_2 j(DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.j(strategy);
    }

    @Override
    public final ImageRequestBuilder<TranscodeType> A(o4.b_2 transformation) {
        return (ImageRequestBuilder) super.A(transformation);
    }

    @Override
    public final f5.a_2 k() {
        return (ImageRequestBuilder) super.k();
    }

    /**
     * Same chain as songArtwork but with no l or u drawable, so only the date-based value from the
     * song is added.
     */
    public final ImageRequestBuilder<TranscodeType> songArtworkNoPlaceholder(Song song) {
        f_2$d artworkOptions = ArtworkFactory.artworkOptions;
        pe.g_2.f(song, "song");
        ImageRequestBuilder<TranscodeType> thumbRequest = f(ArtworkFactory.artworkTransition).A(new i5.d_2(song.getDateModified()));
        pe.g_2.e(thumbRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return thumbRequest;
    }

    @Override
    public final ImageRequestBuilder B() {
        return (ImageRequestBuilder) super.B();
    }

    public final ImageRequestBuilder<TranscodeType> songArtworkWithAltPlaceholder(Song song) {
        f_2$d artworkOptions = ArtworkFactory.artworkOptions;
        pe.g_2.f(song, "song");
        // Same as songArtwork but with drawable 2131231168, from ArtworkFactory.getAppDrawable,
        // for both l and u.
        ImageRequestBuilder<TranscodeType> placeholderRequest = f(ArtworkFactory.artworkTransition).l(ArtworkFactory.getAppDrawable(2131231168)).u(ArtworkFactory.getAppDrawable(2131231168)).A(new i5.d_2(song.getDateModified()));
        pe.g_2.e(placeholderRequest, "baseRequestOptions.diskC\u2026re(createSignature(song))");
        return placeholderRequest;
    }

    @Override
    public final f5.a_2 n() {
        // Like ImageRequestOptions.n, this sets v on this builder and returns it without copying.
        v = true;
        return this;
    }

    @Override
    public final ImageRequestBuilder V(ImageRequestBuilder builder) {
        return (ImageRequestBuilder) super.V(builder);
    }

    @Override
    public final f5.a_2 o() {
        return (ImageRequestBuilder) super.o();
    }

    @Override
    public final ImageRequestBuilder F(x4.e transformation) {
        return (ImageRequestBuilder) E(transformation, true);
    }

    @Override
    public final f5.a_2 p() {
        return (ImageRequestBuilder) super.p();
    }

    public final ImageRequestBuilder<TranscodeType> W(o<?, ? super TranscodeType> transcoder) {
        return (ImageRequestBuilder) super.W(transcoder);
    }

    @Override
    public final f5.a_2 q() {
        return (ImageRequestBuilder) super.q();
    }

    @Override
    public final f5.a_2 t(int width, int height) {
        return (ImageRequestBuilder) super.t(width, height);
    }

    @Override
    public final f5.a_2 v(Priority priority) {
        return (ImageRequestBuilder) super.v(priority);
    }

    @Override
    public final f5.a_2 z(o4.c_2 option, Object value) {
        return (ImageRequestBuilder) super.z(option, value);
    }
}
