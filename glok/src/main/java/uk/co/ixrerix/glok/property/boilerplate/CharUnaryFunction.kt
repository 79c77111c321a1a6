/*
 * Types a one-source derived value as a Char.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * Source and lambda pass unchanged to UnaryFunction, with ObservableChar added.
 */
class CharUnaryFunction<A, OA : ObservableValue<A>>(
    argA: OA,
    lambda: (A) -> Char
) : UnaryFunction<Char, A, OA>(argA, lambda), ObservableChar
