/*
 * Derives a Float from three observable values through a lambda and types the result as an
 * ObservableFloat.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

/**
 * Adds no members; TernaryFunction receives all three arguments and the lambda unchanged.
 */
class FloatTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA,
    argB: OB,
    argC: OC,
    lambda: (A, B, C) -> Float
) : TernaryFunction<Float, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableFloat
