package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * Creates a delegate for a non-null TextPosition property. The lambda below builds the property
 * object itself.
 */
fun textPositionProperty(initialValue: TextPosition) =
    PropertyDelegate<TextPosition, TextPositionProperty>(initialValue) {
        // The delegate passes bean, name and value, but the constructor takes value first, so the
        // order is changed here.
        bean, name, value -> SimpleTextPositionProperty(value, bean, name)
    }

/**
 * A validated property ensures that the value is valid.
 * For any invalid value the [validation] function returns null, and ["the value is left unchanged"]
 * For instance, a Double property may be valid only in the range 0..10... If a new value is
 * set outside this range, then the old value is reset.\*
 * The function [validation] also has the responsibility of "fixing" the new value. For instance,
 * the range of an Int property might be limited to 0..100. So if a new value is 123, the value 100
 * will be used instead.\*
 *
 * \* Of course, [validation] is free to not obey these rules, but its a good idea to do so!
 *
 * The [validation] function is called every time the value is set, which can be inefficient, so the
 * function needs to be quick!
 */
fun validatedTextPositionProperty(initialValue: TextPosition, validation: (ValidatedProperty<TextPosition>, TextPosition, TextPosition) -> TextPosition?)
        = PropertyDelegate<TextPosition,TextPositionProperty>(initialValue) {
        // The same validation function is handed to each property created; per the doc above, it
        // runs on every set.
        bean,name,value -> ValidatedTextPositionProperty(value, bean, name, validation)
}

/**
 * Nullable variant. With no argument, the property starts as null.
 */
fun optionalTextPositionProperty(initialValue: TextPosition? = null) =
    PropertyDelegate<TextPosition?, OptionalTextPositionProperty>(initialValue) {
        // Bean, name and value are reordered here, as in the non-null factory above.
        bean, name, value -> SimpleOptionalTextPositionProperty(value, bean, name)
    }

/**
 * A validated property ensures that the value is valid.
 * For any invalid value the [validation] function returns null, and ["the value is left unchanged"]
 * For instance, a Double property may be valid only in the range 0..10... If a new value is
 * set outside this range, then the old value is reset.\*
 * The function [validation] also has the responsibility of "fixing" the new value. For instance,
 * the range of an Int property might be limited to 0..100. So if a new value is 123, the value 100
 * will be used instead.\*
 *
 * \* Of course, [validation] is free to not obey these rules, but its a good idea to do so!
 *
 * The [validation] function is called every time the value is set, which can be inefficient, so the
 * function needs to be quick!
 */
fun optionalValidatedTextPositionProperty(
    initialValue: TextPosition? = null,
    validation: (ValidatedProperty<TextPosition?>, TextPosition?, TextPosition?) -> TextPosition?
)
        = PropertyDelegate<TextPosition?,OptionalTextPositionProperty>(initialValue) {
        // Here the old value, the new value and the result of validation may each be null.
        bean,name,value -> OptionalValidatedTextPositionProperty(value, bean, name, validation)
}

class ReadOnlyOptionalTextPositionPropertyWrapper(wraps: OptionalTextPositionProperty) :
    ReadOnlyPropertyWrapper<TextPosition?, Property<TextPosition?>>(wraps), ReadOnlyOptionalTextPositionProperty

class ReadOnlyTextPositionPropertyWrapper(wraps: TextPositionProperty) :
    ReadOnlyPropertyWrapper<TextPosition, Property<TextPosition>>(wraps), ReadOnlyTextPositionProperty

open class SimpleOptionalTextPositionProperty(initialValue: TextPosition?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<TextPosition?>(initialValue, bean, beanName), OptionalTextPositionProperty

open class SimpleTextPositionProperty(initialValue: TextPosition, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<TextPosition>(initialValue, bean, beanName), TextPositionProperty

class TextPositionUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> TextPosition) :
    UnaryFunction<TextPosition, A, OA>(argA, lambda), ObservableTextPosition

/**
 * [Boilerplate] which avoids having to use generics.
 * When [validation] returns null, the value is left unchanged.
 */
open class ValidatedTextPositionProperty(
    initialValue: TextPosition, bean: Any? = null, beanName: String? = null,
    validation: (ValidatedProperty<TextPosition>, TextPosition, TextPosition) -> TextPosition?
) : ValidatedProperty<TextPosition>(initialValue, bean, beanName, { property, old, new -> validation(property, old, new) ?: old }),
    TextPositionProperty

open class OptionalValidatedTextPositionProperty(
    initialValue: TextPosition?, bean: Any? = null, beanName: String? = null,
    validation: (ValidatedProperty<TextPosition?>, TextPosition?, TextPosition?) -> TextPosition?
) : ValidatedProperty<TextPosition?>(initialValue, bean, beanName, validation), OptionalTextPositionProperty
