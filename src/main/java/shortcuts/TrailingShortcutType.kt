package shortcuts

/** The third launcher shortcut. */
typealias TrailingShortcutType = ShortcutFactoryThird
