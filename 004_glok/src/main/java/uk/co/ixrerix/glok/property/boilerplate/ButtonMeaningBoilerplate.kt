package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.PropertyDelegate

/**
 * PropertyDelegate passes the bean, the name and the value to this factory, which builds a
 * SimpleButtonMeaningProperty.
 */
fun buttonMeaningProperty(initialValue: ButtonMeaning) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: ButtonMeaning): ButtonMeaningProperty {
            return SimpleButtonMeaningProperty(value, bean, name)
        })
