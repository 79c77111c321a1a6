/*
 * Fixes ObservableValue's shared operations to File values. Every member overrides an inherited
 * default and passes its arguments unchanged to super, so listener registration, comparisons,
 * string conversion and delegated reads behave exactly as in ObservableValue<File>. Any change in
 * behaviour belongs in ObservableValue, because these bodies add no logic of their own.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File
import kotlin.reflect.KProperty
import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.InvalidationListener
import uk.co.ixrerix.glok.property.Observable
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableFile : ObservableValue<File> {
    /**
     * Because this override forwards the lambda, its oldValue and newValue parameters stay typed
     * as File. Callers can then use them without casts.
     */
    override fun addChangeListener(lambda: (observable: ObservableValue<File>, oldValue: File, newValue: File) -> Unit): ChangeListener<File, ObservableValue<File>> {
        return super.addChangeListener(lambda)
    }

    override fun addListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addListener(lambda)
    }

    override fun addWeakChangeListener(lambda: (observable: ObservableValue<File>, oldValue: File, newValue: File) -> Unit): ChangeListener<File, ObservableValue<File>> {
        return super.addWeakChangeListener(lambda)
    }

    override fun addWeakListener(lambda: (Observable) -> Unit): InvalidationListener {
        return super.addWeakListener(lambda)
    }

    override fun equalTo(other: File): ObservableBoolean {
        return super.equalTo(other)
    }

    override fun equalTo(other: ObservableValue<File>): ObservableBoolean {
        return super.equalTo(other)
    }

    /**
     * This has the parameter shape of Kotlin's delegated-property getter, so an instance can back
     * a property declared with by. thisRef and kProperty reach super untouched, and the File
     * returned is whatever the inherited default yields.
     */
    override fun getValue(thisRef: Any, kProperty: KProperty<*>): File {
        return super.getValue(thisRef, kProperty)
    }

    override fun isNotNull(): ObservableBoolean {
        return super.isNotNull()
    }

    override fun isNull(): ObservableBoolean {
        return super.isNull()
    }

    /**
     * Two overloads forward separately. This one compares against a fixed File, and the next one
     * compares against another ObservableValue<File>.
     */
    override fun notEqualTo(other: File): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun notEqualTo(other: ObservableValue<File>): ObservableBoolean {
        return super.notEqualTo(other)
    }

    override fun toObservableString(): ObservableString {
        return super.toObservableString()
    }

    override fun toObservableString(nullString: String): ObservableString {
        return super.toObservableString(nullString)
    }
}
