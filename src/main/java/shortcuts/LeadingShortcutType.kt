package shortcuts

/** The first launcher shortcut (shuffle all). */
typealias LeadingShortcutType = ShortcutFactoryFirst
