/*
 * Binds the permissions screen: bind finds seven child views under a ConstraintLayout root and
 * passes them with the root to the constructor, which stores them as final fields. The three
 * permission rows are PermissionItem views; the subtitle, divider, grant button and content
 * container sit beside them. getRoot returns the root, through which callers attach or show the
 * screen.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.R;
import vit.musicplayer.mp3player.imusic.views.BaselineGridTextView;
import vit.musicplayer.mp3player.imusic.views.PermissionItem;

public final class PermissionsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final BaselineGridTextView subtitle;
    public final PermissionItem cameraPermission;
    public final PermissionItem storagePermission;
    public final View divider;
    public final MaterialButton grantButton;
    public final PermissionItem notificationPermission;
    public final RelativeLayout contentView;

    public PermissionsBinding(final ConstraintLayout root, final BaselineGridTextView subtitle, final PermissionItem cameraPermission, final PermissionItem storagePermission, final View divider, final MaterialButton grantButton, final PermissionItem notificationPermission, final RelativeLayout contentView) {
        this.root = root;
        this.subtitle = subtitle;
        this.cameraPermission = cameraPermission;
        this.storagePermission = storagePermission;
        this.divider = divider;
        this.grantButton = grantButton;
        this.notificationPermission = notificationPermission;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Binds the permissions layout. Each required view is looked up in the constructor's order;
     * the first one missing is named in the thrown NullPointerException. The view passed in must
     * be a ConstraintLayout.
     */
    public static PermissionsBinding bind(final View view) {
        // Array positions follow the ids as listed, from views[0] as subtitle to views[6] as
        // contentView. The constructor call below depends on this order, so changing one list
        // means changing the other.
        final View[] views = RequiredViews.find(view, R.id.subtitle, R.id.cameraPermission, R.id.storagePermission, R.id.divider, R.id.grantButton, R.id.notificationPermission, R.id.contentView);
        // divider is passed without a cast because its field is a plain View. Every other element
        // is cast to its field's type, which throws ClassCastException if the layout uses a
        // different class for that id.
        return new PermissionsBinding((ConstraintLayout) view, (BaselineGridTextView) views[0], (PermissionItem) views[1], (PermissionItem) views[2], views[3], (MaterialButton) views[4], (PermissionItem) views[5], (RelativeLayout) views[6]);
    }
}
