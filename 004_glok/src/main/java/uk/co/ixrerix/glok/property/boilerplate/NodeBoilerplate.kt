package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Node

fun nodeProperty(initialValue: Node) = PropertyDelegate<Node, NodeProperty>(
        initialValue
) { bean, name, value -> SimpleNodeProperty(value, bean, name) }

fun optionalNodeProperty(initialValue: Node?) = PropertyDelegate<Node?, OptionalNodeProperty>(
    initialValue
) { bean, name, value -> SimpleOptionalNodeProperty(value, bean, name) }

/**
 * With no explicit type arguments, the delegate's property type is inferred as
 * StylableNodeProperty rather than NodeProperty, unlike nodeProperty.
 */
fun stylableNodeProperty(initialValue: Node) = PropertyDelegate(
        initialValue
) { bean, name, value -> StylableNodeProperty(value, bean, name) }

fun stylableOptionalNodeProperty(initialValue: Node?) = PropertyDelegate(
        initialValue
) { bean, name, value -> StylableOptionalNodeProperty(value, bean, name) }
