package uk.co.ixrerix.glok.dock.places

import java.io.File
import java.nio.file.FileSystems
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardWatchEventKinds
import java.nio.file.WatchKey
import kotlin.io.path.name
import uk.co.ixrerix.glok.application.Platform

@Suppress("unused")
abstract class FileWatcher {

    private val watchService = FileSystems.getDefault().newWatchService()

    private val watchKeysMap = mutableMapOf<File, WatchKey>()

    abstract fun created(file: File)
    abstract fun deleted(file: File)

    private var open = true
    private var errorReported = false

    /**
     * The thread is created and started as part of construction, so watching begins before any
     * folder is registered; being a daemon, it never keeps the JVM alive.
     */
    private val thread = Thread {
        while (open) {
            val key = try {
                watchService.take()
            } catch (e: Exception) {
                Thread.sleep(1000) // Pause after an error.
                if (!errorReported) {
                    errorReported = true
                }
                null
            }
            // Rechecked after take() returns, so events arriving after close() are dropped rather
            // than delivered.
            if (open && key != null) {
                val folder = key.watchable() as Path
                val folderFile = folder.toFile()
                for (event in key.pollEvents()) {
                    // Notify subclasses on the UI thread.
                    Platform.runLater {
                        // The event context is relative to the watched folder, so it is resolved
                        // against that folder here.
                        val file = File(folderFile, (event.context() as Path).name)
                        if (event.kind() == StandardWatchEventKinds.ENTRY_CREATE) {
                            created(file)
                        } else if (event.kind() == StandardWatchEventKinds.ENTRY_DELETE) {
                            deleted(file)
                        }
                    }
                }
                // Without reset the key stays signalled and no further events for this folder are
                // queued.
                key.reset()
            }
        }
    }.apply {
        name = FileWatcher::class.java.simpleName
        isDaemon = true
        start()
    }

    fun clear() {
        watchKeysMap.values.forEach { it.cancel() }
        watchKeysMap.clear()
    }

    fun watch(folder: File) {
        // Registering a folder twice is a no-op; the map keeps one key per folder.
        if (watchKeysMap[folder] == null) {
            val path = Paths.get(folder.path)
            val key: WatchKey = path.register(
                watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE
            )
            watchKeysMap[folder] = key
        }
    }

    fun unwatch(folder: File) {
        watchKeysMap[folder]?.cancel()
        watchKeysMap.remove(folder)
    }

    /**
     * Only stops the loop at its next pass; the thread may stay blocked in take() until another
     * event arrives.
     */
    fun close() {
        open = false
    }

}
