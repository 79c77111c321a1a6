/*
 * Base exception with a message and an optional cause; open for subclassing.
 */
package uk.co.ixrerix.glok.util

open class GlokException(message: String, cause: Throwable? = null) : Exception(message, cause)
