/*
 * Derives a File from one observable value through a lambda and types the result as an
 * ObservableFile.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.UnaryFunction

class FileUnaryFunction<A, OA : ObservableValue<A>>(
    argA: OA,
    lambda: (A) -> File
) : UnaryFunction<File, A, OA>(argA, lambda), ObservableFile
