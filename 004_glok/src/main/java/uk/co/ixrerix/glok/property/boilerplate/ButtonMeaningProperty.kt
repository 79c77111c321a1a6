package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.Property

interface ButtonMeaningProperty : Property<ButtonMeaning>, ReadOnlyButtonMeaningProperty {
    /**
     * Wraps this property so callers receive only the ReadOnlyButtonMeaningProperty type.
     */
    fun asReadOnly(): ReadOnlyButtonMeaningProperty = ReadOnlyButtonMeaningPropertyWrapper(this)
}
