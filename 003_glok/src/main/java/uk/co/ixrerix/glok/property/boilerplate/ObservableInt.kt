package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Named specialisation of ObservableValue for Int, so Int-typed properties and bindings share one
 * type.
 */
interface ObservableInt : ObservableValue<Int>
