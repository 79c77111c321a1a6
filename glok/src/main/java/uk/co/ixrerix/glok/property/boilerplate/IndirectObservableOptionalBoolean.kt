/*
 * Specialises IndirectObservableValue to nullable Boolean and adds ObservableOptionalBoolean. The
 * default may be null, and getObservable must yield ObservableValue<Boolean?>.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalBoolean<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Boolean?,
    getObservable: (P) -> ObservableValue<Boolean?>
) : IndirectObservableValue<P, Boolean?>(parentProperty, defaultValue, getObservable), ObservableOptionalBoolean
