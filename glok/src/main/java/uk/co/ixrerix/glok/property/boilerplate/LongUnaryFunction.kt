/*
 * Combines UnaryFunction, given one observable and a Long-returning lambda, with the
 * ObservableLong type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

class LongUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Long)
    : UnaryFunction<Long, A, OA>(argA, lambda), ObservableLong
