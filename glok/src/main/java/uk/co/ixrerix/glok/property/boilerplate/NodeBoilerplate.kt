/*
 * Builds node-valued properties and derived node values, each in a plain form and an optional form
 * that accepts null. The factory functions give PropertyDelegate an initial value plus a lambda
 * that builds the property from the owning bean and name. The stylable factories build
 * SimpleStylableProperty subclasses rather than SimpleProperty ones. The unary-function classes
 * derive a node from another observable value through a lambda, and the wrappers expose a property
 * through its read-only interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Node
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction

fun nodeProperty(initialValue: Node) = PropertyDelegate<Node, NodeProperty>(
        initialValue
) { bean, name, value -> SimpleNodeProperty(value, bean, name) }

fun optionalNodeProperty(initialValue: Node?) = PropertyDelegate<Node?, OptionalNodeProperty>(
    initialValue
) { bean, name, value -> SimpleOptionalNodeProperty(value, bean, name) }

/**
 * There are no explicit type arguments, so the property type is inferred from the lambda as
 * StylableNodeProperty rather than NodeProperty.
 */
fun stylableNodeProperty(initialValue: Node) = PropertyDelegate(
        initialValue
) { bean, name, value -> StylableNodeProperty(value, bean, name) }

fun stylableOptionalNodeProperty(initialValue: Node?) = PropertyDelegate(
        initialValue
) { bean, name, value -> StylableOptionalNodeProperty(value, bean, name) }

/**
 * Passes argA and the lambda unchanged to UnaryFunction, with Node as the result type, and exposes
 * the result as an ObservableNode.
 */
class NodeUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Node) :
    UnaryFunction<Node, A, OA>(argA, lambda), ObservableNode

/**
 * A node (or null) from an optional argument, so [A] is the argument's type without null.
 */
class OptionalNodeUnaryFunction<A, OA : ObservableValue<A?>>(argA: OA, lambda: (A?) -> Node?) :
    UnaryFunction<Node?, A?, OA>(argA, lambda), ObservableOptionalNode

interface OptionalNodeProperty : Property<Node?>, ReadOnlyOptionalNodeProperty {
    fun asReadOnly(): ReadOnlyOptionalNodeProperty = ReadOnlyOptionalNodePropertyWrapper(this)
}

/**
 * Wraps the required NodeProperty, seen by the superclass as Property<Node>.
 */
class ReadOnlyNodePropertyWrapper(wraps: NodeProperty) :
    ReadOnlyPropertyWrapper<Node, Property<Node>>(wraps), ReadOnlyNodeProperty

open class SimpleNodeProperty(initialValue: Node, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Node>(initialValue, bean, beanName), NodeProperty

open class SimpleOptionalNodeProperty(initialValue: Node?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Node?>(initialValue, bean, beanName), OptionalNodeProperty

/**
 * A [SimpleNodeProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableNodeProperty(initialValue: Node, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Node>(initialValue, bean, beanName), NodeProperty {
    /**
     * KClass has no nullable form, so the optional variant below reports the same Node::class.
     */
    override fun kclass(): KClass<*> = Node::class
}

/**
 * Stylable like StylableNodeProperty, but its value may be null.
 */
class StylableOptionalNodeProperty(initialValue: Node?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Node?>(initialValue, bean, beanName), OptionalNodeProperty {
    override fun kclass(): KClass<*> = Node::class
}

class ReadOnlyOptionalNodePropertyWrapper(wraps: OptionalNodeProperty) :
    ReadOnlyPropertyWrapper<Node?, Property<Node?>>(wraps), ReadOnlyOptionalNodeProperty
