/*
 * Writable Toggle property that also meets the read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.Toggle
import uk.co.ixrerix.glok.property.Property

interface ToggleProperty : Property<Toggle>, ReadOnlyToggleProperty {

    /**
     * Each call builds a fresh wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyToggleProperty = ReadOnlyTogglePropertyWrapper(this)

}
