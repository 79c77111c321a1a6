/*
 * Narrows ObservableValue to MousePointer, giving mouse-pointer observables one named type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.MousePointer

interface ObservableMousePointer : ObservableValue<MousePointer>
