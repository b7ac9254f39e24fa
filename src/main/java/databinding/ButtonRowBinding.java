/*
 * Gives callers typed fields for the views of one row layout. getRoot hands the ConstraintLayout
 * to the view binding contract. The class only keeps references and does no lookup or inflation.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import vit.musicplayer.mp3player.imusic.views.BaselineGridTextView;

/**
 * Row with an icon, a label and an action button inside a ConstraintLayout root.
 */
public final class ButtonRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton actionButton;
    public final AppCompatImageView iconView;
    public final MaterialTextView labelView;

    /**
     * Each view argument is stored as given, with no null check. A null shows up only when that
     * field is later used.
     */
    public ButtonRowBinding(final ConstraintLayout root, final MaterialButton actionButton, final AppCompatImageView iconView, final MaterialTextView labelView, final BaselineGridTextView baselineGridTextView, final MaterialTextView materialTextView) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    /**
     * Returns the same root on every call, because root is final.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
