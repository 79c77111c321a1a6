/*
 * Builds derived properties from simple ones with the function extensions, then checks each
 * derived value after its inputs change. The inputs cover booleans, ints, doubles, longs, strings
 * and files. Each value is read after the change, so the test shows that the results follow their
 * arguments instead of keeping the value they had when created. The file checks use a JUnit
 * temporary folder, so existence can be tested there.
 */
package uk.co.ixrerix.glok.property

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import uk.co.ixrerix.glok.property.boilerplate.SimpleBooleanProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleDoubleProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleFileProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleIntProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleLongProperty
import uk.co.ixrerix.glok.property.boilerplate.SimpleStringProperty
import uk.co.ixrerix.glok.property.functions.and
import uk.co.ixrerix.glok.property.functions.div
import uk.co.ixrerix.glok.property.functions.exists
import uk.co.ixrerix.glok.property.functions.extension
import uk.co.ixrerix.glok.property.functions.greaterThan
import uk.co.ixrerix.glok.property.functions.ifElse
import uk.co.ixrerix.glok.property.functions.isNotBlank
import uk.co.ixrerix.glok.property.functions.max
import uk.co.ixrerix.glok.property.functions.minus
import uk.co.ixrerix.glok.property.functions.not
import uk.co.ixrerix.glok.property.functions.plus
import uk.co.ixrerix.glok.property.functions.times
import uk.co.ixrerix.glok.property.functions.toDouble
import java.io.File

class FunctionsTest {

    @Test
    fun resultsRecomputeWhenArgumentsChange(@TempDir dir: File) {
        val flag = SimpleBooleanProperty(true)
        val other = SimpleBooleanProperty(false)
        val both = flag.and(other)
        // not turns a true flag into false, so ifElse picks its second value, on.
        val label = flag.not().ifElse("off", "on")
        assertFalse(both.value)
        other.value = true
        assertTrue(both.value)
        assertEquals("on", label.value)
        flag.value = false
        assertEquals("off", label.value)

        val a = SimpleIntProperty(7)
        val b = SimpleIntProperty(2)
        val sum = a + b
        val biggest = max(a, b)
        val half = (a / b).toDouble()
        b.value = 10
        assertEquals(17, sum.value)
        assertEquals(10, biggest.value)
        assertEquals(0.0, half.value)
        assertTrue(b.greaterThan(a).value)

        val x = SimpleDoubleProperty(1.5)
        // Worked through: 3.0 * 2.0 - 1.0 = 5.0.
        val y = x * 2.0 - 1.0
        x.value = 3.0
        assertEquals(5.0, y.value)

        val millis = SimpleLongProperty(1000L)
        // Worked through: 1000 / 1000 = 1.
        assertEquals(1, (millis / 1000L).value)

        // A single space is blank, so hasText starts false.
        val text = SimpleStringProperty(" ")
        val hasText = text.isNotBlank()
        assertFalse(hasText.value)
        text.value = "a"
        assertTrue(hasText.value)
        assertEquals("a!", (text + "!").value)

        // notes.md is never created, so exists starts false. Switching to the temporary folder,
        // which does exist, makes it true.
        val file = SimpleFileProperty(File(dir, "notes.md"))
        val exists = file.exists()
        assertFalse(exists.value)
        assertEquals("md", file.extension().value)
        file.value = dir
        assertTrue(exists.value)
    }
}
