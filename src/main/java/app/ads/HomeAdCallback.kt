package app.ads

import android.util.Log
import app.callback.NextActionCallback
import app.util.FullScreenAdCallback
import com.vungle.warren.utility.e

class HomeAdCallback(val listener: NextActionCallback) : FullScreenAdCallback() {
    override fun onNextAction() {
        if (e.k) Log.d("CheckFullHome", "onNextAction")
        listener.proceed()
    }

    /**
     * A failed show only logs here; proceed() is called only from onNextAction.
     */
    override fun onAdFailedToShow() {
        if (e.k) Log.d("CheckFullHome", "onAdFailedToShow")
    }
}
