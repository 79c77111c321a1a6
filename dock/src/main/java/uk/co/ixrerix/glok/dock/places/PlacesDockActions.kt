/*
 * Singleton holding one edit-places action with its icon flagged as tinted, built over Tantalum's
 * icon set like PlacesActions.
 */
package uk.co.ixrerix.glok.dock.places

import uk.co.ixrerix.glok.action.Actions
import uk.co.ixrerix.glok.theme.Tantalum

object PlacesDockActions : Actions(Tantalum.icons) {

    val EDIT_PLACES = define("edit_places", "Edit Places", null, "Edit Places") {
        iconName = "settings_tinted"
        tinted = true
    }

}
