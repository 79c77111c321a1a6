/*
 * Mutable Char property; asReadOnly wraps it in a new ReadOnlyCharPropertyWrapper on each call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

interface CharProperty : Property<Char>, ReadOnlyCharProperty {
    fun asReadOnly(): ReadOnlyCharProperty = ReadOnlyCharPropertyWrapper(this)
}
