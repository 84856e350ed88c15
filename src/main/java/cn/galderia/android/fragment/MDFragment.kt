/*
 * Shows a Markdown string passed in through newInstance, rendered by a MarkdownView with the MD
 * style sheet. newInstance stores the text under the "md" argument key, and initView reads it
 * back. When that argument is missing, nothing is loaded and the view stays empty.
 */
package cn.galderia.android.fragment

import android.os.Bundle
import br.tiagohm.markdownview.MarkdownView
import cn.galderia.android.R
import cn.galderia.android.ext.MD
import com.garmeza.rskj.common.base.CHaiBaseFragment
import com.garmeza.rskj.common.vm.HomeViewModel
import com.zzhoujay.richtext.RichText

class MDFragment : CHaiBaseFragment<HomeViewModel>() {

    private var richText: RichText? = null

    override fun createObserver() {

    }

    override fun layoutId(): Int = R.layout.fragment_md

    override fun lazyLoadData() {

    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // The RichText cache directory is set to the host activity's before any rendering.
        RichText.initCacheDir(requireActivity())
        RichText.debugMode = true
        (arguments?.getString("md"))?.let {
            // The style sheet is added before loadMarkdown so the rendered content picks it up.
            requireView().findViewById<MarkdownView>(R.id.markdown_view).addStyleSheet(MD())
            requireView().findViewById<MarkdownView>(R.id.markdown_view).loadMarkdown(it)
        }

    }

    companion object {
        fun newInstance(md: String): MDFragment {
            val bundle = Bundle()
            val fragment = MDFragment()
            // This key must match the one initView reads; otherwise nothing is shown.
            bundle.putString("md",md)
            fragment.arguments = bundle
            return fragment
        }
    }
}
