/*
 * Wraps a StageProperty in the generic ReadOnlyPropertyWrapper and presents the result as a
 * ReadOnlyStageProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.scene.Stage

class ReadOnlyStagePropertyWrapper(
    wraps: StageProperty
) : ReadOnlyPropertyWrapper<Stage, Property<Stage>>(wraps),
    ReadOnlyStageProperty
