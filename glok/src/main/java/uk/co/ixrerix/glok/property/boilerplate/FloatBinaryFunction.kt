/*
 * Derives a Float from two observable values through a lambda and types the result as an
 * ObservableFloat.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Adds no members; BinaryFunction receives both arguments and the lambda as given.
 */
class FloatBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(
    argA: OA,
    argB: OB,
    lambda: (A, B) -> Float
) : BinaryFunction<Float, A, OA, B, OB>(argA, argB, lambda), ObservableFloat
