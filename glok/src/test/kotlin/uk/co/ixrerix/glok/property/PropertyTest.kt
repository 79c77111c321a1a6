/*
 * Checks the property layer. Delegate-made properties know their bean and name, listeners hear
 * only real changes, and validators decide what value is stored, even under a binding. One-way and
 * two-way bindings follow their sources until they are undone. Derived functions compute only when
 * read, and an indirect property follows whichever bean its parent currently holds.
 */
package uk.co.ixrerix.glok.property

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import uk.co.ixrerix.glok.property.boilerplate.IndirectObservableOptionalString
import uk.co.ixrerix.glok.property.boilerplate.IntProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleIntProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleStringProperty
import uk.co.ixrerix.glok.property.boilerplate.StringProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty
import uk.co.ixrerix.glok.property.boilerplate.optionalValidatedIntProperty
import uk.co.ixrerix.glok.property.boilerplate.stringProperty
import uk.co.ixrerix.glok.property.boilerplate.validatedIntProperty
import uk.co.ixrerix.glok.property.functions.plus
import uk.co.ixrerix.glok.util.Converter
import uk.co.ixrerix.glok.util.GlokException

class PropertyTest {

    /**
     * Each delegate-made property is paired with a plain var that delegates to it. The validators
     * receive the old and new values and return the value to keep.
     */
    class Bean {
        val countProperty by intProperty(1)
        var count by countProperty
        /**
         * Clamps to 0..100, so 150 is stored as 100 and -4 as 0.
         */
        val percentProperty by validatedIntProperty(0) { _, new -> new.coerceIn(0, 100) }
        var percent by percentProperty
        /**
         * A smaller new value is rejected by keeping the old one.
         */
        val optionalProperty by optionalValidatedIntProperty(null) { old, new -> if (new < old) old else new }
        val nameProperty by stringProperty("")
    }

    @Test
    fun delegatesNameTheirPropertyAndNotifyListeners() {
        val bean = Bean()
        assertEquals("count", bean.countProperty.beanName)
        assertTrue(bean.countProperty.bean === bean)

        val changes = mutableListOf<Pair<Int, Int>>()
        var invalidations = 0
        bean.countProperty.addChangeListener { _, old, new -> changes.add(old to new) }
        bean.countProperty.addListener { invalidations++ }
        // The second set to 5 notifies no one, so two real changes give two invalidations.
        bean.count = 5
        bean.count = 5 // No change, no notification
        bean.count = 7
        assertEquals(listOf(1 to 5, 5 to 7), changes)
        assertEquals(2, invalidations)

        // The read-only view shows the value of the property it wraps and reports its changes.
        val readOnly = bean.countProperty.asReadOnly()
        var seen = 0
        readOnly.addChangeListener { _, _, new -> seen = new }
        bean.count = 9
        assertEquals(9, readOnly.value)
        assertEquals(9, seen)
    }

    @Test
    fun validationDecidesTheValueKept() {
        val bean = Bean()
        bean.percent = 150
        assertEquals(100, bean.percent)
        // A bound value passes through the validator too, so -4 is stored as 0.
        bean.percentProperty.bindTo(SimpleIntProperty(-4))
        assertEquals(0, bean.percent)

        // Null values skip the validation, others may not decrease.
        bean.optionalProperty.value = 5
        bean.optionalProperty.value = 3
        assertEquals(5, bean.optionalProperty.value)
        bean.optionalProperty.value = null
        assertNull(bean.optionalProperty.value)
    }

    @Test
    fun bindFollowsUntilUnbound() {
        val source = SimpleIntProperty(3)
        val target: IntProperty = SimpleIntProperty(0)
        target.bindTo(source + 10)
        assertEquals(13, target.value)
        source.value = 4
        assertEquals(14, target.value)
        // A bound property refuses direct sets with GlokException.
        assertThrows<GlokException> { target.value = 1 }

        // After unbind the property keeps its last value, 14, and accepts direct sets again.
        target.unbind()
        source.value = 100
        assertEquals(14, target.value)
        target.value = 1
        assertEquals(1, target.value)
    }

    @Test
    fun bidirectionalBindConvertsBothWays() {
        val number = SimpleIntProperty(0)
        val text: StringProperty = SimpleStringProperty("12")
        val converter = object : Converter<Int, String> {
            override fun forwards(value: Int) = value.toString()
            // Text that is not a number converts to 0.
            override fun backwards(value: String) = value.toIntOrNull() ?: 0
        }
        val bind = number.bidirectionalBind(text, converter)
        assertEquals(12, number.value) // Takes its value from the other.
        number.value = 7
        assertEquals("7", text.value)
        text.value = "42"
        assertEquals(42, number.value)

        // Once unbound, changes no longer flow from text to number.
        bind.unbind()
        text.value = "1"
        assertEquals(42, number.value)
    }

    @Test
    fun functionsAreLazyAndTellChangeListeners() {
        val a = SimpleIntProperty(1)
        var evaluations = 0
        // The lambda runs only when the value is read. Two source changes cost no evaluations, and
        // two reads with no change between them cost one.
        val doubled = UnaryFunction(a) { evaluations++; it * 2 }
        a.value = 2
        a.value = 3
        assertEquals(0, evaluations)
        assertEquals(6, doubled.value)
        assertEquals(6, doubled.value)
        assertEquals(1, evaluations)

        val seen = mutableListOf<Int>()
        // With a change listener attached, the function reports the new value, 8, as soon as a
        // changes.
        doubled.addChangeListener { _, _, new -> seen.add(new) }
        a.value = 4
        assertEquals(listOf(8), seen)
        assertTrue(doubled.equalTo(8).value)
        assertFalse(doubled.isNull().value)
    }

    @Test
    fun indirectValueFollowsTheCurrentParent() {
        val first = Bean().apply { nameProperty.value = "first" }
        val second = Bean().apply { nameProperty.value = "second" }
        val parent = SimpleProperty<Bean?>(first)
        // Reads nameProperty of the parent's current bean, or gives none when the lambda yields
        // null. Listeners hear changes of the current bean's name and switches between beans.
        val name = IndirectObservableOptionalString(parent, "none") { it?.nameProperty }
        val seen = mutableListOf<String?>()
        name.addChangeListener { _, _, new -> seen.add(new) }

        first.nameProperty.value = "First"
        parent.value = second
        // first is no longer the parent's value, so this change is not reported.
        first.nameProperty.value = "ignored"
        second.nameProperty.value = "Second"
        parent.value = null
        assertEquals(listOf("First", "second", "Second", "none"), seen)
    }
}
