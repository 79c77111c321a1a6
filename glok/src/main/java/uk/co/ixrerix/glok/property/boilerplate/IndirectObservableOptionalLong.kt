/*
 * Specialises IndirectObservableValue to nullable Long and adds ObservableOptionalLong. The
 * default may be null, and getObservable must yield Long? observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

class IndirectObservableOptionalLong<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: Long?,
    getObservable: (P) -> ObservableValue<Long?>
) : IndirectObservableValue<P, Long?>(parentProperty, defaultValue, getObservable),
    ObservableOptionalLong
