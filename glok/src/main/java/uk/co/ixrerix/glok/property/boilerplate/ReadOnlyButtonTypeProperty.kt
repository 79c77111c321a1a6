/*
 * Combines ObservableButtonType with ReadOnlyProperty<ButtonType> under a single read-only
 * ButtonType property type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonType
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyButtonTypeProperty : ObservableButtonType, ReadOnlyProperty<ButtonType>
