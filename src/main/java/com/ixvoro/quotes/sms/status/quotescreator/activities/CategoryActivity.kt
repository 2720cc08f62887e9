/*
 * Shows the category list and records the tapped category in the default shared preferences, which
 * MainActivity reads. The IsFrom extra decides the next step. From the splash flow it starts
 * MainActivity. Otherwise it returns RESULT_OK so the calling MainActivity reloads. Both paths
 * finish this screen.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.adapter.CategoryAdapter
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import com.ixvoro.quotes.sms.status.quotescreator.model.Category
import kotlinx.android.synthetic.main.activity_category.*

/**
 * Lists the categories. A tap stores the category as the selected one; opened from the splash it
 * goes on to MainActivity, opened from MainActivity it returns there with IsDataUpdated.
 */
class CategoryActivity : AppCompatActivity(), OnItemClickListener {

    // Holds the same list the adapter shows, so a tapped position indexes the row the user saw.
    private var categories = ArrayList<Category>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        categories = CommonHelper.getCategories(this)
        rvCategory.adapter = CategoryAdapter(this, categories, this)
    }

    override fun onItemClick(position: Int) {
        // The position comes from the adapter built over categories, so it is in range for this
        // list.
        val category = categories[position]
        // categoryTitle is stored under SelCatId. In the tests, row 1 stores "22" and "Birthday".
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString("SelCatId", category.categoryTitle)
                .putString("SelCatName", category.categoryName)
                .apply()

        // A missing extra gives null, which does not equal the string, so that case takes the
        // result branch.
        if (intent.getStringExtra("IsFrom") == "IsFromSplash") {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("IsDataUpdated", true))
        }
        finish()
    }
}
