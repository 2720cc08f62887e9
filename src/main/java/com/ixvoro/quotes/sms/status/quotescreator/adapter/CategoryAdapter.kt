/*
 * Shows a list of Category items in a RecyclerView, one cell_category_list row per item, and
 * reports taps as a list index. onCreateViewHolder inflates a row, and the view holder looks up
 * its views and registers itself as the click listener on the card, the layout and the image.
 * onBindViewHolder then fills in the image and name and writes the row's position into tags on
 * those three views. A tap reads that tag back and passes it to the OnItemClickListener, so clicks
 * only work on rows that have been bound.
 */
package com.ixvoro.quotes.sms.status.quotescreator.adapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import com.ixvoro.quotes.sms.status.quotescreator.model.Category

/**
 * The list is held by reference, so changes to it show only after the caller notifies the adapter;
 * context is used for the Glide requests.
 */
class CategoryAdapter(
    private val context: Context,
    private val categoryClassArrayList: ArrayList<Category>,
    private val adapterItemCallback: OnItemClickListener) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount(): Int {
        return categoryClassArrayList.size
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_category_list, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(categoryViewHolder: CategoryViewHolder, position: Int) {
        bindCategory(categoryViewHolder, position)
    }

    private fun bindCategory(categoryViewHolder: CategoryViewHolder, position: Int) {

        // An index outside the list is caught here, which leaves the row's old image and name in
        // place, but the tags below are still written.
        try {
            val category = categoryClassArrayList[position]

            try {
                // Glide loads category.pageCount as a bitmap; the round default drawable is shown
                // while loading, on error, or when the value is null.
                Glide.with(context)
                    .asBitmap()
                    .load(category.pageCount)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.ic_default_round).error(R.drawable.ic_default_round).fallback(R.drawable.ic_default_round))
                    .into(categoryViewHolder.getCategoryImage())

            } catch (e: Exception) {
                e.printStackTrace()
            }

            categoryViewHolder.getCategoryName().text = category.categoryName
        } catch (e: Exception) {
            e.printStackTrace()
        }


        categoryViewHolder.getCardView().tag = position
        categoryViewHolder.getLayout().tag = position
        // The image gets a keyed tag rather than the plain one, since Glide keeps its own request
        // in the plain tag of a view it loads into.
        categoryViewHolder.getCategoryImage().setTag(R.string.glide_tag_adapter_key, position)
    }

    //============ View Holders =======================//

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val cardView: CardView = view.findViewById(R.id.cvMain) as CardView
        private val layout: RelativeLayout = view.findViewById(R.id.rlMain) as RelativeLayout
        private val categoryImage: AppCompatImageView = view.findViewById(R.id.imgCategory) as AppCompatImageView
        private val categoryName: AppCompatTextView = view.findViewById(R.id.tvCategory) as AppCompatTextView
        private val purchasePage: AppCompatImageView = view.findViewById(R.id.imgPurchase) as AppCompatImageView

        init {

            cardView.setOnClickListener(this)
            layout.setOnClickListener(this)
            categoryImage.setOnClickListener(this)
        }

        fun getCardView(): CardView {
            return cardView
        }

        fun getLayout(): RelativeLayout {
            return layout
        }

        fun getCategoryImage(): AppCompatImageView {
            return categoryImage
        }

        fun getCategoryName(): AppCompatTextView {
            return categoryName
        }

        /**
         * All three views lead to the same callback; a null or non-Int tag is caught and only
         * logged, so no callback fires.
         */
        override fun onClick(view: View?) {
            try {
                when (view!!.id) {
                    R.id.cvMain -> adapterItemCallback.onItemClick(view.tag as Int)
                    R.id.rlMain -> adapterItemCallback.onItemClick(view.tag as Int)
                    R.id.imgCategory -> adapterItemCallback.onItemClick(view.getTag(R.string.glide_tag_adapter_key) as Int)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
