/*
 * Defines the edit-places command, shown with a tinted settings icon from the Tantalum icons.
 */
package uk.co.ixrerix.glok.dock.places

import uk.co.ixrerix.glok.action.Commands
import uk.co.ixrerix.glok.theme.Tantalum

object PlacesDockCommands : Commands(Tantalum.icons) {

    val EDIT_PLACES = define("edit_places", "Edit Places", null, "Edit Places") {
        iconName = "settings_tinted"
        tinted = true
    }

}
