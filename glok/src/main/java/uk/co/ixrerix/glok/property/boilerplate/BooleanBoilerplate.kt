package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.BinaryFunction
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.ValidatedProperty
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.SimpleStylableProperty

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `Property<Boolean>`, use `BooleanProperty`.
 */
interface BooleanProperty : Property<Boolean>, ReadOnlyBooleanProperty {
    /**
     * Each call builds a new wrapper.
     */
    fun asReadOnly(): ReadOnlyBooleanProperty = ReadOnlyBooleanPropertyWrapper(this)
}

/**
 * [Boilerplate] which avoids having to use generics.
 * Instead of `SimpleProperty<Boolean>`, we can use `SimpleBooleanProperty`.
 */
open class SimpleBooleanProperty(initialValue: Boolean, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Boolean>(initialValue, bean, beanName), BooleanProperty

/**
 * Never use this class directly.
 * Use [BooleanProperty.asReadOnly] to obtain a read-only version of a mutable [BooleanProperty].
 */
class ReadOnlyBooleanPropertyWrapper(wraps: BooleanProperty) :
    ReadOnlyPropertyWrapper<Boolean, Property<Boolean>>(wraps), ReadOnlyBooleanProperty

/**
 * A Kotlin `delegate` to create a [BooleanProperty] (the implementation will be a [SimpleBooleanProperty]).
 * Typical usage :
 *
 *     val fooProperty by booleanProperty( initialValue )
 *     var foo by fooProperty
 */
fun booleanProperty(initialValue: Boolean) = PropertyDelegate<Boolean, BooleanProperty>(initialValue) { bean, name, value ->
    SimpleBooleanProperty(value, bean, name)
}

/**
 * Given the property, the old value and the new value, returns the value to keep.
 */
typealias ValidateBoolean = (ValidatedProperty<Boolean>, Boolean, Boolean) -> Boolean

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableBoolean] which is calculated from 1 (unary) other [ObservableValue].
 */
class BooleanUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Boolean) :
    UnaryFunction<Boolean, A, OA>(argA, lambda), ObservableBoolean

/**
 * [Boilerplate] which avoids having to use generics.
 * An [ObservableBoolean] which is calculated from 2 (binary) other [ObservableValue]s.
 */
class BooleanBinaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>>(argA: OA, argB: OB, lambda: (A, B) -> Boolean) :
    BinaryFunction<Boolean, A, OA, B, OB>(argA, argB, lambda), ObservableBoolean

/**
 * Never use this class directly.
 * Use [OptionalBooleanProperty.asReadOnly] to obtain a read-only version of a mutable [OptionalBooleanProperty].
 */
class ReadOnlyOptionalBooleanPropertyWrapper(wraps: OptionalBooleanProperty) :
    ReadOnlyPropertyWrapper<Boolean?, Property<Boolean?>>(wraps), ReadOnlyOptionalBooleanProperty

/**
 * A [SimpleBooleanProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableBooleanProperty(initialValue: Boolean, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Boolean>(initialValue, bean, beanName), BooleanProperty {
    /**
     * Reports Boolean as the value class for styled values.
     */
    override fun kclass(): KClass<*> = Boolean::class
}

/**
 * Nullable stylable Boolean. Revert can restore a null pre-styled value.
 */
class StylableOptionalBooleanProperty(initialValue: Boolean?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Boolean?>(initialValue, bean, beanName), OptionalBooleanProperty {
    /**
     * Reports Boolean::class even though the value may be null. The class says nothing about
     * nullability.
     */
    override fun kclass(): KClass<*> = Boolean::class
}
