/*
 * A FileOperationDialog for deletion. OK is never disabled, top asks the question, and run deletes
 * the file or folder recursively.
 */
package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.control.FormGrid
import uk.co.ixrerix.glok.property.boilerplate.SimpleBooleanProperty
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.row

/**
 * Asks whether to delete a file (or a folder, with all it holds), and deletes it.
 */
open class DeleteFileDialog(file: File) : FileOperationDialog("Delete", file) {

    /**
     * A delete needs no input, so nothing ever disables OK.
     */
    override val okDisabledProperty = SimpleBooleanProperty(false)

    init {
        title = if (file.isDirectory) "Delete Folder" else "Delete File"
        content = buildContent()
    }

    override fun top(form: FormGrid) {
        form += row {
            left = label("Delete ${originalFile.name}${if (originalFile.isDirectory) " and everything in it" else ""}?")
        }
    }

    override fun run(): Boolean {
        // deleteRecursively may delete part of a folder before failing. Success is judged only by
        // whether the file is gone afterwards.
        if (!originalFile.deleteRecursively()) message = "Delete failed"
        return !originalFile.exists()
    }
}
