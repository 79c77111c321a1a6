/*
 * Merges ObservableColor with ReadOnlyProperty<Color> into one interface type, adding no members
 * of its own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Color

interface ReadOnlyColorProperty : ObservableColor, ReadOnlyProperty<Color>
