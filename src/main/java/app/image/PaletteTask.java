package app.image;

import android.os.Handler;

import app.dispatch.DispatchRunnable;

import colors.PaletteColors;

/**
 * The app's background task that PaletteTarget starts (kind 6): works the artwork's colours out
 * off the main thread, then posts them through the handler to DispatchRunnable's palette branch,
 * which hands them to the callback's target.
 */
public final class PaletteTask implements Runnable {
    public final int kind;
    public final PaletteColors colors;
    public final Handler handler;
    public final Object callback;

    public PaletteTask(int kind, PaletteColors colors, Handler handler, Object callback) {
        this.kind = kind;
        this.colors = colors;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void run() {
        colors.process();
        // kinds 0 to 9 are DispatchRunnable's other tasks; any other kind is the palette branch
        handler.post(new DispatchRunnable(10, colors, callback));
    }
}
