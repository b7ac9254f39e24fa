package textutil

object StringUtils {
    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: String?) = text == null || text.isBlank()
}
