/*
 * Gives a read-only Stage property that also counts as ObservableStage.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Stage

interface ReadOnlyStageProperty : ReadOnlyProperty<Stage>, ObservableStage
