package com.nordevio.hailiangls.ui.fragment

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.nordevio.hailiangls.ui.viewmodel.SearchHistory
import com.nordevio.hailiangls.utils.GetHttpDataUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 搜索推荐页共用：热门搜索词、搜索历史
 */
object SearchWords {

    /** The hot words from the API as tags of [flowLayout]; a tap searches the word. */
    fun showHotWords(flowLayout: TagFlowLayout, search: (String) -> Unit) {
        GetHttpDataUtil.getHotSearch(object : GetHttpDataUtil.OnSuccessAndFaultListener {
            override fun onSuccess(t: Any) {
                val words = t as ArrayList<String>
                flowLayout.adapter = object : TagAdapter<String>(words) {
                    override fun getView(parent: FlowLayout, position: Int, t: String): View =
                        wordView(parent.context, t)
                }
                flowLayout.setOnTagClickListener { _, position, _ ->
                    search(words[position])
                    true
                }
            }

            override fun onFault() {}
        })
    }

    /** The saved history (a JSON array) as rows of [box]; [block] is hidden while it is empty. */
    fun showHistory(json: String, block: View, box: LinearLayout, search: (String) -> Unit) {
        val words = SearchHistory.list(json)
        block.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
        box.removeAllViews()
        for (word in words) {
            box.addView(wordView(box.context, word).also { it.setOnClickListener { search(word) } })
        }
    }

    private fun wordView(context: Context, word: String): TextView {
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        return TextView(context).also {
            it.text = word
            it.setPadding(pad * 2, pad, pad * 2, pad)
            it.setBackgroundColor(0xFFF0F0F0.toInt())
            it.setTextColor(0xFF333333.toInt())
        }
    }
}
