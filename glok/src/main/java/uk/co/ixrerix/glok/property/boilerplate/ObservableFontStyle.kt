package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ChangeListener
import uk.co.ixrerix.glok.property.ObservableValue
import uk.co.ixrerix.glok.text.FontStyle

/**
 * Base class for a single [FontStyle] value that can be observed.
 *
 * As well as passively responding to changes, an InvalidationListener can be added to this class
 * to receive notifications when the value becomes invalid.
 *
 * @see ChangeListener
 *
 */
interface ObservableFontStyle : ObservableValue<FontStyle>
