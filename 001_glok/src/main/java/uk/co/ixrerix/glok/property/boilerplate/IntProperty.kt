package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface IntProperty : Property<Int>, ReadOnlyIntProperty {
    /**
     * Each call makes a new wrapper around this property.
     */
    fun asReadOnly(): ReadOnlyIntProperty = ReadOnlyIntPropertyWrapper(this)
}
