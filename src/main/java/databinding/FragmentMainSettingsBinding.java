/*
 * Holds the settings hub's views, which are passed in already found; it does no inflation or
 * lookup itself. The constructor stores each argument in the field of the same name. getRoot
 * returns the scroll view, so the binding can be used wherever a ViewBinding is expected.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import vit.musicplayer.mp3player.imusic.views.SettingListItemView;

/**
 * Binding of the settings hub (layout fragment_main_settings): its nine rows, the list that
 * holds them and the native-ad slot.
 */
public final class FragmentMainSettingsBinding implements ViewBinding {
    public final NestedScrollView root;
    public final SettingListItemView aboutSettings;
    public final SettingListItemView audioSettings;
    public final SettingListItemView backupRestoreSettings;
    /**
     * The LinearLayout that holds the rows, inside the scroll view root.
     */
    public final LinearLayout container;
    public final SettingListItemView generalSettings;
    public final SettingListItemView imageSettings;
    public final SettingListItemView notificationSettings;
    public final SettingListItemView nowPlayingSettings;
    public final SettingListItemView otherSettings;
    public final SettingListItemView personalizeSettings;
    public final RelativeLayout viewNative;

    /**
     * Argument order must follow the field list. The nine rows share one type, so swapping two of
     * them still compiles and sets the wrong row.
     */
    public FragmentMainSettingsBinding(NestedScrollView root, SettingListItemView aboutSettings,
            SettingListItemView audioSettings, SettingListItemView backupRestoreSettings,
            LinearLayout container, SettingListItemView generalSettings, SettingListItemView imageSettings,
            SettingListItemView notificationSettings, SettingListItemView nowPlayingSettings,
            SettingListItemView otherSettings, SettingListItemView personalizeSettings, RelativeLayout viewNative) {
        this.root = root;
        this.aboutSettings = aboutSettings;
        this.audioSettings = audioSettings;
        this.backupRestoreSettings = backupRestoreSettings;
        this.container = container;
        this.generalSettings = generalSettings;
        this.imageSettings = imageSettings;
        this.notificationSettings = notificationSettings;
        this.nowPlayingSettings = nowPlayingSettings;
        this.otherSettings = otherSettings;
        this.personalizeSettings = personalizeSettings;
        this.viewNative = viewNative;
    }

    /**
     * Returns the NestedScrollView, the outermost view of this layout, which is the view a host
     * sets as its content.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
