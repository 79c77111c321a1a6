package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Side

/**
 * Declared as SideProperty, hiding the SimpleSideProperty implementation type.
 */
fun sideProperty(initialValue: Side) =
    PropertyDelegate<Side, SideProperty>(initialValue) { bean, name, value ->
        SimpleSideProperty(value, bean, name)
    }

/**
 * Nullable variant: the initial value and later values may be null.
 */
fun optionalSideProperty(initialValue: Side?) =
    PropertyDelegate<Side?, OptionalSideProperty>(initialValue) { bean, name, value ->
        SimpleOptionalSideProperty(value, bean, name)
    }

/**
 * The property type is inferred as StylableSideProperty from the lambda.
 */
fun stylableSideProperty(initialValue: Side) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableSideProperty(value, bean, name)
    }

fun stylableOptionalSideProperty(initialValue: Side?) =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableOptionalSideProperty(value, bean, name)
    }
