package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Names ObservableValue<Byte> so Byte observables can be declared without repeating the type
 * argument.
 */
@Suppress("unused")
interface ObservableByte : ObservableValue<Byte>
