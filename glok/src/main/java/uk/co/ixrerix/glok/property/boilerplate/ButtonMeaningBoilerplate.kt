/*
 * Supplies ButtonMeaning properties. buttonMeaningProperty returns a PropertyDelegate whose
 * builder creates a SimpleButtonMeaningProperty. ReadOnlyButtonMeaningPropertyWrapper exposes such
 * a property under the read-only type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

fun buttonMeaningProperty(initialValue: ButtonMeaning) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: ButtonMeaning): ButtonMeaningProperty {
            return SimpleButtonMeaningProperty(value, bean, name)
        })

/**
 * Accepts only a ButtonMeaningProperty, although the generic base is typed to
 * Property<ButtonMeaning>.
 */
class ReadOnlyButtonMeaningPropertyWrapper(wraps: ButtonMeaningProperty) :
    ReadOnlyPropertyWrapper<ButtonMeaning, Property<ButtonMeaning>>(wraps), ReadOnlyButtonMeaningProperty

open class SimpleButtonMeaningProperty(initialValue: ButtonMeaning, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ButtonMeaning>(initialValue, bean, beanName), ButtonMeaningProperty
