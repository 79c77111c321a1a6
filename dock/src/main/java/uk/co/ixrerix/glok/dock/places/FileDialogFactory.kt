/*
 * Supplies the dialogs and menu items offered for a file as default methods that an implementer
 * can override one at a time. Each dialog method builds a new dialog per call, and each menu-item
 * method returns a tinted item whose action opens a folder externally or in a terminal.
 */
package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.control.MenuItem
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.scene.ImageView
import uk.co.ixrerix.glok.scene.dsl.menuItem
import uk.co.ixrerix.glok.scene.dsl.style
import uk.co.ixrerix.glok.theme.Tantalum
import uk.co.ixrerix.glok.util.openFileInExternalApp
import uk.co.ixrerix.glok.util.openFolderInTerminal

interface FileDialogFactory {

    fun copyDialog(file: File): Dialog = CopyFileDialog(file)

    fun renameDialog(file: File): Dialog = RenameFileDialog(file)

    fun deleteDialog(file: File): Dialog = DeleteFileDialog(file)

    fun browseMenuItem(file: File): MenuItem? {
        // A plain file is browsed through its folder, and absoluteFile lets a bare name such as
        // "a.txt" yield the working directory rather than a null parent.
        val directory = if (file.isDirectory) file else file.absoluteFile.parentFile!!
        return menuItem("Browse …") {
            id = "browse"
            style(".tinted")
            graphic = ImageView(Tantalum.scaledIcons["folder_tinted"])
            onAction {
                openFileInExternalApp(directory)
            }
        }
    }

    fun terminalHereMenuItem(directory: File): MenuItem? {
        return menuItem("Open Terminal Here") {
            id = "terminalHere"
            style(".tinted")
            graphic = ImageView(Tantalum.scaledIcons["terminal_tinted"])
            onAction { openFolderInTerminal(directory) }
        }
    }
}
