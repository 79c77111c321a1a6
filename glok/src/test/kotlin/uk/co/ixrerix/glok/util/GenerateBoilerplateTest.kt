/*
 * Tests the boilerplate generator by running it into a JUnit temporary directory and reading the
 * written sources back as text. One test drives the whole generator through main and checks file
 * names and sample declarations. The other calls generateBoilerplate twice with one filename and
 * checks that both outputs share the file.
 */
package uk.co.ixrerix.glok.util

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class GenerateBoilerplateTest {

    @Test
    fun writesOneFilePerType(@TempDir dir: File) {
        main(dir.path)
        val common = File(dir, "glok-model/src/commonMain/kotlin/uk/co/ixrerix/glok/property/boilerplate")
        val jvm = File(dir, "glok-model/src/jvmMain/kotlin/uk/co/ixrerix/glok/property/boilerplate")
        // Sorting makes the check independent of listing order, and the common directory must hold
        // exactly these eight files.
        assertEquals(
            listOf("Boolean", "Byte", "Char", "Double", "Float", "Int", "Long", "String").map { "${it}Boilerplate.kt" },
            common.list()!!.sorted()
        )
        val file = File(jvm, "FileBoilerplate.kt").readText()
        assertTrue(file.contains("package uk.co.ixrerix.glok.property.boilerplate"))
        assertTrue(file.contains("import java.io.File"))
        assertTrue(file.contains("open class ValidatedFileProperty(initialValue: File,"))
        assertTrue(file.contains("class IndirectOptionalFileProperty<P : Any>("))
        val int = File(common, "IntBoilerplate.kt").readText()
        assertTrue(int.contains("fun optionalValidatedIntProperty(initialValue: Int?"))
        // Int output, written under commonMain, must hold no java.lang import.
        assertTrue(!int.contains("import java.lang"))
    }

    @Test
    fun classesGivenOneFilenameShareTheFile(@TempDir dir: File) {
        generateBoilerplate(dir, "p", Int::class, GenConfig(), "Both.kt")
        generateBoilerplate(dir, "p", File::class, GenConfig(), "Both.kt")
        val both = File(dir, "p/Both.kt").readText()
        assertTrue(both.contains("interface ObservableInt:") && both.contains("interface ObservableFile:"))
        assertTrue(both.contains("import java.io.File"))
        // The second call into Both.kt must not repeat the package header.
        assertEquals(1, Regex("package p").findAll(both).count())
    }
}
