package shortcuts

/** The third launcher shortcut (search). */
typealias TrailingShortcutType = ShortcutFactoryThird
