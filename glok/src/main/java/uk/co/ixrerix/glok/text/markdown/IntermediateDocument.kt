package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * A [Block] which also holds named attributes.
 */
class IntermediateDocument(document: StyledTextDocument, config: MarkdownToStyledConfig) : Block(document, config) {

    /**
     * Attribute values, keyed by name.
     */
    val attributes = mutableMapOf<String, String>()

}
