/*
 * Combines ObservableButtonMeaning with ReadOnlyProperty<ButtonMeaning> under a single read-only
 * ButtonMeaning property type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ButtonMeaning
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyButtonMeaningProperty : ObservableButtonMeaning, ReadOnlyProperty<ButtonMeaning>
