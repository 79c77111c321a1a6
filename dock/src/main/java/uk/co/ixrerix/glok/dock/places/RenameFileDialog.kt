package uk.co.ixrerix.glok.dock.places

import java.io.File

open class RenameFileDialog(file: File) : CopyOrRename("Rename", file) {

    /**
     * Called only if the renames was successful.
     * Note for those extend this dialog.
     * If you change onRenamed, make sure you call any earlier version that was installed.
     */
    var onRenamed: ((original: File, new: File) -> Unit)? = null

    /**
     * The title is set first; content is built last, through the top, center and bottom hooks.
     */
    init {
        title = if (file.isDirectory) "Rename Folder" else "Rename File"
        content = buildContent()
    }

    override fun fileOperation(sourceFile: File, destFile: File) {
        sourceFile.renameTo(destFile)
    }

    override fun run(): Boolean {
        return if (super.run()) {
            // A failing listener does not undo the rename, so the dialog still reports success and
            // closes.
            try {
                onRenamed?.invoke(originalFile, newFile)
            } catch (e: Exception) {
                // Ignore
            }
            true
        } else {
            false
        }
    }
}
