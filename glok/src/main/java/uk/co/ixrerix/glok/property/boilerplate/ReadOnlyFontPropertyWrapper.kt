package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.text.Font

/**
 * A ReadOnlyWrapper around a  FontProperty.
 * Allows mutation of the property value from within this wrapper, and treats the value as Read Only elsewhere.
 *
 * e.g.
 * ```
 * class Foo {
 *
 *     // A private FontProperty
 *     private val fontProperty = SimpleFontProperty(this, "bar", null)
 *
 *     // A ReadOnlyFontProperty view of fontProperty.
 *     // Note : The allowed access are for the benefit of the Kotlin Compiler
 *     // (so that no other class can call `fontProperty.value = ...` )
 *     // It doesn't actually add any security!!
 *     val barProperty : ReadOnlyFontProperty
 *       get() = ReadOnlyFontPropertyWrapper(fontProperty)
 *
 *     // A var, which **uses** the Property for internal use.
 *     // `bar` can be written to from within this class, but treated as read only elsewhere.
 *     // If the value is to be used by other classes, then expose `bar` as a [ReadOnlyFontProperty].
 *     var bar by fontProperty
 *
 * }
 * ```
 */
class ReadOnlyFontPropertyWrapper(
    wraps: FontProperty

) : ReadOnlyPropertyWrapper<Font, Property<Font>>(wraps), ReadOnlyFontProperty
