/*
 * Defines the add-folder and remove commands, giving each an id, a label and a Tantalum icon.
 */
package uk.co.ixrerix.glok.dock.places

import uk.co.ixrerix.glok.action.Commands
import uk.co.ixrerix.glok.theme.Tantalum

object PlacesCommands : Commands(Tantalum.icons) {

    val ADD_FOLDER = define("add_folder", "Add Folder") { iconName = "add" }
    val REMOVE = define("remove", "Remove") { iconName = "remove" }

}
