package remoteconfig

/**
 * The remote flags under their other package name: one class, remote.RemoteConfigManager.
 */
typealias RemoteConfigManager = remote.RemoteConfigManager
