/*
 * Specialises IndirectObservableValue to nullable Double and adds ObservableOptionalDouble. The
 * default may be null, and getObservable must yield ObservableValue<Double?>.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalDouble<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Double?,
    getObservable: (P) -> ObservableValue<Double?>
) : IndirectObservableValue<P, Double?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalDouble
