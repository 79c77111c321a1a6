package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.Property

interface KeyCombinationProperty : Property<KeyCombination>, ReadOnlyKeyCombinationProperty {
    /**
     * Gives callers a wrapper typed as the read-only interface, not this object.
     */
    override fun asReadOnly(): ReadOnlyKeyCombinationProperty = ReadOnlyKeyCombinationPropertyWrapper(this)
}
