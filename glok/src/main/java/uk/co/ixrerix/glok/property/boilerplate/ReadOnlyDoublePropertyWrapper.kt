/*
 * Exposes a DoubleProperty as a ReadOnlyDoubleProperty by passing it to the generic
 * ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

class ReadOnlyDoublePropertyWrapper(wraps: DoubleProperty) : ReadOnlyPropertyWrapper<Double,Property<Double>>(wraps), ReadOnlyDoubleProperty
