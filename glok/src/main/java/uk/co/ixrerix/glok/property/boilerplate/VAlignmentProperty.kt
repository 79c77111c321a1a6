/*
 * Declares the writable VAlignment property type; asReadOnly builds a new read-only wrapper around
 * it on every call.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.VAlignment

interface VAlignmentProperty : Property<VAlignment>, ReadOnlyVAlignmentProperty {
    fun asReadOnly(): ReadOnlyVAlignmentProperty = ReadOnlyVAlignmentPropertyWrapper(this)
}
