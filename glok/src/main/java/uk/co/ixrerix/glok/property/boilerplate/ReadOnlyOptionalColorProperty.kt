/*
 * Joins optional-Color observation with a read-only property holding a nullable Color.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Color

interface ReadOnlyOptionalColorProperty : ObservableOptionalColor, ReadOnlyProperty<Color?>
