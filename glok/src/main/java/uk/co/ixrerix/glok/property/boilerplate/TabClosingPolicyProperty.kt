/*
 * Joins the generic Property over TabClosingPolicy and its read-only interface under one
 * non-generic name.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.control.TabClosingPolicy
import uk.co.ixrerix.glok.property.Property

interface TabClosingPolicyProperty : Property<TabClosingPolicy>, ReadOnlyTabClosingPolicyProperty
