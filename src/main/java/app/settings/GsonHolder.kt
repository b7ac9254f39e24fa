package app.settings

import com.google.gson.i_2

object GsonHolder {
    /**
     * Created once, on first use of GsonHolder, then shared by every caller.
     */
    val gson: i_2 = i_2()
}
