/*
 * Derives an optional Side from two observed values by applying the given lambda, and exposes the
 * result as an ObservableOptionalSide.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.scene.Side

class OptionalSideBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
        argA: OA,
        argB: OB,
        lambda: (A, B) -> Side?

) : BinaryFunction<Side?, A, OA, B, OB>(argA, argB, lambda), ObservableOptionalSide {

    /**
     * Explicitly selects the ObservableOptionalSide implementation of defaultOf for supplying a
     * Side fallback.
     */
    override fun defaultOf(defaultValue: Side) = super<ObservableOptionalSide>.defaultOf(defaultValue)

}
