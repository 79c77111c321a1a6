/*
 * Declares key-combination property types and the delegate factories that build them, in a
 * required form and an optional form that accepts null. Each factory gives PropertyDelegate an
 * initial value and a lambda that builds a SimpleProperty subclass from the owning bean and
 * property name. asReadOnly wraps a property in ReadOnlyPropertyWrapper so it can be handed out as
 * the matching ReadOnly interface.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.KeyCombination
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper

/**
 * The lambda receives the bean and name from the delegate and passes them on as the SimpleProperty
 * bean and beanName, with the delegate's value as the initial value.
 */
fun keyCombinationProperty(initialValue: KeyCombination) = PropertyDelegate<KeyCombination, KeyCombinationProperty>(
        initialValue
) { bean, name, value -> SimpleKeyCombinationProperty(value, bean, name) }

/**
 * The same as keyCombinationProperty, except that a null initial value is allowed.
 */
fun optionalKeyCombinationProperty(initialValue: KeyCombination?) = PropertyDelegate<KeyCombination?, OptionalKeyCombinationProperty>(
        initialValue
) { bean, name, value -> SimpleOptionalKeyCombinationProperty(value, bean, name) }

interface ObservableOptionalKeyCombination : ObservableValue<KeyCombination?>

interface OptionalKeyCombinationProperty : Property<KeyCombination?>, ReadOnlyOptionalKeyCombinationProperty {
    fun asReadOnly(): ReadOnlyOptionalKeyCombinationProperty = ReadOnlyOptionalKeyCombinationPropertyWrapper(this)
}

open class SimpleKeyCombinationProperty(initialValue: KeyCombination, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<KeyCombination>(initialValue, bean, beanName), KeyCombinationProperty

open class SimpleOptionalKeyCombinationProperty(initialValue: KeyCombination?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<KeyCombination?>(initialValue, bean, beanName), OptionalKeyCombinationProperty

/**
 * The superclass is typed over Property<KeyCombination?>, but the constructor accepts only the
 * optional key-combination property.
 */
class ReadOnlyOptionalKeyCombinationPropertyWrapper(wraps: OptionalKeyCombinationProperty) :
    ReadOnlyPropertyWrapper<KeyCombination?, Property<KeyCombination?>>(wraps), ReadOnlyOptionalKeyCombinationProperty
