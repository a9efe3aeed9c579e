/*
 * Builds a circular cleaning animation from three centred ImageViews stacked in a FrameLayout: the
 * centre icon, a ring of three gradient arcs that spins, and an outer circle that pulses.
 * Construction decodes the icon, builds the paints, creates both animations and then draws the arc
 * and circle bitmaps once with those paints. Callers drive it only through startAnimations,
 * stopAnimations and setCenterImageView.
 */
package com.dalvevan.cleaner.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.format.ScreenUtils
import app.main.DrawableIds
import app.main.LauncherIcons
import app.main.StringDecoder
import app.main.core.StyleIds
import base.image.ImageLoader

class CircleCleanAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * This default is always replaced in init by the styled attribute, or by the speed icon when
     * the attribute is absent.
     */
    private var imageResource: Int = LauncherIcons.ic_launcher_logo
    private var centerImageView: ImageView? = null
    private var arcImageView: ImageView? = null
    private var circleImageView: ImageView? = null
    private lateinit var sourceBitmap: Bitmap

    private lateinit var ringPaint: Paint
    private lateinit var gradientPaint1: Paint
    private lateinit var gradientPaint2: Paint
    private lateinit var gradientPaint3: Paint

    private var rotateAnimation: RotateAnimation? = null
    private var scaleAnimation: ScaleAnimation? = null

    /**
     * These are pixels at the device density, so with a density of 3 both are 360 and every size
     * below grows from them.
     */
    private val viewWidth = ScreenUtils.dp2px(120)
    private val viewHeight = ScreenUtils.dp2px(120)

    /**
     * This is a raw pixel count, not dp, shared by every paint and by the insets of the arc oval
     * and the circle radius.
     */
    private val strokeWidth = 8

    init {
        init(context, attrs)
    }

    /**
     * Order matters: the bitmap and the paints must exist before initViews draws with them.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, StyleIds.CircleAnimationView)

        imageResource = typedArray.getResourceId(StyleIds.CircleAnimationView_image, DrawableIds.ic_speed)
        typedArray.recycle()
        sourceBitmap = BitmapFactory.decodeResource(resources, imageResource)

        // 初始化圆环和渐变的Paint
        initPaints()

        // 初始化动画
        initAnimations()

        // 初始化圆环和渐变的View
        initViews()
    }

    /**
     * Each paint strokes outlines only, because all three gradient arcs and the ring share the
     * same stroke width.
     */
    private fun initPaints() {
        // 初始化圆环画笔
        ringPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleCleanAnimationView.strokeWidth.toFloat()
            color = Color.parseColor(StringDecoder.decode(""))
        }
        // 第一个渐变的Paint
        gradientPaint1 = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleCleanAnimationView.strokeWidth.toFloat()
            // The gradient runs vertically over 0 to 200 px in bitmap coordinates and mirrors
            // beyond that, so larger arc bitmaps repeat the colour band.
            shader = LinearGradient(
                0f, 0f, 0f, 200f, // 渐变方向
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Shader.TileMode.MIRROR
            )
        }

        // 第二个渐变的Paint
        gradientPaint2 = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleCleanAnimationView.strokeWidth.toFloat()
            shader = LinearGradient(
                0f, 0f, 0f, 200f,
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.MIRROR
            )
        }

        // 第三个渐变的Paint
        gradientPaint3 = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = this@CircleCleanAnimationView.strokeWidth.toFloat()
            shader = LinearGradient(
                0f, 0f, 0f, 200f,
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Shader.TileMode.MIRROR
            )
        }
    }

    /**
     * Children are added as centre, arc, circle, so later ones draw above earlier ones, and all
     * share Gravity.CENTER.
     */
    private fun initViews() {
        // 创建并配置中心图片的 ImageView
        var layoutParams = LayoutParams(viewWidth, viewHeight).apply {
            this.gravity = Gravity.CENTER
        }
        centerImageView = ImageView(context).apply {
            setImageBitmap(sourceBitmap)
        }
        this.addView(centerImageView, layoutParams)

        // 创建并配置带渐变的弧线 ImageView
        arcImageView = ImageView(context)
        // At a density of 3, the arc bitmap is 455 by 455, enlarging the icon box by 95 px.
        var width = viewWidth + 95
        val height = viewHeight + 95
        val arcBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(arcBitmap)

        // Insetting by the stroke width keeps each arc's stroke inside the bitmap; from -90° (top)
        // the three 120° sweeps end at 30°, 150° and 270° and close the ring.
        val oval = RectF(strokeWidth.toFloat(), strokeWidth.toFloat(), (width - strokeWidth).toFloat(), (height - strokeWidth).toFloat())

        // 绘制第一个渐变颜色的弧线
        canvas.drawArc(oval, -90f, 120f, false, gradientPaint1)

        // 绘制第二个渐变颜色的弧线 (顺时针间隔120°)
        canvas.drawArc(oval, -90f + 120f, 120f, false, gradientPaint2)

        // 绘制第三个渐变颜色的弧线 (顺时针间隔120°)
        canvas.drawArc(oval, -90f + 240f, 120f, false, gradientPaint3)

        // The bitmap is shown at its own pixel size, so the 95 px margin is not scaled.
        arcImageView?.setImageBitmap(arcBitmap)
        layoutParams = LayoutParams(width, height).apply {
            this.gravity = Gravity.CENTER
        }
        addView(arcImageView, layoutParams)

        // 创建并配置圆环 ImageView（正方形，边长在弧线宽度基础上再加100）
        circleImageView = ImageView(context)
        // At a density of 3, width becomes 555, a square one hundred pixels wider than the arc
        // bitmap.
        width += 100
        val circleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(circleBitmap)
        // A radius of (555 - 8) / 2 = 273.5 puts the outer edge of the 8 px stroke exactly on the
        // bitmap edge.
        canvas1.drawCircle(width / 2f, width / 2f, (width - strokeWidth) / 2f, ringPaint)
        circleImageView?.setImageBitmap(circleBitmap)
        layoutParams = LayoutParams(width, width).apply {
            this.gravity = Gravity.CENTER
        }
        addView(circleImageView, layoutParams)
    }

    /**
     * Both animations are created during construction, so the non-null assertions hold; the arc
     * spins while the outer circle pulses.
     */
    fun startAnimations() {
        // 启动缩放动画和旋转动画
        arcImageView!!.startAnimation(rotateAnimation)
        circleImageView!!.startAnimation(scaleAnimation)
    }

    /**
     * Cancelling stops both Animation objects.
     */
    fun stopAnimations() {
        scaleAnimation!!.cancel()
        rotateAnimation!!.cancel()
    }

    /**
     * The bitmap decoded at construction is replaced by loading the given resource through
     * ImageLoader.
     */
    fun setCenterImageView(id: Int) {
        centerImageView?.let {
            ImageLoader.load(context, id, it)
        }
    }

    /**
     * One spin takes 500 ms at a constant speed and repeats forever; the 10 ms offset delays the
     * start.
     */
    private fun initAnimations() {
        // 创建旋转动画
        rotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 500
            repeatCount = ValueAnimator.INFINITE
            fillAfter = true
            startOffset = 10
        }

        // 创建缩放动画
        scaleAnimation = ScaleAnimation(
            0.8f,
            1.2f,
            0.8f,
            1.2f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            fillAfter = true
            // REVERSE makes each cycle run 0.8 to 1.2 and back, so one full pulse takes 1000 ms.
            repeatMode = Animation.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500
        }
    }

    companion object
}
