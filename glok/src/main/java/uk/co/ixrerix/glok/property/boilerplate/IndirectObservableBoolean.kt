/*
 * Specialises IndirectObservableValue to Boolean. It passes parentProperty, defaultValue and
 * getObservable straight to that base class and adds the ObservableBoolean interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableBoolean<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Boolean,
    getObservable: (P) -> ObservableValue<Boolean>
) : IndirectObservableValue<P, Boolean>(parentProperty, defaultValue, getObservable), ObservableBoolean
