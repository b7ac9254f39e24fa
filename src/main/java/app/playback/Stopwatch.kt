/*
 * Measures elapsed wall-clock time across pauses, with every method locking on the instance
 * itself.
 */
package app.playback

class Stopwatch {
    var accumulatedTime: Long = 0
    var running: Boolean = false
    var startTime: Long = 0

    /**
     * Example: started at 1000, paused at 1500 and restarted at 2000; at 2300 this returns 500 +
     * 300 = 800.
     */
    fun getElapsedTime(): Long {
        synchronized(this) {
            val runningTime: Long
            if (this.running) {
                runningTime = System.currentTimeMillis() - this.startTime
            } else {
                runningTime = 0
            }
            return this.accumulatedTime + runningTime
        }
    }

    fun pause() {
        synchronized(this) {
            // Only a running stopwatch adds to accumulatedTime, so calling pause twice does not
            // count the time twice.
            if (this.running) this.accumulatedTime += System.currentTimeMillis() - this.startTime
            this.running = false
        }
    }

    fun reset() {
        synchronized(this) {
            this.startTime = 0
            this.accumulatedTime = 0
            this.running = false
        }
    }

    fun start() {
        synchronized(this) {
            this.startTime = System.currentTimeMillis()
            this.running = true
        }
    }

    override fun toString(): String {
        return String.format("%d millis", getElapsedTime())
    }
}
