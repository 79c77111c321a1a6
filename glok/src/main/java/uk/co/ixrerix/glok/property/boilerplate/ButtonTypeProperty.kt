/*
 * Defines a writable ButtonType property interface that can also be handed out as the read-only
 * ButtonType property type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.Property

interface ButtonTypeProperty : Property<ButtonType>, ReadOnlyButtonTypeProperty {

    fun asReadOnly(): ReadOnlyButtonTypeProperty {
        // Each call creates a new wrapper around this same property.
        return ReadOnlyButtonTypePropertyWrapper(this)
    }

}
