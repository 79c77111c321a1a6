/*
 * Combines the read-only Side property with ObservableSide under one interface type.
 */
package uk.co.ixrerix.glok.property.boilerplate

import uk.co.ixrerix.glok.property.ReadOnlyProperty
import uk.co.ixrerix.glok.scene.Side

interface ReadOnlySideProperty : ReadOnlyProperty<Side>, ObservableSide
