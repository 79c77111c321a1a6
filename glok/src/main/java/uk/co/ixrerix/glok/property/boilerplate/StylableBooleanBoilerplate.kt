/*
 * Supplies Boolean property delegates whose lambdas, given bean, name and value, construct
 * stylable properties rather than simple ones.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * A delegate for a [StylableBooleanProperty] property.
 *
 * ```
 *  var someProperty : Boolean by stylableBooleanProperty(false)
 * ```
 *
 */
public fun stylableBooleanProperty(initialValue: Boolean):
        PropertyDelegate<Boolean, StylableBooleanProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        StylableBooleanProperty(value, bean, name)
    }
)

/**
 * Nullable variant: null is accepted as the initial value, and the lambda builds a
 * StylableOptionalBooleanProperty.
 */
public fun stylableOptionalBooleanProperty(initialValue: Boolean?):
        PropertyDelegate<Boolean?, StylableOptionalBooleanProperty> = PropertyDelegate(
    initialValue,
    { bean, name, value ->
        StylableOptionalBooleanProperty(value, bean, name)
    }
)
