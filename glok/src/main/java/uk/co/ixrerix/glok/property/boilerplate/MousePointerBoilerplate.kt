package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.MousePointer
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty

/**
 * Generates a [MousePointerProperty], using [SimpleMousePointerProperty]
 *
 * ```
 * class MyClass {
 *     val foo by mousePointerProperty(MousePointer( ... ))
 *     // foo.get() : MousePointer
 *     // foo is MousePointerProperty
 *     // foo is ReadOnlyMousePointerProperty
 *     // foo.asReadOnly() returns a ReadOnlyMousePointerProperty
 *     // foo.getValue() return MousePointer
 * }
 * ```
 */
fun mousePointerProperty(initialValue: MousePointer) =
    PropertyDelegate<MousePointer, MousePointerProperty>(initialValue) { bean, name, value -> SimpleMousePointerProperty(value, bean, name) }

class ReadOnlyMousePointerPropertyWrapper(wraps: MousePointerProperty) :
    ReadOnlyPropertyWrapper<MousePointer, Property<MousePointer>>(wraps), ReadOnlyMousePointerProperty

open class SimpleMousePointerProperty(initialValue: MousePointer, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<MousePointer>(initialValue, bean, beanName), MousePointerProperty
