package uk.co.ixrerix.glok.text.markdown

/**
 * A run of inline [elements] : [PlainText], [Emphasis], [Link] and [LineBreak].
 */
open class CompoundElement : SimpleElement {

    val elements = mutableListOf<SimpleElement>()

    /**
     * Parses the inline markdown of [str], adding its elements :
     * `*italic*` or `_italic_`, `**bold**` or `__bold__`, `` `code` ``, `[text](link "description")`,
     * `\` before a character which is to be taken as it is, and two trailing spaces for a line break.
     */
    fun include(str: String) {
        var start = 0
        // Text between matches is kept as PlainText.
        for (match in inlinePattern.findAll(str)) {
            if (match.range.first > start) elements.add(PlainText(str.substring(start, match.range.first)))
            start = match.range.last + 1
            val groups = match.groupValues
            elements.add(
                when {
                    // Groups follow inlinePattern: 1 is an escaped character, 2 code, 3 to 5 a
                    // link, 7 bold and 9 italic. 6 and 8 hold the delimiters.
                    groups[1] != "" -> PlainText(groups[1])
                    groups[2] != "" -> Emphasis(PlainText(groups[2]), "code")
                    // groups[5] is null when the link has no quoted description.
                    groups[3] != "" -> Link(groups[3], groups[4], match.groups[5]?.value)
                    groups[7] != "" -> Emphasis(CompoundElement().apply { include(groups[7]) }, "bold")
                    groups[9] != "" -> Emphasis(CompoundElement().apply { include(groups[9]) }, "italic")
                    else -> LineBreak
                }
            )
        }
        if (start < str.length) elements.add(PlainText(str.substring(start)))
    }

    override fun dump(indent: Int) {
        super.dump(indent)
        elements.forEach { it.dump(indent + 1) }
    }

    override fun toString() = "CompoundElement"

    companion object {
        /**
         * Bold is tried before italic, so '**a**' is not read as italic. \6 and \8 make the
         * closing delimiter match the opening one, and trailing spaces become a LineBreak.
         */
        private val inlinePattern = Regex(
            """\\([^\w\s])|`([^`]+)`|\[([^\]]+)]\(([^)\s]*)(?:\s+"([^"]*)")?\)""" +
                """|(\*\*|(?<!\w)__)(?=\S)(.+?)(?<=\S)\6|(\*|(?<!\w)_)(?=\S)(.+?)(?<=\S)\8|  +$"""
        )
    }
}
