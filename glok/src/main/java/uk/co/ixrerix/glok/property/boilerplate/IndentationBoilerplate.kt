/*
 * Indentation property boilerplate: a simple non-null property with its delegate factory. It also
 * provides observables whose Indentation value a lambda computes from two or three source
 * observables.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.TernaryFunction
import uk.co.ixrerix.glok.text.Indentation

/**
 * The explicit type arguments expose IndentationProperty, while the lambda builds a
 * SimpleIndentationProperty with value as the first argument.
 */
fun indentationProperty(initialValue: Indentation) =
    PropertyDelegate<Indentation, IndentationProperty>(initialValue) { bean, name, value -> SimpleIndentationProperty(value, bean, name) }

open class SimpleIndentationProperty(initialValue: Indentation, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Indentation>(initialValue, bean, beanName), IndentationProperty

class IndentationBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Indentation) :
    BinaryFunction<Indentation, A, OA, B, OB>(argA, argB, lambda), ObservableIndentation

/**
 * Each source keeps its own value type and observable type parameter, so three sources of
 * different types can feed one Indentation result.
 */
class IndentationTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA, argB: OB, argC: OC, lambda: (A, B, C) -> Indentation
) : TernaryFunction<Indentation, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableIndentation
