/*
 * Specialises UnaryFunction to a String result from one observable argument, so it can be used as
 * an ObservableString.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

class StringUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> String)
    : UnaryFunction<String, A, OA>(argA, lambda), ObservableString
