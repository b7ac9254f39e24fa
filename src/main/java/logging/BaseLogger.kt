/*
 * A level passes when it is at or above the configured level in Level order.
 */
package logging

import org.koin.core.logger.Level

abstract class BaseLogger(val level: Level) {

    fun isEnabledFor(lvl: Level): Boolean = level <= lvl

}
