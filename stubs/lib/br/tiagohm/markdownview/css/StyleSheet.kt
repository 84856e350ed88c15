// Stand-in for MarkdownView (br.tiagohm.markdownview, not served): a style sheet, i.e. its CSS text, which
// MarkdownView puts in a <style> (it reads toString(), which is css() unless a subclass says otherwise).
package br.tiagohm.markdownview.css

abstract class StyleSheet {
    abstract fun css(): String

    override fun toString() = css()
}
