package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Named specialisation of ObservableValue for Long, giving Long properties and bindings one type.
 */
interface ObservableLong : ObservableValue<Long>
