/*
 * Logger fixed at Level.NONE whose log method has an empty body.
 */
package logging

import org.koin.core.logger.Level

class ConsoleLogger : BaseLogger(Level.NONE) {

    fun log(level: Level, msg: String) {
    }
}
