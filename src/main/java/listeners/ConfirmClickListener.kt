package listeners

import android.content.DialogInterface
import callbacks.ConfirmCallback

/**
 * The OK button of a confirm dialog: it tells the callback. [kind] says which button it is; confirm
 * dialogs use 1.
 */
class ConfirmClickListener(private val callback: ConfirmCallback, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.onConfirm()
    }
}
