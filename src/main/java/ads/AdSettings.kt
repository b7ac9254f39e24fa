package ads

/**
 * The remote flags under their other name: one class, remote.RemoteConfigManager.
 */
typealias AdSettings = remote.RemoteConfigManager
