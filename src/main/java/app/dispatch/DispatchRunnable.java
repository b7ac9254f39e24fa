/*
 * Packs one of several small deferred actions into a single Runnable type: the constructor stores
 * a selector and two untyped arguments, and run() switches on the selector. It then casts both
 * arguments to the types that branch expects and performs the action on whichever thread runs it.
 * Selectors 0 to 9 have their own branches, and any other value takes the palette branch.
 */
package app.dispatch;

import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.strictmode.Violation;

import app.callbacks.ActivityHelper;
import app.callbacks.CallbackAdapter;
import app.dialogs.BaseDialogFragment;
import app.image.PaletteTarget;

import colors.PaletteColors;

import ba.a0_2;

import c7.j_2;
import c7.t_2;
import c7.v_2;

import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.m.n_2;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transport;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import pa.b_2;

import refresh.PaletteLoad;

import fensatix.FensaTix;

import kotlin.jvm.internal.Intrinsics;

import t9.o;

import vit.musicplayer.mp3player.imusic.lyrics.CoverLrcView;
import vit.musicplayer.mp3player.imusic.lyrics.LrcView;

public final class DispatchRunnable implements Runnable {

    // Selects which deferred task run() performs.
    public final int kind;
    /**
     * Cast in run() to the type the selected branch expects, as extra is too, so a mismatched
     * pairing fails with ClassCastException only when run.
     */
    public final Object payload;
    public final Object extra;

    public DispatchRunnable(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // After logging, the violation is rethrown, so this branch always ends in that
                // exception.
                Violation violation = (Violation) this.extra;
                Intrinsics.checkNotNullParameter(violation, "$violation");
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + (String) this.payload, violation);
                throw violation;
            }
            case 1: {
                com.applovin.exoplayer2.b.g_2.a_2.b((com.applovin.exoplayer2.b.g_2.a_2) this.payload, (e) this.extra);
                return;
            }
            case 2: {
                n_2.a_2.e((n_2.a_2) this.payload, (e) this.extra);
                return;
            }
            case 3: {
                BaseDialogFragment fragment = (BaseDialogFragment) this.payload;
                ActivityHelper.checkArgument(this.extra);
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.refresh();
                return;
            }
            case 4: {
                View view = (View) this.payload;
                m5.e observer = (m5.e) this.extra;
                HashMap hashMap = m5.e.g;

                // The observer call runs only when isShielded is false for this class, and any
                // Throwable it raises goes to markCrashed instead of escaping run().
                if (!FensaTix.isShielded(m5.e.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(view, "$view");
                        Intrinsics.checkNotNullParameter(observer, "this$0");
                        if (view instanceof EditText) {
                            observer.b(view);
                        }
                    } catch (Throwable th) {
                        FensaTix.markCrashed(m5.e.class, th);
                    }
                }
                return;
            }
            case 5: {
                o holder = (o) this.payload;
                b_2 provider = (b_2) this.extra;
                // Under holder's monitor, while b is null the provider itself is added to a; once
                // b is set, provider.get() is called at once and its result goes into b.
                synchronized (holder) {
                    if (holder.b == null) {
                        holder.a.add(provider);
                    } else {
                        holder.b.add(provider.get());
                    }
                }
                return;
            }
            case 6: {
                u9.a_2 config = (u9.a_2) this.payload;
                Runnable runnable = (Runnable) this.extra;
                // Priority and policy are set on the current thread first so they govern the
                // wrapped runnable, and a null policy keeps the thread's existing one.
                android.os.Process.setThreadPriority(config.c);
                StrictMode.ThreadPolicy threadPolicy = config.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 7: {
                fa.b_2 eventSender = (fa.b_2) this.payload;
                CountDownLatch countDownLatch = (CountDownLatch) this.extra;
                eventSender.getClass();
                Transport<a0_2> transport = eventSender.g;
                if (!(transport instanceof t_2)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                j_2 transportContext = ((t_2) transport).a.e(Priority.HIGHEST);
                v_2.a().d.a(transportContext, 1);
                // Counted down only after the scheduling call returns, so a thread awaiting the
                // latch resumes after it.
                countDownLatch.countDown();
                return;
            }
            case 8: {
                CoverLrcView.loadCover((CoverLrcView) this.payload, (File) this.extra);
                return;
            }
            case 9: {
                LrcView lrcView = (LrcView) this.extra;
                // Setting the field alone does not redraw; invalidate() asks for a new draw so the
                // text appears.
                lrcView.displayText = (String) this.payload;
                lrcView.invalidate();
                return;
            }
            default: {
                PaletteColors colors = (PaletteColors) this.payload;
                PaletteLoad.Callback action = (PaletteLoad.Callback) this.extra;
                // getClass() acts as a null check, throwing NullPointerException for null colors
                // before the target is touched.
                colors.getClass();
                PaletteTarget target = (PaletteTarget) ((CallbackAdapter) action).target;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.applyPalette(colors);
                return;
            }
        }
    }

    /**
     * Fixes kind to 9 and stores the text as payload and the view as extra, matching the casts in
     * that branch.
     */
    public DispatchRunnable(LrcView lrcView, String text) {
        kind = 9;
        extra = lrcView;
        payload = text;
    }
}
