package app.colorchooser;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.DialogColorChooserExtKt;
import com.afollestad.materialdialogs.color.view.ColorCircleView;

/**
 * material-dialogs keeps its colour circle view and its action-button tint internal to its Kotlin
 * API; their JVM members are public, and the colour grid reaches them here.
 */
final class LibraryViews {
    private LibraryViews() {
    }

    static void setCircle(View colorView, int color, int border) {
        if (colorView != null) {
            ((ColorCircleView) colorView).setColor(color);
            ((ColorCircleView) colorView).setBorder(border);
        }
    }

    /**
     * Tints the positive and negative buttons with the colour when the dialog asked for it.
     */
    static void updateActionButtonsColor(MaterialDialog dialog, int color) {
        DialogColorChooserExtKt.updateActionButtonsColor(dialog, color);
    }
}
