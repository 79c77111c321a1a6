/*
 * Declares a named, non-generic observable type whose values are VAlignment instances.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.VAlignment

interface ObservableVAlignment : ObservableValue<VAlignment>
