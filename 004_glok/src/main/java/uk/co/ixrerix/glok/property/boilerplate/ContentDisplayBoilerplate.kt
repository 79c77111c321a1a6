package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * Lambda arguments arrive as bean, name, value, but the constructor takes them as value, bean,
 * name.
 */
fun contentDisplayProperty(initialValue: ContentDisplay): PropertyDelegate<ContentDisplay, ContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleContentDisplayProperty(value, bean, name) }
}

/**
 * Optional variants accept null as the initial value.
 */
fun optionalContentDisplayProperty(initialValue: ContentDisplay?): PropertyDelegate<ContentDisplay?, OptionalContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalContentDisplayProperty(value, bean, name) }
}

/**
 * Stylable variants instantiate the stylable type itself, not a Simple class.
 */
fun stylableContentDisplayProperty(initialValue: ContentDisplay): PropertyDelegate<ContentDisplay, StylableContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableContentDisplayProperty(value, bean, name) }
}

fun stylableOptionalContentDisplayProperty(initialValue: ContentDisplay?): PropertyDelegate<ContentDisplay?, StylableOptionalContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalContentDisplayProperty(value, bean, name) }
}
