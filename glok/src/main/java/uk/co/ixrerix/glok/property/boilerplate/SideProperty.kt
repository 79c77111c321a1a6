/*
 * Combines a writable Side property with its read-only interface, offering a wrapped read-only
 * view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Side

interface SideProperty : Property<Side>, ReadOnlySideProperty {

    /**
     * Each call builds a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlySideProperty {
        return ReadOnlySidePropertyWrapper(this)
    }
}
