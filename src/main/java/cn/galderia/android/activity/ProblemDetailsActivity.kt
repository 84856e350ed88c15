/*
 * Shows one entry fetched through HomeViewModel. initView sets the title and back button and
 * requests commonProblemView with the intent's "id" extra. createObserver renders the returned
 * content as Markdown with the Github stylesheet when parseState reports success.
 */
package cn.galderia.android.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import br.tiagohm.markdownview.MarkdownView
import br.tiagohm.markdownview.css.styles.Github
import cn.galderia.android.R
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ProblemDetailsActivity : CHaiBaseActivity<HomeViewModel>() {


    override fun layoutId(): Int {
        return R.layout.activity_details_problem
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.mTVTitle).text = "问题详情"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener {
            finish()
        }

        // A missing "id" extra falls back to 0, and that value is still requested.
        mViewModel.commonProblemView(intent.getIntExtra("id",0))
    }

    override fun createObserver() {
        mViewModel.commonProblemView.observe(this, Observer {
            parseState(it, {
                val description = it.content
                // The stylesheet is added on every successful emission, before the content is
                // loaded.
                findViewById<MarkdownView>(R.id.markdown_view).addStyleSheet(Github())
                findViewById<MarkdownView>(R.id.markdown_view).loadMarkdown(description)
            })
        })
    }

    /**
     * Left empty, so no loading indicator appears while the request runs.
     */
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

}
