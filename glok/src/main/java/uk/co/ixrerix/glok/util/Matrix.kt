package uk.co.ixrerix.glok.util

/**
 * A 2D affine transformation (3 columns, 2 rows), as used by the drawing backend.
 */
typealias Matrix = org.joml.Matrix3x2f
