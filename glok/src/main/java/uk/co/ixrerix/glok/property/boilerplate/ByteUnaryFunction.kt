/*
 * Types a one-source derived value as a Byte.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * Source and lambda pass unchanged to UnaryFunction, with ObservableByte added.
 */
class ByteUnaryFunction<A, OA : ObservableValue<A>>(
    argA: OA,
    lambda: (A) -> Byte
) : UnaryFunction<Byte, A, OA>(argA, lambda), ObservableByte
