package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Names ObservableValue<Boolean> so Boolean observables can be declared without repeating the type
 * argument.
 */
@Suppress("unused")
interface ObservableBoolean : ObservableValue<Boolean>
