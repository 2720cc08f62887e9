/*
 * Runs the main quote-browsing screen: quotes for the selected category, or the favourites, are
 * shown one per page in a ViewPager. Each page is styled with the typeface, pixel text size and
 * colour string held in fields. Every style change or reload builds a fresh QuotesPagerAdapter
 * from those fields and jumps back to currentPosition, which onPageSelected keeps equal to the
 * visible page. Clicks all go through onClick; an action that needs storage permission either runs
 * at once or stores a pendingAction string that onRequestPermissionsResult replays once permission
 * is granted. Child screens started with request code 111 report back through onActivityResult,
 * and onCreate also schedules a daily alarm on first run.
 */
package com.ixvoro.quotes.sms.status.quotescreator.activities

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.database.QuotesDatabase
import com.ixvoro.quotes.sms.status.quotescreator.catwise.CatWiseQuotesLoader
import com.ixvoro.quotes.sms.status.quotescreator.common.CommonHelper
import com.ixvoro.quotes.sms.status.quotescreator.listener.OnQuotesLoadedListener
import com.ixvoro.quotes.sms.status.quotescreator.model.Quote
import com.ixvoro.quotes.sms.status.quotescreator.model.Tag
import com.ixvoro.quotes.sms.status.quotescreator.model.TextStyle
import com.ixvoro.quotes.sms.status.quotescreator.notifications.AlarmReceiver
import com.google.android.gms.ads.AdView
import kotlinx.android.synthetic.main.activity_main.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar

/**
 * Acts as its own page-change, click and quote-loaded listener; loadCategory passes this activity
 * to CatWiseQuotesLoader as the OnQuotesLoadedListener.
 */
class MainActivity : AppCompatActivity(), ViewPager.OnPageChangeListener, View.OnClickListener, OnQuotesLoadedListener {

    /**
     * Index of the visible page. copyQuote and toggleFavourite read quotes at this index, and
     * every adapter rebuild restores the pager to it. loadCategory resets it to 0, while the
     * favourites path sets it from the ItemPos extra before calling onQuotesLoaded.
     */
    private var currentPosition = 0
    /**
     * Replaced as a whole by onQuotesLoaded; the same list reference is handed to each new
     * adapter, whose getCount reads it.
     */
    private var quotes = ArrayList<Quote>()
    /**
     * Filled by loadFonts; nextFont uses each entry's name as an asset path.
     */
    private var fonts = ArrayList<Tag>()
    /**
     * Loaded from a bundled asset in initViews and changed by nextFont; each adapter build reads
     * it with !!.
     */
    private var typeface: Typeface? = null
    /**
     * Holds pixels, not sp, because the adapter applies it with COMPLEX_UNIT_PX. initViews
     * replaces the 10f start value with the ten_sp dimension, and applyTextSize steps it through
     * the other sp dimens.
     */
    private var textSize: Float = 10f
    /**
     * Colour string for Color.parseColor in the adapter; loadCategory resets it to white and a
     * returned TextStyle replaces it.
     */
    private var textColor = "#ffffff"
    /**
     * Index of the font the next nextFont call loads; it runs up to fonts.size and then restarts
     * at 0.
     */
    private var fontIndex = 0
    /**
     * Names the action waiting on a storage permission request; onRequestPermissionsResult matches
     * it against the same literals that onClick stores.
     */
    private var pendingAction = ""

    /**
     * True for two seconds after a first back press; a second press inside that window leaves the
     * screen.
     */
    private var backPressedOnce = false

    /**
     * The stored flag reads false until this method has written it, so the alarm is scheduled on
     * the first launch only. The flag is written after the call whatever its outcome, since
     * scheduleDailyAlarm catches its own errors. apply writes the preference in the background.
     */
    private fun scheduleAlarmOnFirstRun() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val isFirstLaunch = prefs.getBoolean("IsFirstTime", false)

        if (!isFirstLaunch) {
            scheduleDailyAlarm()

            val editor = prefs.edit()
            editor.putBoolean("IsFirstTime", true)
            editor.apply()
        }
    }

    /**
     * The context parameter defaults to this activity. Only getSystemService and the broadcast
     * PendingIntent use it, so any Context works.
     */
    fun scheduleDailyAlarm(context: Context = this) {
        try {
            // The time is 08:00:00 today. If that is already past, AlarmManager delivers a past
            // trigger time right away. setRepeating delivers it again every day.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 8)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }

            // Explicit intent, so only AlarmReceiver gets the broadcast.
            val intent = Intent(context, AlarmReceiver::class.java)

            // Request code 0 with no flags: calling this again with an equal intent returns the
            // same PendingIntent, and setRepeating on the same PendingIntent cancels the earlier
            // alarm instead of adding a second one.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                0)

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // RTC_WAKEUP uses wall-clock time and wakes the device. From API 19, repeating alarms
            // are inexact, so delivery can drift from 08:00.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Copies the typeface, size and colour at construction, so changing the activity's fields has
     * no effect until a new adapter is set. It is an inner class so it can use the activity as a
     * context for the inflater and for the fallback colour.
     */
    inner class QuotesPagerAdapter(private val typeface: Typeface, private val textSize: Float, private val textColor: String, private var quotes: ArrayList<Quote>)
        : PagerAdapter() {

        /**
         * Obtained once per adapter from the activity's layout inflater service.
         */
        private var inflater: LayoutInflater = this@MainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        /**
         * Inflates one cell, fills it from quotes[position] and adds it to the container. The view
         * itself is returned as the page key, which isViewFromObject compares against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater.inflate(R.layout.cell_quotes_list, container, false)
            val quote = quotes[position]

            try {
                val tvQuote: AppCompatTextView = view.findViewById(R.id.tvQuote)
                // The cell shows the quote's text field. copyQuote copies the same field, so the
                // copied text matches what is on screen.
                tvQuote.text = quote.text
                // The typeface step has its own try, so a failure there still lets the size and
                // colour be applied.
                try {
                    tvQuote.typeface = typeface
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                // COMPLEX_UNIT_PX because textSize already holds a getDimension result in pixels;
                // passing it as sp would scale it a second time.
                tvQuote.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                // A string that parseColor can't read throws IllegalArgumentException, and the
                // cell then falls back to the colorWhite resource.
                try {
                    tvQuote.setTextColor(Color.parseColor(textColor))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    tvQuote.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.colorWhite))
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The pager only shows what the adapter puts into the container, so the view must be
            // added before it is returned.
            container.addView(view)

            return view
        }

        /**
         * The key from instantiateItem is the view itself, so it can be removed directly.
         */
        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getCount(): Int {
            return quotes.size
        }

        /**
         * An identity match works because instantiateItem returns the view as its own key.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }

    /**
     * Lets the content draw under a transparent status bar. Each branch depends on the API level,
     * and any failure is only logged.
     */
    private fun setupStatusBar() {
        try {
            val currentApiVersion = Build.VERSION.SDK_INT
            // On API 19 and 20 the translucent flag is the only way to see through the status bar.
            if (Build.VERSION_CODES.KITKAT <= currentApiVersion && Build.VERSION_CODES.KITKAT_WATCH >= currentApiVersion) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
            }
            // From API 19 these flags let the layout extend under the status bar while keeping the
            // inset stable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            // From API 21 the translucent flag is cleared again, because statusBarColor has no
            // effect while it is set; the bar is then coloured transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
                window.statusBarColor = Color.TRANSPARENT
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sets or clears only the given bits and keeps the other flags; the attributes must be
     * assigned back to the window for the change to take effect. Example: flags 0b1010 with bits
     * 0b0010 and on=false gives 0b1000.
     */
    private fun setWindowFlag(activity: Activity, bits: Int, on: Boolean) {
        try {
            val window = activity.window
            val winParams = window.attributes
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                winParams.flags = winParams.flags and bits.inv()
            }
            window.attributes = winParams
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Writes the bitmap as share_image.png in shareDir, replacing the previous share image, and
     * returns true once compress has run without an IOException. PNG is lossless, so the quality
     * 100 argument is ignored. getShareImageUri then builds a URI for the same file name.
     */
    private fun saveBitmapToFile(shareDir: File, bitmap: Bitmap): Boolean {
        var isSaved = false
        try {
            shareDir.mkdirs()
            val out = FileOutputStream(shareDir.toString() + "/share_image.png")
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            isSaved = true
            out.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

        return isSaved
    }

    /**
     * Turns the cached file into a content URI through the FileProvider whose authority is
     * packageName plus .file_provider, which must match the provider declared for the app. A file
     * outside the provider's configured paths makes getUriForFile throw IllegalArgumentException,
     * and null is returned.
     */
    private fun getShareImageUri(shareDir: File): Uri? {
        var imageUri: Uri? = null
        try {
            val shareFile = File(shareDir, "share_image.png")
            imageUri = FileProvider.getUriForFile(this, packageName + ".file_provider", shareFile)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return imageUri
    }

    /**
     * Favourites are keyed by the quote's id, and the same key is used in toggleFavourite.
     */
    private fun updateFavouriteIcon(position: Int) {
        // A new QuotesDatabase is created on each call. An index outside quotes, for example on an
        // empty list, throws, and the exception is caught, so the icon stays as it was.
        try {
            val dbHelper = QuotesDatabase(this)
            if (dbHelper.isFavourite(quotes[position].id)) {
                imgFav.setImageResource(R.drawable.baseline_favorite_white_24)
            } else {
                imgFav.setImageResource(R.drawable.baseline_favorite_border_white_24)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Moves the size one step up the ladder of ten, twelve, fourteen, sixteen, eighteen and twenty
     * sp. From twenty, or from any value not on the ladder, it wraps to ten. Example: at the
     * twelve_sp pixel value a tap gives fourteen_sp. The exact float matches hold because textSize
     * only ever comes from these same getDimension calls.
     */
    private fun applyTextSize(textSize: Float) {
        this.textSize = when (textSize) {
            resources.getDimension(R.dimen.ten_sp) -> resources.getDimension(R.dimen.twelve_sp)
            resources.getDimension(R.dimen.twelve_sp) -> resources.getDimension(R.dimen.fourteen_sp)
            resources.getDimension(R.dimen.fourteen_sp) -> resources.getDimension(R.dimen.sixteen_sp)
            resources.getDimension(R.dimen.sixteen_sp) -> resources.getDimension(R.dimen.eighteen_sp)
            resources.getDimension(R.dimen.eighteen_sp) -> resources.getDimension(R.dimen.twenty_sp)
            else -> resources.getDimension(R.dimen.ten_sp)
        }

        // The adapter keeps its own copy of the size, so a new adapter is needed to show the
        // change; setCurrentItem then returns the pager to the same page.
        viewPager.setAdapter(QuotesPagerAdapter(typeface!!, this.textSize, textColor, quotes))
        viewPager.setCurrentItem(currentPosition)
    }

    /**
     * Must run after setContentView, because the synthetic view references resolve against that
     * layout. It must also run before loadCategory, because adapter builds read the typeface and
     * textSize set here.
     */
    private fun initViews() {
        quotes = ArrayList()
        fonts = ArrayList()

        try {
            // If the asset can't be loaded, the exception is only logged and typeface stays null.
            typeface = Typeface.createFromAsset(assets, "QuicksandRegular.ttf")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        textSize = resources.getDimension(R.dimen.ten_sp)

        // Page changes update currentPosition and the favourite icon through onPageSelected.
        viewPager.addOnPageChangeListener(this)

        imgDrawer.setOnClickListener(this)
        imgFont.setOnClickListener(this)
        imgTheme.setOnClickListener(this)
        imgCategory.setOnClickListener(this)
        imgCopy.setOnClickListener(this)
        imgFav.setOnClickListener(this)
        imgShare.setOnClickListener(this)
        imgDownload.setOnClickListener(this)
        imgSize.setOnClickListener(this)
        llHomeMenu.setOnClickListener(this)
        llFavouriteMenu.setOnClickListener(this)
        llFeedbackMenu.setOnClickListener(this)
        llShareMenu.setOnClickListener(this)
        llRateMenu.setOnClickListener(this)
        llMoreMenu.setOnClickListener(this)
        llPrivacyMenu.setOnClickListener(this)
        llExitMenu.setOnClickListener(this)
    }

    /**
     * Replaces the empty list that initViews sets, so it must run after initViews.
     */
    private fun loadFonts() {
        fonts = CommonHelper.getFonts()
    }

    /**
     * Loads fonts[fontIndex] and advances the index; once the index has reached fonts.size, it
     * restarts at 0. Example with 3 fonts: taps load entries 0, 1 and 2, and the fourth tap finds
     * fontIndex at 3 and loads entry 0 again. The first tap replaces the asset typeface set in
     * initViews.
     */
    private fun nextFont() {
        try {
            // With an empty font list, the current typeface and adapter stay as they are.
            if (fonts.size > 0) {
                if (fontIndex < fonts.size) {
                    typeface = Typeface.createFromAsset(assets, fonts[fontIndex].name)
                    fontIndex++
                } else {
                    fontIndex = 0
                    typeface = Typeface.createFromAsset(assets, fonts[fontIndex].name)
                }
                viewPager.setAdapter(QuotesPagerAdapter(typeface!!, textSize, textColor, quotes))
                viewPager.setCurrentItem(currentPosition)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The state check means a call while the drawer is already open does nothing.
     */
    private fun openDrawer() {
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * The state check means a call while the drawer is already closed does nothing.
     */
    private fun closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        }
    }

    /**
     * Reads the selected category id from preferences, sets the background for that category and
     * shows its name. It then resets the colour and position and starts CatWiseQuotesLoader with
     * this activity as listener.
     */
    private fun loadCategory() {
        try {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            // The background lookup has its own try, so a missing or unknown id only skips the
            // background; the name and quote reload still run.
            try {
                val catId = prefs.getString("SelCatId", "")!!
                val categoryModel = CommonHelper.getCategoryById(this, catId)
                // pageNumber is used here as a drawable resource id.
                imgThemeBack.setImageResource(categoryModel.pageNumber)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            tvCatName.text = CommonHelper.getSelectedCatName(this)
            // Any colour picked earlier from a theme is dropped when a category loads.
            textColor = "#ffffff"
            // Set before loading, because onQuotesLoaded jumps the pager to currentPosition.
            currentPosition = 0
            CatWiseQuotesLoader(this, this).loadQuotes()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Copies the text of the page at currentPosition as plain text, labelled with the app name.
     * With an empty list, nothing happens.
     */
    private fun copyQuote() {
        if (quotes.size > 0) {
            val quote = quotes[currentPosition]

            try {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(resources.getString(R.string.app_name), quote.text)
                clipboard.primaryClip = clip
                CommonHelper.showToast(this, "Quote Copied")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Looks up the quote id in the database and removes or adds the quote. The toast and icon
     * change only when the database call returns true, so a failed write leaves the icon as it
     * was.
     */
    private fun toggleFavourite() {
        if (quotes.size > 0) {
            val quote = quotes[currentPosition]

            try {
                val dbHelper = QuotesDatabase(this)
                if (dbHelper.isFavourite(quote.id)) {
                    if (dbHelper.removeFavourite(quote.id)) {
                        CommonHelper.showToast(this, "Removed from favourites...")
                        imgFav.setImageResource(R.drawable.baseline_favorite_border_white_24)
                    }
                } else {
                    if (dbHelper.addFavourite(quote)) {
                        CommonHelper.showToast(this, "Added to favourites...")
                        imgFav.setImageResource(R.drawable.baseline_favorite_white_24)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Captures rlContent as a bitmap with the author view shown and the toolbar, footer and ad
     * hidden, then restores them. It writes the bitmap to cacheDir/share_dir and sends it through
     * a chooser as an image stream, with the store link as text. Each stage stops quietly when the
     * one before it fails.
     */
    private fun shareAsImage() {
        CommonHelper.showToast(this, "Preparing...")
        try {
            // INVISIBLE keeps each view's space, so rlContent's layout is unchanged for the
            // capture; only what is drawn changes.
            imgAuthor.visibility = View.VISIBLE
            rlToolbar.visibility = View.INVISIBLE
            rlFooter.visibility = View.INVISIBLE
            llAdView.visibility = View.INVISIBLE

            rlContent.invalidate()
            rlContent.requestLayout()
            // With caching enabled, drawingCache renders the view at this point, and createBitmap
            // takes a bitmap from it before caching is turned off again.
            rlContent.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rlContent.drawingCache)
            rlContent.buildDrawingCache(true)
            rlContent.isDrawingCacheEnabled = false

            // Restores the normal screen before the file and intent work.
            imgAuthor.visibility = View.INVISIBLE
            rlToolbar.visibility = View.VISIBLE
            rlFooter.visibility = View.VISIBLE
            llAdView.visibility = View.VISIBLE

            if (bitmap != null) {
                // Private cache directory; the same fixed file name is overwritten on every share.
                val shareDir = File(cacheDir, "share_dir")
                val isSaved = saveBitmapToFile(shareDir, bitmap)
                if (isSaved) {
                    try {
                        val imageUri = getShareImageUri(shareDir)
                        if (imageUri != null) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(Intent.EXTRA_TITLE, resources.getString(R.string.app_name))
                            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
                            // Lets the receiving app read the content URI for this share.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
                            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
                            intent.type = "image/*"
                            startActivity(Intent.createChooser(intent, "Choose an app"))
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Uses the same capture steps as shareAsImage. It then writes a PNG named after the current
     * time into a folder named after the app at the root of external storage, and registers the
     * file with MediaStore by its path so gallery apps can list it.
     */
    private fun saveImageToGallery() {
        CommonHelper.showToast(this, "Preparing...")
        try {

            imgAuthor.visibility = View.VISIBLE
            rlToolbar.visibility = View.INVISIBLE
            rlFooter.visibility = View.INVISIBLE
            llAdView.visibility = View.INVISIBLE

            rlContent.invalidate()
            rlContent.requestLayout()
            rlContent.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(rlContent.drawingCache)
            rlContent.buildDrawingCache(true)
            rlContent.isDrawingCacheEnabled = false

            imgAuthor.visibility = View.INVISIBLE
            rlToolbar.visibility = View.VISIBLE
            rlFooter.visibility = View.VISIBLE
            llAdView.visibility = View.VISIBLE

            if (bitmap != null) {
                try {
                    // This is the shared storage root; onClick checks storage permission before
                    // this method is called.
                    val destDirectoryFile = File(Environment.getExternalStorageDirectory().toString() + File.separator + resources.getString(R.string.app_name))
                    destDirectoryFile.mkdirs()

                    // The millisecond timestamp gives each save its own file name, so earlier
                    // saves are not overwritten.
                    val rndInt = System.currentTimeMillis()
                    val fileName = "$rndInt.png"

                    val dest = File(destDirectoryFile.absolutePath + File.separator + fileName)
                    try {
                        val out = FileOutputStream(dest)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.close()

                        try {
                            val fileUri = Uri.fromFile(dest)
                            if (fileUri != null) {
                                val values = ContentValues()
                                // DATA holds the absolute path of the file written above, so the
                                // new MediaStore row points at it.
                                values.put(MediaStore.Images.Media.DATA, dest.absolutePath)
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")

                                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                                // The toast appears only after the insert call has returned
                                // without throwing.
                                CommonHelper.showToast(this, "Picture saved to storage")
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * First tries one specific mail package with plain/text. If starting it throws, for example
     * because that app is absent, a generic SEND intent is built and started only when
     * resolveActivity finds a handler.
     */
    private fun sendFeedbackEmail() {
        try {
            val sendFeedbackEmailIntent = Intent(Intent.ACTION_SEND)
            sendFeedbackEmailIntent.type = "plain/text"
            sendFeedbackEmailIntent.setPackage("com.google.android.gm")
            sendFeedbackEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
            sendFeedbackEmailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            startActivity(sendFeedbackEmailIntent)
        } catch (ex: Exception) {
            val sendFeedbackEmailIntent = Intent(Intent.ACTION_SEND)
            sendFeedbackEmailIntent.type = "*/*"
            sendFeedbackEmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@developer.example"))
            sendFeedbackEmailIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
            if (sendFeedbackEmailIntent.resolveActivity(packageManager) != null) {
                startActivity(sendFeedbackEmailIntent)
            }
        }

    }

    /**
     * Tries the market scheme first and falls back to the web page when no app handles it.
     */
    private fun rateApp() {
        val appPackageName = packageName // getPackageName() from Context or Activity object
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    /**
     * Text-only share of the store link through a chooser titled with the app name.
     */
    private fun shareApp() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name))
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, resources.getString(R.string.app_name)))
    }

    private fun openDeveloperPage() {
        val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(viewIntent)
    }

    /**
     * Opens the policy screen only with a network connection, and the no-internet screen
     * otherwise.
     */
    private fun openPrivacyPolicy() {
        if (CommonHelper.isNetworkAvailable(this)) {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java))
        } else {
            startActivity(Intent(this, NoInternetActivity::class.java))
        }
    }

    /**
     * Part of the page-change interface; scrolling needs no handling.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Keeps currentPosition equal to the visible page, which copyQuote, toggleFavourite and
     * adapter rebuilds rely on. It then refreshes the heart icon for that quote.
     */
    override fun onPageSelected(position: Int) {
        currentPosition = position

        updateFavouriteIcon(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * All child screens use request code 111, so the extras tell the results apart. IsDataUpdated
     * reloads the category, ImageClass restyles the background and text colour, and IsFrom with
     * IsFromFavourite switches the pager to favourites. An IsDataUpdated extra that is false does
     * nothing, even if other extras are present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111 && data != null) {
                try {
                    if (data.hasExtra("IsDataUpdated")) {
                        val isDataUpdated = data.getBooleanExtra("IsDataUpdated", false)
                        if (isDataUpdated) {
                            loadCategory()
                        }
                    } else {
                        if (data.hasExtra("ImageClass")) {
                            val textStyle = data.getSerializableExtra("ImageClass") as TextStyle

                            try {
                                // fontId is passed to Glide as the image source; the default image
                                // shows while loading, on error and for a null source.
                                Glide.with(this)
                                        .load(textStyle.fontId)
                                        .apply(RequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                                .placeholder(R.drawable.ic_default_full)
                                                .error(R.drawable.ic_default_full)
                                                .fallback(R.drawable.ic_default_full))
                                        .into(imgThemeBack)
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }

                            // Only the colour changes; the typeface and size are kept, and the
                            // pager returns to the same page.
                            textColor = textStyle.textColor
                            viewPager.setAdapter(QuotesPagerAdapter(typeface!!, this@MainActivity.textSize, textColor, quotes))
                            viewPager.setCurrentItem(currentPosition)
                        } else {
                            if (data.hasExtra("IsFrom")) {
                                val isFrom = data.getStringExtra("IsFrom")
                                if (isFrom == "IsFromFavourite") {
                                    val dbHelper = QuotesDatabase(this)
                                    // This local list shadows the field; the field changes only
                                    // when onQuotesLoaded runs.
                                    val quotes = dbHelper.getFavourites()
                                    if (quotes.size > 0) {
                                        tvCatName.text = resources.getString(R.string.hint_favourites)
                                        // ItemPos defaults to 0 when absent. It is set as
                                        // currentPosition before onQuotesLoaded so the pager opens
                                        // at the quote picked in the favourites screen.
                                        val itemPos = data.getIntExtra("ItemPos", 0)
                                        try {
                                            currentPosition = itemPos
                                            onQuotesLoaded(quotes)
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }

                                    } else {
                                        // No favourites left, so fall back to the selected category
                                        loadCategory()
                                    }
                                }
                            }
                        }
                    }

                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }
    }

    /**
     * Stores the list so later taps read it, rebuilds the adapter with the current style, jumps to
     * currentPosition and refreshes the heart icon. Callers set currentPosition before calling it.
     */
    override fun onQuotesLoaded(quotes: ArrayList<Quote>) {
        this.quotes = quotes

        viewPager.setAdapter(QuotesPagerAdapter(typeface!!, textSize, textColor, quotes))
        viewPager.setCurrentItem(currentPosition)

        updateFavouriteIcon(currentPosition)
    }

    /**
     * Order matters: the layout comes before the status bar and view setup, fonts before any
     * nextFont tap, and initViews before loadCategory, because adapters read the typeface and size
     * it sets. The alarm check runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        setupStatusBar()

        initViews()

        loadFonts()

        loadCategory()

        scheduleAlarmOnFirstRun()
    }

    /**
     * The drawer button opens the drawer; every other click first closes it and then dispatches on
     * the view id. Theme, favourite, font, share and download need storage permission, or they
     * store a pendingAction and request it. Theme, category, favourite and font also need a
     * network, or the no-internet screen opens.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.imgDrawer) {
            openDrawer()
        } else {
            closeDrawer()

            if (view.id == R.id.rlContent) {

            } else if (view.id == R.id.imgTheme) {
                if (CommonHelper.isNetworkAvailable(this)) {
                    if (CommonHelper.hasStoragePermission(this)) {
                        val intent = Intent(this, ImageActivity::class.java)
                        startActivityForResult(intent, 111)
                    } else {
                        pendingAction = "IsThemeClicked"
                        CommonHelper.requestStoragePermission(this)
                    }
                } else {
                    startActivity(Intent(this, NoInternetActivity::class.java))
                }
            } else if (view.id == R.id.imgCategory) {
                if (CommonHelper.isNetworkAvailable(this)) {
                    val intent = Intent(this, CategoryActivity::class.java)
                    startActivityForResult(intent, 111)
                } else {
                    startActivity(Intent(this, NoInternetActivity::class.java))
                }
            } else if (view.id == R.id.imgCopy) {
                copyQuote()
            } else if (view.id == R.id.imgFav) {
                if (CommonHelper.isNetworkAvailable(this)) {
                    if (CommonHelper.hasStoragePermission(this)) {
                        toggleFavourite()
                    } else {
                        pendingAction = "IsFavouriteClicked"
                        CommonHelper.requestStoragePermission(this)
                    }
                } else {
                    startActivity(Intent(this, NoInternetActivity::class.java))
                }
            } else if (view.id == R.id.imgFont) {
                if (CommonHelper.isNetworkAvailable(this)) {
                    if (CommonHelper.hasStoragePermission(this)) {
                        nextFont()
                    } else {
                        pendingAction = "IsFontClicked"
                        CommonHelper.requestStoragePermission(this)
                    }
                } else {
                    startActivity(Intent(this, NoInternetActivity::class.java))
                }
            } else if (view.id == R.id.imgDownload) {
                // Download needs storage permission but not a network.
                // CommonHelper.maybeShowInterstitial is called unless IsPurchased is stored as
                // true.
                if (CommonHelper.hasStoragePermission(this)) {
                    saveImageToGallery()

                    val prefs = PreferenceManager.getDefaultSharedPreferences(this)
                    val isPurchased = prefs.getBoolean("IsPurchased", false)

                    if (!isPurchased) {
                        CommonHelper.maybeShowInterstitial(this)
                    }
                } else {
                    pendingAction = "IsDownloadClicked"
                    CommonHelper.requestStoragePermission(this)
                }
            } else if (view.id == R.id.imgSize) {
                // Passes the current field; applyTextSize sets the next size up.
                applyTextSize(textSize)
            } else if (view.id == R.id.imgShare) {
                if (CommonHelper.hasStoragePermission(this)) {
                    shareAsImage()
                } else {
                    pendingAction = "IsShareClicked"
                    CommonHelper.requestStoragePermission(this)
                }
            } else if (view.id == R.id.imgBack) {
                onBackPressed()
            } else if (view.id == R.id.llHomeMenu) {
                closeDrawer()
            } else if (view.id == R.id.llFavouriteMenu) {
                // The favourites screen opens only when the database has entries; otherwise a
                // toast is shown and the selected category is reloaded.
                val dbHelper = QuotesDatabase(this)
                val quotes = dbHelper.getFavourites()
                if (quotes.size > 0) {
                    val intent = Intent(this, FavouriteActivity::class.java)
                    startActivityForResult(intent, 111)
                } else {
                    CommonHelper.showToast(this, "No records found in favourites...")
                    loadCategory()
                }
            } else if (view.id == R.id.llFeedbackMenu) {
                sendFeedbackEmail()
            } else if (view.id == R.id.llShareMenu) {
                shareApp()
            } else if (view.id == R.id.llRateMenu) {
                rateApp()
            } else if (view.id == R.id.llMoreMenu) {
                openDeveloperPage()
            } else if (view.id == R.id.llPrivacyMenu) {
                openPrivacyPolicy()
            } else if (view.id == R.id.llExitMenu) {
                CommonHelper.showExitDialog(this)
            }
        }
    }

    /**
     * Handles request code 222 only. When the first and second results are both granted, the
     * action named in pendingAction runs; otherwise CommonHelper's permission dialog is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 222) {
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                if (pendingAction == "IsThemeClicked") {
                    val intent = Intent(this, ImageActivity::class.java)
                    startActivityForResult(intent, 111)
                } else if (pendingAction == "IsFavouriteClicked") {
                    toggleFavourite()
                } else if (pendingAction == "IsFontClicked") {
                    nextFont()
                } else if (pendingAction == "IsShareClicked") {
                    shareAsImage()
                } else if (pendingAction == "IsDownloadClicked") {
                    saveImageToGallery()
                }
            } else {
                CommonHelper.showPermissionDialog(this)
            }
        }
    }

    /**
     * The first press sets backPressedOnce and shows a toast; a second press within 2000 ms calls
     * super and leaves. The no-argument Handler uses the calling thread's looper, here the main
     * thread, so the reset runs on the UI thread.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            return
        }

        backPressedOnce = true

        Toast.makeText(this, "Click back again to Exit...", Toast.LENGTH_SHORT).show()

        Handler().postDelayed({ backPressedOnce = false }, 2000)
    }

    /**
     * Runs on every resume. If IsPurchased is set, the banner is hidden with GONE, which also
     * frees its space; otherwise the banner is loaded again each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val isPurchased = prefs.getBoolean("IsPurchased", false)

        if (isPurchased) {
            findViewById<AdView>(R.id.adViewBottom).visibility = View.GONE
        } else {
            CommonHelper.loadBannerAd(findViewById<AdView>(R.id.adViewBottom))
        }

    }

}
