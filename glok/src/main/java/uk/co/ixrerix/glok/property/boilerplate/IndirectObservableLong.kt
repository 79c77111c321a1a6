/*
 * Specialises IndirectObservableValue to Long. It forwards all three constructor arguments to that
 * base class and adds the ObservableLong interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableLong<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Long,
    getObservable: (P) -> ObservableValue<Long>
) : IndirectObservableValue<P, Long>(parentProperty, defaultValue, getObservable), ObservableLong
