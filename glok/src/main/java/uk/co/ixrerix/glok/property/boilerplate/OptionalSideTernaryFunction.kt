/*
 * Derives an optional Side from three observed values through the given lambda, which may return
 * null, and exposes the result as an ObservableOptionalSide.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction
import uk.co.ixrerix.glok.scene.Side

class OptionalSideTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
        argA: OA,
        argB: OB,
        argC: OC,
        lambda: (A, B, C) -> Side?

) : TernaryFunction<Side?, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableOptionalSide {

    /**
     * Pins defaultOf to the implementation in ObservableOptionalSide.
     */
    override fun defaultOf(defaultValue: Side) = super<ObservableOptionalSide>.defaultOf(defaultValue)

}
