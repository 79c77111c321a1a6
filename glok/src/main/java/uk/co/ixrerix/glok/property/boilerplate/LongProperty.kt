/*
 * Writable Long property that can also expose itself through a read-only wrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

@Suppress("unused")
interface LongProperty : Property<Long>, ReadOnlyLongProperty {

    fun asReadOnly(): ReadOnlyLongProperty = ReadOnlyLongPropertyWrapper(this)
}
