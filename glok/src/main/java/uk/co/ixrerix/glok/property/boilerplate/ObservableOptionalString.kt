/*
 * Nullable String observable that can supply a non-null fallback view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableOptionalString : ObservableValue<String?> {

    /**
     * Only null is replaced; an empty string is not null, so it passes through unchanged.
     */
    fun defaultOf(defaultValue: String): ObservableString = StringUnaryFunction(this) { it ?: defaultValue }

}
