/*
 * Combines TernaryFunction, which is given three observables and a lambda returning Int, with
 * ObservableInt, so the function object can be used where an Int observable is expected.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

class IntTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA, argB: OB, argC: OC, lambda: (A, B, C) -> Int) :
    TernaryFunction<Int, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableInt
