/*
 * Exposes a FloatProperty as a ReadOnlyFloatProperty by passing it to ReadOnlyPropertyWrapper,
 * typed for Float values.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyFloatPropertyWrapper(wraps: FloatProperty) : ReadOnlyPropertyWrapper<Float,Property<Float>>(wraps), ReadOnlyFloatProperty
