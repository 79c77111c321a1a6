package uk.co.ixrerix.glok.text.markdown

import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * Block-level markdown, parsed by [include] : its [elements] are [Heading]s, [HorizontalLine]s, paragraphs (blocks of
 * [LineElement]s), lists, list items and block quotes (blocks with an [indentation]), tables ([MarkdownTable]) and
 * code blocks (blocks of [PlainText] lines). [render] writes them to a [Flow], styled as [config] says.
 * [document] is the document which is being rendered.
 */
open class Block(val document: StyledTextDocument, val config: MarkdownToStyledConfig) : SimpleElement {

    val elements = mutableListOf<SimpleElement>()

    /**
     * Set for a list item or a block quote, whose lines are indented by it.
     */
    var indentation: MarkdownIndentation? = null

    /**
     * Parses the block-level markdown of [lines], adding its elements. Within an indented block, lists and the
     * paragraphs of a tight list item (one without blank lines) are added directly, so they are not followed
     * by a blank line.
     */
    fun include(lines: List<String>) {
        val indented = indentation != null
        var i = 0
        // Advances i over consecutive lines matching [predicate] and returns them as a view of
        // [lines]. The result is empty when the current line does not match.
        fun take(predicate: (String) -> Boolean) = i.let { from ->
            while (i < lines.size && predicate(lines[i])) i++
            lines.subList(from, i)
        }
        while (i < lines.size) {
            val line = lines[i]
            val trimmed = line.trim()
            val heading = headingPattern.matchEntire(trimmed)
            val item = itemPattern.matchEntire(line)
            when {
                trimmed.isEmpty() -> i++
                trimmed.startsWith("```") -> {
                    i++
                    val code = take { !it.trim().startsWith("```") }
                    // Skips the closing fence. If there is none, i passes lines.size and the loop
                    // ends.
                    i++
                    elements.add(child().apply { code.forEach { elements.add(PlainText(it)) } })
                }
                heading != null -> {
                    i++
                    val contents = CompoundElement().apply { include(heading.groupValues[2]) }
                    elements.add(Heading(heading.groupValues[1].length, contents))
                }
                // Checked before items, because '* * *' also matches itemPattern.
                rulePattern.matches(trimmed) -> {
                    i++
                    elements.add(HorizontalLine)
                }
                // No i++ is needed here: the current line starts with '|', so take consumes it.
                trimmed.startsWith("|") -> elements.add(MarkdownTable(document, config).apply {
                    take { it.trim().startsWith("|") }.filterNot { isDelimiterRow(it) }
                        .forEach { elements.add(MarkdownRow(this, it)) }
                })
                trimmed.startsWith(">") -> elements.add(child().apply {
                    indentation = config.quoteIndentation()
                    // Strips '>' and at most one following space, then parses what remains as
                    // blocks, so quotes can nest.
                    include(take { it.trim().startsWith(">") }.map { it.trim().removePrefix(">").removePrefix(" ") })
                })
                item != null -> {
                    // Inside a list item, the items are added to this block; elsewhere a new child
                    // block holds the list.
                    val list = if (indented) this else child().also { elements.add(it) }
                    val indent = item.groupValues[1].length
                    // e.g. '3.' gives 3. A bullet gives null, so the list is unnumbered.
                    val first = item.groupValues[2].removeSuffix(".").removeSuffix(")").toIntOrNull()
                    var count = 0
                    while (i < lines.size) {
                        // The first pass matches the current line again, so i always advances.
                        val next = itemPattern.matchEntire(lines[i])
                        // A list of the other kind (numbered or not) starts a new list.
                        if (next == null || next.groupValues[1].length != indent ||
                            next.groupValues[2].first().isDigit() != (first != null)
                        ) break
                        i++
                        val contentColumn = next.groups[3]!!.range.first
                        // Continuation lines are blank or indented past the marker, so nested
                        // items become part of this item and are parsed recursively. e.g. with a
                        // contentColumn of 2, '    x' becomes '  x'.
                        val itemLines = listOf(next.groupValues[3]) + take { it.isBlank() || indentOf(it) > indent }
                            .map { it.drop(minOf(indentOf(it), contentColumn)) }
                        list.elements.add(child().apply {
                            // e.g. a list starting at '3.' numbers its items 3, 4, 5, whatever
                            // numbers follow.
                            indentation = if (first == null) config.bulletIndentation() else config.numberedIndentation(first + count)
                            // Trailing blank lines are dropped before parsing.
                            include(itemLines.dropLastWhile { it.isBlank() })
                        })
                        count++
                    }
                }
                else -> {
                    // A paragraph runs until a blank line or a line that starts another block.
                    i++
                    val paragraph = (listOf(line) + take { it.isNotBlank() && !startsBlock(it) })
                        .map { LineElement().apply { include(it.trim()) } }
                    // [lines] is this whole include's input, so one blank line anywhere in it puts
                    // every paragraph in its own block.
                    if (indented && lines.none { it.isBlank() }) elements.addAll(paragraph)
                    else elements.add(child().apply { elements.addAll(paragraph) })
                }
            }
        }
    }

    private fun child() = Block(document, config)

    /**
     * Writes the elements to [flow]. A block without an [indentation] is followed by a blank line.
     */
    open fun render(flow: Flow) {
        // Each indent here is matched by the unindent at the end.
        indentation?.let { flow.indent(it) }
        for (element in elements) {
            when (element) {
                is Block -> element.render(flow)
                is PlainText -> {
                    flow.startBlock()
                    flow.withHighlight(config.codeHighlight) { flow.plainLine(element.text) }
                }
                is Heading -> {
                    flow.withHighlight(config.headingHighlight(element.level)) { renderInline(flow, element.contents) }
                    flow.lineBreak(1)
                }
                is HorizontalLine -> {
                    flow.startBlock()
                    // The rule fills the flow's full width in columns.
                    flow.plainLine(MarkdownToStyledConfig.LINE.toString().repeat(flow.columns))
                    flow.lineBreak(1)
                }
                else -> renderInline(flow, element)
            }
        }
        if (indentation == null) flow.lineBreak(1) else flow.unindent()
    }

    private fun renderInline(flow: Flow, element: SimpleElement) {
        when (element) {
            // Flow ignores blank text, so the spaces between two elements (e.g. "*a* *b*") are asked for.
            is PlainText -> if (element.text.isBlank()) flow.nextLine() else flow.flow(element.text)
            is Emphasis -> flow.withHighlight(config.emphasisHighlights[element.style]) { renderInline(flow, element.content) }
            is Link -> flow.withLinkHighlight(element.link, config.linkHighlight) { flow.flow(element.text) }
            is LineBreak -> flow.lineBreak(0)
            is CompoundElement -> {
                element.elements.forEach { renderInline(flow, it) }
                // A LineElement always ends its line.
                if (element is LineElement) flow.nextLine()
            }
        }
    }

    override fun dump(indent: Int) {
        super.dump(indent)
        elements.forEach { it.dump(indent + 1) }
    }

    override fun toString() = "${javaClass.simpleName} ${indentation?.prefix ?: ""}"

    companion object {
        /**
         * e.g. '## Title ##' gives level 2 and 'Title'; the lazy middle group lets the closing
         * hashes be dropped.
         */
        private val headingPattern = Regex("""(#{1,6})\s+(.*?)(?:\s+#+)?""")
        private val rulePattern = Regex("""([-*_])(\s*\1){2,}""")
        /**
         * Groups are 1 the leading whitespace, 2 the marker and 3 the text, e.g. '  12) x' gives '
         * ', '12)' and 'x'.
         */
        private val itemPattern = Regex("""(\s*)([-*+]|\d+[.)])\s+(.*)""")

        /**
         * The row between a table's header and its body, such as `|---|:--:|`.
         */
        private fun isDelimiterRow(line: String) = '-' in line && line.all { it in "|:- \t" }

        /**
         * Counts spaces only; a tab ends the count.
         */
        private fun indentOf(line: String) = line.takeWhile { it == ' ' }.length

        /**
         * Items are matched on the untrimmed line, as in include, because their indentation
         * matters.
         */
        private fun startsBlock(line: String) = line.trim().let {
            it.startsWith("```") || it.startsWith("|") || it.startsWith(">") || headingPattern.matches(it) ||
                rulePattern.matches(it) || itemPattern.matches(line)
        }
    }
}
