package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Color

/**
 * An optional value is one that can be set to null, so that no value gets/sets straight through to the underlying property
 * without any fake default values.
 *
 * You can use [defaultOf] to create a property where null is replaced with default value.
 * If you don't actually need a read only version, then you don't need to use read only interfaces, and instead
 * can use the more easily understood names ([ObservableBoolean] etc).
 *
 *     val foo1 = SimpleObservableBoolean(true) // ObservableBoolean CANNOT be any optional value
 *     val foo2 = SimpleObservableOptionalBoolean(true) // Optional boolean can be null.
 *     val foo3 = foo2.defaultOf(false) // optional can be null, but @foo3 will never be null. null becomes false.
 */
interface OptionalColorProperty : Property<Color?>, ReadOnlyOptionalColorProperty {

    /**
     * Each call builds a new wrapper around this property instead of returning this itself, so
     * code given the result sees only the ReadOnlyOptionalColorProperty type and has no setter to
     * call.
     */
    fun asReadOnly(): ReadOnlyOptionalColorProperty = ReadOnlyOptionalColorPropertyWrapper(this)
}
