package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.PropertyDelegate
import uk.co.ixrerix.glok.scene.VAlignment

fun vAlignmentProperty(initialValue: VAlignment) =
    PropertyDelegate<VAlignment, VAlignmentProperty>(initialValue) { bean, name, value -> SimpleVAlignmentProperty(value, bean, name) }

fun optionalVAlignmentProperty(initialValue: VAlignment?) =
    PropertyDelegate<VAlignment?, OptionalVAlignmentProperty>(initialValue) { bean, name, value -> SimpleOptionalVAlignmentProperty(value, bean, name) }

/**
 * The type arguments are inferred from the factory's return type here, unlike the explicit ones
 * above.
 */
fun stylableVAlignmentProperty(initialValue: VAlignment) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableVAlignmentProperty(value, bean, name) }

/**
 * Like the stylable form above, but null is accepted as the initial value.
 */
fun stylableOptionalVAlignmentProperty(initialValue: VAlignment?) =
    PropertyDelegate(initialValue) { bean, name, value -> StylableOptionalVAlignmentProperty(value, bean, name) }
