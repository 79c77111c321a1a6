/*
 * Supplies Float property delegates whose lambdas, given bean, name and value, construct stylable
 * properties rather than simple ones.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * A delegate for a [StylableFloatProperty] property.
 *
 * ```
 *  var someProperty : Float by stylableFloatProperty(0f)
 * ```
 *
 */
public fun stylableFloatProperty(initialValue: Float):
        PropertyDelegate<Float, StylableFloatProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        StylableFloatProperty(value, bean, name)
    }
)

/**
 * Nullable variant: null is accepted as the initial value, and the lambda builds a
 * StylableOptionalFloatProperty.
 */
public fun stylableOptionalFloatProperty(initialValue: Float?):
        PropertyDelegate<Float?, StylableOptionalFloatProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        StylableOptionalFloatProperty(value, bean, name)
    }
)
