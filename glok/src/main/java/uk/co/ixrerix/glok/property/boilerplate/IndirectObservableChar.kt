/*
 * Specialises IndirectObservableValue to Char. It forwards all three constructor arguments to that
 * base class and adds the ObservableChar interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableChar<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Char,
    getObservable: (P) -> ObservableValue<Char>
) : IndirectObservableValue<P, Char>(parentProperty, defaultValue, getObservable), ObservableChar
