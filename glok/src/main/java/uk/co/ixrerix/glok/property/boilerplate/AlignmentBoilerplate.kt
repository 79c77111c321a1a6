/*
 * Alignment versions of the generic property classes. It provides derived observables whose
 * Alignment value a lambda computes from one or two source observables. It also provides a
 * stylable property and a delegate factory that declares it.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.scene.Alignment
import uk.co.ixrerix.glok.property.BinaryFunction
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.SimpleStylableProperty

class AlignmentUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Alignment) :
    UnaryFunction<Alignment, A, OA>(argA, lambda), ObservableAlignment

class AlignmentBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Alignment) :
    BinaryFunction<Alignment, A, OA, B, OB>(argA, argB, lambda), ObservableAlignment

/**
 * The type arguments are inferred from the lambda, so the delegate exposes
 * StylableAlignmentProperty itself rather than the AlignmentProperty interface. The lambda
 * receives bean, name and value and reorders them into the constructor's value, bean, name order.
 */
fun stylableAlignmentProperty(initialValue: Alignment) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableAlignmentProperty(value, bean, name) }

class StylableAlignmentProperty(initialValue: Alignment, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Alignment>(initialValue, bean, beanName), AlignmentProperty {
    override fun kclass(): KClass<*> = Alignment::class
}
