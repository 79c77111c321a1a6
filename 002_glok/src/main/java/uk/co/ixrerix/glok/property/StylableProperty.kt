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
     * Takes Any, so the compiler does not check the styled value's type.
     */
    fun style(newValue: Any)
    fun revert()

}
