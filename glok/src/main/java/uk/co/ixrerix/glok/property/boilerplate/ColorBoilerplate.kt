/*
 * Color property support: delegate factories for plain and stylable properties, each in required
 * and nullable forms, plus read-only wrappers and observable Colors derived from one or three
 * observables by lambdas. Each factory gives PropertyDelegate an initial value and a lambda that
 * builds the concrete property class from the bean, name and value it receives.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.Color
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.ReadOnlyPropertyWrapper
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.TernaryFunction

fun colorProperty(initialValue: Color): PropertyDelegate<Color, ColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleColorProperty(value, bean, name)
    }

fun optionalColorProperty(initialValue: Color?): PropertyDelegate<Color?, OptionalColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        SimpleOptionalColorProperty(value, bean, name)
    }

/**
 * Builds a StylableColorProperty rather than a SimpleColorProperty, yet the result still satisfies
 * the ColorProperty type parameter.
 */
fun stylableColorProperty(initialValue: Color): PropertyDelegate<Color, StylableColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableColorProperty(value, bean, name)
    }

fun stylableOptionalColorProperty(initialValue: Color?): PropertyDelegate<Color?, StylableOptionalColorProperty> =
    PropertyDelegate(initialValue) { bean, name, value ->
        StylableOptionalColorProperty(value, bean, name)
    }

/**
 * Single-argument counterpart of ColorTernaryFunction: a Color derived from one observable's value
 * by the lambda.
 */
class ColorUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Color) :
    UnaryFunction<Color, A, OA>(argA, lambda), ObservableColor

/**
 * Presents an existing ColorProperty through the ReadOnlyColorProperty interface only.
 */
class ReadOnlyColorPropertyWrapper(wraps: ColorProperty) :
    ReadOnlyPropertyWrapper<Color, Property<Color>>(wraps), ReadOnlyColorProperty

class ReadOnlyOptionalColorPropertyWrapper(wraps: OptionalColorProperty) :
    ReadOnlyPropertyWrapper<Color?, Property<Color?>>(wraps), ReadOnlyOptionalColorProperty

open class SimpleColorProperty(initialValue: Color, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Color>(initialValue, bean, beanName), ColorProperty

open class SimpleOptionalColorProperty(initialValue: Color?, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Color?>(initialValue, bean, beanName), OptionalColorProperty

/**
 * A [SimpleColorProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableColorProperty(initialValue: Color, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Color>(initialValue, bean, beanName), ColorProperty {
    /**
     * Returns Color::class explicitly, because the generic value type is erased and is otherwise
     * unavailable at run time.
     */
    override fun kclass(): KClass<*> = Color::class
}

class StylableOptionalColorProperty(initialValue: Color?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Color?>(initialValue, bean, beanName), OptionalColorProperty {
    /**
     * Reports Color::class, the same as StylableColorProperty, because a KClass carries no
     * nullability.
     */
    override fun kclass(): KClass<*> = Color::class
}

/**
 * Derives a Color from the values of three observables through the lambda, typed as
 * ObservableColor.
 */
class ColorTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA, argB: OB, argC: OC, lambda: (A, B, C) -> Color
) : TernaryFunction<Color, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableColor
