/*
 * Writes messages to standard error as "LEVEL : message", dropping those below the shared mutable
 * level; all five writing methods go through one filter.
 */
package uk.co.ixrerix.glok.util

/**
 * Logging, written to standard error. Messages below [level] are dropped.
 */
object log {

    enum class Level { TRACE, INFO, WARN, SEVERE }

    var level = Level.INFO

    private fun write(messageLevel: Level, message: String) {
        // Compares enum ordinals, so with the default INFO, trace messages are dropped and info,
        // warn and severe are printed.
        if (messageLevel >= level) System.err.println("$messageLevel : $message")
    }

    fun trace(message: String) = write(Level.TRACE, message)
    fun info(message: String) = write(Level.INFO, message)
    fun warn(message: String) = write(Level.WARN, message)
    fun severe(message: String) = write(Level.SEVERE, message)
    fun severe(e: Throwable) = write(Level.SEVERE, e.stackTraceToString())
}
