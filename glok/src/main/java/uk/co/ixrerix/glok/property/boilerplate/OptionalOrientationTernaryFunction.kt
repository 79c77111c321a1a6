/*
 * Derives an optional Orientation from three observable inputs by handing them and the lambda to
 * TernaryFunction.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction
import uk.co.ixrerix.glok.scene.Orientation

/**
 * The lambda may return null, and the result is typed as ObservableOptionalOrientation.
 */
class OptionalOrientationTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA, argB: OB, argC: OC, lambda: (A, B, C) -> Orientation?
) : TernaryFunction<Orientation?, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableOptionalOrientation
