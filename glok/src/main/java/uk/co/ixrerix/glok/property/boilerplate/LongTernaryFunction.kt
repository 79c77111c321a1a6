/*
 * Combines TernaryFunction, which is given three observables and a lambda returning Long, with
 * ObservableLong, so the function object can be used where a Long observable is expected.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

class LongTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA, argB: OB, argC: OC, lambda: (A, B, C) -> Long) :
    TernaryFunction<Long, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableLong
