package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Orientation

/**
 * The cast makes the delegate typed by the OrientationProperty interface rather than
 * SimpleOrientationProperty.
 */
fun orientationProperty(initialValue: Orientation) = PropertyDelegate(initialValue) { bean, name, value -> SimpleOrientationProperty(value, bean, name) as OrientationProperty }

fun optionalOrientationProperty(initialValue: Orientation?) = PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalOrientationProperty(value, bean, name) as OptionalOrientationProperty}

/**
 * There is no cast here, so the delegate is typed by StylableOrientationProperty itself.
 */
fun stylableOrientationProperty(initialValue: Orientation) = PropertyDelegate(initialValue) { bean, name, value -> StylableOrientationProperty(value, bean, name) }

fun stylableOptionalOrientationProperty(initialValue: Orientation?) = PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalOrientationProperty(value, bean, name) }
