package tabs

/**
 * The colours of a Custom Tab; a null toolbar colour leaves the browser's own.
 */
class ToolbarColorBuilder {
    var toolbarColor: Int? = null
}
