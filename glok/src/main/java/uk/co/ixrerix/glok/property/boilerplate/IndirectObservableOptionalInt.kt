/*
 * Specialises IndirectObservableValue to nullable Int and adds ObservableOptionalInt. The default
 * may be null, and getObservable must yield Int? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalInt<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Int?,
    getObservable: (P) -> ObservableValue<Int?>
) : IndirectObservableValue<P, Int?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalInt
