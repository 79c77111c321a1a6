/*
 * Names ObservableValue fixed to HAlignment, so HAlignment observables share one non-generic
 * interface type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.HAlignment

interface ObservableHAlignment : ObservableValue<HAlignment>
