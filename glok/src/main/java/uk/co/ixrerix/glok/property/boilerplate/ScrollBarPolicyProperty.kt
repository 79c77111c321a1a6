/*
 * A mutable ScrollBarPolicy property type. asReadOnly builds a new wrapper around it on each call,
 * typed only as ReadOnlyScrollBarPolicyProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ScrollBarPolicy
import uk.co.ixrerix.glok.property.Property

interface ScrollBarPolicyProperty : Property<ScrollBarPolicy>, ReadOnlyScrollBarPolicyProperty {
    fun asReadOnly(): ReadOnlyScrollBarPolicyProperty = ReadOnlyScrollBarPolicyPropertyWrapper(this)
}
