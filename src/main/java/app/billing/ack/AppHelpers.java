/*
 * Gathers unrelated static helpers that share nothing but a few constants: color math between
 * sRGB, CIE XYZ and lightness, a six-slot cost estimator that picks a mode for upcoming text, host
 * and IPv6 normalization, byte and radix bounds checks, run penalties over a ZXing ByteMatrix,
 * dialog, toast and shortcut-icon builders, Koin lookups, song metadata formatting and a volume
 * fade. Color conversions chain through linearizeSrgb and linearToSrgb and scale by
 * D65_WHITE_POINT. lookAheadMode scores characters with isHighLatin1 and isPlainIdentChar and
 * ranks slots with computeMinCost. createShortcutIcon feeds createLayeredIcon, which tints both
 * layers with getTintedDrawable, and both toast-by-resource methods end in the String overload of
 * showToast. Instances also act as a cache supplier handing out fresh concurrent maps, a
 * purchase-acknowledgement listener that only logs, and a cookie jar that stores nothing and sends
 * nothing.
 */
package app.billing.ack;

import themes.ThemeColors;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import shortcuts.ShortcutColors;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.util.AppUtils;
import app.util.GlobalState;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

import callbacks.ConfirmCallback;
import httputil.HostUtils;
import listeners.ConfirmClickListener;
import omid.OmidSettings;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.net.IDN;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okio.Buffer;
import okio.ByteString;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.db.SongEntity;
import vit.musicplayer.mp3player.imusic.model.Song;
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil;

/**
 * All fields are static, so the four instance callbacks (onAcknowledgePurchaseResponse,
 * createCache, saveFromResponse, loadForRequest) behave the same for every instance; no
 * per-instance state exists.
 */
public class AppHelpers implements CacheSupplier, AcknowledgePurchaseResponseListener, CookieJar {
    /**
     * XYZ reference white on a 0..100 scale, indexed X, Y, Z; colorToLightness divides by it and
     * lightnessToColor multiplies by it, so both work on the same scale.
     */
    public static final float D65_WHITE_POINT[];
    /**
     * Built once in the static block; as single shared instances these markers can be matched by
     * reference.
     */
    public static final kotlinx.coroutines.internal.Symbol NO_VALUE_TOKEN;
    /**
     * Thirteen column names in fixed order; a query using this projection returns its cursor
     * columns in the same positions, so reordering here shifts every column index a reader relies
     * on.
     */
    public static final String SONG_PROJECTION[];
    /**
     * Seventeen attribute ids in a fixed order; a TypedArray obtained with this array is read by
     * position in it.
     */
    public static final int[] LOTTIE_ATTRS;
    public static final kotlinx.coroutines.internal.Symbol RESUME_TOKEN;

    static {
        D65_WHITE_POINT = (new float[]{95.047F, 100F, 108.883F});
        NO_VALUE_TOKEN = new kotlinx.coroutines.internal.Symbol("NO_VALUE");
        // Positions 0..12 fix the column order of SONG_PROJECTION.
        String projection[] = new String[13];
        projection[0] = "_id";
        projection[1] = "title";
        projection[2] = "track";
        projection[3] = "year";
        projection[4] = "duration";
        projection[5] = "_data";
        projection[6] = "date_modified";
        projection[7] = "album_id";
        projection[8] = "album";
        projection[9] = "artist_id";
        projection[10] = "artist";
        projection[11] = "composer";
        projection[12] = "album_artist";
        SONG_PROJECTION = projection;
        LOTTIE_ATTRS = (new int[] {
                R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_clipToCompositionBounds, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_ignoreDisabledSystemAnimations, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_speed, R.attr.lottie_url
        });
        RESUME_TOKEN = new kotlinx.coroutines.internal.Symbol("RESUME_TOKEN");
    }

    /**
     * Covers 128..255 inclusive. lookAheadMode charges extra for these in every slot except 5.
     */
    public static boolean isHighLatin1(char c) {
        return c >= 128 && c <= 255;
    }

    /**
     * True for '\r', '*', '>', space, '0'-'9' and 'A'-'Z'. These are the characters slot 3 of
     * lookAheadMode scores cheaply.
     */
    public static boolean isPlainIdentChar(char c) {
        boolean matches;
        if (c == '\r' || c == '*' || c == '>')
            matches = true;
        else
            matches = false;
        // The first test settles the three punctuation characters; the nested tests only fall
        // through to false when the character is also not a space, digit or upper-case letter, and
        // every other path reaches the final true.
        if (!matches) {
            if (c != ' ') {
                if (c < '0' || c > '9') {
                    if (c < 'A' || c > 'Z') {
                        matches = false;
                        return matches;
                    }
                }
            }
        }
        matches = true;
        return matches;
    }

    // Looks at up to 16 code points within the first 64 bytes for control characters.
    public static final boolean isProbablyText(Buffer buffer) {
        // Works on a copy, and Okio's copyTo leaves the source unread, so the caller's buffer
        // keeps all its bytes. Example: a 10-byte buffer copies all 10, a 200-byte one only 64.
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        try {
            Buffer prefix = new Buffer();
            long size = buffer.size();
            buffer.copyTo(prefix, 0L, size > 64L ? 64L : size);
            // Tab, newline and carriage return are ISO controls but also whitespace, so they pass;
            // NUL or ESC make the result false.
            for (int i = 0; i < 16 && !prefix.exhausted(); i++) {
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException eofexception) {
            return false;
        }
    }

    public static final boolean isBlank(char c) {
        // isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
        // isWhitespace does not count.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    public static void logOmidError(String message, Exception exception) {
        if (OmidSettings.debugMode) {
            TextUtils.isEmpty(message);
        }
        // Logs under tag OMIDLIB with the exception's stack trace whether or not debug mode is on.
        Log.e("OMIDLIB", message, exception);
    }


    public static boolean isDarkColor(int color) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114 to get brightness in 0..1 and
        // returns true when one minus it is under 0.4, that is when brightness exceeds 0.6.
        // Example: white gives 1 - 1 = 0 and true, black gives 1 and false. Alpha is ignored.
        return 1 - ((double)Color.blue(color) * 0.114D + ((double)Color.green(color) * 0.587D + (double)Color.red(color) * 0.299D)) / 255D < 0.4D;
    }


    // Looks ahead from the given position and returns the index of the cheapest of six modes.
    public static int lookAheadMode(String message, int startPos, int currentMode) {

        // With no characters left the caller's mode stands unchanged.
        if (startPos >= message.length()) {
            return currentMode;
        }
        float costs[];
        // Starting costs charge for leaving the current slot: from slot 0 every other slot starts
        // at 1 and slot 5 at 1.25; from any other slot, slot 0 starts at 1, the rest at 2 and slot
        // 5 at 2.25, with the current slot then set to 0.
        if (currentMode == 0) {
            costs = (new float[]  {0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.25F});
        } else {
            costs = (new float[] {1.0F, 2.0F, 2.0F, 2.0F, 2.0F, 2.25F});
            // The current slot carries no switch cost. Here currentMode must be 1..5; any other
            // value throws ArrayIndexOutOfBoundsException.
            costs[currentMode] = 0.0F;
        }
        // Counts characters read from startPos; the comparison further down only runs once at
        // least four have been read.
        int charsProcessed = 0;

        while(startPos + charsProcessed != message.length()) {
            char c = message.charAt(startPos + charsProcessed);
            ++charsProcessed;
            boolean matches;
            if(c >= 48 && c <= 57) {
                matches = true;
            } else {
                matches = false;
            }
            // Slot 0 packs digits at half a unit each, so two digits cost one; any other character
            // first rounds the running cost up, then adds 1, or 2 for 128..255. Example from slot
            // 0: '1', '2', 'A' give 0.5, 1.0, then ceil(1.0) + 1 = 2.0.
            if(matches) {
                costs[0] = 0.5F + costs[0];
            } else if(isHighLatin1(c)) {
                costs[0] = (float)Math.ceil(costs[0]) + 2.0F;
            } else {
                costs[0] = (float)Math.ceil(costs[0]) + 1.0F;
            }
            if(c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z') {
                matches = true;
            } else {
                matches = false;
            }
            // Slots 1 and 2 charge 2/3 for a character in their set (space, digits and upper case
            // for slot 1, lower case instead for slot 2), 4/3 otherwise and 8/3 for 128..255;
            // three set characters therefore add exactly 2.
            if(matches)
                costs[1] = 0.6666667F + costs[1];
            else
            if(isHighLatin1(c))
                costs[1] = 2.6666667F + costs[1];
            else
                costs[1] = 1.3333334F + costs[1];


            if(c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z') {
                matches = true;
            } else {
                matches = false;
            }
            if(matches)
                costs[2] = 0.6666667F + costs[2];
            else
            if(isHighLatin1(c))
                costs[2] = 2.6666667F + costs[2];
            else
                costs[2] = 1.3333334F + costs[2];


            // Slot 3 uses the same 2/3 for its set but 10/3 for other characters and 13/3 for
            // 128..255, so one outsider costs as much as five members.
            if (AppHelpers.isPlainIdentChar(c)) {
                costs[3] = 0.6666667F + costs[3];
            } else if (AppHelpers.isHighLatin1(c)) {
                costs[3] = 4.3333335F + costs[3];
            } else {
                costs[3] = 3.3333333F + costs[3];
            }




            // Slot 4 accepts space through '^' (ASCII 32..94) at 3/4, so four such characters add
            // 3; others cost 13/4 and 128..255 costs 17/4.
            if(c >= ' ' && c <= '^')
                matches = true;
            else
                matches = false;
            if(matches)
                costs[4] = 0.75F + costs[4];
            else
            if(isHighLatin1(c))
                costs[4] = 4.25F + costs[4];
            else
                costs[4] = 3.25F + costs[4];


            // Slot 5 adds 1 per character whatever its value.
            costs[5] = 1.0F + costs[5];


            // Before four characters are read costs only accumulate and no mode is chosen.
            if(charsProcessed < 4) {
                continue;
            }

            // New arrays each round, since computeMinCost clears and refills both.
            int intCosts[] = new int[6];
            byte minFlags[] = new byte[6];
            computeMinCost(costs, intCosts, minFlags);
            boolean slotZeroWins;
            // Slot 0 returns at once only when its rounded cost is strictly below all five others;
            // a tie is not enough here.
            if(intCosts[0] < intCosts[5] && intCosts[0] < intCosts[1] && intCosts[0] < intCosts[2] && intCosts[0] < intCosts[3] && intCosts[0] < intCosts[4]) {
                slotZeroWins = true;
            } else {
                slotZeroWins = false;
            }
            if(slotZeroWins)
                return 0;
            // This branch needs slot 5 to be no cheaper than slot 0 and at least one of slots 1..4
            // to share the minimum; otherwise slot 5 is returned. Inside, a unique minimum in slot
            // 4, 2 or 3 wins in that order, and if nothing returns the loop reads the next
            // character.
            if(intCosts[5] >= intCosts[0] && minFlags[1] + minFlags[2] + minFlags[3] + minFlags[4] != 0) {
                int minCount = 0;
                for(int i = 0; i < 6; i++)
                    minCount += minFlags[i];

                if(minCount == 1 && minFlags[4] > 0)
                    return 4;
                if(minCount == 1 && minFlags[2] > 0)
                    return 2;
                if(minCount == 1 && minFlags[3] > 0)
                    return 3;
                // Slot 1 must beat slots 0, 2, 4 and 5 by more than one whole unit and be strictly
                // below slot 3.
                if(intCosts[1] + 1 < intCosts[0] && intCosts[1] + 1 < intCosts[5] && intCosts[1] + 1 < intCosts[4] && intCosts[1] + 1 < intCosts[2] && intCosts[1] < intCosts[3])
                    return 1;
                // When slot 1 ties slot 3, the text decides, scanning from one past the next
                // unread character: meeting '\r', '*' or '>' within a run of slot-3 characters
                // picks slot 3, while any character outside slot 3's set or the end of the text
                // picks slot 1.
                if(intCosts[1] + 1 < intCosts[0] && intCosts[1] + 1 < intCosts[5] && intCosts[1] + 1 < intCosts[4] && intCosts[1] + 1 < intCosts[2] && intCosts[1] == intCosts[3]) {
                    for(int aheadPos = (startPos + charsProcessed) + 1; aheadPos < message.length(); aheadPos++) {
                        char aheadChar = message.charAt(aheadPos);
                        boolean special;
                        if(aheadChar == '\r' || aheadChar == '*' || aheadChar == '>')
                            special = true;
                        else
                            special = false;
                        if(special)
                            return 3;
                        if(!isPlainIdentChar(aheadChar))
                            break;
                    }
                    return 1;
                }

            } else {
                return 5;
            }
        }
        // Reached only when the text ends before any early decision. Slot 0 wins whenever it is
        // among the minima, ties included; otherwise a unique minimum in slot 5, 4, 2 or 3 wins in
        // that order, and every remaining case gives slot 1.
        byte finalFlags[] = new byte[6];
        int finalCosts[] = new int[6];
        int minCost = computeMinCost(costs, finalCosts, finalFlags);
        int minCount = 0;
        for(int i = 0; i < 6; i++)
            minCount += finalFlags[i];

        if(finalCosts[0] == minCost)
            return 0;
        if(minCount == 1 && finalFlags[5] > 0)
            return 5;
        if(minCount == 1 && finalFlags[4] > 0)
            return 4;
        if(minCount == 1 && finalFlags[2] > 0)
            return 2;
        return minCount != 1 || finalFlags[3] <= 0 ? 1 : 3;
    }

    /**
     * Scales only the HSV value component. Example: value 0.8 with factor 0.5 becomes 0.4 while
     * hue and saturation stay. A factor of exactly 1 returns the input untouched.
     */
    public static int scaleColorValue(float factor, int color) {
        if (Float.compare(factor, 1.0f) == 0) {
            return color;
        }
        int alpha = Color.alpha(color);
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] * factor;
        // HSVToColor yields an opaque color, so only its low 24 bits are kept and the input's
        // alpha is shifted back into bits 24..31.
        return (Color.HSVToColor(hsv) & 16777215) + (alpha << 24);
    }

    /**
     * Returns CIE L* from relative luminance: each sRGB channel is extracted from its byte (alpha
     * ignored), linearized, scaled to 0..100 and weighted into Y, which is then divided by the
     * white point's Y of 100.
     */
    public static float colorToLightness(int color) {
        float red = ((16711680 & color) >> 16) / 255.0f;
        float green = ((65280 & color) >> 8) / 255.0f;
        float blue = (255 & color) / 255.0f;
        float linearRed = linearizeSrgb(red) * 100.0f;
        float linearGreen = linearizeSrgb(green) * 100.0f;
        float linearBlue = linearizeSrgb(blue) * 100.0f;
        float y = (0.2126f * linearRed) + (0.7152f * linearGreen) + (0.0722f * linearBlue);
        float[] xyz = {(0.41233894f * linearRed) + (0.35762063f * linearGreen) + (0.18051042f * linearBlue), y, (linearRed * 0.01932141f) + (linearGreen * 0.11916382f) + (linearBlue * 0.9503448f)};
        float[] whitePoint = D65_WHITE_POINT;
        double yRatio = y / whitePoint[1];
        // Above the 0.008856 ratio the cube root is used, below it the linear segment. White: Y
        // 100, ratio 1, cube root 1, L* 100. Black: (0 + 16) / 116 ≈ 0.138, L* 0.
        double cbrt = yRatio > 0.008856451679035631D ? Math.cbrt(yRatio) : ((yRatio * 903.2962962962963D) + 16.0d) / 116.0d;
        double xRatio = xyz[0] / whitePoint[0];
        if (xRatio > 0.008856451679035631D) {
            Math.cbrt(xRatio);
        }
        double zRatio = xyz[2] / whitePoint[2];
        if (zRatio > 0.008856451679035631D) {
            Math.cbrt(zRatio);
        }
        return (float) ((116.0d * cbrt) - 16.0d);
    }

    public static float linearizeSrgb(float f) {
        // sRGB decoding for input in 0..1: the linear segment up to 0.04045, else ((f + 0.055) /
        // 1.055)^2.4. Example: 0.5 gives about 0.214.
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Throws a null-parameter exception when either argument is null and has no other effect.
     */
    public static final void checkMessage(Object obj, String message) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
    }

    public static final void logError(Object obj, Exception exc) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        String simpleName = obj.getClass().getSimpleName();
        // The tag is the receiver's simple class name; an exception without a message logs
        // "Error", and the stack trace is not passed to Log.
        String message = exc.getMessage();
        if (message == null) {
            message = "Error";
        }
        Log.e(simpleName, message);
    }



    public static final void logErrorMessage(Object obj, String message) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Log.e(obj.getClass().getSimpleName(), message);
    }

    /**
     * Rounds each of the six costs up into intCosts and returns the smallest. minFlags ends with 1 in
     * every slot that equals that minimum and 0 elsewhere; it is cleared whenever a lower value
     * appears. Both arrays need at least six elements. Example: {2.0, 3.67, 3.67, 3.67, 3.75,
     * 5.25} gives {2, 4, 4, 4, 4, 6}, returns 2 and marks only slot 0.
     */
    public static int computeMinCost(float[] costs, int[] intCosts, byte[] minFlags) {
        Arrays.fill(minFlags, (byte) 0);
        int min = Integer.MAX_VALUE;
        for (int slot = 0; slot < 6; slot++) {
            int ceil = (int) Math.ceil(costs[slot]);
            intCosts[slot] = ceil;
            if (min > ceil) {
                Arrays.fill(minFlags, (byte) 0);
                min = ceil;
            }
            if (min == ceil) {
                // Each flag is set at most once per call, so summing the flags, as lookAheadMode
                // does, counts how many slots tie for the minimum.
                minFlags[slot] = (byte) (minFlags[slot] + 1);
            }
        }
        return min;
    }

    /**
     * Turns an expected element count into a hash-table capacity for load factor 0.75: below 3 it
     * adds one, below 2^30 it divides by 0.75 and adds 1, above that it caps at Integer.MAX_VALUE;
     * a negative count is returned unchanged. Example: 12 gives 12 / 0.75 + 1 = 17.
     */
    public static final int growCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 0x40000000) {
                expectedSize = (int) (expectedSize / 0.75f + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final AlertDialog.Builder newAlertBuilder(Fragment fragment, int titleRes) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireContext throws when the fragment is not attached; the title text is then read
        // through the builder's own context.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext(), 0);
        builder.setTitle(builder.getContext().getText(titleRes));
        return builder;
    }

    public static final int hashCodeOrDefault(ByteString byteString, int value) {
        Intrinsics.checkNotNullParameter(byteString, "<this>");
        // Any value other than -1234567890 passes through; that one is replaced by the byte
        // string's size, so -1234567890 itself is never returned.
        if (value == -1234567890) {
            value = byteString.size();
        }
        return value;
    }

    public static ViewModel resolveViewModel(ClassReference classReference, ViewModelStore viewModelStore, CreationExtras extras, Scope scope, Function0 parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // The same class reference supplies both the Java class used as the store key and the
        // class the Koin factory builds.
        Class javaClass = AppUtils.getJavaClass(classReference);
        KoinViewModelFactory factory = new KoinViewModelFactory((kotlin.reflect.KClass) classReference, scope, null, parameters);
        // ViewModelProvider returns the instance already held in the store for that class; the
        // factory is asked to create one, from scope and parameters, only when none exists.
        return new ViewModelProvider(viewModelStore, factory, extras).get(javaClass);
    }



    public static final MaterialDialog createMaterialDialog(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        MaterialDialog dialog = new MaterialDialog(requireContext, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        Integer valueOf = Integer.valueOf(R.dimen.m3_dialog_corner_size);
        if (valueOf == null) {
            throw new IllegalArgumentException("cornerRadius".concat(": You must specify a resource ID or literal value"));
        }
        // Corner radius comes from the m3 dialog corner dimension, converted to pixels by
        // getDimension using the dialog window context's resources.
        dialog.cornerRadius(dialog.getWindowContext().getResources().getDimension(valueOf.intValue()), null);
        return dialog;
    }



    public static final String normalizeHost(String input) {
        try {
            Intrinsics.checkNotNullParameter(input, "<this>");
            // Any colon sends the input to IP-literal parsing, with or without square brackets;
            // other input goes through IDN conversion and label checks.
            boolean hasColon = StringsKt.contains(input, ":", false);
            int compressStart = -1;
            if (hasColon) {
                // Brackets are dropped by decoding only the characters between them; a null from
                // the decoder returns null.
                byte[] decoded = StringsKt.startsWith(input, "[", false) && StringsKt.endsWith(input, "]", false) ? HostUtils.decodeIpv6(1, input.length() - 1, input) : HostUtils.decodeIpv6(0, input.length(), input);
                if (decoded == null) {
                    return null;
                }
                // An IPv4-mapped address (::ffff:a.b.c.d) comes back from getByAddress as a 4-byte
                // address, which is why a 4-byte result is printed in dotted form further down.
                InetAddress byAddress = InetAddress.getByAddress(decoded);
                byte[] address = byAddress.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups to collapse as "::".
                    int compressLength = 0;
                    int runEnd;
                    // Walks 16-bit groups; each pass measures the zero run starting at groupStart,
                    // then jumps past the run and the group after it, which is known to be nonzero
                    // or past the end.
                    for (int groupStart = 0; groupStart < address.length; groupStart = runEnd + 2) {
                        runEnd = groupStart;
                        while (runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0) {
                            runEnd += 2;
                        }
                        int runLength = runEnd - groupStart;
                        // Only runs of at least two groups (4 bytes) qualify, and the first of
                        // equally long runs wins because the comparison is strict. Example:
                        // 2001:db8:0:0:1:0:0:0 prefers the later three-group run and prints
                        // 2001:db8:0:0:1::.
                        if (runLength > compressLength && runLength >= 4) {
                            compressLength = runLength;
                            compressStart = groupStart;
                        }
                    }
                    Buffer buffer = new Buffer();
                    int pos = 0;
                    while (pos < address.length) {
                        // One colon is written for the compressed run and the next group's
                        // separator supplies the second; a run reaching the end writes its own
                        // second colon. A run at the start gives "::1" the same way.
                        if (pos == compressStart) {
                            buffer.writeByte(58);
                            pos += compressLength;
                            if (pos == 16) {
                                buffer.writeByte(58);
                            }
                        } else {
                            // Groups print in lower-case hex without leading zeros, so a zero
                            // group outside the run prints as "0".
                            if (pos > 0) {
                                buffer.writeByte(58);
                            }
                            int lowPos = pos + 1;
                            buffer.writeHexadecimalUnsignedLong(((address[pos] & 255) << 8) | (address[lowPos] & 255));
                            pos += 2;
                        }
                    }
                    return buffer.readUtf8();
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + input + "'");
                }
                return byAddress.getHostAddress();
            }
            try {
                // IDN.toASCII turns Unicode labels into their xn-- form and throws
                // IllegalArgumentException for labels it rejects; that exception is caught below
                // and yields null.
                String aSCII = IDN.toASCII(input);
                Intrinsics.checkNotNullExpressionValue(aSCII, "toASCII(host)");
                Locale locale = Locale.US;
                Intrinsics.checkNotNullExpressionValue(locale, "US");
                // Locale.US keeps lower-casing independent of the default locale, for example the
                // Turkish rules for 'I'.
                String host = aSCII.toLowerCase(locale);
                if (host.isEmpty()) {
                    return null;
                }
                int length = host.length();
                for (int i = 0; i < length; i++) {
                    char charAt = host.charAt(i);
                    // Rejects code 31 and below, 127 and above, and any of space # % / : ? @ [ \
                    // ].
                    if (Intrinsics.compare(charAt, 31) <= 0 || Intrinsics.compare(charAt, 127) >= 0 || StringsKt.indexOf(" #%/:?@[\\]", charAt, 0, false) != -1) {
                        return null;
                    }
                }
                // Every dot-separated label must be 1..63 characters long, the whole host 1..253.
                int length2 = host.length();
                boolean invalidLabels = true;
                if (1 <= length2 && length2 < 254) {
                    int labelStart = 0;
                    while (true) {
                        int dot = StringsKt.indexOf(host, '.', labelStart, false);
                        int labelLength;
                        if (dot == -1) {
                            labelLength = host.length() - labelStart;
                        } else {
                            labelLength = dot - labelStart;
                        }
                        if (!(1 <= labelLength && labelLength < 64)) {
                            break;
                        }
                        // A trailing dot ends the scan as valid, so "example.com." keeps its dot;
                        // an empty label, as in "a..b" or a leading dot, breaks out with
                        // invalidLabels still true.
                        if (dot == -1 || dot == host.length() - 1) {
                            invalidLabels = false;
                            break;
                        }
                        labelStart = dot + 1;
                    }
                }
                if (invalidLabels) {
                    return null;
                }
                return host;
            } catch (IllegalArgumentException unused) {
            }
            return null;
        } catch (Throwable thrown) {
            // Anything thrown above, such as the checked UnknownHostException from getByAddress or
            // the AssertionError, leaves through sneakyThrow unchanged and undeclared.
            throw sneakyThrow(thrown);
        }
    }


    public static final String byteToHex(byte b) {
        char[] hex = new char[2];
        char[] digits = "0123456789abcdef".toCharArray();
        // Masking after the signed shift keeps negative bytes in 0..15: (byte) 0xA5 is -91, -91 >>
        // 4 is -6, -6 & 15 is 10, giving "a5".
        hex[0] = digits[(b >> 4) & 15];
        hex[1] = digits[b & 15];
        return new String(hex);
    }

    public static final Map singletonFirstEntry(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Takes the first entry in the map's iteration order into an immutable one-entry map; an
        // empty map makes next() throw NoSuchElementException.
        Map.Entry next = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    // Coordinates are rounded to one decimal place before the bounds are taken.
    public static RectF boundsOf(float[] points) {
        // Starts inverted so the first pair sets all four edges; with no complete pair, sort swaps
        // the infinities and the result spans -infinity to +infinity.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Reads (x, y) pairs; a trailing unpaired value is ignored.
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[i] * 10.0f) / 10.0f;
            float left = rectF.left;
            if (x < left) {
                left = x;
            }
            rectF.left = left;
            float top = rectF.top;
            if (y < top) {
                top = y;
            }
            rectF.top = top;
            float right = rectF.right;
            // The negated tests keep the old edge unless the new value is larger, so a NaN
            // coordinate never replaces right or bottom; x and y are reused to carry the new
            // values.
            if (!(x > right)) {
                x = right;
            }
            rectF.right = x;
            float bottom = rectF.bottom;
            if (!(y > bottom)) {
                y = bottom;
            }
            rectF.bottom = y;
        }
        rectF.sort();
        return rectF;
    }

    /**
     * The factor is clamped to 0..1 and truncated: 0.5 gives alpha 127. The RGB bits of color are
     * kept.
     */
    public static int withAlpha(float factor, int color) {
        // Color's top byte is masked off first, so the sum cannot carry into alpha and acts like a
        // bitwise OR.
        return (Math.min(255, Math.max(0, (int) (factor * 255.0f))) << 24) + (color & 16777215);
    }

    public static float getMidLuminance() {
        // Y for L* = 50 by the inverse lightness formula: (66 / 116)^3 * 100 ≈ 18.42.
        return ((float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    public static float[] rectToPoints(RectF rectF) {
        // Corners as x, y pairs in the order top-left, top-right, bottom-right, bottom-left, the
        // pair layout boundsOf reads back.
        return new float[]{
                rectF.left,
                rectF.top,
                rectF.right,
                rectF.top,
                rectF.right,
                rectF.bottom,
                rectF.left,
                rectF.bottom
        };
    }

    // Adds 3 plus the excess over five for every run of five or more equal cells.
    public static int computeRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int lines;
        int lineLength;
        int height = matrix.getHeight();
        int width = matrix.getWidth();
        if (isHorizontal) {
            lines = height;
        } else {
            lines = width;
        }
        if (isHorizontal) {
            lineLength = width;
        } else {
            lineLength = height;
        }
        int penalty = 0;
        for (int line = 0; line < lines; line++) {
            // previous starts at -1 and runLength at 0: a first cell equal to -1 increments 0 to 1
            // and any other value resets to 1, so both start a one-cell run.
            int previous = -1;
            int runLength = 0;
            for (int cell = 0; cell < lineLength; cell++) {
                byte value;
                if (isHorizontal) {
                    // Horizontal scans index the array as [line][cell], walking a row; vertical
                    // scans swap the indices so line picks the column.
                    value = matrix.getArray()[line][cell];
                } else {
                    value = matrix.getArray()[cell][line];
                }
                if (value == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += (runLength - 5) + 3;
                    }
                    previous = value;
                    runLength = 1;
                }
            }
            // A run that reaches the end of its line is scored after the inner loop. Example:
            // seven equal cells score 3 + (7 - 5) = 5.
            if (runLength >= 5) {
                penalty += (runLength - 5) + 3;
            }
        }
        return penalty;
    }

    public static final boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // No bounds are checked here, so both ranges must fit their arrays or an
        // ArrayIndexOutOfBoundsException is thrown; byteCount 0 or less returns true.
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount keeps either sign bit, so one test catches both negatives;
        // writing size - offset < byteCount avoids the overflow offset + byteCount could cause.
        // Example: size 10, offset 8, byteCount 3 fails because 2 < 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder builder = new StringBuilder("size=").append(size).append(" offset=");
            builder.append(offset);
            builder.append(" byteCount=");
            builder.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(builder.toString());
        }
    }

    public static final void checkRadix(int radix) {
        // Accepts 2..36 inclusive, and the message prints the range as "2..36".
        IntProgression validRange = new IntRange(2, 36);
        boolean inRange;

        if (2 <= radix) {
            if (radix <= validRange.getLast()) {
                inRange = true;
            }
            else {
                inRange = false;
            }
        }
        else {
            inRange = false;
        }
        if (inRange) {
            return;
        }
        StringBuilder builder = new StringBuilder("radix ").append(radix).append(" was not in valid range ");
        builder.append(new IntRange(2, 36));
        throw new IllegalArgumentException(builder.toString());
    }

    public static final void closeQuietly(Closeable closeable, Throwable primary) {
        // A null closeable does nothing. With no primary throwable a close failure propagates;
        // with one, the close failure goes to MiscUtils.addSuppressedSafely with the primary and
        // is not rethrown, so the primary stays the exception the caller sees.
        try {
            if (closeable != null) {
                if (primary == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeFailure) {
                        MiscUtils.addSuppressedSafely(primary, closeFailure);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }



    public static float linearToSrgb(float f) {
        // Inverse of linearizeSrgb: the linear segment up to 0.0031308, else 1.055 * f^(1/2.4) -
        // 0.055. Example: 0.214 maps back to about 0.5.
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (((float) Math.pow(f, 0.4166666567325592d)) * 1.055f) - 0.055f;
    }




    public static final boolean charEqualsIgnoreCase(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(c);
        char otherUpperCase = Character.toUpperCase(other);
        // Comparing lower cases of the upper cases also matches characters whose upper cases
        // differ but share a lower case: the Kelvin sign stays itself in upper case while 'k'
        // becomes 'K', yet both lower-case to 'k'.
        if (upperCase == otherUpperCase || Character.toLowerCase(upperCase) == Character.toLowerCase(otherUpperCase)) {
            return true;
        }
        return false;
    }

    /**
     * Divides by 1000 until the next quotient drops below 1, moving one suffix each time, then
     * formats with up to two decimals in the default locale. Example: 1,234,567 passes 1234.567
     * and 1.234567, giving "1.23 M". Negative input never divides.
     */
    public static String formatCompactNumber(float number) {
        int unit = 0;
        String[] units = {"", "K", "M", "B", "T", "P", "E"};
        float value = number;
        while (true) {
            float next = value / 1000;
            if (!(next >= 1.0f)) {
                return String.format("%s %s", new DecimalFormat("#.##").format(value), units[unit]);
            }
            unit++;
            value = next;
        }
    }

    public static Icon createShortcutIcon(int iconRes, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The colored_app_shortcuts preference defaults to true: then the icon gets the accent
        // color over the theme's colorBackground; otherwise both colors come from ThemeColors and
        // ShortcutColors.
        boolean coloredAppShortcuts = PreferenceUtil.getSharedPreferences().getBoolean("colored_app_shortcuts", true);
        Icon icon;
        if (coloredAppShortcuts) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
            icon = createLayeredIcon(context, iconRes, AppUtils.getAccentColor(context), typedValue.data);
        } else {
            icon = createLayeredIcon(context, iconRes, ThemeColors.iconTint(context), ShortcutColors.getBackgroundColor(context));
        }
        return icon;
    }

    public static Icon createLayeredIcon(Context context, int iconRes, int iconColor, int backgroundColor) {
        Drawable icon = AppHelpers.getTintedDrawable(iconRes, context, iconColor);
        Drawable background = AppHelpers.getTintedDrawable(R.drawable.ic_app_shortcut_background, context, backgroundColor);
        // Background is layer 0 and the icon layer 1, so the icon draws on top; the bitmap takes
        // the layer drawable's intrinsic size, the larger of its layers' sizes.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{background, icon});
        Icon createWithBitmap = Icon.createWithBitmap(DrawableKt.toBitmap(layerDrawable, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), null));
        Intrinsics.checkNotNullExpressionValue(createWithBitmap, "createWithBitmap(layerDrawable.toBitmap())");
        return createWithBitmap;
    }

    public static final Drawable getTintedDrawable(int drawableRes, Context context, int color) {
        Drawable drawable;
        Intrinsics.checkNotNullParameter(context, "<this>");


        Drawable drawable2 = ContextCompat.getDrawable(context, drawableRes);
        if (drawable2 != null) {
            Drawable mutate = DrawableCompat.wrap(drawable2).mutate();
            Intrinsics.checkNotNullExpressionValue(mutate, "wrap(this).mutate()");
            drawable2.setTint(color);
            drawable = mutate;
        } else {
            drawable = null;
        }
        // When the resource yields no drawable, checkNotNull throws NullPointerException, so
        // callers never receive null.
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }





    public static final void showConfirmDialog(Context context, String message, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ThemeOverlay_MaterialComponents_Dialog_Alert);
        builder.setMessage(message);
        // Cancel has no listener and only dismisses; the callback is reached only through the
        // positive button's ConfirmClickListener.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new ConfirmClickListener(callback, 1));
        builder.create().show();
    }

    public static final void showToastRes(int stringRes, Context context, int duration) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Resolves the text first, then hands it to the String overload, which builds and shows
        // every toast here.
        String string = context.getString(stringRes);
        Intrinsics.checkNotNullExpressionValue(string, "getString(stringRes)");
        showToast(context, duration, string);
    }

    /** The string resource's text as a toast; showToastRes under the name callers use. */
    public static final void showToast(int stringRes, Context context, int duration) {
        showToastRes(stringRes, context, duration);
    }

    public static final void showToast(Context context, int duration, String message) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(context, message, duration).show();
    }

    public static final int packFlags(boolean left, boolean top, boolean right, boolean bottom, boolean horizontal, boolean vertical) {
        // Bits 1, 2, 4 and 8 mark left, top, right and bottom; horizontal sets left and right
        // together, vertical top and bottom. Example: top with horizontal gives 1 | 2 | 4 = 7.
        return (left || horizontal ? 1 : 0) | (top || vertical ? 2 : 0) | (right || horizontal ? 4 : 0) | (bottom || vertical ? 8 : 0);
    }

    public static int xyzToColor(float x, float y, float z) {
        // Brings XYZ from the 0..100 scale to 0..1, applies the XYZ-to-linear-sRGB matrix, encodes
        // with linearToSrgb and clamps each channel to 0..255; the result always has full alpha.
        float xn = x / 100.0f;
        float yn = y / 100.0f;
        float zn = z / 100.0f;
        int red = Math.max(Math.min(255, Math.round(linearToSrgb(((yn * -1.5372f) + (3.2406f * xn)) + (-0.4986f * zn)) * 255.0f)), 0);
        int green = Math.max(Math.min(255, Math.round(linearToSrgb(((1.8758f * yn) + (-0.9689f * xn)) + (0.0415f * zn)) * 255.0f)), 0);
        return ((red & 255) << 16) | -16777216 | ((green & 255) << 8) | (Math.max(Math.min(255, Math.round(linearToSrgb(((yn * -0.204f) + (0.0557f * xn)) + (zn * 1.057f)) * 255.0f)), 0) & 255);
    }

    /**
     * Inverts colorToLightness to a D65 grey. A lightness above 8 corresponds to the cube
     * exceeding the 0.008856 threshold.
     */
    public static int lightnessToColor(float lightness) {
        // Y follows lightness directly: fy cubed above 8, lightness / 903.3 at or below. X and Z
        // use the same ratio, so the result is the white point scaled to a grey. Example: 50 gives
        // fy ≈ 0.569, Y ≈ 18.42 as in getMidLuminance, and about 119 per channel.
        float fy = (lightness + 16.0f) / 116.0f;
        float fyCubed = fy * fy * fy;
        return xyzToColor((fyCubed > 0.008856452f ? fy * fy * fy : ((fy * 116.0f) - 16.0f) / 903.2963f) * D65_WHITE_POINT[0], (lightness > 8.0f ? fyCubed : lightness / 903.2963f) * D65_WHITE_POINT[1], (fyCubed > 0.008856452f ? fyCubed : ((fy * 116.0f) - 16.0f) / 903.2963f) * D65_WHITE_POINT[2]);
    }

    public static final void invokeAllCallbacks(ArrayList callbacks, MaterialDialog materialDialog) {
        Intrinsics.checkParameterIsNotNull(callbacks, "$this$invokeAll");
        Intrinsics.checkParameterIsNotNull(materialDialog, "dialog");
        // Calls each Function1 with the dialog in list order; the list is iterated live, so
        // changing it from a callback can throw ConcurrentModificationException.
        Iterator it = callbacks.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(materialDialog);
        }
    }

    public static String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, "" when
            // none is found or enumeration throws, and null when a non-loopback address has no
            // host string.
            List list = Collections.list(NetworkInterface.getNetworkInterfaces());
            Intrinsics.checkNotNullExpressionValue(list, "list(NetworkInterface.getNetworkInterfaces())");
            Iterator it = list.iterator();
            while (it.hasNext()) {
                List list2 = Collections.list(((NetworkInterface) it.next()).getInetAddresses());
                Intrinsics.checkNotNullExpressionValue(list2, "list(intf.inetAddresses)");
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    InetAddress inetAddress = (InetAddress) it2.next();
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        if (hostAddress != null) {
                            // Addresses containing ':' are IPv6 and are skipped.
                            if (!(StringsKt.indexOf(hostAddress, ':', 0, false) >= 0)) {
                                return hostAddress;
                            }
                        } else {
                            return null;
                        }
                    }
                }
            }
        } catch (Exception unused) {
        }
        return "";
    }

    public static final Koin getKoin(ComponentCallbacks callbacks) {
        Koin koin;
        // Prefers the component's own Koin; otherwise falls back to the global one and throws
        // IllegalStateException when none was started.
        if (callbacks instanceof KoinComponent) {
            koin = ((KoinComponent) callbacks).getKoin();
        } else {
            koin = GlobalState.getKoin();
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
        }
        return koin;
    }

    public static final String getSongInfo(Song song) {
        Intrinsics.checkNotNullParameter(song, "song");
        File file = new File(song.getData());
        String info = "-";
        // A missing file gives "-", while any failure reading the header or parsing the sample
        // rate gives " - " with spaces.
        if (file.exists()) {
            try {
                AudioHeader audioHeader = AudioFileIO.read(new File(song.getData())).getAudioHeader();
                Uri fromFile = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(fromFile, "fromFile(this)");
                String uriString = fromFile.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "uriFile.toString()");
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(uriString, "utf-8"));
                Intrinsics.checkNotNullExpressionValue(fileExtensionFromUrl, "getFileExtensionFromUrl(\u2026ncode(url, \"utf-8\")\n    )");
                String upperCase = fileExtensionFromUrl.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                String bitRate = audioHeader.getBitRate();
                String sampleRate = audioHeader.getSampleRate();
                Intrinsics.checkNotNullExpressionValue(sampleRate, "audioHeader.sampleRate");
                // Example: an MP3 file with bit rate "320" and sample rate "44100" gives "MP3 •
                // 320 kb/s • 44.1 kHz", since 44100 / 1000.0 is 44.1; the extension is upper-cased
                // with Locale.ROOT.
                info = upperCase + " • " + bitRate + " kb/s • " + ((float) (Integer.parseInt(sampleRate) / 1000.0d)) + " kHz";
                Intrinsics.checkNotNullExpressionValue(info, "{\n            val audioH\u2026ring.toString()\n        }");
                return info;
            } catch (Exception unused) {
                return " - ";
            }
        } else {
            return "-";
        }
    }

    public static void throwIllegalCharacter(char c) {
        String hex = Integer.toHexString(c);
        // A char's hex never exceeds four digits, so the padding always fits. Example: 'é' gives
        // "Illegal character: é (0x00e9)". The method always throws.
        String padded = "0000".substring(0, 4 - hex.length()) + hex;
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")");
    }


    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Only logs billingResult.b under tag PurchaseEG; acknowledgement takes no other action.
        Log.d("PurchaseEG", "onAcknowledgePurchaseResponse: " + billingResult.b);
    }

    @Override
    public Object createCache() {
        // Each call hands out a new empty ConcurrentHashMap, so no two callers share a cache
        // through this method.
        return new ConcurrentHashMap<>();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // Checks url for null and stores nothing; the cookies are dropped.
        Intrinsics.checkNotNullParameter(url, "url");
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Every request gets Kotlin's shared empty list, so no cookies are sent.
        return (List) EmptyList.INSTANCE;
    }

    /** The songs of playlist entries, in the entries' order. */
    public static List<Song> toSongs(List<SongEntity> entities) {
        // Copies id, title, duration, data path, modification date, album id and artist name into
        // a new list.
        List<Song> songs = new ArrayList<>();
        for (SongEntity e : entities) {
            songs.add(new Song(e.getId(), e.getTitle(), e.getDuration(), e.getData(), e.getDateModified(), e.getAlbumId(), e.getArtistName()));
        }
        return songs;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(x), and no value is ever returned.
        throw (T) thrown;
    }

    /** How long a song takes to fade in or out. */
    public static final long FADE_MILLIS = 1000;

    /** How often a fade sets the volume. */
    public static final long FADE_STEP_MILLIS = 50;

    /**
     * Fades playback's volume in from silence or out to it, step by step on the main thread,
     * then runs onEnd when given.
     */
    public static void startFade(playback.Playback playback, boolean fadeIn, Runnable onEnd) {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        // The start time is taken at the call, so progress counts from here, not from when the
        // first run happens.
        long start = android.os.SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Progress is elapsed time over FADE_MILLIS capped at 1. Example: at 500 ms a
                // fade-in sets 0.5 and a fade-out 1 - 0.5 = 0.5; with 50 ms steps a fade makes
                // about 20 updates.
                float done = Math.min(1f, (android.os.SystemClock.uptimeMillis() - start) / (float) FADE_MILLIS);
                playback.setVolume(fadeIn ? done : 1f - done);
                if (done < 1f) {
                    // Re-posts itself until done reaches 1; that last run sets volume to exactly 1
                    // or 0, then calls onEnd once.
                    handler.postDelayed(this, FADE_STEP_MILLIS);
                } else if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
    }
}
