/*
 * Specialises IndirectObservableValue to Double. It passes parentProperty, defaultValue and
 * getObservable straight to that base class and adds the ObservableDouble interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableDouble<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Double,
    getObservable: (P) -> ObservableValue<Double>
) : IndirectObservableValue<P, Double>(parentProperty, defaultValue, getObservable), ObservableDouble
