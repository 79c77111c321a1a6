/*
 * A writable Background property that also satisfies the read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Background

interface BackgroundProperty : Property<Background>, ReadOnlyBackgroundProperty {
    /**
     * Each call builds a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyBackgroundProperty = ReadOnlyBackgroundPropertyWrapper(this)
}
