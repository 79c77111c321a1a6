package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.Property

/**
 * This interface is boilerplate. You shouldn't need to look at how this works
 * in order to use this library to write GUIs.
 * Merely use its methods (such as get/set) and its super-interfaces (Property and ReadOnlyProperty).
 *
 * See [ObservableValue] for definitions and more details.
 *
 * See [StringProperty] for a commented version, which is very similar for any primitive type.
 */
interface DoubleProperty : Property<Double>, ReadOnlyDoubleProperty {

    /**
     * Returns this property as a read only property.
     *
     * One use-case is for "code contracts". For example, a property in one of our classes
     * may be a read-write property, but other code should be prevented from altering it.
     * We can therefore use asReadOnly() to return a readonly view onto the property.
     * However, the downside is that the caller cannot assume that they can cast the
     * ReadOnlyProperty to a ReadWriteProperty.
     *
     * Implementation note : Each call creates a new [ReadOnlyDoublePropertyWrapper],
     *                       which is a wrapper around `this`.
     */
    fun asReadOnly(): ReadOnlyDoubleProperty = ReadOnlyDoublePropertyWrapper(this)

}
