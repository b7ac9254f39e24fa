/*
 * Supplies the end icon of a TextInputLayout that shows or hides a password. A click goes to an
 * ActionClickListener with action 0, which flips the EditText between masked and plain text and
 * then calls refreshIconState. isIconChecked reports true when the text is shown in plain form, so
 * the icon follows the masking. onInputTypeChanged puts the masking back for matching input types,
 * and onEditTextDetached puts it back on the field being detached.
 */
package app.ui;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import vit.musicplayer.mp3player.imusic.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
	public EditText editText;
	/**
	 * Action 0 makes the shared listener treat this delegate as its password-toggle target.
	 */
	public final ActionClickListener clickListener = new ActionClickListener(this, 0);
	public int iconResId = R.drawable.design_password_eye;

	public PasswordToggleDelegate(TextInputLayout inputLayout, int passwordIconResId) {
		super(inputLayout);
		 // Zero means no custom icon was given, so the eye drawable stays.
		 if (passwordIconResId != 0) {
			 this.iconResId = passwordIconResId;
		 }

	}

	@Override
	public final void refresh() {
		this.refreshIconState();
	}

	@Override
	public final int getContentDescriptionResId() {
		return R.string.password_toggle_content_description;
	}

	@Override
	public final int getIconResId() {
		return this.iconResId;
	}

	@Override
	public final View.OnClickListener getOnIconClickListener() {
		return this.clickListener;
	}

	@Override
	public final boolean isIconTintable() {
		return true;
	}

	@Override
	public final boolean isIconChecked() {
		EditText editText = this.editText;
		boolean visible;
		// Without an EditText, or with no password transformation on it, the icon counts as
		// checked (text visible).
		if (editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
			visible = true;
		} else {
			visible = false;
		}

		return visible;
	}

	@Override
	public final void setEditText(EditText editText) {
		this.editText = editText;
		// The icon is refreshed at once so its state matches the newly attached field's masking.
		this.refreshIconState();
	}

	@Override
	public final void onInputTypeChanged() {
		EditText editText = this.editText;
		boolean shouldResetTransformation = false;
		boolean isPasswordType = shouldResetTransformation;
		// Only password input types get the password transformation back
		if (editText != null) {
			int inputType = editText.getInputType();
			isPasswordType = shouldResetTransformation;
			// The whole input type is compared, so only these four exact values match; 129 (text
			// class plus password variation) does not.
			if (inputType != InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
				int type = this.editText.getInputType();
				isPasswordType = shouldResetTransformation;
				if (type != InputType.TYPE_TEXT_VARIATION_PASSWORD) {
					type = this.editText.getInputType();
					isPasswordType = shouldResetTransformation;
					if (type != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
						int inputType2 = this.editText.getInputType();
						isPasswordType = shouldResetTransformation;
						if (inputType2 != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
							isPasswordType = false;
						} else {
							isPasswordType = true;
						}
					} else {
						isPasswordType = true;
					}
				} else {
					isPasswordType = true;
				}
			} else {
				isPasswordType = true;
			}
		}

		// Masking is only added here, never taken away, so a field whose type doesn't match keeps
		// its current transformation.
		if (isPasswordType) {
			this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}

	@Override
	public final void onEditTextDetached() {
		// The field being detached is left masked.
		EditText editText = this.editText;
		if (editText != null) {
			editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}
}
