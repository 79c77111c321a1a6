/*
 * Combines a writable FixedFormat Property with its read-only interface, and can hand out a
 * wrapper typed only as read-only.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.util.FixedFormat

interface FixedFormatProperty : Property<FixedFormat>, ReadOnlyFixedFormatProperty {

    fun asReadOnly(): ReadOnlyFixedFormatProperty = ReadOnlyFixedFormatPropertyWrapper(this)
}
