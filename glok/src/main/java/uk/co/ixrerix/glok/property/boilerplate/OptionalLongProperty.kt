/*
 * Joins the writable Property of nullable Long with its read-only view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

/**
 * A read-write version of [ReadOnlyOptionalLongProperty].
 */
interface OptionalLongProperty : Property<Long?>, ReadOnlyOptionalLongProperty {

    /**
     * Each call wraps this property in a new wrapper, typed as read-only.
     */
    fun asReadOnly(): ReadOnlyOptionalLongProperty = ReadOnlyOptionalLongPropertyWrapper(this)

}
