/*
 * Shows one preview page per NowPlayingScreen value, in enum order, for a ViewPager: each page is
 * inflated from NowPlayingItemBinding with the screen's drawable loaded by Glide and its title
 * text, and destroyItem removes the view again.
 */
package app.nowplaying

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import databinding.NowPlayingItemBinding
import vit.musicplayer.mp3player.imusic.App
import vit.musicplayer.mp3player.imusic.fragments.NowPlayingScreen

class NowPlayingPagerAdapter(val context: Context): PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // The position indexes enumValues directly, which stays in range because getCount returns
        // the same array's size.
        val currentScreen = enumValues<NowPlayingScreen>()[position]

        val binding =  NowPlayingItemBinding.inflate(LayoutInflater.from(context), collection)

        com.bumptech.glide.Glide.with(context)
            .load(currentScreen.drawableResId)
            .into(binding.image)

        binding.titleView.setText(currentScreen.titleRes)

        when (currentScreen) {
            NowPlayingScreen.Full, NowPlayingScreen.Card,
            NowPlayingScreen.Plain, NowPlayingScreen.Circle, NowPlayingScreen.Adaptive, NowPlayingScreen.Blur,
            NowPlayingScreen.Color, NowPlayingScreen.Simple, NowPlayingScreen.BlurCard -> {
                val app = App.instance
            }

            else -> {
            }
        }
        // proText is hidden on every page whatever the screen.
        binding.proText.visibility = View.GONE
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return enumValues<NowPlayingScreen>().size
    }

    /**
     * Identity works because instantiateItem returns the page's root view as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
