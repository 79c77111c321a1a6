package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Stage

/**
 * A marker interface for ObservableValue<Stage>s that can be null.
 */
interface ObservableOptionalStage : ObservableValue<Stage?>
