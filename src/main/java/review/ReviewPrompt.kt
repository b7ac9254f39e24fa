package review

import ads.admob.NativeAdPaidHandler
import android.app.Activity
import android.content.Context
import app.config.Prefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * The in-app review prompt: Play's review flow, asked for until one has run to its end, which
 * stores do_not_show_again.
 */
object ReviewPrompt {
    /** Makes the Play review manager; tests hand in Play's own FakeReviewManager. */
    @JvmField
    var managerFactory: (Context) -> ReviewManager = { ReviewManagerFactory.create(it) }

    /** Asks Play for the review flow and launches it; false when a flow already ran to its end. */
    @JvmStatic
    fun show(activity: Activity): Boolean {
        val prefs = Prefs.sharedPreferences
        if (prefs.getBoolean("do_not_show_again", false)) return false
        val manager = ReviewFlowHolder(managerFactory(activity))
        @Suppress("UNCHECKED_CAST")
        val launch = NativeAdPaidHandler(manager, activity, prefs.edit()) as OnCompleteListener<ReviewInfo>
        manager.requestReviewFlow().addOnCompleteListener(launch)
        return true
    }
}
