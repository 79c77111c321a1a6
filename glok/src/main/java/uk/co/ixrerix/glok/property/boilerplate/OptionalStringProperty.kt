/*
 * Joins the writable Property of nullable String with its read-only view.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property

/**
 * A read-write version of [ReadOnlyOptionalStringProperty].
 */
interface OptionalStringProperty : Property<String?>, ReadOnlyOptionalStringProperty {

    /**
     * Each call wraps this property in a new wrapper, typed only as read-only.
     */
    fun asReadOnly(): ReadOnlyOptionalStringProperty = ReadOnlyOptionalStringPropertyWrapper(this)

}
