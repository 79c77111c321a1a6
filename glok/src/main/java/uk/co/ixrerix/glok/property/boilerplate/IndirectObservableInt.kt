/*
 * Specialises IndirectObservableValue to Int. It forwards all three constructor arguments to that
 * base class and adds the ObservableInt interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableInt<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Int,
    getObservable: (P) -> ObservableValue<Int>
) : IndirectObservableValue<P, Int>(parentProperty, defaultValue, getObservable), ObservableInt
