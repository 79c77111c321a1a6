package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue

/**
 * Float counterpart; neither this nor ObservableDouble extends the other.
 */
interface ObservableFloat : ObservableValue<Float>
