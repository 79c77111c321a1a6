package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.text.Font
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.ObservableValue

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
