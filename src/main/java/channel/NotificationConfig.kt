package channel

/** The notification channel settings under their other package name: one class. */
typealias NotificationConfig = config.NotificationConfig
