/*
 * Presents an OptionalDoubleProperty as a ReadOnlyOptionalDoubleProperty by handing it to
 * ReadOnlyPropertyWrapper, typed for nullable Double values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The argument is passed to the base as a Property<Double?>.
 */
class ReadOnlyOptionalDoublePropertyWrapper(wraps: OptionalDoubleProperty)
    : ReadOnlyPropertyWrapper<Double?, Property<Double?>>(wraps), ReadOnlyOptionalDoubleProperty
