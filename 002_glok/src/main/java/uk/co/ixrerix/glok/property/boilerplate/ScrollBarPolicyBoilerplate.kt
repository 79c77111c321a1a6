package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ScrollBarPolicy
import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * Explicit type arguments make the delegate expose the ScrollBarPolicyProperty interface, not
 * SimpleScrollBarPolicyProperty.
 */
fun scrollBarPolicyProperty(initialValue: ScrollBarPolicy) =
    PropertyDelegate<ScrollBarPolicy, ScrollBarPolicyProperty>(initialValue) { bean, name, value ->
        SimpleScrollBarPolicyProperty(value, bean, name)
    }

/**
 * Without explicit types, the delegate's property type is inferred as
 * StylableScrollBarPolicyProperty.
 */
fun stylableScrollBarPolicyProperty(initialValue: ScrollBarPolicy) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableScrollBarPolicyProperty(value, bean, name)
    }
