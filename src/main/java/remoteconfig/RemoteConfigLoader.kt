package remoteconfig

import config.ConfigRepository

/**
 * Loads the remote config into [config], the repository its flags are read from.
 */
class RemoteConfigLoader(@JvmField var config: ConfigRepository?)
