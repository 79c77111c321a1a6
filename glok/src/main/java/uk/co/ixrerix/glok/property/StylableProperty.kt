package uk.co.ixrerix.glok.property

import kotlin.reflect.KClass

/**
 * A property whose value can be set by styles.
 * [style] provides a value to use instead of the explicitly set value,
 * and [revert] undoes the styled value.
 */
interface StylableProperty<V> : Property<V> {

    fun kclass(): KClass<*>
    /**
     * Takes Any?, so the compiler does not check the styled value's type.
     */
    fun style(newValue: Any?)
    fun revert()

}

/**
 * A [SimpleProperty], which also stores the pre-styled value, so that if the style is removed,
 * then the pre-styled value can be reinstated. A bound property is not styled.
 */
abstract class SimpleStylableProperty<V>(initialValue: V, bean: Any? = null, beanName: String? = null) :
    SimpleProperty<V>(initialValue, bean, beanName), StylableProperty<V> {

    private var isStyled = false
    private var preStyledValue: V = initialValue

    @Suppress("UNCHECKED_CAST")
    override fun style(newValue: Any?) {
        if (boundTo != null) return
        if (!isStyled) {
            preStyledValue = value
            isStyled = true
        }
        store(newValue as V)
    }

    override fun revert() {
        if (isStyled) {
            isStyled = false
            if (boundTo == null) store(preStyledValue)
        }
    }
}
