/*
 * Builds an observable alignment from a horizontal part and a vertical part, either or both of
 * which may be observable; each pair of values is combined through Alignment.value(h, v).
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.AlignmentBinaryFunction
import uk.co.ixrerix.glok.property.boilerplate.AlignmentUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableAlignment
import uk.co.ixrerix.glok.property.boilerplate.ObservableHAlignment
import uk.co.ixrerix.glok.property.boilerplate.ObservableVAlignment
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.scene.HAlignment
import uk.co.ixrerix.glok.scene.VAlignment

/**
 * Creates a new [ObservableAlignment] by taking values from two other Observables.
 */
fun observablePos(hAlignment: ObservableHAlignment, vAlignment: ObservableVAlignment): ObservableAlignment =
    AlignmentBinaryFunction(hAlignment, vAlignment) { h, v -> Alignment.value(h, v) }

/**
 * Only the horizontal part is observed; the vertical part stays fixed at the value passed here.
 */
fun observablePos(hAlignment: ObservableHAlignment, vAlignment: VAlignment): ObservableAlignment =
    AlignmentUnaryFunction(hAlignment) { h -> Alignment.value(h, vAlignment) }

/**
 * Mirror of the form above: the vertical part is observed and the horizontal part stays fixed.
 */
fun observablePos(hAlignment: HAlignment, vAlignment: ObservableVAlignment): ObservableAlignment =
    AlignmentUnaryFunction(vAlignment) { v -> Alignment.value(hAlignment, v) }
