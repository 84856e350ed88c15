// Stand-in for MarkdownView (br.tiagohm.markdownview, not served): a WebView that turns markdown into HTML itself
// (headings, paragraphs, **bold**, *italic*, `code`, fenced code, - / * / 1. lists, links, images, line breaks;
// HTML passes through) and shows it with its style sheets in a <style>.
package br.tiagohm.markdownview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import br.tiagohm.markdownview.css.StyleSheet

class MarkdownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private val styleSheets = mutableListOf<StyleSheet>()

    /** A sheet of the same class as one already added replaces it. */
    fun addStyleSheet(styleSheet: StyleSheet): MarkdownView {
        styleSheets.removeAll { it.javaClass == styleSheet.javaClass }
        styleSheets.add(styleSheet)
        return this
    }

    fun loadMarkdown(text: String) {
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>\n${styleSheets.joinToString("\n")}\n</style></head><body>\n${Markdown.toHtml(text)}</body></html>"
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null)
    }
}

private object Markdown {
    private val fence = Regex("^\\s*(```|~~~)")
    private val heading = Regex("^(#{1,6})\\s+(.*?)(\\s+#+)?\\s*$")
    private val bullet = Regex("^\\s*[-*+]\\s+(.*)$")
    private val ordered = Regex("^\\s*\\d+[.)]\\s+(.*)$")
    private val codeSpan = Regex("`([^`]+)`")
    private val tag = Regex("</?[a-zA-Z!][^>]*>")
    private val image = Regex("!\\[([^\\]]*)]\\(([^)\\s]+)(\\s+\"[^\"]*\")?\\)")
    private val link = Regex("\\[([^\\]]+)]\\(([^)\\s]+)(\\s+\"[^\"]*\")?\\)")
    private val strong = Regex("\\*\\*(?!\\s)(.+?)\\*\\*|(?<!\\w)__(?!\\s)(.+?)__(?!\\w)")
    private val em = Regex("\\*(?![\\s*])(.+?)\\*|(?<!\\w)_(?![\\s_])(.+?)_(?!\\w)")
    private val hardBreak = Regex("( {2,}|\\\\)\n")
    private val placeholder = Regex("\u0000(\\d+)\u0000")

    /**
     * This converter handles only the constructs matched in this stub: tables, block quotes and
     * other syntax end up as plain paragraph text. The library's MarkdownView, by contrast,
     * renders them through flexmark.
     */
    fun toHtml(text: String): String {
        val out = StringBuilder()
        val paragraph = mutableListOf<String>()
        var list: String? = null
        fun closeParagraph() {
            if (paragraph.isNotEmpty()) out.append("<p>").append(inline(paragraph.joinToString("\n"))).append("</p>\n")
            paragraph.clear()
        }
        fun closeBlocks() {
            closeParagraph()
            list?.let { out.append("</$it>\n") }
            list = null
        }

        val lines = text.replace("\r\n", "\n").split("\n")
        var i = 0
        while (i < lines.size) {
            val line = lines[i]
            val item = bullet.find(line)?.let { "ul" to it } ?: ordered.find(line)?.let { "ol" to it }
            when {
                fence.containsMatchIn(line) -> {
                    closeBlocks()
                    out.append("<pre><code>")
                    while (++i < lines.size && !fence.containsMatchIn(lines[i])) out.append(escape(lines[i])).append('\n')
                    out.append("</code></pre>\n")
                }
                line.isBlank() -> closeBlocks()
                heading.matches(line) -> {
                    closeBlocks()
                    val m = heading.find(line)!!
                    val n = m.groupValues[1].length
                    out.append("<h$n>").append(inline(m.groupValues[2])).append("</h$n>\n")
                }
                item != null -> {
                    closeParagraph()
                    if (list != item.first) {
                        list?.let { out.append("</$it>\n") }
                        out.append("<${item.first}>\n")
                        list = item.first
                    }
                    out.append("<li>").append(inline(item.second.groupValues[1])).append("</li>\n")
                }
                paragraph.isEmpty() && line.trimStart().startsWith("<") -> {
                    closeBlocks()
                    out.append(line).append('\n')
                }
                else -> {
                    if (list != null) closeBlocks()
                    paragraph.add(line)
                }
            }
            i++
        }
        closeBlocks()
        return out.toString()
    }

    // Code spans, HTML tags, images and links are set aside as placeholders so that emphasis can't reach into them.
    private fun inline(text: String): String {
        val kept = mutableListOf<String>()
        fun keep(html: String): String {
            kept.add(html)
            return "\u0000${kept.size - 1}\u0000"
        }
        var s = codeSpan.replace(text) { keep("<code>${escape(it.groupValues[1])}</code>") }
        s = tag.replace(s) { keep(it.value) }
        s = image.replace(s) { keep("<img src=\"${it.groupValues[2]}\" alt=\"${escape(it.groupValues[1])}\">") }
        s = link.replace(s) { keep("<a href=\"${it.groupValues[2]}\">${emphasis(it.groupValues[1])}</a>") }
        s = hardBreak.replace(emphasis(s), "<br>\n")
        while (placeholder.containsMatchIn(s)) s = placeholder.replace(s) { kept[it.groupValues[1].toInt()] }
        return s
    }

    private fun emphasis(text: String): String {
        val s = strong.replace(text) { "<strong>${it.groupValues[1].ifEmpty { it.groupValues[2] }}</strong>" }
        return em.replace(s) { "<em>${it.groupValues[1].ifEmpty { it.groupValues[2] }}</em>" }
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
