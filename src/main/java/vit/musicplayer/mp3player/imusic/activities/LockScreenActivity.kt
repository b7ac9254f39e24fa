/*
 * Shows the current song's artwork and playback controls on top of the lock screen, and closes
 * when the user slides it away. onCreate moves the inflated content into a SliderPanel whose close
 * callback dismisses the keyguard and finishes the activity. The artwork is reloaded when the
 * music service connects and whenever the playing song's metadata changes. AlbumCoverTarget then
 * takes the extracted palette and recolors the controls fragment found in onCreate.
 */
package vit.musicplayer.mp3player.imusic.activities

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bumptech.glide.load.resource.gif.GifOptions
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import com.r0adkll.slidr.widget.SliderPanel
import databinding.ActivityLockScreenBinding
import app.billing.ack.AppHelpers
import app.billing.ack.MiscUtils
import app.image.ArtworkFactory
import app.image.PaletteTarget
import theme.ColorHelper
import keyguard.KeyguardUtils
import colors.PaletteColors
import systembars.SystemBarUtils
import vit.musicplayer.mp3player.imusic.R
import vit.musicplayer.mp3player.imusic.activities.base.AbsMusicServiceActivity
import vit.musicplayer.mp3player.imusic.fragments.player.lockscreen.LockScreenControlsFragment
import vit.musicplayer.mp3player.imusic.helper.MusicPlayerRemote
import vit.musicplayer.mp3player.imusic.util.PreferenceUtil

class LockScreenActivity : AbsMusicServiceActivity() {

    private lateinit var binding: ActivityLockScreenBinding
    private var controlsFragment: LockScreenControlsFragment? = null

    override fun onServiceConnected() {
        super.onServiceConnected()
        updateAlbumArt()
    }

    override fun onPlayingMetaChanged() {
        super.onPlayingMetaChanged()
        updateAlbumArt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 27 and later use setShowWhenLocked; older versions use the equivalent window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        }

        // The layout is inflated with no parent, so the root's layout params from XML are not
        // applied before setContentView.
        @SuppressLint("InflateParams") val rootView = layoutInflater.inflate(R.layout.activity_lock_screen, null, false)
        binding = ActivityLockScreenBinding.bind(rootView)
        setContentView(binding.root)
        SystemBarUtils.hideStatusBar(this)
        SystemBarUtils.setDrawBehindSystemBars(this)
        val config = SlidrConfig.Builder()
        config.listener(object : SlidrListener {
            override fun onSlideStateChanged(state: Int) {
            }

            override fun onSlideChange(percent: Float) {
            }

            override fun onSlideOpened() {
            }

            // On API 26 and later, the keyguard is asked to dismiss before finishing; older
            // versions just finish, which leaves the lock screen in place.
            override fun onSlideClosed(): Boolean {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val keyguardManager: KeyguardManager? = ContextCompat.getSystemService(this@LockScreenActivity, KeyguardManager::class.java)
                    keyguardManager?.let { KeyguardUtils.dismissKeyguard(it, this@LockScreenActivity) }
                }
                finish()
                return true
            }
        })
        config.position(SlidrPosition.BOTTOM)
        val slidrConfig = config.build()
        // These lines reparent the decor view's first child into the SliderPanel. The child must
        // be removed before addView, because a view can have only one parent. The panel is then
        // inserted at index 0, so it takes the content's former place.
        val decorView = window.decorView as ViewGroup
        val contentView = decorView.getChildAt(0)
        decorView.removeViewAt(0)
        val slidrPanel = SliderPanel(this, contentView, slidrConfig)
        slidrPanel.id = R.id.slidable_panel
        contentView.id = R.id.slidable_content
        slidrPanel.addView(contentView)
        decorView.addView(slidrPanel, 0)
        // Panel events are forwarded to the config listener, so closing the panel runs
        // onSlideClosed above; its Boolean result is discarded here.
        slidrPanel.setOnPanelSlideListener(object : SliderPanel.OnPanelSlideListener {
            override fun onStateChanged(state: Int) = slidrConfig.listener.onSlideStateChanged(state)
            override fun onClosed() {
                slidrConfig.listener.onSlideClosed()
            }
            override fun onOpened() = slidrConfig.listener.onSlideOpened()
            override fun onSlideChange(percent: Float) = slidrConfig.listener.onSlideChange(percent)
        })
        slidrPanel.defaultInterface
        // This is null if the layout has no such fragment, and AlbumCoverTarget then skips all
        // recoloring.
        controlsFragment = supportFragmentManager.findFragmentById(R.id.playback_controls_fragment) as LockScreenControlsFragment?

        val slideView = binding.slide
        // The slide view starts 100 px lower and fully transparent, then eases to its resting
        // place and full opacity over 1500 ms.
        slideView.translationY = 100f
        slideView.alpha = 0f
        slideView.animate().translationY(0f).alpha(1f)
            .setDuration(1500).start()
    }

    @SuppressLint("CheckResult")
    private fun updateAlbumArt() {
        // With no current song, nothing is loaded and the previous artwork stays.
        val song = MusicPlayerRemote.currentSong ?: return
        MiscUtils.glideWithActivity(this)
            .asSongBitmap()
            .songArtwork(song)
            .load(ArtworkFactory.songArtworkModel(song))
            .set(GifOptions.DISABLE_ANIMATION, true)
            .into(AlbumCoverTarget(this, binding.image))
    }

    /**
     * It is a nested, not inner, class, so it holds the activity explicitly to reach
     * controlsFragment when the palette arrives.
     */
    class AlbumCoverTarget(private val activity: LockScreenActivity, view: AppCompatImageView) :
        PaletteTarget(view) {
        override fun applyPalette(colors: PaletteColors) {
            activity.controlsFragment?.let { controlsFragment ->
                // Set foreground colors based on original background lightness
                controlsFragment.let {
                    // The fragment is not attached when its context is null, and no colors are
                    // applied then.
                    val ct = it.context ?: return
                    // Get original (unchanged) background color
                    val typedArray = ct.theme.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground))
                    // The theme's colorBackground is read with 0 as the default. Black is used if
                    // reading throws, and the typed array is recycled in every case.
                    val originalBackgroundColor: Int = try {
                        typedArray.getColor(0, 0)
                    } catch (e: Exception) {
                        Color.BLACK
                    } finally {
                        typedArray.recycle()
                    }
                    val isDark = AppHelpers.isDarkColor(originalBackgroundColor)

                    // A dark background gets the secondary and disabled text colors for dark
                    // surfaces; a light one gets the primary and disabled text colors for light
                    // surfaces.
                    if (isDark) {
                        it.primaryControlColor = ColorHelper.getSecondaryTextColor(ct, true)
                        it.secondaryControlColor = ColorHelper.getSecondaryDisabledTextColor(ct, true)
                    } else {
                        it.primaryControlColor = ColorHelper.getPrimaryTextColor(ct, false)
                        it.secondaryControlColor = ColorHelper.getPrimaryDisabledTextColor(ct, false)
                    }

                    // The palette's primary color is used only when adaptive color is on. The OR
                    // forces full alpha: for example, 0x80336699 becomes 0xFF336699, so a
                    // translucent palette color never reaches the views.
                    val colorFinal = (if (PreferenceUtil.isAdaptiveColor) colors.primaryColor else MiscUtils.getFragmentSecondaryTextColor(controlsFragment)).or(0xFF000000.toInt())
                    controlsFragment.let { fragment ->
                        fragment.volumeFragment?.setTintColor(colorFinal)

                        // The !! throws if the fragment's view binding has already been cleared.
                        val slider = fragment.binding!!.progressSlider
                        MiscUtils.tintSliderWithColor(slider, colorFinal)

                        // These are called after primaryControlColor and secondaryControlColor
                        // have been assigned above.
                        fragment.updateRepeatState()
                        fragment.updateShuffleState()
                        fragment.updatePrevNextColor()

                        val isDarkColor = AppHelpers.isDarkColor(colorFinal)

                        fragment.binding!!.title.setTextColor(colorFinal)

                        // The first tint passes a text color chosen for contrast against
                        // colorFinal, with false. The second passes colorFinal itself, with true.
                        theme.TintUtils.tintView(
                            (fragment.binding!!.playPauseButton as FloatingActionButton),
                            ColorHelper.getPrimaryTextColor(
                                ct,
                                isDarkColor
                            ), false
                        )

                        theme.TintUtils.tintView(
                            (fragment.binding!!.playPauseButton as FloatingActionButton),
                            colorFinal, true
                        )
                    }
                }
            }
        }
    }
}
