/*
 * Singleton holding the add-folder and remove actions, each defined by id and label with an icon
 * name, over Tantalum's icon set.
 */
package uk.co.ixrerix.glok.dock.places

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.theme.Tantalum

object PlacesActions : Actions(Tantalum.icons) {

    val ADD_FOLDER = define("add_folder", "Add Folder") { iconName = "add" }

    val REMOVE = define("remove", "Remove") { iconName = "remove" }

}
