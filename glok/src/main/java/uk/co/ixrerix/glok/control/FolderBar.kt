/*
 * Shows the current folder either as a scrollable row of buttons, one per level from the root
 * down, or as an editable path field, with asTextFieldProperty choosing which is visible. Every
 * change to folderProperty rewrites the field's text and rebuilds the buttons. Entering text mode
 * focuses the field, and losing focus switches back to buttons.
 */
package uk.co.ixrerix.glok.control

import java.io.File
import uk.co.ixrerix.glok.application.Platform
import uk.co.ixrerix.glok.event.Key
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.fileProperty
import uk.co.ixrerix.glok.property.functions.not
import uk.co.ixrerix.glok.scene.dsl.*

class FolderBar(initialFolder: File) : WrappedRegion<HBox>(HBox()) {

    val folderProperty by fileProperty(initialFolder)
    var folder by folderProperty

    val asTextFieldProperty by booleanProperty(false)
    var asTextField by asTextFieldProperty

    private val folderTextField = TextField(initialFolder.path)

    private val folderButtons = HBox()

    private val scroll = scrollPaneWithButtons {
        visibleProperty.bindTo(!asTextFieldProperty)
        content = folderButtons.apply {
            spacing(4)
        }
    }

    // Keeps the field's text matching the folder whether the change came from a button, Enter or
    // outside code.
    private val directoryListener = folderProperty.addChangeListener { _, _, newFolder ->
        folderTextField.text = newFolder.path
    }

    private val folderListener = folderProperty.addListener {
        updateButtons()
    }

    private val asTextFieldListener = asTextFieldProperty.addChangeListener { _, _, isTextField ->
        if (isTextField) {
            folderTextField.requestFocus()
        }
    }

    // Leaving the field drops back to the buttons, so the field must be focused when text mode
    // starts, as done above.
    private val textFieldFocusListener = folderTextField.focusedProperty.addChangeListener { _, _, focused ->
        if (!focused) {
            asTextField = false
        }
    }

    init {
        style("folder_bar")
        section = true

        with(inner) {
            +scroll

            +hBox {
                visibleProperty.bindTo(asTextFieldProperty)
                growPriority = 1f
                spacing(8)

                +Label("Folder")

                +folderTextField.apply {
                    growPriority = 1f
                    onKeyPressed { event ->
                        if (event.key == Key.ENTER) {

                            // A path that is not an existing directory leaves the folder
                            // unchanged, keeps the typed text, and still consumes Enter.
                            val file = File(text)
                            if (file.exists() && file.isDirectory) {
                                folder = file
                            }
                            event.consume()
                        }
                    }
                }
            }
        }
        // The listener runs only on later changes, so the first set of buttons is built here.
        updateButtons()
    }

    /**
     * Rebuilds one button per folder, from the root down to the current folder,
     * then scrolls so that the last (deepest) button is visible.
     */
    private fun updateButtons() {
        folderButtons.children.clear()
        // For /home/user the walk meets user, home and then the root, whose name is empty;
        // inserting each at index 0 gives "/", "home", "user".
        var oneFolder: File? = folder
        while (oneFolder != null) {
            val selectFolder = oneFolder
            folderButtons.children.add(0, button(if (oneFolder.name == "") "/" else oneFolder.name) {
                onAction { folder = selectFolder }
                // Consuming the popup trigger stops the event going any further.
                onPopupTrigger { event -> event.consume() }
            })
            oneFolder = oneFolder.parentFile
        }
        // Deferred with Platform.runLater so the scroll happens after the current update;
        // scrolling to the content's full width brings the deepest button into view.
        Platform.runLater {
            folderButtons.children.lastOrNull()?.let {
                scroll.scrollToX(scroll.content!!.width)
            }
        }
    }

}
