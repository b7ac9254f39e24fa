/*
 * Forwards onNextAction from the full-screen ad to NextActionCallback.proceed; onAdFailedToShow
 * logs with the "CheckOpenSong" tag when logAdEvents is on and calls nothing else.
 */
package app.ads

import adcore.AdCallback
import android.util.Log
import app.callback.NextActionCallback
import app.util.FullScreenAdCallback

class OpenSongAdCallback(val listener: NextActionCallback) : FullScreenAdCallback() {
    override fun onNextAction() {
        if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "onNextAction")
        listener.proceed()
    }

    override fun onAdFailedToShow() {
        if (AdCallback.logAdEvents) Log.d("CheckOpenSong", "onAdFailedToShow")
    }
}
