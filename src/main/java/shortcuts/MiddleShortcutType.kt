package shortcuts

/** The second launcher shortcut (the library). */
typealias MiddleShortcutType = ShortcutFactorySecond
