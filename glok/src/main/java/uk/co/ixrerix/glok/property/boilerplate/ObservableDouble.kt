/*
 * Marks an observable value whose type is fixed to Double.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

@Suppress("unused")
interface ObservableDouble : ObservableValue<Double>
