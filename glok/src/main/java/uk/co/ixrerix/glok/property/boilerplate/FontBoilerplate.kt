/*
 * Font property types in two forms: a nullable font property with its read-only interface, wrapper
 * and observable base, and a non-null stylable font property. A caller declares either one through
 * optionalFontProperty or stylableFontProperty. On the nullable form, asReadOnly hands out a
 * ReadOnlyOptionalFontPropertyWrapper, which satisfies ReadOnlyOptionalFontProperty.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.ObservableValue
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.SimpleStylableProperty

/**
 * The explicit type arguments make users of the delegate see the OptionalFontProperty interface.
 * The lambda builds a SimpleOptionalFontProperty, moving value to the first constructor argument.
 */
fun optionalFontProperty(initialValue: Font?) = PropertyDelegate<Font?, OptionalFontProperty>(initialValue) { bean, name, value ->
    SimpleOptionalFontProperty(value, bean, name)
}

interface OptionalFontProperty : Property<Font?>, ReadOnlyOptionalFontProperty {
    fun asReadOnly(): ReadOnlyOptionalFontProperty = ReadOnlyOptionalFontPropertyWrapper(this)
}

open class SimpleOptionalFontProperty(initialValue: Font?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Font?>(initialValue, bean, beanName), OptionalFontProperty

interface ReadOnlyOptionalFontProperty : ObservableOptionalFont, ReadOnlyProperty<Font?>

class ReadOnlyOptionalFontPropertyWrapper(wraps: OptionalFontProperty) :
    ReadOnlyPropertyWrapper<Font?, Property<Font?>>(wraps), ReadOnlyOptionalFontProperty

interface ObservableOptionalFont : ObservableValue<Font?>

/**
 * The type arguments are inferred, so the delegate exposes StylableFontProperty itself rather than
 * FontProperty.
 */
fun stylableFontProperty(initialValue: Font) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableFontProperty(value, bean, name) }

class StylableFontProperty(initialValue: Font, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Font>(initialValue, bean, beanName), FontProperty {
    override fun kclass(): KClass<*> = Font::class
}
