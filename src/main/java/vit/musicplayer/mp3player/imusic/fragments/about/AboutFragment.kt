/*
 * Builds an About screen: when the view is created it finds each required child view, wraps them
 * in nested binding objects, sends taps on six text rows to one click handler, shows a version
 * label and, unless ads are removed or turned off, fills a native ad slot. The binding exists only
 * between onViewCreated and onDestroyView, so code in between reaches the views through the
 * nullable field. The click handler picks a branch by view id: buy ad removal, share the app, open
 * the privacy page in a Custom Tab, email feedback, rate in the store, or list the publisher's
 * apps. Every branch except sharing does nothing when the fragment has no activity.
 */
package vit.musicplayer.mp3player.imusic.fragments.about

import ads.admob.InterstitialManager
import ads.AdSettings
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import callbacks.ConfirmCallback
import com.facebook.shimmer.ShimmerFrameLayout
import compat.BundleHelper
import compat.IntentHelper
import app.config.Prefs
import content.ContextHelper
import databinding.ListBinding
import databinding.ScrollContentBinding
import databinding.ScrollLayoutBinding
import app.billing.ack.AppHelpers
import dev.chrisbanes.insetter.applyInsetter
import java.util.Locale
import tabs.TabIntent
import tabs.ToolbarColorBuilder
import app.util.AppUtils
import views.ViewLookup
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.PurchaseActivity

/**
 * Inflates fragment_about and is the click listener for its own rows, so adding a row means
 * registering it in onViewCreated and adding an id branch in onClick.
 */
class AboutFragment : Fragment(R.layout.fragment_about), View.OnClickListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView so the fragment drops its destroyed views;
     * uses in between rely on !!.
     */
    var binding: ScrollContentBinding? = null
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind the layout, failing when a required view is missing
        val aboutContent = ViewLookup.findChildViewById(R.id.about_content, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.about_content)
            )
        // The card is searched inside the content container, not the root, so every row id below
        // must be a descendant of the card.
        val cardAbout = ViewLookup.findChildViewById(R.id.card_about, aboutContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + aboutContent.resources.getResourceName(R.id.card_about)
            )
        // Returning Nothing lets each elvis branch below end with a named error while the lookup
        // result stays non-null.
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + cardAbout.resources.getResourceName(id)
        )
        // The cast runs before the elvis, so a view that exists but is not a TextView throws
        // ClassCastException instead of the missing-view error.
        val tvFeedback = ViewLookup.findChildViewById(R.id.tvFeedback, cardAbout) as TextView?
            ?: missingView(R.id.tvFeedback)
        val tvMoreApp = ViewLookup.findChildViewById(R.id.tvMoreApp, cardAbout) as TextView?
            ?: missingView(R.id.tvMoreApp)
        val tvPrivacy = ViewLookup.findChildViewById(R.id.tvPrivacy, cardAbout) as TextView?
            ?: missingView(R.id.tvPrivacy)
        val tvRate = ViewLookup.findChildViewById(R.id.tvRate, cardAbout) as TextView?
            ?: missingView(R.id.tvRate)
        val tvRemoveAds = ViewLookup.findChildViewById(R.id.tvRemoveAds, cardAbout) as TextView?
            ?: missingView(R.id.tvRemoveAds)
        val tvShare = ViewLookup.findChildViewById(R.id.tvShare, cardAbout) as TextView?
            ?: missingView(R.id.tvShare)
        val tvVersion = ViewLookup.findChildViewById(R.id.tvVersion, cardAbout) as TextView?
            ?: missingView(R.id.tvVersion)
        val viewNative = ViewLookup.findChildViewById(R.id.viewNative, cardAbout) as RelativeLayout?
            ?: missingView(R.id.viewNative)
        // The casts here and below also require the card to be a RelativeLayout, the content a
        // LinearLayout and the root a NestedScrollView; any other type throws.
        val inner = ListBinding(
            cardAbout as RelativeLayout, tvFeedback, tvMoreApp, tvPrivacy, tvRate, tvRemoveAds,
            tvShare, tvVersion, viewNative
        )
        val content = ScrollLayoutBinding(aboutContent as LinearLayout, inner)
        binding = ScrollContentBinding(view as NestedScrollView, content)
        // All six rows share this listener; onClick tells them apart by view id.
        binding!!.aboutContent.inner.rate.setOnClickListener(this)
        binding!!.aboutContent.inner.moreApp.setOnClickListener(this)
        binding!!.aboutContent.inner.removeAds.setOnClickListener(this)
        binding!!.aboutContent.inner.share.setOnClickListener(this)
        binding!!.aboutContent.inner.privacy.setOnClickListener(this)
        binding!!.aboutContent.inner.feedback.setOnClickListener(this)
        // The label is the localized string plus a fixed number, e.g. a resource reading "Version"
        // gives "Version 1.0.25"; it is not read from package info as the feedback email does.
        val version = resources.getString(R.string.version) + " 1.0.25"
        binding!!.aboutContent.inner.version.text = version
        //addNativeAds
        val currentTag = getString(R.string.Native_about_setting)
        if (adcore.AdCallback.logAdEvents) Log.d("LOG_NATIVE", "addNativeAds About")

        // Không hiển thị Native Ads nếu user đã remove ads trong app
        val isRemovedAds = Prefs.getBoolean("REMOVED_ADS", false)
        // The settings object is created here when nothing has set it yet, so the !! on the next
        // call does not fail.
        if (AdSettings.instance == null) {
            AdSettings.instance = AdSettings()
        }
        val isNativeAdsEnabled = AdSettings.instance!!.isEnabled("Native_about_setting")
        // The slot is made GONE, taking no space, unless both conditions hold.
        if (!isRemovedAds && isNativeAdsEnabled) {
            binding!!.aboutContent.inner.viewNative.visibility = View.VISIBLE
            val activity = activity
            // With no attached activity the slot stays visible but nothing is loaded into it.
            if (activity != null) {
                val interstitialManager = InterstitialManager.getInstance()
                // The shimmer container and the placeholder are found by id from the root scroll
                // view, so they may sit anywhere under it.
                interstitialManager.showNativeAd(
                    activity,
                    binding!!.scrollView.findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native),
                    binding!!.scrollView.findViewById<FrameLayout>(R.id.fl_adplaceholder),
                    currentTag,
                    R.layout.custom_native_admob_free_size_language
                )
            }

        } else {
            binding!!.aboutContent.inner.viewNative.visibility = View.GONE
        }

        //handle safe area
        val group = binding!!.aboutContent.root
        // Adds vertical margins equal to the navigation bar insets to the content container, so
        // the rows are not drawn under that bar.
        group.applyInsetter {
            type(navigationBars = true) {
                margin(vertical = true)
            }
        }
    }

    override fun onClick(v: View) {
        // Ids not listed fall through and the tap does nothing.
        when (v.id) {
            R.id.tvRemoveAds -> {
                val activity = activity
                if (activity != null) {
                    val intent = Intent(activity, PurchaseActivity::class.java)
                    activity.startActivity(intent)
                }
            }
            R.id.tvShare -> {
                // Share App
                val hostActivity = requireActivity()

                // Calling-package extras are set under both the androidx and the older
                // support-library keys, so a receiver reading either one sees the caller.
                val intent = Intent().setAction(Intent.ACTION_SEND)
                    .putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", hostActivity.packageName)
                    .putExtra(
                        "android.support.v4.app.EXTRA_CALLING_PACKAGE",
                        hostActivity.packageName
                    )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

                var activity: Activity? = null

                var context: Context? = hostActivity

                // Walks the ContextWrapper chain to find an Activity. It ends on the first
                // Activity, or when a context is neither an Activity nor a wrapper. hostActivity is
                // already an Activity, so the first pass ends the loop.
                while (activity == null && context != null) {
                    if (context is Activity) {
                        activity = context
                    } else if (context is ContextWrapper) {
                        context = context.baseContext
                    } else {
                        context = null
                    }
                }
                // When an Activity was found, its component name is added under both
                // calling-activity keys, mirroring the package extras.
                activity?.let {
                    val componentName = it.componentName
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                }

                intent.type = "text/plain"
                val chooserTitle = hostActivity.getText(R.string.share_app)

                // app_share must hold a placeholder for the package name, e.g. "Get it: %s"
                // becomes "Get it: vit.musicplayer.mp3player.imusic"; without one, String.format
                // ignores the extra argument.
                val msg = String.format(getString(R.string.app_share), requireActivity().packageName)
                intent.putExtra(Intent.EXTRA_TEXT, msg as CharSequence)

                intent.action = Intent.ACTION_SEND
                // Any stream extra is removed, so the share carries only text, matching the
                // text/plain type.
                intent.removeExtra(Intent.EXTRA_STREAM)
                IntentHelper.prepareForShare(intent)
                hostActivity.startActivity(Intent.createChooser(intent, chooserTitle))

            }

            R.id.tvPrivacy -> {
                // Open privacy policy
                val activity = activity
                if (activity != null) {
                    val privacyUrl = requireContext().getString(R.string.link_police)
                    try {
                        val uri = Uri.parse(privacyUrl)
                        // Custom Tabs intent tinted with the theme's primary color
                        val intent = Intent(Intent.ACTION_VIEW)
                        val builder = ToolbarColorBuilder()
                        // Reads colorPrimary from the activity theme, with 0 as the fallback when
                        // it is unset; the TypedArray is recycled right after.
                        val array = activity.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
                        val color = array.getColor(0, 0)
                        array.recycle()
                        // OR-ing with -0x1000000 sets the alpha byte to 0xFF, making the color
                        // fully opaque; the fallback 0 becomes opaque black.
                        builder.toolbarColor = (-0x1000000 or color)
                        // A fresh intent has no session extra, so a null binder is stored under
                        // the session key; the Custom Tabs protocol treats the key's presence,
                        // even with null, as a Custom Tab request.
                        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                            val extras = Bundle()
                            BundleHelper.putBinder(extras, "android.support.customtabs.extra.SESSION", null)
                            intent.putExtras(extras)
                        }
                        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                        val toolbarColor = builder.toolbarColor
                        val extras = Bundle()
                        if (toolbarColor != null) {
                            extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
                        }
                        intent.putExtras(extras)
                        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                        // The intent returned by TabIntent receives the privacy URI and is
                        // launched through ContextHelper.
                        val tabIntent = TabIntent(intent).intent
                        tabIntent.setData(uri)
                        ContextHelper.startActivity(activity, tabIntent, null)
                    } catch (e: Exception) {
                        AppUtils.showToast(activity, e.message)
                    }


                }
            }

            R.id.tvFeedback -> {
                // Send Feedback Email
                val activity = activity
                if (activity != null) {
                    // EXTRA_EMAIL takes a String array, so the single address is wrapped in one.
                    val email = Intent(Intent.ACTION_SEND)
                    email.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(activity.getString(R.string.email_feedback))
                    )
                    email.putExtra(Intent.EXTRA_CC, "")

                    // getPackageInfo can throw NameNotFoundException; on any failure the chooser
                    // is not shown and the message is only logged.
                    try {
                        val country = Locale.getDefault().country
                        val language = Locale.getDefault().language
                        val appVersion = activity.packageManager.getPackageInfo(
                            activity.packageName, 0
                        ).versionName

                        email.putExtra(
                            Intent.EXTRA_SUBJECT,
                            "Feedback for " + activity.getString(R.string.app_name)
                        )
                        // The body opens with blank lines and a rule so the user writes above a
                        // block of OS, app, device and locale details.
                        email.putExtra(
                            Intent.EXTRA_TEXT,
                            "\n\n----------------------------------"
                                    +
                                    "\n Device OS: Android \n Device OS version: " + Build.VERSION.RELEASE +
                                    "\n App Version: " + appVersion +
                                    "\n Device Brand: " + Build.BRAND +
                                    "\n Device Model: " + Build.MODEL +
                                    "\n Device Manufacturer: " + Build.MANUFACTURER +
                                    "\n Country: " + country +
                                    "\n Language: " + language
                        )
                        // The message/rfc822 type limits the chooser mostly to email apps.
                        email.type = "message/rfc822"
                        activity.startActivity(Intent.createChooser(email, "Choose an Email client :"))
                    } catch (e: Exception) {
                        val message = e.message
                        if (message != null) {
                            Log.d("OpenFeedback", message)
                        }
                    }
                }
            }

            R.id.tvRate -> {
                val activity = activity
                if (activity != null) {
                    // The market scheme opens this package's store listing; with no app to handle
                    // it, ActivityNotFoundException is caught and the tap does nothing.
                    val uri = Uri.parse("market://details?id=${activity.applicationContext.packageName}")
                    val viewMarket = Intent(Intent.ACTION_VIEW, uri)
                    try {
                        activity.startActivity(viewMarket)
                    } catch (e: ActivityNotFoundException) {
                        //Ignore
                    }
                }
            }

            R.id.tvMoreApp -> {
                // More Apps
                val activity = activity
                if (activity != null) {
                    val title = activity.getString(R.string.str_open_google_play)
                    // The store search opens only after the user confirms the dialog.
                    AppHelpers.showConfirmDialog(activity, title, object : ConfirmCallback {
                        override fun onConfirm() {
                            // The publisher id comes from preferences under ID_DEVELOPER, falling
                            // back to the id_develop resource, and is placed after pub: in a store
                            // search query.
                            val idDeveloper =
                                Prefs.preferences.getString(
                                    "ID_DEVELOPER",
                                    activity.getString(R.string.id_develop)
                                )
                            val uri = Uri.parse("market://search?q=pub:$idDeveloper")
                            val viewMarket = Intent(Intent.ACTION_VIEW, uri)
                            try {
                                activity.startActivity(viewMarket)
                            } catch (e: ActivityNotFoundException) {
                                //Ignore
                            }
                        }
                    })
                }
            }
        }
    }
}
