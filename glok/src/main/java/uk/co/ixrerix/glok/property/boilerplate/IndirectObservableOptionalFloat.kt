/*
 * Specialises IndirectObservableValue to nullable Float and adds ObservableOptionalFloat. The
 * default may be null, and getObservable must yield Float? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalFloat<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Float?,
    getObservable: (P) -> ObservableValue<Float?>
) : IndirectObservableValue<P, Float?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalFloat
