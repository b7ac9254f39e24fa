/*
 * Gathers unrelated helpers for argument checks, purchase signature checks, dialog theming,
 * navigation wiring, HTTP requests and responses, media queues and a JSON layer over r1_2 and
 * o1_2. Instances also act as a ViewPager page transformer and as a Glide transcoder that turns a
 * GifDrawable's buffer into a byte array. Apart from the public static instance field, the static
 * methods keep no state in this class. The JSON helpers lock the value held in field a of r1_2 or
 * o1_2 for each read or write. The writers and loaders report failures through a3.d_2 or h0_2
 * instead of throwing and return an empty object where a value is expected. bindNavigation and
 * hasDestinationWithId work as a pair: item taps drive the NavController, and each destination
 * change re-checks the menu items that match it or one of its parent graphs.
 */
package app.util;

import a3.h0_2;
import a3.o1_2;
import a3.r1_2;
import a3.w4_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.ui.NavigationUI;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.utils.MDUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.material.navigation.NavigationBarView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.MediaType;

import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;

import vit.musicplayer.mp3player.imusic.model.Song;
import vit.musicplayer.mp3player.imusic.util.MusicUtil;

import org.koin.core.module.Module;

public final class CommonHelpers implements ViewPager.PageTransformer, ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> resource, Options options) {
        // asReadOnlyBuffer gives a view with its own position and limit, so the reads below never
        // move the drawable's own buffer.
        ByteBuffer asReadOnlyBuffer = resource.get().getBuffer().asReadOnlyBuffer();
        boolean wholeArray = false;
        if (!asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray()) {
            byte[] array = asReadOnlyBuffer.array();
            int arrayOffset = asReadOnlyBuffer.arrayOffset();
            // The backing array can be used directly only if the buffer spans all of it
            wholeArray = arrayOffset == 0 && asReadOnlyBuffer.limit() == array.length;
        }
        if (wholeArray) {
            return new BytesResource(asReadOnlyBuffer.array());
        }
        // Copies bytes from index 0 up to the limit of a second view into a fresh array, whatever
        // the view's position was; a limit of 4096 gives a 4096-byte resource.
        ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
        byte[] bytes = new byte[asReadOnlyBuffer2.limit()];
        ((ByteBuffer) asReadOnlyBuffer2.position(0)).get(bytes);
        return new BytesResource(bytes);
    }

    public static SharedInstance instance;

    /**
     * Throws with the given message when condition is false and returns silently otherwise.
     */
    public static void requireArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Same test as requireArgument, but it throws with no message, so the stack trace is the only
     * clue to which check failed.
     */
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Same as requireArgument with the parameters in the opposite order: condition first, message
     * second.
     */
    public static void checkArgumentWithMessage(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero passes; only negative values throw, and they throw without a message.
     */
    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException rather than IllegalArgumentException, carrying the caller's
     * message.
     */
    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The message is fixed, so the failing argument has to be found from the stack trace.
     */
    public static void checkNotNullArgument(Object argument) {
        if (argument == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * The view model's scope, cancelled when the view model is cleared; one per view model.
     */
    public static final CoroutineScope getViewModelScope(ViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /**
     * Checks an RSA signature over str3, where str2 is a Base64 X.509 public key and str4 is a
     * Base64 signature; str is never read. An empty str2, str3 or str4 is logged and returns false
     * before any decoding.
     */
    public static boolean verifyPurchase(String str, String str2, String str3, String str4) {
        PublicKey publicKey;
        if (TextUtils.isEmpty(str3) || TextUtils.isEmpty(str2) || TextUtils.isEmpty(str4)) {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
        // Failures while building the key escape as exceptions. A missing RSA algorithm becomes a
        // RuntimeException with no log line, and a bad key spec or bad Base64 becomes an
        // IllegalArgumentException after logging.
        try {
            byte[] decode = Base64.decode(str2, 0);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            throw e;
        }
        // From here on, every failure is logged and turned into false, so only a valid SHA1withRSA
        // signature over str3 returns true.
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            // String.getBytes uses the platform default charset, so the signed bytes must match
            // that encoding.
            signature.update(str3.getBytes());
            if (signature.verify(Base64.decode(str4, 0))) {
                return true;
            }
            Log.e("IABUtil/Security", "Signature verification failed.");
            return false;
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
            return false;
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            return false;
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
            return false;
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            return false;
        }
    }

    /**
     * Bridge for default arguments: mask bit 2 drops attr and bit 4 drops fallback, as if the
     * caller had omitted them.
     */
    public static int resolveColor$default(MaterialDialog materialDialog, Integer attr, Function0 fallback, int mask) {
        int color;
        if ((mask & 2) != 0) {
            attr = null;
        }
        if ((mask & 4) != 0) {
            fallback = null;
        }
        Intrinsics.checkNotNullParameter(materialDialog, "$this$resolveColor");
        Context context = materialDialog.getWindowContext();
        Intrinsics.checkNotNullParameter(context, "context");
        // A color of 0 read from the theme counts as unresolved, whether the attribute is absent
        // or resolves to fully transparent, and it is replaced by fallback's result when fallback
        // is given.
        if (attr != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
            try {
                color = obtainStyledAttributes.getColor(0, 0);
                if (color == 0 && fallback != null) {
                    color = ((Number) fallback.invoke()).intValue();
                }
            } finally {
                // Recycling in finally returns the TypedArray to the pool even when fallback
                // throws.
                obtainStyledAttributes.recycle();
            }
        } else {
            color = ContextCompat.getColor(context, 0);
        }
        return color;
    }

    /**
     * Reads a font resource id from the dialog theme's attr. A null attr throws, while an id of 0,
     * a restricted context or a failed load all give null.
     */
    public static Typeface resolveFont(MaterialDialog materialDialog, Integer attr) {
        Intrinsics.checkNotNullParameter(materialDialog, "$this$font");
        if (attr == null) {
            throw new IllegalArgumentException("font".concat(": You must specify a resource ID or literal value"));
        }
        if (attr == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Context context = materialDialog.getWindowContext();
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
        try {
            int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            Typeface typeface = null;
            if (resourceId != 0) {
                try {
                    // Load errors are printed and swallowed, so the caller gets null instead of an
                    // exception.
                    if (!context.isRestricted()) {
                        typeface = ResourcesCompat.getFont(context, resourceId);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            return typeface;
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public void transformPage(View view, float position) {
        // ViewPager passes position as the page's offset from the centered page in page widths: 0
        // is centered, -1 is fully off to the left and 1 is fully off to the right.
        int width = view.getWidth();
        int height = view.getHeight();
        // Pages more than one width away on either side get full alpha and a 0.7 vertical scale
        // and are not translated.
        if (position < -1) {
            view.setAlpha(1);
            view.setScaleY(0.7f);
            return;
        }
        if (position <= 1) {
            // Scale falls linearly from 1 at the center to a floor of 0.85, which it reaches at an
            // absolute position of 0.15; for example, position 0.1 scales to 0.9.
            float max = Math.max(0.85f, 1 - Math.abs(position));
            float shrink = 1 - max;
            // For width 1080, height 1920 and position 0.5, the shrink is about 0.15, vertMargin
            // about 144 and horzMargin about 81. That gives a translation of about -9, or +9 at -0.5.
            float vertMargin = (height * shrink) / 2;
            float horzMargin = (width * shrink) / 2;
            // The two branches mirror each other. A right page shifts by shrink x (height/4 -
            // width/2), which is negative, and so leftward, whenever the height is less than twice
            // the width. A left page gets the same amount with the opposite sign.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(vertMargin / 2 + -horzMargin);
            }
            view.setScaleX(max);
            view.setScaleY(max);
        } else {
            view.setAlpha(1);
            view.setScaleY(0.7f);
        }
    }

    /**
     * The owner's lifecycle scope, cancelled when the lifecycle is destroyed; one per lifecycle.
     */
    public static LifecycleCoroutineScopeImpl getLifecycleScope(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "<this>");
        return (LifecycleCoroutineScopeImpl) LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
    }

    public static final Uri getSongUri(Song song) {
        Intrinsics.checkNotNullParameter(song, "<this>");
        // Only the song id goes into the URI; no other song field is consulted.
        return MusicUtil.getSongFileUri(song.getId());
    }

    /**
     * Returns null for a missing key or a JSON null. Any other value is turned into text, so 42
     * gives "42" and true gives "true".
     */
    public static String optStringValue(r1_2 json, String key) {
        // Holding the lock across both reads keeps the isNull check and the opt read consistent
        // with writes made through the other helpers.
        synchronized (json.a) {
            if (!json.a.isNull(key)) {
                Object opt = json.a.opt(key);
                if (opt instanceof String) {
                    return (String) opt;
                }
                if (opt != null) {
                    return String.valueOf(opt);
                }
            }
            return null;
        }
    }

    public static final boolean isDarkTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // True when the theme's primary text color is dark by MDUtil's measure at a threshold of
        // 0.5.
        return MDUtil.INSTANCE.isColorDark(MDUtil.INSTANCE.resolveColor(context, null, android.R.attr.textColorPrimary, null), 0.5d);
    }

    /**
     * Wraps script in a script tag and inserts it into html at the first insertion point that an
     * ec.c_2 pattern finds outside comments; if none is found, the script goes in front of the
     * whole document.
     */
    public static String injectScript(String script, String html) {
        Pattern pattern = ec.c_2.a;
        String scriptTag = "<script type=\"text/javascript\">" + script + "</script>";
        adcore.AdCallback.requireNonEmpty(html, "HTML is null or empty");
        // Collect the [start, end] ranges of HTML comments
        ArrayList arrayList = new ArrayList();
        int length = html.length();
        int index = 0;
        // An unterminated comment is treated as running to the end of html, so nothing after its
        // opening can receive the script.
        while (index < length) {
            int indexOf = html.indexOf("<!--", index);
            if (indexOf >= 0) {
                int indexOf2 = html.indexOf("-->", indexOf);
                if (indexOf2 < 0) {
                    arrayList.add(new int[]{indexOf, length});
                    index = length;
                } else {
                    arrayList.add(new int[]{indexOf, indexOf2});
                    // Each range ends at the start of the closing -->, and scanning resumes three
                    // characters later. For example, "<!--x-->" gives the range [0, 5], and the
                    // next search starts at 8.
                    index = indexOf2 + 3;
                }
            } else {
                index = length;
            }
        }
        // Array.newInstance(int.class, 0, 2) only supplies the int[][] type for toArray; the
        // result holds the list's own pairs.
        int[][] commentRanges = (int[][]) arrayList.toArray((int[][]) Array.newInstance(int.class, 0, 2));
        int length2 = html.length();
        // The capacity covers html plus the tag, with 16 characters to spare.
        StringBuilder sb = new StringBuilder(scriptTag.length() + length2 + 16);
        // The seven calls are tried in order, and && stops at the first one that returns true,
        // whose output is then in sb. Only when all seven return false is the tag prefixed to
        // html.
        if (!ec.c_2.b(html, sb, ec.c_2.b, scriptTag, commentRanges) && !ec.c_2.a(html, sb, ec.c_2.a, scriptTag, commentRanges) && !ec.c_2.b(html, sb, ec.c_2.d, scriptTag, commentRanges) && !ec.c_2.a(html, sb, ec.c_2.c, scriptTag, commentRanges) && !ec.c_2.b(html, sb, ec.c_2.f, scriptTag, commentRanges) && !ec.c_2.a(html, sb, ec.c_2.e, scriptTag, commentRanges) && !ec.c_2.a(html, sb, ec.c_2.g, scriptTag, commentRanges)) {
            return scriptTag.concat(html);
        }
        return sb.toString();
    }

    public static final boolean isMutatingMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // The match is exact and case-sensitive, so "post" returns false, and so do GET, HEAD and
        // OPTIONS.
        return Intrinsics.areEqual(method, "POST") || Intrinsics.areEqual(method, "PATCH") || Intrinsics.areEqual(method, "PUT") || Intrinsics.areEqual(method, "DELETE") || Intrinsics.areEqual(method, "MOVE");
    }

    /**
     * The declaration lambda runs once, immediately, against a fresh module before the module is
     * returned.
     */
    public static Module createModule(Function1 moduleDeclaration) {
        Intrinsics.checkNotNullParameter(moduleDeclaration, "moduleDeclaration");
        Module module = new Module(false);
        moduleDeclaration.invoke(module);
        return module;
    }

    public static final void bindNavigation(NavigationBarView navigationBarView, NavController navController) {
        // Item taps go to NavigationUI, and its boolean result tells the bar whether to select the
        // tapped item.
        navigationBarView.setOnItemSelectedListener(item -> NavigationUI.onNavDestinationSelected(item, navController));
        // The controller holds the bar only through this weak reference, so it does not keep the
        // bar alive. Once the bar is collected, the listener removes itself on the next
        // destination change.
        WeakReference reference = new WeakReference(navigationBarView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, android.os.Bundle arguments) {
                NavigationBarView view = (NavigationBarView) reference.get();
                if (view == null) {
                    controller.removeOnDestinationChangedListener(this);
                    return;
                }
                // The item whose destination is the new one or one of its parents gets checked
                for (int index = 0; index < view.getMenu().size(); index++) {
                    if (hasDestinationWithId(destination, view.getMenu().getItem(index).getItemId())) {
                        view.getMenu().getItem(index).setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Copies the hint of the nearest WithHint ancestor into editorInfo, but only when a connection
     * exists and no hint is set yet. The walk stops at the first such ancestor or at a parent that
     * is not a View.
     */
    public static void createWrapperIfNeeded(View view, EditorInfo editorInfo, InputConnection inputConnection) {
        if (inputConnection != null && editorInfo.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    public static final Response copyWithBody(Response response) {
        // The status, headers and other fields come from newBuilder; only the body is replaced,
        // using the content type and length captured here.
        Response.Builder builder = response.newBuilder();
        ResponseBody body = response.body();
        MediaType contentType = body.contentType();
        long contentLength = body.contentLength();
        // The copy keeps the body's type and length, but its content can't be read
        builder.body(new ResponseBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return contentLength;
            }

            @Override
            public BufferedSource source() {
                // Any read, such as string() or bytes(), goes through source() and fails here.
                throw new IllegalStateException("Unreadable ResponseBody: the body of this copy was stripped");
            }
        });
        return builder.build();
    }

    public static final ArrayList toMediaQueueItems(ArrayList songs) {
        Intrinsics.checkNotNullParameter(songs, "<this>");
        // The list is presized to the number of songs, and items keep the input order.
        ArrayList queueItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(songs, 10));
        Iterator it = songs.iterator();
        while (it.hasNext()) {
            Song song = (Song) it.next();
            // The media id is the song id as text, and the queue id is song.hashCode(), so songs
            // with equal hashes share a queue id.
            queueItems.add(new MediaSessionCompat.QueueItem(new MediaDescriptionCompat.Builder().setMediaId(String.valueOf(song.getId())).setTitle(song.getTitle()).setSubtitle(song.getArtistName()).setIconUri(MusicUtil.getAlbumArtUri(song.getAlbumId())).build(), song.hashCode()));
        }
        return queueItems;
    }

    public static final FragmentNavigator.Extras createNavigatorExtras(Pair... pairs) {
        // The map keeps the order of the pairs. If one view appears twice, the later name replaces
        // the earlier one, and a null view or name throws before the extras are built.
        LinkedHashMap map = new LinkedHashMap();
        for (Pair pair : pairs) {
            View sharedElement = (View) pair.getFirst();
            String name = (String) pair.getSecond();
            Intrinsics.checkNotNullParameter(sharedElement, "sharedElement");
            Intrinsics.checkNotNullParameter(name, "name");
            map.put(sharedElement, name);
        }
        return new FragmentNavigator.Extras.Builder().addSharedElements(map).build();
    }

    public static final boolean permitsRequestBody(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        // Only GET and HEAD return false; any other string, including lowercase "get", returns
        // true.
        return (Intrinsics.areEqual(method, "GET") || Intrinsics.areEqual(method, "HEAD")) ? false : true;
    }

    /**
     * A null response passes. Otherwise the first non-null link among network, cache and prior
     * throws; for example, the name "cacheResponse" with a network response gives
     * "cacheResponse.networkResponse != null".
     */
    public static final void checkStrippedResponse(String name, Response response) {
        if (response != null) {
            if (response.networkResponse() != null) {
                throw new IllegalArgumentException(name.concat(".networkResponse != null"));
            }
            if (response.cacheResponse() != null) {
                throw new IllegalArgumentException(name.concat(".cacheResponse != null"));
            }
            if (response.priorResponse() != null) {
                throw new IllegalArgumentException(name.concat(".priorResponse != null"));
            }
        }
    }

    /**
     * An id that matches a parent graph also counts, so a menu item for a nested graph stays
     * checked for any destination inside that graph.
     */
    public static final boolean hasDestinationWithId(NavDestination navDestination, int id) {
        Intrinsics.checkNotNullParameter(navDestination, "<this>");
        // The destination itself, then each parent graph
        for (NavDestination destination = navDestination; destination != null; destination = destination.getParent()) {
            if (destination.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns fallback when the key is missing or holds neither a boolean nor "true"/"false".
     */
    public static boolean optBooleanValue(r1_2 json, String key, boolean fallback) {
        boolean optBoolean;
        synchronized (json.a) {
            optBoolean = json.a.optBoolean(key, fallback);
        }
        return optBoolean;
    }

    /**
     * The length is read under the array's lock and fixed for the result, and each slot is filled
     * from jsonArray.g(index).
     */
    public static String[] toStringArray(o1_2 jsonArray) {
        String[] strArr;
        synchronized (jsonArray.a) {
            strArr = new String[jsonArray.a.length()];
            for (int index = 0; index < jsonArray.a.length(); index++) {
                strArr[index] = jsonArray.g(index);
            }
        }
        return strArr;
    }

    /**
     * A JSONException from the write goes to a3.d_2.f with the key and value in the message text,
     * and the caller sees no exception.
     */
    public static void putInteger(int value, r1_2 json, String key) {
        try {
            json.h(value, key);
        } catch (JSONException e) {
            a3.d_2.f(true, a3.d_2.d("JSON error in ADCJSON putInteger(): ").append(e.toString()).append(" with key: ".concat(key)).append(" and value: " + value).toString(), 0, 0);
        }
    }

    /**
     * Unlike the other writers, this message leaves out the exception text and shows only the key
     * and the value.
     */
    public static void putDouble(r1_2 json, String key, double value) {
        try {
            json.i(key, value);
        } catch (JSONException e) {
            a3.d_2.f(true, "JSON error in ADCJSON putDouble(): " + " with key: ".concat(key) + " and value: " + value, 0, 0);
        }
    }

    public static void putObject(r1_2 json, String key, r1_2 value) {
        try {
            json.c(value, key);
        } catch (JSONException e) {
            a3.d_2.f(true, a3.d_2.d("JSON error in ADCJSON putObject(): ").append(e.toString()).append(" with key: " + key).append(" and value: " + value).toString(), 0, 0);
        }
    }

    /**
     * Puts the array held in value.a directly under json's lock instead of going through a method
     * of r1_2; failures are reported as in putInteger.
     */
    public static void putArray(r1_2 json, String key, o1_2 value) {
        try {
            synchronized (json.a) {
                json.a.put(key, value.a);
            }
        } catch (JSONException e) {
            a3.d_2.f(true, "JSON error in ADCJSON putArray(): " + e.toString() + " with key: " + key + " and value: " + value, 0, 0);
        }
    }

    /**
     * Writes directly under json's lock; a JSONException is reported and not rethrown.
     */
    public static void putBoolean(r1_2 json, String key, boolean value) {
        try {
            synchronized (json.a) {
                json.a.put(key, value);
            }
        } catch (JSONException e) {
            a3.d_2.f(true, "JSON error in ADCJSON putBoolean(): " + e.toString() + " with key: ".concat(key) + " and value: " + value, 0, 0);
        }
    }

    /**
     * The write goes through json.d; errors are reported with the key and value and are not
     * rethrown.
     */
    public static void putString(r1_2 json, String key, String value) {
        try {
            json.d(key, value);
        } catch (JSONException e) {
            a3.d_2.f(true, a3.d_2.d("JSON error in ADCJSON putString(): ").append(e.toString()).append(" with key: " + key).append(" and value: " + value).toString(), 0, 0);
        }
    }

    /**
     * Numbers are converted with any fraction truncated, and numeric strings are parsed. For
     * example, 3.9 gives 3 and "12" gives 12, while a missing or non-numeric value gives fallback.
     */
    public static long optLongValue(r1_2 json, String key, long fallback) {
        long optLong;
        synchronized (json.a) {
            optLong = json.a.optLong(key, fallback);
        }
        return optLong;
    }

    /**
     * Copies the keys of each non-null source into one new object in argument order, so later
     * sources win: {a:1} then {a:2,b:3} gives {a:2,b:3}. No sources, or only nulls, give an empty
     * object.
     */
    public static r1_2 mergeObjects(r1_2... sources) {
        r1_2 merged = new r1_2();
        int length = sources.length;
        for (int index = 0; index < length; index++) {
            r1_2 source = sources[index];
            if (source != null) {
                // Locks are taken on merged first and then on the source. A key whose value cannot
                // be put is skipped without any report.
                synchronized (merged.a) {
                    synchronized (source.a) {
                        Iterator<String> keys = source.a.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            try {
                                merged.a.put(next, source.a.get(next));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                }
            }
        }
        return merged;
    }

    /**
     * Never returns null. An IOException is reported and gives an empty object, and a parse error
     * does the same inside parseJsonObject.
     */
    public static r1_2 loadObject(String filePath) {
        try {
            h0_2.d().m().getClass();
            return parseJsonObject(w4_2.a(filePath, false).toString(), "loadObject from filepath " + filePath);
        } catch (IOException e) {
            String message = a3.d_2.d("IOException in ADCJSON's loadObject: ").append(e.toString()).toString();
            h0_2.d().n().d(true, message, 0, 0);
            return new r1_2();
        }
    }

    /**
     * A missing key, or a value that is not an array, gives an empty o1_2, so callers never get
     * null.
     */
    public static o1_2 getArrayValue(r1_2 json, String key) {
        o1_2 result;
        synchronized (json.a) {
            JSONArray optJSONArray = json.a.optJSONArray(key);
            result = optJSONArray != null ? new o1_2(optJSONArray) : new o1_2();
        }
        return result;
    }

    /**
     * A parse error is reported with context and returns an empty object; a null context gives an
     * empty report message.
     */
    public static r1_2 parseJsonObject(String text, String context) {
        try {
            return new r1_2(text);
        } catch (JSONException e) {
            String message = "" + (context == null ? "" : new StringBuilder().append(context).append(": ").append(e.toString()).toString());
            h0_2.d().n().d(true, message, 0, 0);
            return new r1_2();
        }
    }

    /**
     * Writes json.toString() to filePath through w4_2.d. An IOException is reported rather than
     * thrown, so the caller cannot tell that the save failed.
     */
    public static void saveObject(r1_2 json, String filePath) {
        try {
            h0_2.d().m().getClass();
            w4_2.d(filePath, json.toString(), false);
        } catch (IOException e) {
            a3.d_2.f(true, a3.d_2.d("IOException in ADCJSON's saveObject: ").append(e.toString()).toString(), 0, 0);
        }
    }

    /**
     * Assumes min <= max: clamp(-3, 0, 255) gives 0 and clamp(300, 0, 255) gives 255. If min
     * exceeds max, any value below min returns min.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Cubic ease from 0 to change over duration, speeding up in the first half and slowing down in
     * the second. With change 100 and duration 1, time 0.25 gives 6.25, time 0.5 gives 50, time
     * 0.75 gives 93.75 and time 1 gives 100.
     */
    public static float easeInOutCubic(float time, float change, float duration) {
        float progress = time / (duration / 2);
        float half = change / 2;
        if (progress < 1) {
            return half * progress * progress * progress + 0;
        }
        float shifted = progress - 2;
        return ((shifted * shifted * shifted) + 2) * half + 0;
    }

    /**
     * Walks from the view up through its View parents and returns the fragment tagged on the
     * nearest one. Reaching a parent that is not a View without finding a tag throws
     * IllegalStateException.
     */
    public static final Fragment findFragment(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        View current = view;
        while (current != null) {
            Object tag = current.getTag(androidx.fragment.R.id.fragment_container_view_tag);
            Fragment fragment = tag instanceof Fragment ? (Fragment) tag : null;
            if (fragment != null) {
                return fragment;
            }
            Object parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " does not have a Fragment set");
    }
}
