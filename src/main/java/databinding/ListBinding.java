/*
 * Holds the About card's views, which are passed in already found; it looks up nothing itself. The
 * constructor stores each argument in the field of the same name, and getRoot returns the card's
 * RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The About screen's card: its rows (feedback, more apps, privacy, rate, remove ads, share), the
 * version text and the native ad slot.
 */
public final class ListBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView feedback;
    public final TextView moreApp;
    public final TextView privacy;
    public final TextView rate;
    public final TextView removeAds;
    public final TextView share;
    public final TextView version;
    public final RelativeLayout viewNative;

    /**
     * The six rows and version are all TextView, so only the argument order ties each view to its
     * field. A swap still compiles and puts the wrong text view in a field.
     */
    public ListBinding(final RelativeLayout root, final TextView feedback, final TextView moreApp, final TextView privacy, final TextView rate, final TextView removeAds, final TextView share, final TextView version, final RelativeLayout viewNative) {
        this.root = root;
        this.feedback = feedback;
        this.moreApp = moreApp;
        this.privacy = privacy;
        this.rate = rate;
        this.removeAds = removeAds;
        this.share = share;
        this.version = version;
        this.viewNative = viewNative;
    }

    /**
     * The RelativeLayout root is the view a host adds or sets as content for this card.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
