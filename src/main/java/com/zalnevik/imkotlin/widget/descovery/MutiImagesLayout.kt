/*
 * Shows up to nine image URLs as a grid of rounded CardViews inside a FrameLayout. The nine cards
 * and their ImageViews are created once in init and start hidden. layoutImages sizes the visible
 * cards, loads each URL with Glide and places the cards by translation rather than by child
 * layout, then sets this view's height. Because card size depends on width, layout waits for the
 * first onSizeChanged. Until then setImageData only stores the list, which is used when the size
 * arrives.
 */
package com.zalnevik.imkotlin.widget.descovery

import android.content.Context
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

class MutiImagesLayout @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyle: Int = 0)
    : FrameLayout(context,attrs,defStyle){

    private var imageUrls : List<String>? = null
    val MAX_DISPLAY_COUNT = 9

    private var itemSize = 0
    private var spacing = 0
    private var sizeReady =false

    /**
     * One params object is shared by every visible card, so all cards get the same size. This
     * private field hides the view's own params, which the height update reaches through
     * getLayoutParams().
     */
    private var layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT)

    private val imageViews = ArrayList<ImageView>()
    private val cardViews = ArrayList<CardView>()

    private var imageClickListener :OnImageClickListener?= null

    interface OnImageClickListener{
        fun onImageClick(position :Int, imageUrls: List<String>?)
    }

    init {
        val displayMetrics = context.resources.displayMetrics

        itemSize = ( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 216f, displayMetrics)+0.5f).toInt()
        spacing = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics)+0.5f).toInt()

        for(i in 0 until MAX_DISPLAY_COUNT){
            var cardView = CardView(context)
            cardView.setRadius(10f)
            cardView.setVisibility(GONE)
            
            cardView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    if(imageClickListener != null){
                        // i is fixed per card, so the reported position is the card's index into
                        // imageUrls at click time.
                        imageClickListener!!.onImageClick(i,imageUrls)
                    }
                }

            })
            
            var imageView = ImageView(context)
            imageView.setScaleType(ImageView.ScaleType.CENTER)
            cardView.addView(imageView)

            addView(cardView)

            imageViews.add(imageView)
            cardViews.add(cardView)
        }
    }

    fun setImageData(imageData: List<String>){
        this.imageUrls = imageData

        if(sizeReady){
            layoutImages()
        }
    }

    private fun  layoutImages(){
        val imageCount = imageUrls?.size ?: 0

        if(imageUrls == null  || imageUrls!!.isEmpty()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE

            // 1 to 3 images give one row, 4 to 6 give two and 7 or more give three; together with
            // the column rule, four images form a 2×2 grid.
            val rows = if(imageCount > 6) 3 else if(imageCount > 3)
                2
            else if (imageCount > 0)
                1
            else 0

            val columns = if(imageCount == 1) 1 else if(imageCount == 4) 2 else 3

            // Cards split the width left after the gaps between columns: width 1000, spacing 20
            // and three columns give (1000 - 40) / 3 = 320. A single image keeps the fixed 216 dp
            // size.
            val cardViewSize = if(imageCount ==1) itemSize else ((width*1.0f-spacing*(columns-1)).toInt())/columns

            layoutParams.width = cardViewSize
            layoutParams.height = cardViewSize

            for(i in 0 until cardViews.size){
                var cardView = cardViews.get(i)
                var imageView = imageViews.get(i)

                if(i < imageCount){
                    cardView.setVisibility(View.VISIBLE)
                    cardView.setLayoutParams(layoutParams)
                    Glide.with(cardView).load(imageUrls!!.get(i)).into(imageView)


                    // With size 320 and spacing 20 in three columns, card 4 sits at (340, 340).
                    cardView.setTranslationX((i%columns)*(spacing+cardViewSize).toFloat())
                    cardView.setTranslationY((i/columns)*(spacing+cardViewSize).toFloat())
                } else {
                    cardView.setVisibility(View.GONE)
                }
            }

            // The height counts a gap above and below the grid as well: two rows of 320 with
            // spacing 20 give 700.
            getLayoutParams().height = rows*cardViewSize+(rows+1)*spacing
        }
    }

    fun setOnImgClickListener(listener: OnImageClickListener){
        this.imageClickListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeReady = true
        layoutImages()
    }

}
