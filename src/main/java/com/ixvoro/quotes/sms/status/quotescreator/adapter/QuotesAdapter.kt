/*
 * Shows a list of Quote texts in a RecyclerView using cell_favourite_list rows and reports taps as
 * a list index. Binding sets the quote text in bold Quicksand and stores the position in the plain
 * tags of the card and the text view. The view holder's click handler passes that position to the
 * OnItemClickListener.
 */
package com.ixvoro.quotes.sms.status.quotescreator.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import com.ixvoro.quotes.sms.status.quotescreator.model.Quote

class QuotesAdapter(
    private val context: Context,
    private val quotesClassArrayList: ArrayList<Quote>,
    private val adapterItemCallback: OnItemClickListener
) : RecyclerView.Adapter<QuotesAdapter.QuotesViewHolder>() {

    override fun getItemCount(): Int {
        return quotesClassArrayList.size
    }

    private fun inflateViewHolder(parent: ViewGroup, viewType: Int): QuotesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_favourite_list, parent, false)
        return QuotesViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotesViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(quotesViewHolder: QuotesViewHolder, position: Int) {
        bindQuote(quotesViewHolder, position)
    }

    private fun bindQuote(quotesViewHolder: QuotesViewHolder, position: Int) {

        try {
            val quoteItem = quotesClassArrayList[position]

            try {
                quotesViewHolder.getQuoteText().text = quoteItem.text
                // The font asset is read on every bind; if this fails, the typeface lines are
                // skipped but the text set above remains.
                val typeface = Typeface.createFromAsset(context.assets, "QuicksandRegular.ttf")
                quotesViewHolder.getQuoteText().typeface = typeface
                // Passing BOLD with the Quicksand typeface asks for its bold face, and Android
                // draws a synthetic bold if the typeface lacks one.
                quotesViewHolder.getQuoteText().setTypeface(quotesViewHolder.getQuoteText().typeface, Typeface.BOLD)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // These tags sit inside the outer try, so if the item lookup fails they keep the
            // position from the row's previous bind.
            quotesViewHolder.getCardView().setTag(position)
            quotesViewHolder.getQuoteText().setTag(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //============ View Holders =======================//

    inner class QuotesViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private val cardView: CardView = view.findViewById(R.id.cvMain) as CardView
        private val quoteText: AppCompatTextView = view.findViewById(R.id.tvMain) as AppCompatTextView

        init {

            cardView.setOnClickListener(this)
            quoteText.setOnClickListener(this)
        }

        fun getCardView(): CardView {
            return cardView
        }

        fun getQuoteText(): AppCompatTextView {
            return quoteText
        }

        /**
         * The card and the text both report the tag written in bindQuote; with no catch here, a
         * missing or non-Int tag throws from the click.
         */
        override fun onClick(view: View?) {
            when (view!!.id) {
                R.id.cvMain -> adapterItemCallback.onItemClick(view.tag as Int)
                R.id.tvMain -> adapterItemCallback.onItemClick(view.tag as Int)
            }
        }
    }
}
