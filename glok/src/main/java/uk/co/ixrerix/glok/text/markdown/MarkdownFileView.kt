/*
 * Renders a markdown file as read-only, wrapped styled text and keeps a history of files reached
 * through its links. Changing file or columns calls refresh, which moves front matter into
 * attributes, parses the remaining lines into an IntermediateDocument and renders them through a
 * Flow that writes into a new StyledTextDocument, which is then shown. A link click calls open.
 * Open, back and forward all go through go, whose change of file triggers the refresh.
 */
package uk.co.ixrerix.glok.text.markdown

import java.io.File
import uk.co.ixrerix.glok.control.StyledTextArea
import uk.co.ixrerix.glok.control.TextPosition
import uk.co.ixrerix.glok.property.boilerplate.booleanProperty
import uk.co.ixrerix.glok.property.boilerplate.fileProperty
import uk.co.ixrerix.glok.property.boilerplate.intProperty
import uk.co.ixrerix.glok.text.Highlight
import uk.co.ixrerix.glok.text.HighlightRange
import uk.co.ixrerix.glok.text.StyledTextDocument

/**
 * Shows the markdown [file] as read-only styled text, wrapped within [columns], styled as [config] says.
 * Front matter (lines between `---` lines at the start) is not shown; it is kept in [intermediate]'s attributes.
 * A click on a link opens the linked file (relative to [file]); [back] and [forward] move through the files
 * opened so.
 */
class MarkdownFileView(val config: MarkdownToStyledConfig = MarkdownToStyledConfig()) : StyledTextArea() {

    val fileProperty by fileProperty(File(""))
    var file by fileProperty

    val columnsProperty by intProperty(80)
    var columns by columnsProperty

    private val mutableCanGoBackProperty by booleanProperty(false)
    val canGoBackProperty = mutableCanGoBackProperty.asReadOnly()

    private val mutableCanGoForwardProperty by booleanProperty(false)
    val canGoForwardProperty = mutableCanGoForwardProperty.asReadOnly()

    private val backFiles = mutableListOf<File>()
    private val forwardFiles = mutableListOf<File>()

    var intermediate = IntermediateDocument(document, config)
        private set

    init {
        styles.add("fixed_width")
        readOnly = true
        fileProperty.addChangeListener { _, _, _ -> refresh() }
        columnsProperty.addChangeListener { _, _, _ -> refresh() }
        onMouseClicked { event ->
            val link = document.ranges.filterIsInstance<LinkHighlightRange>().firstOrNull { caret in it.from..it.to }
            if (event.isPrimary && !textSelected && link != null) {
                // The anchor is dropped and the path is resolved from the current file's
                // directory, e.g. "guide.md#setup" opens guide.md beside file; missing targets and
                // directories are ignored.
                val target = File(file.parentFile, link.link.substringBefore('#'))
                if (target.isFile) open(target)
            }
        }
    }

    /**
     * Reads and renders [file] again.
     */
    fun refresh() {
        var lines = file.readLines()
        val attributes = mutableMapOf<String, String>()
        // end is the index of the closing "---" in the full list, or 0 when there is none: ["---",
        // "title: A", "---", "# A"] gives end 2, attribute title = A and remaining lines ["# A"].
        val end = lines.drop(1).indexOf("---") + 1
        if (lines.firstOrNull() == "---" && end > 0) {
            // Each line splits at its first colon; a later duplicate key replaces an earlier one.
            lines.subList(1, end).forEach { attributes[it.substringBefore(":").trim()] = it.substringAfter(":").trim() }
            lines = lines.subList(end + 1, lines.size)
        }
        val newDocument = StyledTextDocument()
        intermediate = IntermediateDocument(newDocument, config).apply {
            this.attributes.putAll(attributes)
            include(lines)
            render(object : Flow() {
                override val columns get() = this@MarkdownFileView.columns
                override fun append(text: String) {
                    newDocument.lines[newDocument.lines.size - 1] += text
                }
                override fun appendNewLine() {
                    newDocument.lines.add("")
                }
                override fun endPosition() = TextPosition(newDocument.lines.size - 1, newDocument.lines.last().length)
                override fun addRange(link: String?, from: TextPosition, to: TextPosition, highlight: Highlight) {
                    // Link ranges keep their target so the click handler can find them under the
                    // caret.
                    newDocument.ranges.add(if (link == null) HighlightRange(from, to, highlight) else LinkHighlightRange(from, to, link, highlight))
                }
            })
        }
        // Swapped in only after rendering finishes, so a half-built document is never shown.
        document = newDocument
    }

    /**
     * Here and in forward, callers must check canGoBackProperty or canGoForwardProperty first, as
     * removeLast throws on an empty list.
     */
    fun back() = go(backFiles.removeLast(), forwardFiles)

    fun forward() = go(forwardFiles.removeLast(), backFiles)

    private fun open(target: File) {
        // Following a link discards the forward history.
        forwardFiles.clear()
        go(target, backFiles)
    }

    /**
     * Shows [to], adding the current file to [history].
     */
    private fun go(to: File, history: MutableList<File>) {
        // The current file is pushed before file changes, since setting file triggers refresh.
        history.add(file)
        file = to
        mutableCanGoBackProperty.value = backFiles.isNotEmpty()
        mutableCanGoForwardProperty.value = forwardFiles.isNotEmpty()
    }
}
