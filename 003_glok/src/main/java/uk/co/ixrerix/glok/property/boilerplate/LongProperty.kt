package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface LongProperty : Property<Long>, ReadOnlyLongProperty {

    /**
     * Wraps this property so callers only get the read-only interface.
     */
    fun asReadOnly(): ReadOnlyLongProperty = ReadOnlyLongPropertyWrapper(this)
}
