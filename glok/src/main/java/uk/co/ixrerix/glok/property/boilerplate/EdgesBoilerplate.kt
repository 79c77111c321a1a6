/*
 * Supplies the Edges property family in the same pattern. Four factories return PropertyDelegate
 * objects whose lambdas build plain or stylable, nullable or non-null Edges properties. The
 * interfaces add asReadOnly to expose a read-only wrapper, and EdgesUnaryFunction types a derived
 * value as ObservableEdges.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Edges
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * Reorders the lambda's bean, name, value into the constructor's value, bean, beanName order; each
 * factory below does the same.
 */
fun edgesProperty(initialValue: Edges): PropertyDelegate<Edges, EdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleEdgesProperty(value, bean, name) }
}

fun optionalEdgesProperty(initialValue: Edges?): PropertyDelegate<Edges?, OptionalEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalEdgesProperty(value, bean, name) }
}

fun stylableEdgesProperty(initialValue: Edges): PropertyDelegate<Edges, StylableEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableEdgesProperty(value, bean, name) }
}

fun stylableOptionalEdgesProperty(initialValue: Edges?): PropertyDelegate<Edges?, StylableOptionalEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalEdgesProperty(value, bean, name) }
}

interface EdgesProperty : Property<Edges>, ReadOnlyEdgesProperty {
    /**
     * Creates a new ReadOnlyEdgesPropertyWrapper on each call rather than reusing one.
     */
    fun asReadOnly(): ReadOnlyEdgesProperty = ReadOnlyEdgesPropertyWrapper(this)
}

/**
 * Hands argA and the lambda mapping its A value to Edges to UnaryFunction, and adds
 * ObservableEdges so the result fits where that type is expected; OA ties the argument to an
 * observable of A.
 */
class EdgesUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Edges) :
    UnaryFunction<Edges, A, OA>(argA, lambda), ObservableEdges

interface OptionalEdgesProperty : Property<Edges?>, ReadOnlyOptionalEdgesProperty {
    fun asReadOnly(): ReadOnlyOptionalEdgesProperty = ReadOnlyOptionalEdgesPropertyWrapper(this)
}

/**
 * Open for subclassing; the stylable classes below are final.
 */
open class SimpleEdgesProperty(initialValue: Edges, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Edges>(initialValue, bean, beanName), EdgesProperty

open class SimpleOptionalEdgesProperty(initialValue: Edges?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Edges?>(initialValue, bean, beanName), OptionalEdgesProperty

/**
 * A [SimpleEdgesProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableEdgesProperty(initialValue: Edges, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Edges>(initialValue, bean, beanName), EdgesProperty {
    /**
     * Reports the non-null Edges class because a KClass cannot express nullability; the optional
     * variant returns the same class.
     */
    override fun kclass(): KClass<*> = Edges::class
}

class StylableOptionalEdgesProperty(initialValue: Edges?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Edges?>(initialValue, bean, beanName), OptionalEdgesProperty {
    override fun kclass(): KClass<*> = Edges::class
}

/**
 * Takes an EdgesProperty even though the base class only needs a Property<Edges>.
 */
class ReadOnlyEdgesPropertyWrapper(wraps: EdgesProperty) :
    ReadOnlyPropertyWrapper<Edges, Property<Edges>>(wraps), ReadOnlyEdgesProperty
