package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Names ObservableValue<Char> so Char observables can be declared without repeating the type
 * argument.
 */
@Suppress("unused")
interface ObservableChar : ObservableValue<Char>
