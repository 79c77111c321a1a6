package uk.co.ixrerix.glok.util

import java.io.File
import kotlin.concurrent.thread

private val osName = System.getProperty("os.name").lowercase()

/**
 * Opens [file] (or folder) in the desktop's own program for it.
 */
fun openFileInExternalApp(file: File) = runDesktopCommand(
    when {
        // start takes its first quoted argument as a window title, so the empty argument stops the
        // file path being taken as one.
        osName.startsWith("windows") -> listOf("cmd", "/c", "start", "", file.path)
        osName.startsWith("mac") -> listOf("open", file.path)
        else -> listOf("xdg-open", file.path)
    },
    file.absoluteFile.parentFile
)

/**
 * Opens the desktop's terminal, in [folder].
 */
fun openFolderInTerminal(folder: File) = runDesktopCommand(
    when {
        osName.startsWith("windows") -> listOf("cmd", "/c", "start", "cmd")
        osName.startsWith("mac") -> listOf("open", "-a", "Terminal", folder.path)
        else -> listOf("x-terminal-emulator")
    },
    folder
)

/**
 * Starts [command] in [directory], and logs a failure to start it, or its failing exit code.
 */
private fun runDesktopCommand(command: List<String>, directory: File?) {
    try {
        val process = ProcessBuilder(command).directory(directory).inheritIO().start()
        // A daemon thread waits for the exit code, so the caller is not blocked and the JVM can
        // still exit.
        thread(isDaemon = true) {
            val exitCode = process.waitFor()
            if (exitCode != 0) log.severe("${command.joinToString(" ")} failed, exit code $exitCode")
        }
    } catch (e: Exception) {
        log.severe("Cannot run ${command.joinToString(" ")} : $e")
    }
}
