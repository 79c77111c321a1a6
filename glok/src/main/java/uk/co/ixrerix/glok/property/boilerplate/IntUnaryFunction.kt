/*
 * Combines UnaryFunction, given one observable and an Int-returning lambda, with the ObservableInt
 * type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

class IntUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Int)
    : UnaryFunction<Int, A, OA>(argA, lambda), ObservableInt
