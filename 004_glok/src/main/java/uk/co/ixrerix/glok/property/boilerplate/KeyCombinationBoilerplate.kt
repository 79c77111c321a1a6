package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * The factory receives bean, name and value, but the Simple constructor takes them as value, bean,
 * name.
 */
fun keyCombinationProperty(initialValue: KeyCombination) = PropertyDelegate<KeyCombination, KeyCombinationProperty>(
        initialValue
) { bean, name, value -> SimpleKeyCombinationProperty(value, bean, name) }

fun optionalKeyCombinationProperty(initialValue: KeyCombination?) = PropertyDelegate<KeyCombination?, OptionalKeyCombinationProperty>(
        initialValue
) { bean, name, value -> SimpleOptionalKeyCombinationProperty(value, bean, name) }
