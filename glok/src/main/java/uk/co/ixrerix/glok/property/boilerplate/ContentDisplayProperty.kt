/*
 * Declares the writable non-null ContentDisplay property type, whose asReadOnly returns a new
 * read-only wrapper around itself.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.Property

interface ContentDisplayProperty : Property<ContentDisplay>, ReadOnlyContentDisplayProperty {

    fun asReadOnly(): ReadOnlyContentDisplayProperty {
        return ReadOnlyContentDisplayPropertyWrapper(this)
    }
}
