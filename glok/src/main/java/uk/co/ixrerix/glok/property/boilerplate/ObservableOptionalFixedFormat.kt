package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.util.FixedFormat

/**
 * An observable [FixedFormat] value, which may be `null`.
 */
@Suppress("unused")
interface ObservableOptionalFixedFormat : ObservableValue<FixedFormat?>
