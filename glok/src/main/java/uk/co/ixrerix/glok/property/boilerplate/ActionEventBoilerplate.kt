/*
 * Binds the generic property classes to ActionEvent: each factory function returns a
 * PropertyDelegate whose lambda receives bean, name and value and passes them to a Simple property
 * constructor in the order value, bean, name. The classes below fix SimpleProperty and
 * ReadOnlyPropertyWrapper to ActionEvent or its nullable form.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEvent
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

/**
 * Creates a Property of type [ActionEventProperty]
 *
 * Typical usage :
 *
 *     var myProperty by actionEventProperty( initialValue )
 *
 */
fun actionEventProperty(initialValue: ActionEvent) =
    PropertyDelegate<ActionEvent, ActionEventProperty>(initialValue) { bean, name, value -> SimpleActionEventProperty(value, bean, name) }

/**
 * Creates a Property of type [OptionalActionEventProperty]
 *
 * Typical usage :
 *
 *     var myProperty by optionalActionEventProperty( initialValue )
 *
 */
fun optionalActionEventProperty(initialValue: ActionEvent?) =
    PropertyDelegate<ActionEvent?, OptionalActionEventProperty>(initialValue) { bean, name, value -> SimpleOptionalActionEventProperty(value, bean, name) }

/**
 * Accepts only an ActionEventProperty, hands it to the base typed as a plain
 * Property<ActionEvent>, and adds the ReadOnlyActionEventProperty type on top.
 */
class ReadOnlyActionEventPropertyWrapper(wraps: ActionEventProperty) :
    ReadOnlyPropertyWrapper<ActionEvent, Property<ActionEvent>>(wraps), ReadOnlyActionEventProperty

/**
 * Bean and beanName default to null, so the property can be built without an owner; the non-null
 * type argument keeps null values out at compile time.
 */
open class SimpleActionEventProperty(initialValue: ActionEvent, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ActionEvent>(initialValue, bean, beanName), ActionEventProperty

/**
 * Differs from the class above only in its nullable value type, so null is a valid initial value.
 */
open class SimpleOptionalActionEventProperty(initialValue: ActionEvent?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ActionEvent?>(initialValue, bean, beanName), OptionalActionEventProperty
