/*
 * Joins the observable tab closing policy type and the generic read-only property contract into
 * one type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TabClosingPolicy
import uk.co.ixrerix.glok.property.ReadOnlyProperty

interface ReadOnlyTabClosingPolicyProperty : ObservableTabClosingPolicy, ReadOnlyProperty<TabClosingPolicy>
