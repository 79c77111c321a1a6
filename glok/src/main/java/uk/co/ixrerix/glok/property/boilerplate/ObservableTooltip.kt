/*
 * Declares a named, non-generic observable type whose values are Tooltip instances.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Tooltip

interface ObservableTooltip : ObservableValue<Tooltip>
