package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.control.FormGrid
import uk.co.ixrerix.glok.control.TextField
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableBoolean
import uk.co.ixrerix.glok.scene.dsl.label
import uk.co.ixrerix.glok.scene.dsl.row

/**
 * Asks for a new name for a file (or folder), in the same folder, and then [fileOperation]s it there.
 * OK stays disabled while the name is empty, or names a file which exists.
 */
abstract class CopyOrRename(operation: String, file: File) : FileOperationDialog(operation, file) {

    private val nameField = TextField(file.name).apply { growPriority = 1f }

    /**
     * The file named by the dialog.
     */
    val newFile: File get() = File(originalFile.parentFile, nameField.text)

    /**
     * Recomputed on every edit; the starting name is the file's own, which exists, so OK starts
     * disabled.
     */
    override val okDisabledProperty: ObservableBoolean = BooleanUnaryFunction(nameField.textProperty) { name ->
        name.isBlank() || File(originalFile.parentFile, name).exists()
    }

    /**
     * Copies or renames [sourceFile] as [destFile].
     */
    protected abstract fun fileOperation(sourceFile: File, destFile: File)

    override fun top(form: FormGrid) {
        form += row {
            left = label("$operation ${originalFile.name} to")
            right = nameField
        }
    }

    override fun run(): Boolean {
        val destFile = newFile
        try {
            fileOperation(originalFile, destFile)
        } catch (e: Exception) {
            // The dialog stays open, showing the exception's message.
            message = "$operation failed : ${e.message}"
            return false
        }
        // An operation can return without throwing yet leave no file, so success is judged by the
        // file existing.
        if (!destFile.exists()) message = "$operation failed"
        return destFile.exists()
    }
}

open class CopyFileDialog(file: File) : CopyOrRename("Copy", file) {
    init {
        title = if (file.isDirectory) "Copy Folder" else "Copy File"
        content = buildContent()
    }

    override fun fileOperation(sourceFile: File, destFile: File) {
        // copyRecursively does not overwrite, and throws if the destination exists.
        sourceFile.copyRecursively(destFile)
    }
}
