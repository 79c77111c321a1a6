/*
 * A plain immutable pair of float coordinates, compared by value.
 */
package uk.co.ixrerix.glok.backend

data class Vector2(val x: Float, val y: Float)
