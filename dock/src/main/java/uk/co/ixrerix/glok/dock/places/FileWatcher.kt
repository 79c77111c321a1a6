package uk.co.ixrerix.glok.dock.places

import java.io.File
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchEvent
import java.nio.file.WatchKey
import java.nio.file.WatchService
import kotlin.concurrent.thread
import kotlin.io.path.name
import uk.co.ixrerix.glok.application.Platform

/**
 * Concurrently watches for new and/or deleted files in multiple directories.
 * NOTE. Modifications to files are not seen (delete followed by create is seen, but just a modification is not detected).
 */
abstract class FileWatcher {

    /**
     * One service and one thread serve every watched folder.
     */
    private val watchService: WatchService = FileSystems.getDefault().newWatchService()
    private val watchKeysMap = mutableMapOf<File, WatchKey>()

    private var open = true

    private var errorReported = false

    abstract fun created(file: File)
    abstract fun deleted(file: File)

    /**
     * A daemon thread, so it does not keep the JVM alive; it starts as soon as the watcher is
     * constructed.
     */
    private val thread = thread(name = FileWatcher::class.simpleName, start = true, isDaemon = true) {
        while (open) {

            val key = try {
                watchService.take()
            } catch (e: Exception) {
                // The pause stops a failing take() from spinning in a tight loop.
                Thread.sleep(1000)
                if (!errorReported) {
                    errorReported = true
                }
                null
            }

            // Events taken after close are dropped.
            if (open && key != null) {
                val folder = (key.watchable() as Path).toFile()

                // Each event is handed to the Platform thread, so created and deleted always run
                // there; the context is a name relative to the folder (none for an overflow, which
                // is skipped).
                key.pollEvents().forEach { event: WatchEvent<*> ->

                    Platform.runLater {
                        val file = File(folder, (event.context() as? Path ?: return@runLater).name)
                        if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                            created(file)

                        } else if (event.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
                            deleted(file)
                        }
                    }
                }
                // Without reset, the key stops reporting any further events for this folder.
                key.reset()
            }
        }
    }


    /**
     * Make sure all keys are cancelled.
     */
    fun clear() {
        watchKeysMap.values.forEach { it.cancel() }
        watchKeysMap.clear()
    }

    /**
     * Start watching for new or deleted files in the given folder.
     */
    fun watch(folder: File) {
        // Watching the same folder twice has no effect, but keys compare File objects, so "a" and
        // its absolute form are separate entries.
        if (watchKeysMap[folder] == null) {
            watchKeysMap[folder] =
                Paths.get(folder.path).register(watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE)
        }
    }

    /**
     * Stop watching the given folder.
     */
    fun unwatch(folder: File) {
        watchKeysMap[folder]?.cancel()
        watchKeysMap.remove(folder)
    }

    /**
     * Prevents future events from occurring, and will kill the daemon thread.
     */
    fun close() {
        // Closing the service ends the thread's take(), so the loop sees this and stops.
        open = false
        watchService.close()
    }

}
