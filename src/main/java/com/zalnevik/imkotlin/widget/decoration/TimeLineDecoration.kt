/*
 * Draws a timeline to the left of the items of a RecyclerView backed by a UserProfileAdapter, with
 * a node bitmap at each item's top and a line joining the items. onDraw picks the range of
 * attached children to decorate and calls drawConnector and drawCircle for each child. Both place
 * their drawing using the circleRadius offset set up in initPaint. The parent must use a
 * LinearLayoutManager, since onDraw casts to it.
 */
package com.zalnevik.imkotlin.widget.decoration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.zalnevik.framework.autolayout.utils.PixelUtils
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.ui.user.adapter.UserProfileAdapter

class TimeLineDecoration(private val context: Context) :RecyclerView.ItemDecoration(){

    private var linePaint: Paint? = null//连接线画笔
    /**
     * Horizontal offset from an item's left edge to the timeline, scaled from 44 by
     * PixelUtils.scaleSize; the node bitmap's centre and the connector share this x.
     */
    private var circleRadius: Float = 0.toFloat()//时间轴到子项左边的距离
    private var circleBitmap: Bitmap? = null//时间节点Bitmap

    init{
        initPaint()
    }

    private fun initPaint(){
        linePaint = Paint()
        linePaint!!.strokeWidth = 2f
        linePaint!!.color = Color.parseColor("#d6d6d6")

        circleBitmap = BitmapFactory.decodeResource(context.resources,R.drawable.ic_time_line_circle)

        circleRadius = PixelUtils.scaleSize(44).toFloat()

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val adapter = parent.adapter

        if(adapter is UserProfileAdapter){
            val firstPosition = (parent.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lastPosition = (parent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

            // start and end index attached children, not adapter positions. Header children are
            // skipped only when the header position is the first visible one, and footer children
            // only when the footer is the last visible one.
            val start = if(firstPosition == adapter.headerPosition()) adapter.headerCount() else 0
            val end = if(lastPosition == adapter.footerPosition()) parent.childCount - adapter.footerCount() else parent.childCount
            val factHeadCount = adapter.itemCount - adapter.footerCount()
            // When the last item before the footer is shown, its child gets a node but no
            // connector; with end = 5, lines are drawn for children 0 to 3 while all five get a
            // node.
            val lastVisible = lastPosition == (factHeadCount - 1)

            for(i in start until end){
                val child = parent.getChildAt(i)

                if(i < if(lastVisible) end - 1 else end){
                    drawConnector(c,child)// 绘制底部连接线
                }

                drawCircle(c,child)// 绘制外圆

            }
        }
    }

    private fun drawCircle(canvas: Canvas,view: View){
        val left = view.left
        val top = view.top

        circleBitmap?.let {
            // Centres the bitmap on the line: left 100, width 20 and circleRadius 44 give x = 46,
            // so it spans 46 to 66 around x = 56.
            canvas.drawBitmap(it, left - it.width.toFloat() /2 - circleRadius, top.toFloat(), linePaint)
        }
    }

    private fun drawConnector(canvas: Canvas,view: View){
        //外圆直径
        val circleDiameter = (circleBitmap?.height ?:0).toFloat()
        val startX = view.left - circleRadius
        val startY = (view.top - view.paddingTop - circleDiameter)
        val layoutParam = view.layoutParams as ViewGroup.MarginLayoutParams

        canvas.drawLine(startX,startY,startX,view.bottom + layoutParam.topMargin.toFloat(),linePaint)
    }
}
