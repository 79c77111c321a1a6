package uk.co.ixrerix.glok.util

/**
 * Converts values of type [A] to [B] and back again. Used by bidirectional binds.
 */
interface Converter<A, B> {
    fun forwards(value: A): B
    fun backwards(value: B): A
}

/**
 * A [Converter] to and from [String].
 */
interface StringConverter<T> : Converter<T, String> {
    fun toString(value: T): String
    fun fromString(str: String): T

    /**
     * Implementers supply only toString and fromString; these map them onto the Converter
     * directions.
     */
    override fun forwards(value: T) = toString(value)
    override fun backwards(value: String) = fromString(value)
}
