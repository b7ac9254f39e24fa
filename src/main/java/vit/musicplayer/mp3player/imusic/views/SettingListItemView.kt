package vit.musicplayer.mp3player.imusic.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the settings hub: its title over a line of text (android:title, android:summary).
 */
class SettingListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val title = TextView(context)
    val text = TextView(context)

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title, android.R.attr.summary))
        title.text = values.getText(0)
        text.text = values.getText(1)
        values.recycle()
        title.setTextAppearance(android.R.style.TextAppearance_Material_Subhead)
        text.setTextAppearance(android.R.style.TextAppearance_Material_Body1)
        addView(title)
        addView(text)
    }
}
