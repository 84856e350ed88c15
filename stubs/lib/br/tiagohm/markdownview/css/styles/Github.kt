// Stand-in for MarkdownView (br.tiagohm.markdownview, not served): a small GitHub-like style sheet; open, so that the
// app's own sheets can extend it (override css() and add to super.css()).
package br.tiagohm.markdownview.css.styles

import br.tiagohm.markdownview.css.StyleSheet

open class Github : StyleSheet() {
    override fun css() = """
body { font-family: -apple-system, "Helvetica Neue", Helvetica, Arial, sans-serif; font-size: 16px; line-height: 1.5; color: #24292e; margin: 0; padding: 16px; word-wrap: break-word; }
h1, h2, h3, h4, h5, h6 { margin-top: 24px; margin-bottom: 16px; font-weight: 600; line-height: 1.25; }
h1 { font-size: 2em; padding-bottom: .3em; border-bottom: 1px solid #eaecef; }
h2 { font-size: 1.5em; padding-bottom: .3em; border-bottom: 1px solid #eaecef; }
h3 { font-size: 1.25em; } h4 { font-size: 1em; } h5 { font-size: .875em; } h6 { font-size: .85em; color: #6a737d; }
p, ul, ol, pre { margin-top: 0; margin-bottom: 16px; }
ul, ol { padding-left: 2em; }
a { color: #0366d6; text-decoration: none; }
img { max-width: 100%; }
code { font-family: SFMono-Regular, Consolas, Menlo, monospace; font-size: 85%; padding: .2em .4em; background-color: rgba(27,31,35,.05); border-radius: 3px; }
pre { padding: 16px; overflow: auto; font-size: 85%; line-height: 1.45; background-color: #f6f8fa; border-radius: 3px; }
pre code { padding: 0; background-color: transparent; font-size: 100%; }
""".trimIndent()
}
