package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty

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
