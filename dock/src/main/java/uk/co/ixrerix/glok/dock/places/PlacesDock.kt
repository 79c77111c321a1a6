/*
 * A dock that browses folders around a single current folder, folderProperty. The place radio
 * buttons, the FolderBar (bound both ways) and double clicks in the list all set it. Its change
 * listener moves the FileWatcher from the old folder to the new one and relists. The watcher's
 * callbacks also relist. Any change to places rebuilds the buttons. The right-click menu gets its
 * dialogs and its optional items from fileDialogFactory.
 */
package uk.co.ixrerix.glok.dock.places

import java.io.File
import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.collections.asMutableObservableList
import uk.co.ixrerix.glok.control.FolderBar
import uk.co.ixrerix.glok.control.HBox
import uk.co.ixrerix.glok.control.ListView
import uk.co.ixrerix.glok.control.PropertyRadioButton
import uk.co.ixrerix.glok.control.TextListCell
import uk.co.ixrerix.glok.dock.Dock
import uk.co.ixrerix.glok.dock.Harbour
import uk.co.ixrerix.glok.event.MouseEvent
import uk.co.ixrerix.glok.property.boilerplate.fileProperty
import uk.co.ixrerix.glok.scene.dsl.popupMenu
import uk.co.ixrerix.glok.scene.dsl.menuItem
import uk.co.ixrerix.glok.scene.dsl.spacer
import uk.co.ixrerix.glok.scene.dsl.toolBar
import uk.co.ixrerix.glok.scene.dsl.vBox

/**
 * A dock for browsing folders : a button for each of its [places] (folders), and the files of the current [folder].
 * Double-clicking a folder opens it; a right click on a file opens its menu (copy, rename, delete, browse, a terminal),
 * made by [fileDialogFactory]. The listing follows files created or deleted by others (see [FileWatcher]).
 */
class PlacesDock(harbour: Harbour, val fileDialogFactory: FileDialogFactory = StandardFileDialogFactory) :
    Dock(harbour, "places", "Places") {

    /**
     * The list starts with the home folder. Because folder starts at places.first(), this list
     * must not be empty at construction.
     */
    val places = mutableListOf(File(System.getProperty("user.home"))).asMutableObservableList()

    val folderProperty by fileProperty(places.first())
    var folder by folderProperty

    private val placeButtons = HBox()

    private val listView = ListView<File>().apply {
        growPriority = 1f
        // Each cell is built for one file. Folders are labelled with a trailing slash, so "src"
        // shows as "src/".
        cellFactory = { listView, file ->
            TextListCell(listView, file, if (file.isDirectory) "${file.name}/" else file.name).apply {
                // Only a double click on a folder changes folder. That change then relists the
                // view through the listener in init.
                onMouseClicked { event -> if (event.clickCount == 2 && file.isDirectory) folder = file }
                onPopupTrigger { event -> showFileMenu(file, event) }
            }
        }
    }

    /**
     * Both callbacks relist the whole folder rather than adding or removing the single item.
     */
    private val watcher = object : FileWatcher() {
        override fun created(file: File) = refresh()
        override fun deleted(file: File) = refresh()
    }

    private val actions = Actions().apply {
        // The !! calls throw if the dock is not in a scene with a stage.
        invoke(PlacesDockActions.EDIT_PLACES) { PlacesEditor(this@PlacesDock).show(scene!!.stage!!) }
    }

    init {
        content = vBox {
            fillWidth = true
            +toolBar {
                +placeButtons
                +spacer()
                +actions.button(PlacesDockActions.EDIT_PLACES)
            }
            +FolderBar(folder).apply { folderProperty.bidirectionalBind(this@PlacesDock.folderProperty) }
            +listView
        }
        places.addChangeListener { _, _ -> updatePlaceButtons() }
        // Unwatching the old folder first keeps the watcher on the current folder only.
        folderProperty.addChangeListener { _, old, new ->
            watcher.unwatch(old)
            watcher.watch(new)
            refresh()
        }
        // The listeners fire only on changes, so the first buttons, watch and listing are made
        // here.
        updatePlaceButtons()
        watcher.watch(folder)
        refresh()
    }

    private fun updatePlaceButtons() {
        placeButtons.children.clear()
        // A root folder has an empty name, so File("/") is labelled by its path "/".
        for (place in places) placeButtons.children.add(PropertyRadioButton(folderProperty, place, place.name.ifEmpty { place.path }))
    }

    /**
     * Lists the current folder again : its folders, then its files, by name.
     */
    fun refresh() {
        listView.items.clear()
        // listFiles returns null when the folder cannot be listed, which gives an empty list. The
        // first sort key is false for folders, so folders come before files. Names are then
        // compared case-insensitively: "b/", "A.txt", "c.txt" sorts as b/, A.txt, c.txt.
        listView.items.addAll(folder.listFiles()?.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() })) ?: emptyList())
    }

    private fun showFileMenu(file: File, event: MouseEvent) {
        // With no stage, no menu is shown.
        val stage = scene?.stage ?: return
        popupMenu {
            +menuItem("Copy …") { onAction { fileDialogFactory.copyDialog(file).show(stage) } }
            +menuItem("Rename …") { onAction { fileDialogFactory.renameDialog(file).show(stage) } }
            +menuItem("Delete …") { onAction { fileDialogFactory.deleteDialog(file).show(stage) } }
            // The factory may return null for either item, in which case it is left out. The
            // terminal item is given the current folder, not the clicked file.
            fileDialogFactory.browseMenuItem(file)?.let { +it }
            fileDialogFactory.terminalHereMenuItem(folder)?.let { +it }
        }.show(event.sceneX, event.sceneY, stage)
        event.consume()
    }
}
