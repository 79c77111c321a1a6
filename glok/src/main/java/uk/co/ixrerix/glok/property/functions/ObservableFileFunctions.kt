/*
 * Builds derived observable values from an ObservableFile: each function passes the receiver, plus
 * a lambda over its current File, to a typed unary-function wrapper.
 */
package uk.co.ixrerix.glok.property.functions

import java.io.File
import kotlin.io.extension
import kotlin.io.nameWithoutExtension
import uk.co.ixrerix.glok.property.boilerplate.BooleanUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.FileUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.LongUnaryFunction
import uk.co.ixrerix.glok.property.boilerplate.ObservableFile
import uk.co.ixrerix.glok.property.boilerplate.StringUnaryFunction

/**
 * The lambda queries the file system when it runs, so the result depends on disk state at that
 * moment, not only on the path.
 */
fun ObservableFile.exists(): BooleanUnaryFunction<File, ObservableFile> {
    return BooleanUnaryFunction(this) { it.exists() }
}

/**
 * java.io.File gives null when the path has no parent, as with a bare name like "a.txt".
 */
fun ObservableFile.parentFile(): FileUnaryFunction<File, ObservableFile> {
    return FileUnaryFunction(this) { it.parentFile }
}

fun ObservableFile.name(): StringUnaryFunction<File, ObservableFile> {
    return StringUnaryFunction(this) { it.name }
}

fun ObservableFile.nameWithoutExtension(): StringUnaryFunction<File, ObservableFile> {
    return StringUnaryFunction(this) { it.nameWithoutExtension }
}

fun ObservableFile.extension(): StringUnaryFunction<File, ObservableFile> {
    return StringUnaryFunction(this) { it.extension }
}

/**
 * A relative path is resolved against the process working directory.
 */
fun ObservableFile.absoluteFile(): FileUnaryFunction<File, ObservableFile> {
    return FileUnaryFunction(this) { it.absoluteFile }
}

fun ObservableFile.isDirectory(): BooleanUnaryFunction<File, ObservableFile> {
    return BooleanUnaryFunction(this) { it.isDirectory }
}

fun ObservableFile.isFile(): BooleanUnaryFunction<File, ObservableFile> {
    return BooleanUnaryFunction(this) { it.isFile }
}

/**
 * java.io.File reports 0 when the file is missing or cannot be read.
 */
fun ObservableFile.lastModified(): LongUnaryFunction<File, ObservableFile> {
    return LongUnaryFunction(this) { it.lastModified() }
}

fun ObservableFile.path(): StringUnaryFunction<File, ObservableFile> {
    return StringUnaryFunction(this) { it.path }
}
