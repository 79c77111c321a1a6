/*
 * Derives a Float from one observable value through a lambda, which UnaryFunction receives
 * unchanged, and types it as an ObservableFloat.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

class FloatUnaryFunction<A, OA : ObservableValue<A>>(
    argA: OA,
    lambda: (A) -> Float
) : UnaryFunction<Float, A, OA>(argA, lambda), ObservableFloat
