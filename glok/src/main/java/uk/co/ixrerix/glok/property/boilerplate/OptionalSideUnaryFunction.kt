/*
 * Maps a single observed value to an optional Side through the lambda, and presents the result as
 * an ObservableOptionalSide.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.scene.Side

class OptionalSideUnaryFunction<A, OA : ObservableValue<A>>(
        argA: OA,
        lambda: (A) -> Side?

) : UnaryFunction<Side?, A, OA>(argA, lambda), ObservableOptionalSide {

    /**
     * Delegates defaultOf to the ObservableOptionalSide implementation.
     */
    override fun defaultOf(defaultValue: Side) = super<ObservableOptionalSide>.defaultOf(defaultValue)

}
