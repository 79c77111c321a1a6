package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Edges

/**
 * Lambda arguments arrive as bean, name, value, but the constructor takes value, bean, name.
 */
fun edgesProperty(initialValue: Edges): PropertyDelegate<Edges, EdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleEdgesProperty(value, bean, name) }
}

/**
 * Null is allowed as the initial value.
 */
fun optionalEdgesProperty(initialValue: Edges?): PropertyDelegate<Edges?, OptionalEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalEdgesProperty(value, bean, name) }
}

/**
 * Stylable variants construct StylableEdgesProperty directly rather than a Simple class.
 */
fun stylableEdgesProperty(initialValue: Edges): PropertyDelegate<Edges, StylableEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableEdgesProperty(value, bean, name) }
}

fun stylableOptionalEdgesProperty(initialValue: Edges?): PropertyDelegate<Edges?, StylableOptionalEdgesProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalEdgesProperty(value, bean, name) }
}
