package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.Property

/**
 * An optional value is one that can be set to null, so that no value gets/sets straight through to the underlying property
 * without any fake default values.
 *
 * If you don't actually need a read only version, then you don't need to use read only interfaces, and instead
 * can use the more easily understood names ([ObservableBoolean] etc).
 *
 *     val foo1 = SimpleObservableBoolean(true) // ObservableBoolean CANNOT be any optional value
 *     val foo2 = SimpleObservableOptionalBoolean(true) // Optional boolean can be null.
 */
interface OptionalButtonTypeProperty : Property<ButtonType?>, ReadOnlyOptionalButtonTypeProperty {

    /**
     * Each call builds a new wrapper around this property, so the result is typed as
     * ReadOnlyOptionalButtonTypeProperty and exposes no setter to whoever receives it.
     */
    fun asReadOnly(): ReadOnlyOptionalButtonTypeProperty = ReadOnlyOptionalButtonTypePropertyWrapper(this)
}
