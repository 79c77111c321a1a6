package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.scene.Stage

/**
 * A [Property] holding a [Stage] value.
 */
interface StageProperty : Property<Stage>, ReadOnlyStageProperty {

    /**
     * Returns a [ReadOnlyStagePropertyWrapper] wrapping `this`.
     */
    fun asReadOnly(): ReadOnlyStageProperty = ReadOnlyStagePropertyWrapper(this)

}
