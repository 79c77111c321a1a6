/*
 * Combines ObservableOptionalStage with a read-only property holding a Stage or null.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Stage

interface ReadOnlyOptionalStageProperty : ObservableOptionalStage, ReadOnlyProperty<Stage?>
