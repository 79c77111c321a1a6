/*
 * Presents an OptionalEdgesProperty as a ReadOnlyOptionalEdgesProperty through
 * ReadOnlyPropertyWrapper.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Edges

/**
 * Edges values may be null; the empty body adds no members.
 */
class ReadOnlyOptionalEdgesPropertyWrapper(wraps: OptionalEdgesProperty) :
    ReadOnlyPropertyWrapper<Edges?, Property<Edges?>>(wraps), ReadOnlyOptionalEdgesProperty {
}
