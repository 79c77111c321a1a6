/*
 * Joins the writable Property of nullable Int with its read-only view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

/**
 * A read-write version of [ReadOnlyOptionalIntProperty].
 */
interface OptionalIntProperty : Property<Int?>, ReadOnlyOptionalIntProperty {

    /**
     * Each call wraps this property in a new wrapper, typed as read-only.
     */
    fun asReadOnly(): ReadOnlyOptionalIntProperty = ReadOnlyOptionalIntPropertyWrapper(this)

}
