/*
 * Implements eleven callback interfaces in one class, and each method casts the single target
 * field to the type its callback expects. The longest path, onFileReady, parses a downloaded
 * weights file into named float tensors and renames them through RuleModel.keyMapping. It then
 * builds a RuleModel and, for each waiting task, either hands over that task's rule file at once
 * or downloads it first. The other methods forward to a tag editor activity, a settings fragment,
 * a bundle relay, a rescheduler, a preferences editor, an InterstitialManager or other target
 * objects. Because the target is untyped, an instance only serves the callback whose target type
 * it was built with.
 */
package ads.admob;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.ads.control.funtion.AdType;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

import analytics.AdEventLogger;
import app.audioeffects.CursorProcessor;
import bundles.BundleListener;
import bundles.BundleRelay;
import fensatix.FensaTix;
import download.DownloadTask;
import logging.CursorLogger;
import model.ModelFiles;
import model.RuleModel;
import model.Tensor;
import scheduling.ContextRescheduler;
import sync.SyncGuard;
import transport.DeliveryContext;
import vit.musicplayer.mp3player.imusic.activities.tageditor.AbsTagEditorActivity;
import vit.musicplayer.mp3player.imusic.extensions.ExtensionsKt;
import vit.musicplayer.mp3player.imusic.fragments.settings.AbsSettingsFragment;
import vit.musicplayer.mp3player.imusic.fragments.settings.OtherSettingsFragment;

public final class MultiCallback implements OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2,
        com.applovin.exoplayer2.e.a_2.d_2, com.applovin.exoplayer2.c.i_2.a_2, DownloadTask.Callback,
        SyncGuard.GuardedWork, CursorProcessor.ProcessorListener, BundleListener,
        ActivityResultCallback, Preference.OnPreferenceChangeListener, OnCompleteListener {
    /**
     * Each method casts this differently, so its runtime type decides which callback the instance
     * can serve.
     */
    public final Object target;

    public MultiCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        AbsTagEditorActivity.handleResult((AbsTagEditorActivity) this.target, (ActivityResult) obj);
    }

    @Override
    public final Object apply(Object obj) {
        // Groups cursor rows by the long in column 0. Each key maps to a set of Row values built
        // from columns 1 and 2, and the set is created the first time its key appears. For
        // example, rows (7,a,b) and (7,c,d) fill the map as {7: {Row(a,b), Row(c,d)}}. The map is
        // filled in place, the cursor is read from its current position to the end, and null is
        // returned.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        CursorLogger cursorLogger = CursorProcessor.LOGGER;
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new CursorProcessor.Row(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onFileReady(File file) {
        // The target holds the tasks waiting for this model, and file is the downloaded weights
        // file.
        List tasks = (List) this.target;
        Intrinsics.checkNotNullParameter(tasks, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        HashMap keyMapping = RuleModel.keyMapping;
        ModelFiles modelFiles = ModelFiles.instance;
        HashMap weights = null;
        // When FensaTix.isShielded reports true for ModelFiles, parsing is skipped and weights
        // stays null, so no model is built and no task is run.
        if (!FensaTix.isShielded(ModelFiles.class)) {
            try {
                // layout: 4-byte little-endian header length, JSON header of shapes, then float32 data
                InputStream fileInputStream = new FileInputStream(file);
                int available;
                byte[] bytes;
                try (DataInputStream dataInputStream = new DataInputStream(fileInputStream)) {
                    // The buffer is sized from available() on the file stream, and readFully fills
                    // exactly that many bytes.
                    available = fileInputStream.available();
                    bytes = new byte[available];
                    dataInputStream.readFully(bytes);
                }
                HashMap parsed = null;
                // A file shorter than the 4-byte length prefix leaves parsed null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    // offset marks where the next tensor's data starts; for example, a 20-byte
                    // header puts the first tensor at byte 24.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        // The header is a JSON object that maps each tensor name to its shape
                        // array.
                        JSONObject jsonObject = new JSONObject(new String(bytes, 4, headerLength, Charsets.UTF_8));
                        JSONArray names = jsonObject.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        int lastKey = length - 1;
                        if (lastKey >= 0) {
                            int index = 0;
                            while (true) {
                                int next = index + 1;
                                keys[index] = names.getString(index);
                                if (next > lastKey) {
                                    break;
                                }
                                index = next;
                            }
                        }
                        // Tensor data is read in sorted key order, so sorting the names here
                        // decides which bytes each name receives.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap result = new HashMap();
                        int keyIndex = 0;
                        while (true) {
                            if (keyIndex >= length) {
                                parsed = result;
                                break;
                            }
                            String key = keys[keyIndex];
                            int nextKey = keyIndex + 1;
                            if (key == null) {
                                keyIndex = nextKey;
                            } else {
                                JSONArray shapeArray = jsonObject.getJSONArray(key);
                                int dimensions = shapeArray.length();
                                int[] shape = new int[dimensions];
                                int lastDimension = dimensions - 1;
                                // size is the product of the shape, and an empty shape gives size
                                // 1, so one float is read. For example, shape [2,3] gives size 6
                                // and byteCount 24.
                                int size = 1;
                                if (lastDimension >= 0) {
                                    int dimension = 0;
                                    while (true) {
                                        int nextDimension = dimension + 1;
                                        shape[dimension] = shapeArray.getInt(dimension);
                                        size *= shape[dimension];
                                        if (nextDimension > lastDimension) {
                                            break;
                                        }
                                        dimension = nextDimension;
                                    }
                                }
                                int byteCount = size * 4;
                                int end = byteCount + offset;
                                // truncated file: no weights
                                if (end > available) {
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                Tensor tensor = new Tensor(shape);
                                data.asFloatBuffer().get(tensor.data, 0, size);
                                result.put(key, tensor);
                                // Each tensor starts right where the previous one ended. With
                                // shapes [2,3] then [4] and a start at 24, the first reads bytes
                                // 24 to 47 and the second bytes 48 to 63.
                                offset = end;
                                keyIndex = nextKey;
                            }
                        }
                    }
                }
                weights = parsed;
            } catch (Exception ignored) {
                // an unreadable file yields no weights
            } catch (Throwable throwable) {
                // Throwables that are not Exceptions are recorded against ModelFiles through
                // FensaTix.markCrashed, and weights stays null.
                FensaTix.markCrashed(ModelFiles.class, throwable);
            }
        }
        HashMap renamedWeights = null;
        if (weights != null) {
            HashMap mapped = new HashMap();
            // RuleModel goes through the same shield check and crash guard before its mapping is
            // read.
            boolean isShielded = FensaTix.isShielded(RuleModel.class);
            Map mapping = null;
            if (!isShielded) {
                try {
                    mapping = RuleModel.keyMapping;
                } catch (Throwable throwable) {
                    FensaTix.markCrashed(RuleModel.class, throwable);
                }
            }
            // Keys not in the mapping pass through unchanged. A key mapped to null, or a mapping
            // that could not be read, drops the whole result, so no model is built.
            for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                if (mapping == null) {
                    mapped = null;
                    break;
                }
                String key = (String) entry.getKey();
                if (mapping.containsKey(entry.getKey())) {
                    key = (String) mapping.get(entry.getKey());
                    if (key == null) {
                        mapped = null;
                        break;
                    }
                }
                mapped.put(key, entry.getValue());
            }
            // With an empty weights map the loop never runs, so an empty map reaches RuleModel
            // even when mapping is null.
            renamedWeights = mapped;
        }
        RuleModel model = null;
        if (renamedWeights != null) {
            try {
                // Any Exception from the RuleModel constructor leaves model null, so none of the
                // tasks are processed.
                model = new RuleModel(renamedWeights);
            } catch (Exception ignored) {
            }
        }
        if (model != null) {
            Iterator iterator = tasks.iterator();
            while (iterator.hasNext()) {
                ModelManager.a_2 task = (ModelManager.a_2) iterator.next();
                // The rule file name joins task.a, an underscore, task.d and the suffix _rule, and
                // the file sits in ModelFiles.getDirectory().
                String ruleFileName = new StringBuilder().append(task.a).append('_')
                        .append(task.d).append("_rule").toString();
                // Each task gets its own DispatchCallback carrying the task and the shared model.
                DispatchCallback callback = new DispatchCallback(5, task, model);
                File ruleFile = new File(ModelFiles.getDirectory(), ruleFileName);
                String ruleUrl = task.c;
                // With a null URL or an existing file, the callback runs at once on this thread; a
                // null URL passes the file even if it does not exist. Otherwise a DownloadTask for
                // that URL is given the file and the callback.
                if (ruleUrl == null || ruleFile.exists()) {
                    callback.onFileReady(ruleFile);
                } else {
                    new DownloadTask(ruleUrl, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Updates the summary, then applies the new value as a string through the activity.
     * newValue must be non-null for toString. The change is always stored.
     */
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        OtherSettingsFragment otherSettingsFragment = (OtherSettingsFragment) this.target;
        Intrinsics.checkNotNullParameter(otherSettingsFragment, "this$0");
        Intrinsics.checkNotNullParameter(preference, "prefs");
        AbsSettingsFragment.setPreferenceSummary(preference, newValue);
        FragmentActivity requireActivity = otherSettingsFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ExtensionsKt.applyLanguage(requireActivity, newValue.toString());
        return true;
    }

    /**
     * Passes the bundle unchanged to the listener field of the BundleRelay target.
     */
    @Override
    public final void onBundle(Bundle bundle) {
        ((BundleRelay) this.target).listener.onBundle(bundle);
    }

    @Override
    public final Object perform() {
        // Every stored delivery context is passed to the scheduler with 1 as the second argument.
        // The work has only side effects, so it returns null.
        ContextRescheduler rescheduler = (ContextRescheduler) this.target;
        Iterator<DeliveryContext> iterator = rescheduler.store.getContexts().iterator();
        while (iterator.hasNext()) {
            rescheduler.scheduler.schedule(iterator.next(), 1);
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public final void onComplete(Task task) {
        SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
        Intrinsics.checkNotNullParameter(editor, "$editor");
        Intrinsics.checkNotNullParameter(task, "it");
        // The do_not_show_again flag is written only when the task succeeded. commit writes
        // synchronously, and its result is ignored.
        if (task.isSuccessful()) {
            editor.putBoolean("do_not_show_again", true);
            editor.commit();
        }
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // getClass() throws if the target is null, before anything is logged.
        InterstitialManager interstitialManager = (InterstitialManager) this.target;
        interstitialManager.getClass();
        Log.d("AperoAdmob", "OnPaidEvent splash:" + adValue.getValueMicros());
        // Revenue is attributed to splashAd, so splashAd and its response info must still be set
        // when the paid event arrives.
        AdEventLogger.logAdRevenue(interstitialManager.context, adValue, interstitialManager.splashAd.getAdUnitId(), interstitialManager.splashAd.getResponseInfo().getMediationAdapterClassName(), AdType.INTERSTITIAL);
    }

    /**
     * Forwards the buffer to the target after casting both to the types the target's method takes.
     */
    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        ((com.applovin.exoplayer2.i.d_2) this.target).a((com.applovin.exoplayer2.i.k_2) buffer);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).a(timeUs);
    }
}
