/*
 * Tests the StandardFileDialogFactory dialogs on a fresh temporary folder, shown over a
 * RegularStage. Each dialog is driven through its own nodes: find walks the dialog's scene for a
 * node, and ok fires its OK button. JUnit makes a new instance for each test, so every test gets
 * its own folder and stage. tidy closes the stage and removes the folder.
 */
package uk.co.ixrerix.glok.dock

import java.io.File
import java.nio.file.Files
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import uk.co.ixrerix.glok.control.Button
import uk.co.ixrerix.glok.control.Region
import uk.co.ixrerix.glok.control.TextField
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.dock.places.FileOperationDialog
import uk.co.ixrerix.glok.dock.places.RenameFileDialog
import uk.co.ixrerix.glok.dock.places.StandardFileDialogFactory
import uk.co.ixrerix.glok.scene.Node
import uk.co.ixrerix.glok.scene.RegularStage
import uk.co.ixrerix.glok.scene.Scene

/**
 * Run under xvfb-run where there is no display.
 */
class FileDialogsTest {

    private val folder = Files.createTempDirectory("places").toFile()
    private val mainStage = RegularStage().apply { scene = Scene(Region(), 400f, 300f) }

    @AfterEach
    fun tidy() {
        mainStage.close()
        folder.deleteRecursively()
    }

    /**
     * reified lets `is T` be checked inside the walk, and crossinline allows test to be called
     * from that lambda. The first match in walk order wins, and found!! throws if nothing matches.
     */
    private inline fun <reified T : Node> Dialog.find(crossinline test: (T) -> Boolean = { true }): T {
        var found: T? = null
        stage.scene!!.root.forEachDescending { if (found == null && it is T && test(it)) found = it }
        return found!!
    }

    private fun Dialog.ok() = find<Button> { it.text == "OK" }.fire()

    @Test
    fun renameAndCopyNeedANewNameAndDeleteDeletes() {
        val a = File(folder, "a.txt").apply { writeText("A") }
        File(folder, "b.txt").writeText("B")

        var renamed: Pair<File, File>? = null
        val rename = StandardFileDialogFactory.renameDialog(a) as RenameFileDialog
        rename.onRenamed = { original, new -> renamed = original to new }
        rename.show(mainStage)
        val name = rename.find<TextField>()
        // Each pair is a name and whether OK should be disabled. An empty name is refused, as are
        // an existing b.txt and a.txt itself (it exists). The new c.txt is accepted.
        for ((text, disabled) in listOf("" to true, "b.txt" to true, "a.txt" to true, "c.txt" to false)) {
            name.text = text
            assertEquals(disabled, (rename as FileOperationDialog).okDisabledProperty.value, text)
        }
        rename.ok()
        val c = File(folder, "c.txt")
        // onRenamed is given absolute files, so the expected pair uses absoluteFile.
        assertEquals(a.absoluteFile to c.absoluteFile, renamed)
        assertFalse(a.exists())
        // A successful rename closes the dialog, so its stage is no longer among the main stage's
        // overlays.
        assertFalse(mainStage.overlayStages.contains(rename.stage))

        // c.txt holds "A", carried over from a.txt by the rename.
        val copy = StandardFileDialogFactory.copyDialog(c).apply { show(mainStage) }
        copy.find<TextField>().text = "d.txt"
        copy.ok()
        assertEquals("A", File(folder, "d.txt").readText())
        assertTrue(c.exists())

        // Delete needs no input, so OK is fired at once.
        StandardFileDialogFactory.deleteDialog(c).apply { show(mainStage); ok() }
        assertFalse(c.exists())
    }
}
