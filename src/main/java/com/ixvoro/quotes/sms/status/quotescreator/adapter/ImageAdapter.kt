/*
 * Shows a list of TextStyle items in a RecyclerView as cell_image_list rows and reports taps as a
 * list index. Each bind loads an image from fontId and sets the title in the Quicksand font and
 * the style's text color. It also shows or hides a purchase icon based on isBold. The bound
 * position is stored in the card's plain tag and the image's keyed tag, and the view holder's
 * click handler reads it back for the OnItemClickListener.
 */
package com.ixvoro.quotes.sms.status.quotescreator.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import com.ixvoro.quotes.sms.status.quotescreator.model.TextStyle

class ImageAdapter(
    private val context: Context,
    private val imageClassArrayList: ArrayList<TextStyle>,
    private val adapterItemCallback: OnItemClickListener
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    override fun getItemCount(): Int {
        return imageClassArrayList.size
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_image_list, parent, false)
        return ImageViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(imageViewHolder: ImageViewHolder, position: Int) {
        bindImage(imageViewHolder, position)
    }

    /**
     * Each styling step has its own try, so a failing image, font or color does not stop the steps
     * after it.
     */
    private fun bindImage(imageViewHolder: ImageViewHolder, position: Int) {

        try {
            val textStyle = imageClassArrayList[position]

            try {
                Glide.with(context)
                    .load(textStyle.fontId)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).fallback(R.drawable.ic_default))
                    .into(imageViewHolder.getImageView())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // The font file is read from the app's assets on every bind; if it is missing, the
                // title keeps its previous typeface.
                val typeface = Typeface.createFromAsset(context.assets, "QuicksandRegular.ttf")
                imageViewHolder.getTitleText().typeface = typeface
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // parseColor accepts forms such as "#FF0000" or "#80FF0000"; a value it cannot
                // parse, like "red1", throws, and the title falls back to white.
                imageViewHolder.getTitleText().setTextColor(Color.parseColor(textStyle.textColor))
            } catch (e: Exception) {
                e.printStackTrace()
                imageViewHolder.getTitleText().setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            }

            // A bold style hides the purchase icon with INVISIBLE, so the icon's space in the row
            // stays reserved; any other style shows it.
            if (textStyle.isBold) {
                imageViewHolder.getPurchaseImage().visibility = View.INVISIBLE
            } else {
                imageViewHolder.getPurchaseImage().visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Tags are written even if the item lookup above failed, so a click on a row carries its
        // last bound position.
        imageViewHolder.getCardView().tag = position
        imageViewHolder.getImageView().setTag(R.string.glide_tag_adapter_key, position)
    }

    //============ View Holders =======================//

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val cardView: CardView = view.findViewById(R.id.cvMain) as CardView
        private val imageView: AppCompatImageView = view.findViewById(R.id.imgMain) as AppCompatImageView
        private val titleText: AppCompatTextView = view.findViewById(R.id.tvMain) as AppCompatTextView
        private val purchaseImage: AppCompatImageView = view.findViewById(R.id.imgPurchase) as AppCompatImageView

        init {

            cardView.setOnClickListener(this)
            imageView.setOnClickListener(this)
        }

        fun getCardView(): CardView {
            return cardView
        }

        fun getImageView(): AppCompatImageView {
            return imageView
        }

        fun getTitleText(): AppCompatTextView {
            return titleText
        }

        fun getPurchaseImage(): AppCompatImageView {
            return purchaseImage
        }

        /**
         * No catch surrounds this handler, so a null view or a tag that is not an Int throws from
         * the click.
         */
        override fun onClick(view: View?) {
            when (view!!.id) {
                R.id.cvMain -> adapterItemCallback.onItemClick(view.tag as Int)
                R.id.imgMain -> adapterItemCallback.onItemClick(view.getTag(R.string.glide_tag_adapter_key) as Int)
            }
        }
    }
}
