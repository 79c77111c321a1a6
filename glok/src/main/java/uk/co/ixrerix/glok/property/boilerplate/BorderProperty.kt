/*
 * Declares the mutable, non-null Border property type, which is also a ReadOnlyBorderProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Border

interface BorderProperty : Property<Border>, ReadOnlyBorderProperty {
    fun asReadOnly(): ReadOnlyBorderProperty = ReadOnlyBorderPropertyWrapper(this)
}
