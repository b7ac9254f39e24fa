/*
 * Binds the library screen. bind looks up each child view by id under a CoordinatorLayout root and
 * builds a binding holding them, or throws naming the first missing id. The root fills both
 * rootLayout and coordinator, so those two fields refer to one object. getRoot returns that root,
 * and the other fields give callers typed access to the app bar, empty-state views, progress
 * indicator, list, toolbar and native ad container.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.views.insets.InsetsRecyclerView;

public final class LibraryBinding implements ViewBinding {
    public final CoordinatorLayout rootLayout;
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinator;
    public final LinearLayout emptyView;
    public final MaterialTextView emptyEmoji;
    public final MaterialTextView emptyText;
    public final CircularProgressIndicator progressIndicator;
    public final InsetsRecyclerView recyclerView;
    public final MaterialToolbar toolbar;
    public final FrameLayout toolbarContainer;
    public final RelativeLayout nativeAdView;

    /**
     * Stores the views as given, with no null checks; only bind makes sure they are all present.
     */
    public LibraryBinding(final CoordinatorLayout rootLayout, final AppBarLayout appBarLayout, final CoordinatorLayout coordinator, final LinearLayout emptyView, final MaterialTextView emptyEmoji, final MaterialTextView emptyText, final CircularProgressIndicator progressIndicator, final InsetsRecyclerView recyclerView, final MaterialToolbar toolbar, final FrameLayout toolbarContainer, final RelativeLayout nativeAdView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.coordinator = coordinator;
        this.emptyView = emptyView;
        this.emptyEmoji = emptyEmoji;
        this.emptyText = emptyText;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Looks up nine child ids in a fixed order, and each lookup is nested inside the previous
     * one's success. missingId is set just before each lookup, so a null result falls out of every
     * enclosing if with missingId naming that view. For example, if the app bar and the empty view
     * are found but emptyEmoji is not, missingId is R.id.emptyEmoji and the exception names it.
     */
    public static LibraryBinding bind(final View view) {
        int missingId = R.id.appBarLayout;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            // The root is cast only after the app bar is found. A root that is not a
            // CoordinatorLayout throws ClassCastException, not the missing-view exception.
            final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            // This is the platform's android.R.id.empty rather than an id from the app's own R
            // class, so the layout must give the empty view that id.
            missingId = android.R.id.empty;
            final LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(view, android.R.id.empty);
            if (emptyView != null) {
                missingId = R.id.emptyEmoji;
                final MaterialTextView emptyEmoji = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.emptyEmoji);
                if (emptyEmoji != null) {
                    missingId = R.id.emptyText;
                    final MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.emptyText);
                    if (emptyText != null) {
                        missingId = R.id.progressIndicator;
                        final CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.progressIndicator);
                        if (progressIndicator != null) {
                            missingId = R.id.recyclerView;
                            final InsetsRecyclerView recyclerView = (InsetsRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.toolbar;
                                final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar != null) {
                                    missingId = R.id.toolbar_container;
                                    final FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.toolbar_container);
                                    if (toolbarContainer != null) {
                                        missingId = R.id.viewNative;
                                        final RelativeLayout nativeAdView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.viewNative);
                                        if (nativeAdView != null) {
                                            // coordinatorLayout is passed twice, filling both
                                            // rootLayout and coordinator.
                                            return new LibraryBinding(coordinatorLayout, appBarLayout, coordinatorLayout, emptyView, emptyEmoji, emptyText, progressIndicator, recyclerView, toolbar, toolbarContainer, nativeAdView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
