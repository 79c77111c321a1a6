/*
 * A mutable TextPosition property type. asReadOnly returns a new
 * ReadOnlyTextPositionPropertyWrapper on each call, typed as the read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.Property

interface TextPositionProperty :
    Property<TextPosition>, ReadOnlyTextPositionProperty {

    fun asReadOnly(): ReadOnlyTextPositionProperty {
        return ReadOnlyTextPositionPropertyWrapper(this)
    }
}
