/*
 * Names an observable holding a ScrollBarPolicy, fixing ObservableValue's type argument for it.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ScrollBarPolicy
import uk.co.ixrerix.glok.property.ObservableValue

interface ObservableScrollBarPolicy : ObservableValue<ScrollBarPolicy>
