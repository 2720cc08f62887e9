/*
 * Shows the background styles from CommonHelper. For an unlocked style it returns the whole
 * TextStyle to the caller as a result. A locked style only raises a toast and leaves the screen
 * open. In that case no result is set and the caller's request stays RESULT_CANCELED.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.adapter.ImageAdapter
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnItemClickListener
import com.ixvoro.quotes.sms.status.quotescreator.model.TextStyle
import kotlinx.android.synthetic.main.activity_image.*

/**
 * Lists the quote backgrounds. A tap on an unlocked one returns it to MainActivity as ImageClass;
 * a locked one (purchase icon shown) returns nothing.
 */
class ImageActivity : AppCompatActivity(), OnItemClickListener {

    // Kept alongside the adapter so a tapped position maps back to the style shown in that cell.
    private var styles = ArrayList<TextStyle>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)

        styles = CommonHelper.getQuoteBackgrounds(this)
        rvImage.adapter = ImageAdapter(this, styles, this)
    }

    override fun onItemClick(position: Int) {
        val textStyle = styles[position]
        // The bold flag marks a style as unlocked; ImageAdapter hides the purchase icon for it.
        if (textStyle.isBold) {
            // The style travels as a Serializable extra. BackgroundTest reads it with
            // getSerializableExtra.
            setResult(Activity.RESULT_OK, Intent().putExtra("ImageClass", textStyle))
            finish()
        } else {
            // Neither setResult nor finish is called, so the user can pick another cell.
            CommonHelper.showToast(this, "This background is locked")
        }
    }
}
