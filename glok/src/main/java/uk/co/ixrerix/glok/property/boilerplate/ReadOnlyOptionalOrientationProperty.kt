/*
 * Read-only nullable Orientation property, combining ObservableOptionalOrientation with the
 * generic ReadOnlyProperty of Orientation?.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Orientation

interface ReadOnlyOptionalOrientationProperty :
    ObservableOptionalOrientation, ReadOnlyProperty<Orientation?>
