/*
 * Declares a writable key-combination property that also counts as a read-only one and can hand
 * out a read-only wrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.Property

interface KeyCombinationProperty : Property<KeyCombination>, ReadOnlyKeyCombinationProperty {
    /**
     * Each call builds a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyKeyCombinationProperty = ReadOnlyKeyCombinationPropertyWrapper(this)
}
