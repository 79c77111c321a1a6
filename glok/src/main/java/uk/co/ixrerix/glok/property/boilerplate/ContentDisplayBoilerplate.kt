/*
 * Supplies the ContentDisplay property family. Four factory functions return PropertyDelegate
 * objects, and each delegate's lambda builds a plain or stylable, non-null or nullable property
 * instance. The classes join the generic SimpleProperty and SimpleStylableProperty bases to the
 * ContentDisplay-specific interfaces, and asReadOnly lets a writable property be handed out
 * through its read-only type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ContentDisplay
import uk.co.ixrerix.glok.property.PropertyDelegate
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty

/**
 * The lambda receives bean, name and value, but the constructor takes the value first, so the
 * arguments are reordered here; the three factories below reorder them the same way.
 */
fun contentDisplayProperty(initialValue: ContentDisplay): PropertyDelegate<ContentDisplay, ContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleContentDisplayProperty(value, bean, name) }
}

fun optionalContentDisplayProperty(initialValue: ContentDisplay?): PropertyDelegate<ContentDisplay?, OptionalContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> SimpleOptionalContentDisplayProperty(value, bean, name) }
}

fun stylableContentDisplayProperty(initialValue: ContentDisplay): PropertyDelegate<ContentDisplay, StylableContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableContentDisplayProperty(value, bean, name) }
}

fun stylableOptionalContentDisplayProperty(initialValue: ContentDisplay?): PropertyDelegate<ContentDisplay?, StylableOptionalContentDisplayProperty> {
    return PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalContentDisplayProperty(value, bean, name) }
}

interface OptionalContentDisplayProperty : Property<ContentDisplay?>, ReadOnlyOptionalContentDisplayProperty {
    /**
     * Builds a fresh wrapper around this property on every call, passing itself as the wrapped
     * property.
     */
    fun asReadOnly(): ReadOnlyOptionalContentDisplayProperty = ReadOnlyOptionalContentDisplayPropertyWrapper(this)
}

/**
 * Accepts only a ContentDisplayProperty, though the base class is typed on the broader
 * Property<ContentDisplay>.
 */
class ReadOnlyContentDisplayPropertyWrapper(wraps: ContentDisplayProperty) :
    ReadOnlyPropertyWrapper<ContentDisplay, Property<ContentDisplay>>(wraps), ReadOnlyContentDisplayProperty

/**
 * Left open for subclassing, unlike the two stylable classes below, which are final.
 */
open class SimpleContentDisplayProperty(initialValue: ContentDisplay, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ContentDisplay>(initialValue, bean, beanName), ContentDisplayProperty

open class SimpleOptionalContentDisplayProperty(initialValue: ContentDisplay?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<ContentDisplay?>(initialValue, bean, beanName), OptionalContentDisplayProperty

/**
 * A [SimpleContentDisplayProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableContentDisplayProperty(initialValue: ContentDisplay, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<ContentDisplay>(initialValue, bean, beanName), ContentDisplayProperty {
    /**
     * Returns the non-null ContentDisplay class because a KClass carries no nullability; the
     * optional variant below reports the same class.
     */
    override fun kclass(): KClass<*> = ContentDisplay::class
}

class StylableOptionalContentDisplayProperty(initialValue: ContentDisplay?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<ContentDisplay?>(initialValue, bean, beanName), OptionalContentDisplayProperty {
    override fun kclass(): KClass<*> = ContentDisplay::class
}
