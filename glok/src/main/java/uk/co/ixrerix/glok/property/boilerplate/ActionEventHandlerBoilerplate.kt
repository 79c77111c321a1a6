/*
 * Does for ActionEventHandler what the ActionEvent boilerplate does for ActionEvent: each factory
 * function returns a PropertyDelegate whose lambda turns the bean, name and value it receives into
 * a SimpleActionEventHandlerProperty or its optional form, calling the constructor as value, bean,
 * name. The classes below specialise SimpleProperty and ReadOnlyPropertyWrapper for a non-null and
 * a nullable handler.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.event.ActionEventHandler
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

/**
 * Creates a Property of type [ActionEventHandlerProperty]
 *
 * Typical usage :
 *
 *     var myProperty by actionEventHandlerProperty( initialValue )
 *
 */
fun actionEventHandlerProperty(initialValue: ActionEventHandler) =
    PropertyDelegate<ActionEventHandler, ActionEventHandlerProperty>(initialValue) { bean, name, value -> SimpleActionEventHandlerProperty(value, bean, name) }

/**
 * Creates a Property of type [OptionalActionEventHandlerProperty]
 *
 * Typical usage :
 *
 *     var myProperty by optionalActionEventHandlerProperty( initialValue )
 *
 */
fun optionalActionEventHandlerProperty(initialValue: ActionEventHandler?) =
    PropertyDelegate<ActionEventHandler?, OptionalActionEventHandlerProperty>(initialValue) { bean, name, value -> SimpleOptionalActionEventHandlerProperty(value, bean, name) }

/**
 * Takes an ActionEventHandlerProperty, passes it to the base typed only as
 * Property<ActionEventHandler>, and exposes it as a ReadOnlyActionEventHandlerProperty.
 */
class ReadOnlyActionEventHandlerPropertyWrapper(wraps: ActionEventHandlerProperty) :
    ReadOnlyPropertyWrapper<ActionEventHandler, Property<ActionEventHandler>>(wraps), ReadOnlyActionEventHandlerProperty

/**
 * Open for subclassing; with bean and beanName left at null the property has no owner, and its
 * value type cannot be null.
 */
open class SimpleActionEventHandlerProperty(initialValue: ActionEventHandler, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ActionEventHandler>(initialValue, bean, beanName), ActionEventHandlerProperty

/**
 * Nullable counterpart of the class above, built by optionalActionEventHandlerProperty, so the
 * property may start with no handler.
 */
open class SimpleOptionalActionEventHandlerProperty(initialValue: ActionEventHandler?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ActionEventHandler?>(initialValue, bean, beanName), OptionalActionEventHandlerProperty
