package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * ObservableValue fixed to non-nullable Double, giving a named type that needs no generic
 * argument.
 */
interface ObservableDouble : ObservableValue<Double>
