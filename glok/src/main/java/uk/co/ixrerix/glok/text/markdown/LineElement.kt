/*
 * A CompoundElement that adds no members or behaviour of its own.
 */
package uk.co.ixrerix.glok.text.markdown

class LineElement : CompoundElement()
