/*
 * Derives an observable orientation from an observable side by mapping each side value through the
 * same-named conversion on that value.
 */
package uk.co.ixrerix.glok.property.functions

import uk.co.ixrerix.glok.property.boilerplate.ObservableOrientation
import uk.co.ixrerix.glok.property.boilerplate.ObservableSide
import uk.co.ixrerix.glok.property.boilerplate.OrientationUnaryFunction

fun ObservableSide.lrToHorizontal(): ObservableOrientation =
    OrientationUnaryFunction(this) { it.lrToHorizontal() }

fun ObservableSide.lrToVertical(): ObservableOrientation =
    OrientationUnaryFunction(this) { it.lrToVertical() }
