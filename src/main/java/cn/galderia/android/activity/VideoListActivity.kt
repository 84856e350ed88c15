/*
 * Shows a unit's header and its list of points, and sets the upload button's state. initView
 * registers two observers, fills the header from the "data" extra and stores the ids. onResume
 * requests the point list. When the list arrives, it replaces the rows, is saved as JSON and is
 * folded into isFinish and isUnlock. Only then is the production status requested, and that result
 * decides the button's label, fill and click action.
 */
package cn.galderia.android.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.galderia.android.R
import cn.galderia.android.util.ProductionHandleUtils
import com.google.gson.Gson
import com.lxj.androidktx.core.bindData
import com.lxj.androidktx.core.itemClick
import com.lxj.androidktx.core.load
import com.lxj.androidktx.core.toBundle
import com.lxj.androidktx.core.toDateString
import com.lxj.androidktx.core.updateData
import com.lxj.androidktx.core.vertical
import com.lxj.androidktx.widget.RoundCornerImageView
import com.lxj.androidktx.widget.ShapeTextView
import com.garmeza.rskj.common.base.CHaiBaseActivity
import com.garmeza.rskj.common.bean.MyUnit
import com.garmeza.rskj.common.vm.HomeViewModel
import me.hgj.jetpackmvvm.ext.parseState

class VideoListActivity : CHaiBaseActivity<HomeViewModel>() {
    var id: Int = 0
    /**
     * These ids come from intent extras in initView and default to 0 when an extra is absent. Both
     * view-model requests and ProductionHandleUtils receive them.
     */
    var course_id: Int = 0
    var courseware_id: Int = 0
    var level_id: Int = 0
    var unit_id: Int = 0
    /**
     * Holds the JSON of the latest point list, sent to PlayerActivity as the "data" extra. It
     * stays empty until the first list arrives.
     */
    var mResult: String = ""
    /**
     * Each flag becomes false only if some item has value 0, so other values leave it true. For
     * example, finish values 1, 0, 1 give false, and an empty list leaves both flags true.
     */
    var isFinish: Boolean = true
    var isUnlock: Boolean = true


    override fun layoutId(): Int {
        return R.layout.activity_video_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.courseUnitPointList.observe(this) { resultState ->
            parseState(resultState, { result ->
                isFinish = true
                isUnlock = true
                mResult = Gson().toJson(result)
                findViewById<RecyclerView>(R.id.mRecycler).updateData(result)
                for (unit in result) {
                    if (unit.is_finish.value == 0) {
                        isFinish = false
                    }
                    if (unit.is_unlock.value == 0) {
                        isUnlock = false
                    }
                }
                // The status is requested after the loop, so its observer sees the flags computed
                // for this list.
                mViewModel.memberProductionStatus(course_id,courseware_id,level_id, unit_id)
            })
        }

        // A true result means the work is already uploaded. The button is then marked uploaded and
        // given a click handler that does nothing.
        mViewModel.memberProductionStatus.observe(this) { resultState ->
            parseState(resultState, { result ->
                if(result){

                    findViewById<ShapeTextView>(R.id.mTVUpload).setOnClickListener(
                        UploadedClickListener
                    )
                    findViewById<ShapeTextView>(R.id.mTVUpload).text = "已上传"
                    findViewById<ShapeTextView>(R.id.mTVUpload).setMSolid(Color.parseColor("#FFC2C9D2"))
                } else{
                    // When nothing is uploaded and no point is unfinished, the button opens
                    // CameraActivity and the header icon switches to finished.
                    if (isFinish) {
                        findViewById<ShapeTextView>(R.id.mTVUpload).setOnClickListener {
                            val intent = Intent(this@VideoListActivity, CameraActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                        findViewById<ShapeTextView>(R.id.mTVUpload).text = "上传作品"
                        findViewById<ShapeTextView>(R.id.mTVUpload).setMSolid(Color.parseColor("#FF62B900"))
                        findViewById<ImageView>(R.id.imageView16)?.setImageResource(R.drawable.icon_course_finished)
                    } else {
                        // The button keeps the same label as the enabled case but gets a handler
                        // that does nothing and the same fill as the uploaded state.
                        findViewById<ShapeTextView>(R.id.mTVUpload).setOnClickListener(
                            UploadUnavailableClickListener
                        )
                        findViewById<ShapeTextView>(R.id.mTVUpload).text = "上传作品"
                        findViewById<ShapeTextView>(R.id.mTVUpload).setMSolid(Color.parseColor("#FFC2C9D2"))
                    }
                }
            })
        }
        initRecycler()
        findViewById<TextView>(R.id.mTVTitle).text = "课程学习"
        findViewById<ImageView>(R.id.mIVReturn).setOnClickListener { finish() }
        course_id = intent.getIntExtra("course_id",0)
        courseware_id = intent.getIntExtra("courseware_id",0)
        level_id = intent.getIntExtra("level_id",0)
        unit_id = intent.getIntExtra("unit_id",0)
        // Requires a "data" extra holding MyUnit JSON, since the header below reads its fields
        // directly.
        val unit = Gson().fromJson(intent.getStringExtra("data"),MyUnit::class.java)
        findViewById<TextView>(R.id.mTVName)?.text = unit.unit.title
        findViewById<TextView>(R.id.mTVContent)?.text = unit.unit.description
        // wait_unlock_time is in seconds and is widened to Long before the multiply. For example,
        // 86400 becomes 86400000 ms.
        findViewById<TextView>(R.id.mTVDate)?.text = "${toDateString(unit.wait_unlock_time.toLong() * 1000,"MM月dd日")}开课"
        // This header icon comes from the passed unit, and the status observer may later switch it
        // to finished.
        if (unit.is_finish.value == 1) {
            findViewById<ImageView>(R.id.imageView16)?.setImageResource(R.drawable.icon_course_finished)
        } else {
            findViewById<ImageView>(R.id.imageView16)?.setImageResource(R.drawable.icon_course_unfinished)
        }
        findViewById<RoundCornerImageView>(R.id.roundCornerImageView)?.load(unit.unit.picture)
        // The ids are stored in ProductionHandleUtils each time initView runs.
        ProductionHandleUtils.setCourseId(course_id)
        ProductionHandleUtils.setCoursewareId(courseware_id)
        ProductionHandleUtils.setLevelId(level_id)
        ProductionHandleUtils.setUnitId(unit_id)
    }

    /**
     * The list is refetched on every resume, so returning from PlayerActivity or CameraActivity
     * refreshes the rows, the flags and the button.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.courseUnitPointList(course_id,courseware_id,level_id,unit_id)
    }

    /**
     * Empty override, so no loading indicator is shown.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    /**
     * The list starts empty and shows rows through UnitItemBinder until the first result replaces
     * its data.
     */
    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.mRecycler).vertical()
        findViewById<RecyclerView>(R.id.mRecycler).bindData(
            arrayListOf<MyUnit>(),
            R.layout.item_unit,
            UnitItemBinder
        )
        // Only finished or unlocked items open PlayerActivity, and both branches send the same
        // extras; other taps are ignored. The tapped position travels with the full list JSON in
        // mResult.
        findViewById<RecyclerView>(R.id.mRecycler).itemClick<MyUnit> { data, _, position ->
            if(data.is_finish.value == 1){
                val intent = Intent(this@VideoListActivity, PlayerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The !! asserts that toBundle returned a bundle.
                intent.putExtras(arrayOf<Pair<String, Any?>>(
                    "id" to data.id, "position" to position, "data" to mResult,
                    "url" to data.point.url, "cover" to  data.point.picture
                ).toBundle()!!)
                startActivity(intent)
            } else if(data.is_unlock.value == 1){
                val intent = Intent(this@VideoListActivity, PlayerActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(arrayOf<Pair<String, Any?>>(
                    "id" to data.id, "position" to position, "data" to mResult,
                    "url" to data.point.url, "cover" to  data.point.picture
                ).toBundle()!!)
                startActivity(intent)
            }
        }
    }
}
