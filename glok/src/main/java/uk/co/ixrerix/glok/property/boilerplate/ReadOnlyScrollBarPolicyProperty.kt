/*
 * Joins ObservableScrollBarPolicy and ReadOnlyProperty<ScrollBarPolicy> into a single interface
 * type that declares no members.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.ScrollBarPolicy
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyScrollBarPolicyProperty : ObservableScrollBarPolicy, ReadOnlyProperty<ScrollBarPolicy>
