package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Tooltip

/**
 * An observable [Tooltip] which may be null.
 */
interface ObservableOptionalTooltip : ObservableValue<Tooltip?>
