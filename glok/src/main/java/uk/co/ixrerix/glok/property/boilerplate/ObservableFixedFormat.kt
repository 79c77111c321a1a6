package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.util.FixedFormat

/**
 * Base class for a single [FixedFormat] value that can be observed.
 *
 * As well as passively responding to changes, an InvalidationListener can be added to this class
 * to receive notifications when the value becomes invalid.
 *
 * @see ChangeListener
 *
 */
interface ObservableFixedFormat : ObservableValue<FixedFormat>
