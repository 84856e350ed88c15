// Stand-in for jarlen's photoedit (cn.jarlen.photoedit, a source module, not served): an ImageView with a crop frame
// over the image; the user drags the frame or its corners (kept inside the image), and croppedImage cuts the bitmap to it.
package cn.jarlen.photoedit.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import kotlin.math.hypot
import kotlin.math.roundToInt

class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var bitmap: Bitmap? = null
    private var cornerBitmap: Bitmap? = null
    private var guidelines = GUIDELINES_ON_TOUCH
    private var fixedAspectRatio = false
    private val frame = RectF() // in view coordinates; empty until the image is laid out
    private var drag = NONE
    private var lastX = 0f
    private var lastY = 0f
    private val density = resources.displayMetrics.density
    private val shadePaint = Paint().apply { color = Color.argb(0x88, 0, 0, 0) }
    private val framePaint = Paint().apply { color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2 * density }
    private val guidePaint = Paint().apply { color = Color.argb(0xAA, 0xFF, 0xFF, 0xFF); strokeWidth = density }

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    /** The image drawn at each corner of the frame. */
    fun setCropOverlayCornerBitmap(bitmap: Bitmap?) {
        cornerBitmap = bitmap
        invalidate()
    }

    /** Rule-of-thirds lines: 0 never, 1 while the frame is dragged, 2 always. */
    fun setGuidelines(guidelines: Int) {
        this.guidelines = guidelines
        invalidate()
    }

    /** true: the frame starts square and keeps its proportions while resized. */
    fun setFixedAspectRatio(fixedAspectRatio: Boolean) {
        this.fixedAspectRatio = fixedAspectRatio
        frame.setEmpty()
        invalidate()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        frame.setEmpty()
        super.setImageBitmap(bm)
    }

    /** The bitmap's part under the frame (the whole bitmap before the view is laid out). */
    val croppedImage: Bitmap
        get() {
            val source = bitmap ?: throw IllegalStateException("no image set")
            val image = imageRect()
            if (image.isEmpty) return source
            ensureFrame(image)
            val scaleX = source.width / image.width()
            val scaleY = source.height / image.height()
            val left = ((frame.left - image.left) * scaleX).roundToInt().coerceIn(0, source.width - 1)
            val top = ((frame.top - image.top) * scaleY).roundToInt().coerceIn(0, source.height - 1)
            val right = ((frame.right - image.left) * scaleX).roundToInt().coerceIn(left + 1, source.width)
            val bottom = ((frame.bottom - image.top) * scaleY).roundToInt().coerceIn(top + 1, source.height)
            return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        frame.setEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = imageRect()
        if (image.isEmpty) return
        ensureFrame(image)
        canvas.drawRect(image.left, image.top, image.right, frame.top, shadePaint)
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shadePaint)
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shadePaint)
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shadePaint)
        canvas.drawRect(frame, framePaint)
        if (guidelines == GUIDELINES_ON || guidelines == GUIDELINES_ON_TOUCH && drag != NONE) {
            for (i in 1..2) {
                val x = frame.left + frame.width() * i / 3
                val y = frame.top + frame.height() * i / 3
                canvas.drawLine(x, frame.top, x, frame.bottom, guidePaint)
                canvas.drawLine(frame.left, y, frame.right, y, guidePaint)
            }
        }
        cornerBitmap?.let { corner ->
            for (i in 0..3) canvas.drawBitmap(corner, cornerX(i) - corner.width / 2f, cornerY(i) - corner.height / 2f, null)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val image = imageRect()
        if (image.isEmpty) return false
        ensureFrame(image)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                drag = grab(event.x, event.y)
                if (drag == NONE) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> if (drag == MOVE) move(event.x - lastX, event.y - lastY, image)
                else if (drag != NONE) resize(drag, event.x - lastX, event.y - lastY, image)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> drag = NONE
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }

    // Where the drawable lies in the view, after the image matrix (FIT_CENTER) and the padding.
    private fun imageRect(): RectF {
        val d = drawable ?: return RectF()
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrix.mapRect(rect)
        rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
        return rect
    }

    // The first frame: a centred square of 80% of the short side, or the image less 10% on each side.
    private fun ensureFrame(image: RectF) {
        if (!frame.isEmpty) return
        if (fixedAspectRatio) {
            val side = minOf(image.width(), image.height()) * 0.8f
            frame.set(image.centerX() - side / 2, image.centerY() - side / 2, image.centerX() + side / 2, image.centerY() + side / 2)
        } else {
            frame.set(image)
            frame.inset(image.width() * 0.1f, image.height() * 0.1f)
        }
    }

    /**
     * Only the four corners and the inside of the frame can be grabbed here; the library's cropper
     * also lets each side of the frame be dragged on its own.
     */
    private fun grab(x: Float, y: Float): Int {
        val reach = maxOf(24 * density, (cornerBitmap?.width ?: 0) / 2f)
        for (i in 0..3) if (hypot(x - cornerX(i), y - cornerY(i)) <= reach) return i
        return if (frame.contains(x, y)) MOVE else NONE
    }

    private fun move(dx: Float, dy: Float, image: RectF) {
        frame.offset(dx.coerceIn(image.left - frame.left, image.right - frame.right), dy.coerceIn(image.top - frame.top, image.bottom - frame.bottom))
    }

    private fun resize(corner: Int, dx: Float, dy: Float, image: RectF) {
        val movesLeft = corner == 0 || corner == 3
        val movesTop = corner == 0 || corner == 1
        val min = minOf(40 * density, image.width() / 2, image.height() / 2)
        if (!fixedAspectRatio) {
            if (movesLeft) frame.left = (frame.left + dx).coerceIn(image.left, frame.right - min)
            else frame.right = (frame.right + dx).coerceIn(frame.left + min, image.right)
            if (movesTop) frame.top = (frame.top + dy).coerceIn(image.top, frame.bottom - min)
            else frame.bottom = (frame.bottom + dy).coerceIn(frame.top + min, image.bottom)
            return
        }
        val ratio = frame.width() / frame.height()
        val anchorX = if (movesLeft) frame.right else frame.left
        val anchorY = if (movesTop) frame.bottom else frame.top
        val roomX = if (movesLeft) anchorX - image.left else image.right - anchorX
        val roomY = if (movesTop) anchorY - image.top else image.bottom - anchorY
        val width = (frame.width() + if (movesLeft) -dx else dx).coerceAtMost(minOf(roomX, roomY * ratio)).coerceAtLeast(min)
        val height = width / ratio
        if (movesLeft) frame.left = anchorX - width else frame.right = anchorX + width
        if (movesTop) frame.top = anchorY - height else frame.bottom = anchorY + height
    }

    // Corners 0..3: left-top, right-top, right-bottom, left-bottom.
    private fun cornerX(i: Int) = if (i == 0 || i == 3) frame.left else frame.right

    private fun cornerY(i: Int) = if (i == 0 || i == 1) frame.top else frame.bottom

    private companion object {
        const val GUIDELINES_ON_TOUCH = 1
        const val GUIDELINES_ON = 2
        const val MOVE = 4
        const val NONE = -1
    }
}
