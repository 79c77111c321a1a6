package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.control.ListView
import uk.co.ixrerix.glok.control.TextField
import uk.co.ixrerix.glok.dialog.Dialog
import uk.co.ixrerix.glok.scene.dsl.button
import uk.co.ixrerix.glok.scene.dsl.hBox
import uk.co.ixrerix.glok.scene.dsl.vBox

/**
 * Edits the places of a [PlacesDock] : ADD_FOLDER adds the folder named in the text field, REMOVE removes the
 * selected place.
 */
class PlacesEditor(placesDock: PlacesDock) : Dialog() {

    private val places = placesDock.places
    // Of a fixed size, so that the dialog keeps its size as places come and go.
    private val listView = ListView(places).apply {
        // 25 by 10 em.
        overridePrefWidthProperty.bindTo(25.em())
        overridePrefHeightProperty.bindTo(10.em())
    }
    private val folderField = TextField(placesDock.folder.path).apply { growPriority = 1f }

    private val actions = Actions().apply {
        invoke(PlacesActions.ADD_FOLDER) {
            val folder = File(folderField.text)
            // Only an existing folder which is not already a place; Files compare by path, so a
            // relative and an absolute path to one folder both pass.
            if (folder.isDirectory && folder !in places) {
                places.add(folder)
                listView.items.add(folder)
            }
        }
        invoke(PlacesActions.REMOVE) {
            // With nothing selected, nothing is removed.
            listView.selection.selectedItem?.let { place ->
                places.remove(place)
                listView.items.remove(place)
            }
        }
    }

    init {
        title = "Edit Places"
        content = vBox {
            fillWidth = true
            spacing = 4f
            +listView
            +hBox {
                spacing = 4f
                +folderField
                +actions.button(PlacesActions.ADD_FOLDER)
                +actions.button(PlacesActions.REMOVE)
            }
        }
        // Only a Close button: each change reaches the dock's places as it is made, so there is
        // nothing to cancel.
        buttonBar.add(ButtonMeaning.OK) { button("Close") { defaultButton = true; onAction { close() } } }
    }
}
