/*
 * Lists the stored favourite quotes and hands the tapped row's position back to the caller as a
 * result. The caller pages through favourites starting at that position.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.adapter.QuotesAdapter
import com.ixvoro.quotes.sms.status.quotescreator.database.QuotesDatabase
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import kotlinx.android.synthetic.main.activity_favourite.*

/**
 * Lists the favourite quotes. A tap returns its position to MainActivity, which pages through
 * the favourites from there.
 */
class FavouriteActivity : AppCompatActivity(), OnItemClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favourite)

        // The list is read once when the screen is created, so ItemPos is an index into that order
        // of getFavourites.
        rvFavourite.adapter = QuotesAdapter(this, QuotesDatabase(this).getFavourites(), this)
    }

    override fun onItemClick(position: Int) {
        // IsFrom tells MainActivity's result handling to switch to favourites rather than treat
        // this as a category change.
        setResult(Activity.RESULT_OK, Intent().putExtra("IsFrom", "IsFromFavourite").putExtra("ItemPos", position))
        finish()
    }
}
