/*
 * Derives a File from three observable values through a lambda and types the result as an
 * ObservableFile.
 */
package uk.co.ixrerix.glok.property.boilerplate

import java.io.File

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.property.TernaryFunction

/**
 * Adds no members; it passes the three arguments and the lambda unchanged to TernaryFunction.
 */
class FileTernaryFunction<A, OA : ObservableValue<A>, B, OB : ObservableValue<B>, C, OC : ObservableValue<C>>(
    argA: OA,
    argB: OB,
    argC: OC,
    lambda: (A, B, C) -> File
) : TernaryFunction<File, A, OA, B, OB, C, OC>(argA, argB, argC, lambda), ObservableFile
