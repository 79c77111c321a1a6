/*
 * A writable ButtonMeaning property that can hand out a read-only wrapper over itself.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.Property

interface ButtonMeaningProperty : Property<ButtonMeaning>, ReadOnlyButtonMeaningProperty {
    fun asReadOnly(): ReadOnlyButtonMeaningProperty = ReadOnlyButtonMeaningPropertyWrapper(this)
}
