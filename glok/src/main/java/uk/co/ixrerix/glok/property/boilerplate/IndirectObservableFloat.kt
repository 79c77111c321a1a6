/*
 * Specialises IndirectObservableValue to Float. It forwards all three constructor arguments to
 * that base class and adds the ObservableFloat interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableFloat<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Float,
    getObservable: (P) -> ObservableValue<Float>
) : IndirectObservableValue<P, Float>(parentProperty, defaultValue, getObservable), ObservableFloat
