package shortcuts

/** The second launcher shortcut. */
typealias MiddleShortcutType = ShortcutFactorySecond
