package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.util.FixedFormat

/**
 * A ReadOnlyWrapper around a  FixedFormatProperty.
 * Allows mutation of the property value from within this wrapper, and treats the value as Read Only elsewhere.
 *
 * e.g.
 * ```
 * class Foo {
 *
 *     // A private FixedFormatProperty
 *     private val fixedFormatProperty = SimpleFixedFormatProperty(this, "bar", null)
 *
 *     // A ReadOnlyFixedFormatProperty view of fixedFormatProperty.
 *     // Note : The allowed access are for the benefit of the Kotlin Compiler
 *     // (so that no other class can call `fixedFormatProperty.value = ...` )
 *     // It doesn't actually add any security!!
 *     val barProperty : ReadOnlyFixedFormatProperty
 *       get() = ReadOnlyFixedFormatPropertyWrapper(fixedFormatProperty)
 *
 *     // A var, which **uses** the Property for internal use.
 *     // `bar` can be written to from within this class, but treated as read only elsewhere.
 *     // If the value is to be used by other classes, then expose `bar` as a [ReadOnlyFixedFormatProperty].
 *     var bar by fixedFormatProperty
 *
 * }
 * ```
 */
class ReadOnlyFixedFormatPropertyWrapper(
    wraps: FixedFormatProperty

) : ReadOnlyPropertyWrapper<FixedFormat, Property<FixedFormat>>(wraps), ReadOnlyFixedFormatProperty
