/*
 * Writable nullable Stage property that can hand out a read-only view of itself.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Stage

interface OptionalStageProperty
    : Property<Stage?>, ReadOnlyOptionalStageProperty {

    // Each call wraps this same property in a new object.
    fun asReadOnly(): ReadOnlyOptionalStageProperty = ReadOnlyOptionalStagePropertyWrapper(this)

}
