/*
 * Fixes the value type of IndirectObservableValue to a nullable String, so each instance can also
 * be used as an ObservableOptionalString.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * defaultValue may be null, while getObservable returns either null or an observable of non-null
 * Strings.
 */
class IndirectObservableOptionalString<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: String?,
    getObservable: (P) -> ObservableValue<String>?
) : IndirectObservableValue<P, String?>(parentProperty, defaultValue, getObservable), ObservableOptionalString
