/*
 * Specialises IndirectObservableValue to nullable Byte and adds ObservableOptionalByte. The
 * default may be null, and getObservable must yield Byte? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalByte<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Byte?,
    getObservable: (P) -> ObservableValue<Byte?>
) : IndirectObservableValue<P, Byte?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalByte
