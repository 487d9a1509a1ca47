/*
 * Binds PoiItem search results into list rows. It shows the title and snippet, and marks the
 * chosen row with a tick. seleMap and queryText only store the selected poiId and the search text.
 * convert reads these two fields each time a row is bound, so a change shows only on rows bound
 * after it. When search text is set, the first match in the title and in the address is recoloured
 * with spans.
 */
package com.tb.m29.user.ui.map

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tb.m29.user.R
import com.mivador.luch.tools.show.L
import com.mivador.luch.tools.utils.StringUtils

class PoiMapAdapter (layoutResId: Int) : BaseQuickAdapter<PoiItem, BaseViewHolder>(
    layoutResId,
) {
    /**
     * poiId of the row whose iv_gx tick is shown; set through seleMap.
     */
    var nid = ""
    /**
     * Search text to highlight; highlighting runs only when it is not empty.
     */
    var str = ""
    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        try {
            helper.setText(R.id.tv_name, item.title)
            // Hiding first matters because row views are recycled; otherwise a tick from an
            // earlier item would stay visible.
            helper.setVisible(R.id.iv_gx, false)
            if(nid == item.poiId){
                L.d("item---" +  nid)
                helper.setVisible(R.id.iv_gx, true)
            }

            // Every branch below writes the same snippet, so distance only decides whether
            // tv_need_listr is written at all.
            if (StringUtils.object2String(item.distance) == "") {

            } else {
                if (item.distance >= 1000) {

                    helper.setText(R.id.tv_need_listr, item.snippet)


                } else {
                    // A string that is not an integer would throw here, and the outer catch would
                    // leave the row partly bound.
                    val distance = StringUtils.object2String(item.distance).toInt()
                    if (distance < 0) {
                        helper.setText(R.id.tv_need_listr, item.snippet)
                    } else {
                        helper.setText(R.id.tv_need_listr, item.snippet)
                    }
                }
            }

            // The text is read back from the views, so highlighting applies to exactly what was
            // just displayed, including recycled address text.
            val name = helper.getView<TextView>(R.id.tv_name)
            val address = helper.getView<TextView>(R.id.tv_need_listr)
            val nameText = name.text.toString() //获取当前textview的文本信息
            val addressText = address.text.toString()
            // The first occurrence of the query is coloured, covering exactly the query's
            // characters. A single character colours just that character.
            if (str != "") {
                if (nameText.contains(str)) {
                    val start: Int
                    var end: Int
                    if (str.length == 1) {
                        start = nameText.indexOf(str)
                        end = nameText.indexOf(str)
                    } else {
                        start =
                            nameText.indexOf(str)
                        // Example: in "Central Park" the query "Park" gives start 8 and end
                        // 8+4-1=11; the next step raises end to 12, covering [8,12).
                        end = start + str.length - 1
                    }
                    // Span ends are exclusive, so this moves end one past the last matched
                    // character.
                    end += 1
                    if (start == -1) {
                        return
                    }
                    val arr = SpannableStringBuilder(nameText)
                    val bgkColor: BackgroundColorSpan =
                        BackgroundColorSpan(0xffffffff.toInt()) //定义背景色
                    val fgkColor: ForegroundColorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.green_text_color)) //定义高亮元前景
                    arr.setSpan(
                        bgkColor,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    arr.setSpan(
                        fgkColor,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    ) //特殊字颜色
                    // The spannable replaces the plain title only until the row is next bound,
                    // when setText writes plain text again.
                    name.text = arr

                }
                // Checked separately from the title, so the address is highlighted even when the
                // title has no match.
                if (addressText.contains(str)) {
                    val start: Int
                    var end: Int
                    if (str.length == 1) {
                        start = addressText.indexOf(str)
                        end = addressText.indexOf(str)
                    } else {
                        start =
                            addressText.indexOf(str)
                        end = start + str.length - 1
                    }
                    // As for the title: e.g. "Main St" with "Main" gives start 0 and end 3+1=4.
                    end += 1
                    if (start == -1) {
                        return
                    }
                    val arr_add = SpannableStringBuilder(addressText)
                    val bgkColor: BackgroundColorSpan =
                        BackgroundColorSpan(0xffffffff.toInt()) //定义背景色
                    val fgkColor: ForegroundColorSpan =
                        ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.green_text_color)) //定义高亮元前景
                    arr_add.setSpan(
                        bgkColor,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    arr_add.setSpan(
                        fgkColor,
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    ) //特殊字颜色
                    address.text = arr_add
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Only stores the id; the caller must refresh the list for the tick to move.
     */
    fun seleMap(nid: String) {
        this.nid = nid
    }
    /**
     * Only stores the query; rows already on screen keep their old highlighting until they are
     * bound again.
     */
    fun queryText(str: String) {
        this.str = str

    }
}
