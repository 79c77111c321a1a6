/*
 * Specialises IndirectObservableValue to nullable Char and adds ObservableOptionalChar. The
 * default may be null, and getObservable must yield Char? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalChar<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Char?,
    getObservable: (P) -> ObservableValue<Char?>
) : IndirectObservableValue<P, Char?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalChar
