package uk.co.ixrerix.glok.text.markdown

/**
 * A row of a [table], whose [cells] hold the text between the `|`s of [line] (`\|` stays within its cell).
 */
class MarkdownRow(val table: MarkdownTable, line: String) : SimpleElement {

    /**
     * "| a | b\|c |" gives the cells "a" and "b\|c". The outer bars are optional, and the
     * look-behind keeps escaped bars within their cell.
     */
    val cells = line.trim().removePrefix("|").removeSuffix("|").split(Regex("""(?<!\\)\|"""))
        .map { MarkdownCell(this, it.trim()) }

    override fun toString() = "MarkdownRow ${cells.size} cells"
}
