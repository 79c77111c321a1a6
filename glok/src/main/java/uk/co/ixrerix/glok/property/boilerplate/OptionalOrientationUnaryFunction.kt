/*
 * Derives an optional Orientation from one observable input through UnaryFunction.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.scene.Orientation

/**
 * The lambda may return null, and the result is typed as ObservableOptionalOrientation.
 */
class OptionalOrientationUnaryFunction<A, OA : ObservableValue<A>>(
    argA: OA, lambda: (A) -> Orientation?
) : UnaryFunction<Orientation?, A, OA>(argA, lambda), ObservableOptionalOrientation
