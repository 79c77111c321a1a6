/*
 * Background property boilerplate: a derived observable whose Background a lambda computes from
 * one source. It also covers a nullable property interface with a read-only view, and a stylable
 * non-null property with the delegate factory that builds it.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.UnaryFunction
import uk.co.ixrerix.glok.scene.Background
import kotlin.reflect.KClass
import uk.co.ixrerix.glok.property.SimpleStylableProperty

class BackgroundUnaryFunction<A, OA : ObservableValue<A>>(argA: OA, lambda: (A) -> Background) :
    UnaryFunction<Background, A, OA>(argA, lambda), ObservableBackground

interface OptionalBackgroundProperty : Property<Background?>, ReadOnlyOptionalBackgroundProperty {
    /**
     * Each call builds a new wrapper around this property rather than returning a cached one.
     */
    fun asReadOnly(): ReadOnlyOptionalBackgroundProperty = ReadOnlyOptionalBackgroundPropertyWrapper(this)
}

/**
 * The explicit type arguments make the delegate expose the concrete StylableBackgroundProperty,
 * not only the BackgroundProperty interface.
 */
fun stylableBackgroundProperty(initialValue: Background) = PropertyDelegate<Background, StylableBackgroundProperty>(initialValue) { bean, name, value ->
    StylableBackgroundProperty(value, bean, name)
}

/**
 * A [SimpleBackgroundProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableBackgroundProperty(initialValue: Background, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<Background>(initialValue, bean, beanName), BackgroundProperty {
    override fun kclass(): KClass<*> = Background::class
}
