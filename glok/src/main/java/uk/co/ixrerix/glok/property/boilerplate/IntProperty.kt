/*
 * Defines a writable Int property that can also give out a read-only wrapper view of itself.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface IntProperty : Property<Int>, ReadOnlyIntProperty {

    fun asReadOnly(): ReadOnlyIntProperty = ReadOnlyIntPropertyWrapper(this)
}
