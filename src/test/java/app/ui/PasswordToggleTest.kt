/*
 * Wires PasswordToggleDelegate into a TextInputLayout by hand as its custom end icon, then clicks
 * the icon view. It checks that each click switches between a PasswordTransformationMethod and no
 * transformation, flips the icon's checked state and keeps the cursor where it was. Detaching the
 * edit text while the password is shown masks it again.
 */
package app.ui

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.ContextThemeWrapper
import android.widget.Checkable
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vit.musicplayer.mp3player.imusic.AppRule

@RunWith(RobolectricTestRunner::class)
class PasswordToggleTest {
    @get:Rule val rule = AppRule()

    @Test
    fun theEyeShowsAndHidesThePassword() {
        val context = ContextThemeWrapper(rule.app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val layout = TextInputLayout(context)
        val field = TextInputEditText(layout.context)
        layout.addView(field)
        // The delegate is built first because the icon drawable and click listener below are taken
        // from it.
        val toggle = PasswordToggleDelegate(layout, 0)
        layout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        layout.setEndIconDrawable(toggle.iconResId)
        layout.setEndIconOnClickListener(toggle.getOnIconClickListener())
        toggle.setEditText(field)
        field.setText("secret")
        field.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The delegate is told after the input type becomes a password type, so masking is
        // applied.
        toggle.onInputTypeChanged()
        // The cursor is placed mid-text to check that toggling keeps the selection.
        field.setSelection(3)
        // Material's own end icon id finds the view the listener was set on.
        val eye = layout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!

        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        eye.performClick()
        assertNull(field.transformationMethod)
        assertTrue((eye as Checkable).isChecked)
        assertEquals(3, field.selectionEnd)
        eye.performClick()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertFalse(eye.isChecked)

        // The password is left shown, so the masking that follows comes only from detaching.
        eye.performClick()
        toggle.onEditTextDetached()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
    }
}
