package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Color

/**
 * Delegate for a plain, non-null Color property.
 */
fun colorProperty(initialValue: Color): PropertyDelegate<Color, ColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleColorProperty(value, bean, name)
    }

/**
 * As colorProperty, but null is a valid value.
 */
fun optionalColorProperty(initialValue: Color?): PropertyDelegate<Color?, OptionalColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleOptionalColorProperty(value, bean, name)
    }

/**
 * Builds a StylableColorProperty instead of a simple one, so the value can be set through styles.
 */
fun stylableColorProperty(initialValue: Color): PropertyDelegate<Color, StylableColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableColorProperty(value, bean, name)
    }

/**
 * Stylable variant that also accepts null.
 */
fun stylableOptionalColorProperty(initialValue: Color?): PropertyDelegate<Color?, StylableOptionalColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableOptionalColorProperty(value, bean, name)
    }
