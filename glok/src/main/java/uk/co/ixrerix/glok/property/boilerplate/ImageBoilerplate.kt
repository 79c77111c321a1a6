/*
 * Image property boilerplate: a plain non-null image property with its delegate, and a nullable
 * stylable image property with its delegate. It also has a unary function that produces a non-null
 * observable image. ObservableOptionalImage.defaultOf links the nullable and non-null sides by
 * wrapping a nullable source in an ImageUnaryFunction.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.SimpleProperty
import uk.co.ixrerix.glok.scene.Image
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import kotlin.reflect.KClass

/**
 * The stated type arguments expose the ImageProperty interface to users of the delegate, while the
 * lambda creates a SimpleImageProperty.
 */
fun imageProperty(initialValue: Image) =
    PropertyDelegate<Image, ImageProperty>(initialValue) { bean, name, value -> SimpleImageProperty(value, bean, name) }

interface ImageProperty : Property<Image>, ReadOnlyImageProperty

open class SimpleImageProperty(initialValue: Image, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<Image>(initialValue, bean, beanName), ImageProperty

interface ObservableOptionalImage : ObservableValue<Image?> {
    /**
     * A null source value maps to defaultValue and a non-null image passes through unchanged, so
     * the returned ObservableImage's lambda always yields a non-null Image.
     */
    fun defaultOf(defaultValue: Image): ObservableImage = ImageUnaryFunction(this) { it ?: defaultValue }
}

interface OptionalImageProperty : Property<Image?>, ReadOnlyOptionalImageProperty {
    fun asReadOnly(): ReadOnlyOptionalImageProperty = ReadOnlyOptionalImagePropertyWrapper(this)
}

/**
 * The type arguments are inferred from the lambda, so the delegate exposes
 * StylableOptionalImageProperty itself.
 */
fun stylableOptionalImageProperty(initialValue: Image?) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalImageProperty(value, bean, name) }

class StylableOptionalImageProperty(initialValue: Image?, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Image?>(initialValue, bean, beanName), OptionalImageProperty {
    override fun kclass(): KClass<*> = Image::class
}

class ImageUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Image) :
    UnaryFunction<Image, A, OA>(argA, lambda), ObservableImage
