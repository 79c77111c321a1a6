/*
 * Specialises IndirectObservableValue to Byte. It forwards all three constructor arguments to that
 * base class and adds the ObservableByte interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableByte<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Byte,
    getObservable: (P) -> ObservableValue<Byte>
) : IndirectObservableValue<P, Byte>(parentProperty, defaultValue, getObservable), ObservableByte
