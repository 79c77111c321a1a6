package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ValidatedProperty
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.optionalValidation
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

/**
 * A delegate to reduce the boilerplate needed when creating [Property]'s.
 * See [SimpleFloatProperty], but try to use [ValidatedFloatProperty]
 * if you can.
 */
fun floatProperty(initialValue: Float): PropertyDelegate<Float, FloatProperty> {
    // Each call of this lambda builds a new SimpleFloatProperty from the bean, name and initial
    // value it is given.
    return PropertyDelegate(initialValue) { bean: Any, name: String, value: Float ->
        SimpleFloatProperty(value, bean, name)
    }
}

/**
 * A delegate to reduce the boilerplate needed when creating [Property]'s which use validation.
 * See [ValidatedFloatProperty].
 */
fun validatedFloatProperty(
    initialValue: Float,
    validation: (property: ValidatedProperty<Float>, oldValue: Float, newValue: Float) -> Float
): PropertyDelegate<Float, FloatProperty> {
    // The same validation lambda is handed to every ValidatedFloatProperty this delegate builds.
    return PropertyDelegate(initialValue) { bean: Any, name: String, value: Float ->
        ValidatedFloatProperty(value, bean, name, validation)
    }
}

/**
 * Use this when you want to allow `null` values.
 * If you don't need `null`, use [floatProperty] instead.
 *
 * A delegate to reduce the boilerplate needed when creating [Property]'s.
 * See [SimpleOptionalFloatProperty], but try to use [OptionalValidatedFloatProperty]
 * if you can.
 */
fun optionalFloatProperty(initialValue: Float?): PropertyDelegate<Float?, OptionalFloatProperty> {
    // The value type here is Float?, so a null initialValue is accepted and passed on unchanged.
    return PropertyDelegate(initialValue) { bean: Any, name: String, value: Float? ->
        SimpleOptionalFloatProperty(value, bean, name)
    }
}

/**
 * Use this when you want to allow `null` values.
 * If you don't need `null`, use [validatedFloatProperty] instead.
 *
 * A delegate to reduce the boilerplate needed when creating [Property]'s.
 * See [OptionalValidatedFloatProperty].
 */
fun optionalValidatedFloatProperty(
    initialValue: Float?,
    validation: (property: ValidatedProperty<Float>, oldValue: Float, newValue: Float) -> Float
): PropertyDelegate<Float?, OptionalFloatProperty> {
    // The validation lambda takes non-null Floats, even though this property itself may hold null.
    return PropertyDelegate(initialValue) { bean: Any, name: String, value: Float? ->
        OptionalValidatedFloatProperty(value, bean, name, validation)
    }
}

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Float>`, we can use `SimpleFloatProperty`.
 */
open class SimpleFloatProperty(initialValue: Float, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Float>(initialValue, bean, beanName), FloatProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [SimpleFloatProperty], but the value can also be `null`.
 */
open class SimpleOptionalFloatProperty(initialValue: Float?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Float?>(initialValue, bean, beanName), OptionalFloatProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [ValidatedFloatProperty], but the value can also be `null`.
 * Null values are not passed to [validation].
 */
open class OptionalValidatedFloatProperty(initialValue: Float?, bean: Any? = null, beanName: String? = null, validation: (ValidatedProperty<Float>, Float, Float) -> Float) :
    ValidatedProperty<Float?>(initialValue, bean, beanName, optionalValidation(validation)), OptionalFloatProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Similar to [FloatProperty], but the value can also be `null`.
 */
interface OptionalFloatProperty : Property<Float?>, ReadOnlyOptionalFloatProperty {
    fun asReadOnly(): ReadOnlyOptionalFloatProperty = ReadOnlyOptionalFloatPropertyWrapper(this)
}

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateFloat = (ValidatedProperty<Float>, Float, Float) -> Float

/**
 * A [SimpleFloatProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableFloatProperty(initialValue: Float, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Float>(initialValue, bean, beanName), FloatProperty {
    override fun kclass(): KClass<*> = Float::class
}

class StylableOptionalFloatProperty(initialValue: Float?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Float?>(initialValue, bean, beanName), OptionalFloatProperty {
    override fun kclass(): KClass<*> = Float::class
}

class OptionalFloatUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Float?) :
    UnaryFunction<Float?, A, OA>(argA, lambda), ObservableOptionalFloat
