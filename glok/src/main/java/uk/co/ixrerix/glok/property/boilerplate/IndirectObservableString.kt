/*
 * Fixes the value type of IndirectObservableValue to a non-null String, so each instance can also
 * be used as an ObservableString.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.IndirectObservableValue
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Unlike the optional variant, defaultValue must not be null, though getObservable may still
 * return null instead of an observable.
 */
class IndirectObservableString<P>(
    parentProperty: ObservableValue<P>,
    defaultValue: String,
    getObservable: (P) -> ObservableValue<String>?
) : IndirectObservableValue<P, String>(parentProperty, defaultValue, getObservable), ObservableString
