package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.SpinnerArrowPositions
import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.property.SimpleStylableProperty
import kotlin.reflect.KClass

/**
 * The delegate is typed by StylableSpinnerArrowPositionsProperty, inferred from the lambda.
 */
fun stylableSpinnerArrowPositionsProperty(initialValue: SpinnerArrowPositions) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableSpinnerArrowPositionsProperty(value, bean, name) }

/**
 * A [SpinnerArrowPositionsProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated.
 */
class StylableSpinnerArrowPositionsProperty(initialValue: SpinnerArrowPositions, bean: Any? = null, beanName: String? = null) :
    SimpleStylableProperty<SpinnerArrowPositions>(initialValue, bean, beanName), SpinnerArrowPositionsProperty {
    /**
     * Type arguments are erased at runtime, so the value class is named explicitly.
     */
    override fun kclass(): KClass<*> = SpinnerArrowPositions::class
}
