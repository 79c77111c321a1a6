package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Border

/**
 * PropertyDelegate calls this factory with the owning bean and the property name. The four
 * variants differ only in the property class they build.
 */
fun borderProperty(initialValue: Border) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border): BorderProperty {
            return SimpleBorderProperty(value, bean, name)
        })

/**
 * Optional variants accept null as the initial value.
 */
fun optionalBorderProperty(initialValue: Border?) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border?): OptionalBorderProperty {
            return SimpleOptionalBorderProperty(value, bean, name)
        })

fun stylableBorderProperty(initialValue: Border) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border): StylableBorderProperty {
            return StylableBorderProperty(value, bean, name)
        })

fun stylableOptionalBorderProperty(initialValue: Border?) =
    PropertyDelegate(

        initialValue,

        fun(bean: Any, name: String, value: Border?): StylableOptionalBorderProperty {
            return StylableOptionalBorderProperty(value, bean, name)
        })
