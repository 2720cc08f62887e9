/*
 * Collects the app's shared helpers: storage permission checks and requests, a network check,
 * toasts and two dialogs, banner and interstitial ad loading, and fixed catalogs of categories,
 * fonts and quote backgrounds built in code. Category data starts from a stored id:
 * getSelectedCatId reads "SelCatId" and falls back to "20", getCategoryById turns an id into a
 * Category, and getCategories returns the whole sorted list with the same entries. The object
 * keeps two pieces of shared state, the current interstitial and a call counter;
 * maybeShowInterstitial advances the counter and decides when loadInterstitialAd runs. The
 * permission dialog's Continue button leads to requestStoragePermission, whose answer reaches the
 * activity under request code 222, and hasStoragePermission checks both storage permissions. Each
 * catalog method builds new objects on every call.
 */
package com.ixvoro.quotes.sms.status.quotescreator.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.ixvoro.quotes.sms.status.quotescreator.R
import com.ixvoro.quotes.sms.status.quotescreator.model.Category
import com.ixvoro.quotes.sms.status.quotescreator.model.Tag
import com.ixvoro.quotes.sms.status.quotescreator.model.TextStyle
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * As a Kotlin object there is a single instance per process, so interstitialAd and
 * interstitialShowCount are shared by every screen that calls these helpers and go back to their
 * start values only when the process starts again.
 */
object CommonHelper {
    /**
     * Holds the most recent interstitial. It is null until loadInterstitialAd first runs, and each
     * later call to that method replaces it with a new instance.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Only maybeShowInterstitial reads and writes this counter. It starts at 0 and cycles as
     * traced in that method's comment.
     */
    private var interstitialShowCount = 0

    /**
     * Volley's DefaultRetryPolicy takes the initial timeout in milliseconds, the maximum number of
     * retries and a backoff multiplier. Here a request waits up to 50000 ms (50 s) and gets 0
     * retries, so it is sent once and the multiplier of 1 never takes effect. Every request given
     * this field shares the same policy object.
     */
    val retryPolicy: DefaultRetryPolicy = DefaultRetryPolicy(50000, 0, 1f)

    /**
     * The Toast is created and shown in one step and no reference is kept, so the caller cannot
     * cancel it later.
     */
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun requestStoragePermission(activity: AppCompatActivity) {
        // Both storage permissions are requested in one system prompt. The answer comes back
        // asynchronously to the activity's onRequestPermissionsResult with request code 222, so
        // that handler has to match 222 to recognise this request.
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 222)
    }

    fun loadBannerAd(adViewBottom: AdView) {
        // The try only catches exceptions thrown at once by loadAd or setAdListener, and it only
        // prints them. Load failures reported later through the listener are not handled, because
        // only onAdLoaded is overridden.
        try {
            adViewBottom.loadAd(AdRequest.Builder().build())
            // The listener is attached after loadAd has been called. Since only onAdLoaded is
            // overridden, a failed load leaves the view's visibility unchanged.
            adViewBottom.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Visibility changes only here, inside onAdLoaded(). Until that runs,
                    // the view keeps whatever visibility it already had.
                    adViewBottom.visibility = View.VISIBLE
                }
            })
        } catch (e: Exception) {
            // The method then returns normally, so the caller gets no sign that the banner setup
            // failed.
            e.printStackTrace()
        }
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // The cast assumes CONNECTIVITY_SERVICE returns a ConnectivityManager, which is the
        // documented type for that service.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, for example in airplane
        // mode. The null check then turns that case into false.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // isConnectedOrConnecting also counts a network that is still coming up, so a true result
        // does not promise that a request sent right away will get through.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Builds a new Category for the given id on each call, so changes to the result do not reach
     * other callers. categoryTitle gets the id itself, categoryName the display name, pageCount
     * the ic_ drawable id and pageNumber the matching _full drawable id. isSelected is set to true
     * in every branch.
     */
    fun getCategoryById(context: Context, catId: String): Category {
        val category = Category()
        // Matching is exact string equality. "21" matches, while " 21" or "021" do not and fall
        // through to the else branch.
        when (catId) {
            "21" -> {
                category.categoryTitle = "21"
                category.categoryName = "Inspirational"
                category.pageCount = R.drawable.ic_inspiration
                category.pageNumber = R.drawable.ic_inspiration_full
                category.isSelected = true
            }
            "22" -> {
                category.categoryTitle = "22"
                category.categoryName = "Birthday"
                category.pageCount = R.drawable.ic_birthay
                category.pageNumber = R.drawable.ic_birthay_full
                category.isSelected = true
            }
            "24" -> {
                category.categoryTitle = "24"
                category.categoryName = "Intelligence"
                category.pageCount = R.drawable.ic_intellingent
                category.pageNumber = R.drawable.ic_intellingent_full
                category.isSelected = true
            }
            "25" -> {
                category.categoryTitle = "25"
                category.categoryName = "Sports"
                category.pageCount = R.drawable.ic_sport
                category.pageNumber = R.drawable.ic_sport_full
                category.isSelected = true
            }
            "26" -> {
                category.categoryTitle = "26"
                category.categoryName = "Memorial Day"
                category.pageCount = R.drawable.ic_memorial
                category.pageNumber = R.drawable.ic_memorial_full
                category.isSelected = true
            }
            "27" -> {
                category.categoryTitle = "27"
                category.categoryName = "Knowledge"
                category.pageCount = R.drawable.ic_knowledge
                category.pageNumber = R.drawable.ic_knowledge_full
                category.isSelected = true
            }
            "28" -> {
                category.categoryTitle = "28"
                category.categoryName = "Education"
                category.pageCount = R.drawable.ic_education
                category.pageNumber = R.drawable.ic_education_full
                category.isSelected = true
            }
            "29" -> {
                category.categoryTitle = "29"
                category.categoryName = "Fitness"
                category.pageCount = R.drawable.ic_fitness
                category.pageNumber = R.drawable.ic_fitness_full
                category.isSelected = true
            }
            "30" -> {
                category.categoryTitle = "30"
                category.categoryName = "Friendship"
                category.pageCount = R.drawable.ic_friend
                category.pageNumber = R.drawable.ic_friend_full
                category.isSelected = true
            }
            "31" -> {
                category.categoryTitle = "31"
                category.categoryName = "Peace"
                category.pageCount = R.drawable.ic_peace
                category.pageNumber = R.drawable.ic_peace_full
                category.isSelected = true
            }
            "32" -> {
                category.categoryTitle = "32"
                category.categoryName = "Thanksgiving"
                category.pageCount = R.drawable.ic_thanksving
                category.pageNumber = R.drawable.ic_thanksving_full
                category.isSelected = true
            }
            "33" -> {
                category.categoryTitle = "33"
                category.categoryName = "Smile"
                category.pageCount = R.drawable.ic_smile
                category.pageNumber = R.drawable.ic_smile_full
                category.isSelected = true
            }
            "34" -> {
                category.categoryTitle = "34"
                category.categoryName = "Science"
                category.pageCount = R.drawable.ic_science
                category.pageNumber = R.drawable.ic_science_full
                category.isSelected = true
            }
            "35" -> {
                category.categoryTitle = "35"
                category.categoryName = "Thankful"
                category.pageCount = R.drawable.ic_thankfull
                category.pageNumber = R.drawable.ic_thankfull_full
                category.isSelected = true
            }
            "36" -> {
                category.categoryTitle = "36"
                category.categoryName = "Anniversary"
                category.pageCount = R.drawable.ic_aniversary
                category.pageNumber = R.drawable.ic_aniversary_full
                category.isSelected = true
            }
            "37" -> {
                category.categoryTitle = "37"
                category.categoryName = "Death"
                category.pageCount = R.drawable.ic_death
                category.pageNumber = R.drawable.ic_death_full
                category.isSelected = true
            }
            "38" -> {
                category.categoryTitle = "38"
                category.categoryName = "Food"
                category.pageCount = R.drawable.ic_food
                category.pageNumber = R.drawable.ic_food_full
                category.isSelected = true
            }
            "39" -> {
                category.categoryTitle = "39"
                category.categoryName = "Failure"
                category.pageCount = R.drawable.ic_failur
                category.pageNumber = R.drawable.ic_failur_full
                category.isSelected = true
            }
            "40" -> {
                category.categoryTitle = "40"
                category.categoryName = "Government"
                category.pageCount = R.drawable.ic_goverment
                category.pageNumber = R.drawable.ic_goverment_full
                category.isSelected = true
            }
            "41" -> {
                category.categoryTitle = "41"
                category.categoryName = "Funny"
                category.pageCount = R.drawable.ic_funny
                category.pageNumber = R.drawable.ic_funny_full
                category.isSelected = true
            }
            "42" -> {
                category.categoryTitle = "42"
                category.categoryName = "Independence"
                category.pageCount = R.drawable.ic_indepence
                category.pageNumber = R.drawable.ic_indepence_full
                category.isSelected = true
            }
            "43" -> {
                category.categoryTitle = "43"
                category.categoryName = "Success"
                category.pageCount = R.drawable.ic_sucess
                category.pageNumber = R.drawable.ic_sucess_full
                category.isSelected = true
            }
            "44" -> {
                category.categoryTitle = "44"
                category.categoryName = "Humor"
                category.pageCount = R.drawable.ic_humor
                category.pageNumber = R.drawable.ic_humor_full
                category.isSelected = true
            }
            "45" -> {
                category.categoryTitle = "45"
                category.categoryName = "Music"
                category.pageCount = R.drawable.ic_music
                category.pageNumber = R.drawable.ic_music_full
                category.isSelected = true
            }
            "46" -> {
                category.categoryTitle = "46"
                category.categoryName = "Marriage"
                category.pageCount = R.drawable.ic_marrige
                category.pageNumber = R.drawable.ic_marrige_full
                category.isSelected = true
            }
            "47" -> {
                category.categoryTitle = "47"
                category.categoryName = "Love"
                category.pageCount = R.drawable.ic_love
                category.pageNumber = R.drawable.ic_love_full
                category.isSelected = true
            }
            "48" -> {
                category.categoryTitle = "48"
                category.categoryName = "Mom"
                category.pageCount = R.drawable.ic_mom
                category.pageNumber = R.drawable.ic_mom_full
                category.isSelected = true
            }
            "49" -> {
                category.categoryTitle = "49"
                // Ids "49" to "56" are the person categories; getCategories puts these same eight
                // in its second list.
                category.categoryName = "Mahatma Gandhi"
                category.pageCount = R.drawable.ic_mahatma_gandhi
                category.pageNumber = R.drawable.ic_mahatma_gandhi_full
                category.isSelected = true
            }
            "50" -> {
                category.categoryTitle = "50"
                category.categoryName = "Mother Teresa"
                category.pageCount = R.drawable.ic_mother_teresa
                category.pageNumber = R.drawable.ic_mother_teresa_full
                category.isSelected = true
            }
            "51" -> {
                category.categoryTitle = "51"
                category.categoryName = "A. P. J. Abdul Kalam"
                category.pageCount = R.drawable.ic_abdul_kalam
                category.pageNumber = R.drawable.ic_abdul_kalam_full
                category.isSelected = true
            }
            "52" -> {
                category.categoryTitle = "52"
                category.categoryName = "Abraham Lincoln"
                category.pageCount = R.drawable.ic_abrahm_lincon
                category.pageNumber = R.drawable.ic_abrahm_lincon_full
                category.isSelected = true
            }
            "53" -> {
                category.categoryTitle = "53"
                category.categoryName = "Stephen King"
                category.pageCount = R.drawable.ic_stephn_king
                category.pageNumber = R.drawable.ic_stephn_king_full
                category.isSelected = true
            }
            "54" -> {
                category.categoryTitle = "54"
                category.categoryName = "Oscar Wilde"
                category.pageCount = R.drawable.ic_oscar
                category.pageNumber = R.drawable.ic_oscar_full
                category.isSelected = true
            }
            "55" -> {
                category.categoryTitle = "55"
                category.categoryName = "William Shakespeare"
                category.pageCount = R.drawable.ic_william
                category.pageNumber = R.drawable.ic_william_full
                category.isSelected = true
            }
            "56" -> {
                category.categoryTitle = "56"
                category.categoryName = "Thomas Jefferson"
                category.pageCount = R.drawable.ic_thomas
                category.pageNumber = R.drawable.ic_thomas_full
                category.isSelected = true
            }
            else -> {
                // Any id without its own branch lands here and yields Happiness with title "20".
                // That includes "20" itself, "23", "" and anything above "56". So the default "20"
                // from getSelectedCatId resolves to Happiness, and an unknown stored id is also
                // shown as Happiness.
                category.categoryTitle = "20"
                category.categoryName = "Happiness"
                category.pageCount = R.drawable.ic_hapiness
                category.pageNumber = R.drawable.ic_hapiness_full
                category.isSelected = true
            }
        }
        return category
    }

    fun getSelectedCatId(context: Context): String {
        // Reads "SelCatId" from the default SharedPreferences. Nothing in this object writes that
        // key.
        var catId = PreferenceManager.getDefaultSharedPreferences(context).getString("SelCatId", "")
        // Both null and "" become "20", which getCategoryById handles in its else branch. A
        // missing selection and an unknown id therefore both end up as Happiness.
        if (catId.isNullOrEmpty()) {
            catId = "20"
        }
        return catId
    }

    /**
     * Returns a new list of 17 Tag objects whose name is a .ttf file name. The list order is the
     * order written here, so inserting a font in the middle shifts the index of every font after
     * it.
     */
    fun getFonts(): ArrayList<Tag> {
        val fontList = ArrayList<Tag>()

        // Only name is set on each Tag; every other field keeps its default.
        val font1 = Tag()
        font1.name = "Aamonoline.ttf"
        fontList.add(font1)

        val font2 = Tag()
        font2.name = "AhkioLight.ttf"
        fontList.add(font2)

        val font3 = Tag()
        font3.name = "AvenirNextMedium.ttf"
        fontList.add(font3)

        val font4 = Tag()
        font4.name = "Bodoni72Book.ttf"
        fontList.add(font4)

        val font5 = Tag()
        font5.name = "BrusherRegular.ttf"
        fontList.add(font5)

        val font6 = Tag()
        font6.name = "Codystar.ttf"
        fontList.add(font6)

        val font7 = Tag()
        font7.name = "ComingSoonRegular.ttf"
        fontList.add(font7)

        val font8 = Tag()
        font8.name = "DeliusUnicaseBold.ttf"
        fontList.add(font8)

        val font9 = Tag()
        font9.name = "GillSansLight.ttf"
        fontList.add(font9)

        val font10 = Tag()
        font10.name = "HelveticaBold.ttf"
        fontList.add(font10)

        val font11 = Tag()
        font11.name = "KionaRegular.ttf"
        fontList.add(font11)

        val font12 = Tag()
        font12.name = "NickainleyNormal.ttf"
        fontList.add(font12)

        val font13 = Tag()
        font13.name = "PacificoRegular.ttf"
        fontList.add(font13)

        val font14 = Tag()
        font14.name = "ShadowsIntoLight.ttf"
        fontList.add(font14)

        val font15 = Tag()
        font15.name = "SkinnyRegular.ttf"
        fontList.add(font15)

        val font16 = Tag()
        font16.name = "SummerHeartsRegular.ttf"
        fontList.add(font16)

        val font17 = Tag()
        font17.name = "ThatsFontFolksItalic.ttf"
        fontList.add(font17)

        return fontList
    }

    /**
     * The dialog explains before asking. The system prompt appears only after the user presses
     * Continue; Cancel just closes the dialog and no request is made.
     */
    fun showPermissionDialog(activity: AppCompatActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Permission")
        builder.setMessage("Please allow all required permission to continue...")

        builder.setPositiveButton("Continue") { dialog, which ->
            dialog.dismiss()
            // The dialog is dismissed first, so it is already closed when the system permission
            // prompt comes up.
            requestStoragePermission(activity)
        }

        builder.setNegativeButton("Cancel") { dialog, which ->
            dialog.dismiss()
        }

        // setCancelable is not called, so unlike the exit dialog this one can also be closed with
        // back, which makes no request either.
        builder.show()
    }

    fun getSelectedCatName(context: Context): String {
        // The app name is read first so it can serve as the fallback below.
        val appName = context.resources.getString(R.string.app_name)

        var name = PreferenceManager.getDefaultSharedPreferences(context).getString("SelCatName", "")
        // A null or empty "SelCatName" returns R.string.app_name. Before any category is chosen
        // the caller gets the app's own name, not "Happiness", while getSelectedCatId's fallback
        // resolves to Happiness in getCategoryById.
        if (name.isNullOrEmpty()) {
            name = appName
        }
        return name
    }

    fun showExitDialog(activity: AppCompatActivity) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Confirm")
        builder.setMessage("Are you sure do you want to exit?")

        builder.setPositiveButton("Exit") { dialog, which ->
            dialog.dismiss()
            // finish() ends only the given activity; other activities in its task stay where they
            // are.
            activity.finish()
        }

        builder.setNegativeButton("Cancel") { dialog, which -> dialog.dismiss() }

        // With this set to false, back presses and taps outside do not close the dialog, so the
        // user has to press Exit or Cancel.
        builder.setCancelable(false)

        builder.show()
    }

    fun hasStoragePermission(context: Context): Boolean {
        // checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED for each permission
        // on its own.
        val readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // True only when both are granted. If either one is denied the result is false, and
        // requestStoragePermission asks for both again.
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
    }

    fun loadInterstitialAd(context: Context) {
        // Each call builds a fresh InterstitialAd and stores it in the shared field, replacing any
        // earlier instance.
        interstitialAd = InterstitialAd(context)
        // The ad unit id comes from the INTERSTITIAL string resource, so changing the unit means
        // editing resources, not code.
        interstitialAd!!.setAdUnitId(context.getString(R.string.INTERSTITIAL))

        val adRequest = AdRequest.Builder().build()
        // Loading is asynchronous; nothing is shown at this point.
        interstitialAd!!.loadAd(adRequest)
        interstitialAd!!.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The ad is shown as soon as it loads, so calling this method puts a full-screen
                // ad on screen with no further step from the caller. If loading fails, nothing is
                // shown, because only onAdLoaded is overridden.
                interstitialAd!!.show()
            }
        })
    }

    /**
     * Starting from 0, this loads on the 2nd, 6th, 8th, 12th and 14th call, and so on. The first
     * call only raises the counter to 1. The next call loads and moves it to 2, and three more
     * calls reach 5. The call at 5 loads and resets to 0, so the next load is two calls later.
     */
    fun maybeShowInterstitial(context: Context) {
        // Counts calls and loads an interstitial when the counter is at 1, 5 or 10.
        if (interstitialShowCount == 1) {
            loadInterstitialAd(context)
            interstitialShowCount += 1
        } else if (interstitialShowCount == 5) {
            loadInterstitialAd(context)
            // Resetting to 0 keeps the very next call out of the first branch, so no two loads
            // follow back to back.
            interstitialShowCount = 0
        } else if (interstitialShowCount == 10) {
            loadInterstitialAd(context)
            interstitialShowCount = 1
        } else {
            // Every call that does not load lands here and only counts up. Starting values of 0,
            // 2, 3 and 4 each move to the next number.
            interstitialShowCount += 1
        }
    }

    /**
     * Returns a new list of 36 categories: 28 topics sorted by name, then 8 persons sorted by
     * name. getCategoryById holds the same ids, names and drawables. A category added here
     * therefore also needs a branch there, or its id will resolve to Happiness.
     */
    fun getCategories(context: Context): ArrayList<Category> {
        // This list is filled last, from the two sorted lists, and is the one returned.
        val catList = ArrayList<Category>()

        // Topic categories and person categories are sorted separately; topics come first.
        val categoriesList = ArrayList<Category>()
        val persList = ArrayList<Category>()


        // Happiness is added first, but the sort below moves it. After sorting, the topic list
        // begins Anniversary, Birthday, Death.
        val category = Category()
        category.categoryTitle = "20"
        category.categoryName = "Happiness"
        category.pageCount = R.drawable.ic_hapiness
        category.pageNumber = R.drawable.ic_hapiness_full
        category.isSelected = true
        categoriesList.add(category)

        val category2 = Category()
        category2.categoryTitle = "21"
        category2.categoryName = "Inspirational"
        category2.pageCount = R.drawable.ic_inspiration
        category2.pageNumber = R.drawable.ic_inspiration_full
        category2.isSelected = true
        categoriesList.add(category2)

        val category3 = Category()
        category3.categoryTitle = "22"
        category3.categoryName = "Birthday"
        category3.pageCount = R.drawable.ic_birthay
        category3.pageNumber = R.drawable.ic_birthay_full
        category3.isSelected = true
        categoriesList.add(category3)

        // There is no entry for "23"; the ids go from "22" straight to "24".
        val category5 = Category()
        category5.categoryTitle = "24"
        category5.categoryName = "Intelligence"
        category5.pageCount = R.drawable.ic_intellingent
        category5.pageNumber = R.drawable.ic_intellingent_full
        category5.isSelected = true
        categoriesList.add(category5)

        val category6 = Category()
        category6.categoryTitle = "25"
        category6.categoryName = "Sports"
        category6.pageCount = R.drawable.ic_sport
        category6.pageNumber = R.drawable.ic_sport_full
        category6.isSelected = true
        categoriesList.add(category6)

        val category7 = Category()
        category7.categoryTitle = "26"
        category7.categoryName = "Memorial Day"
        category7.pageCount = R.drawable.ic_memorial
        category7.pageNumber = R.drawable.ic_memorial_full
        category7.isSelected = true
        categoriesList.add(category7)

        val category8 = Category()
        category8.categoryTitle = "27"
        category8.categoryName = "Knowledge"
        category8.pageCount = R.drawable.ic_knowledge
        category8.pageNumber = R.drawable.ic_knowledge_full
        category8.isSelected = true
        categoriesList.add(category8)

        val category9 = Category()
        category9.categoryTitle = "28"
        category9.categoryName = "Education"
        category9.pageCount = R.drawable.ic_education
        category9.pageNumber = R.drawable.ic_education_full
        category9.isSelected = true
        categoriesList.add(category9)

        val category10 = Category()
        category10.categoryTitle = "29"
        category10.categoryName = "Fitness"
        category10.pageCount = R.drawable.ic_fitness
        category10.pageNumber = R.drawable.ic_fitness_full
        category10.isSelected = true
        categoriesList.add(category10)

        val category11 = Category()
        category11.categoryTitle = "30"
        category11.categoryName = "Friendship"
        category11.pageCount = R.drawable.ic_friend
        category11.pageNumber = R.drawable.ic_friend_full
        category11.isSelected = true
        categoriesList.add(category11)

        val category12 = Category()
        category12.categoryTitle = "31"
        category12.categoryName = "Peace"
        category12.pageCount = R.drawable.ic_peace
        category12.pageNumber = R.drawable.ic_peace_full
        category12.isSelected = true
        categoriesList.add(category12)

        val category13 = Category()
        category13.categoryTitle = "32"
        category13.categoryName = "Thanksgiving"
        category13.pageCount = R.drawable.ic_thanksving
        category13.pageNumber = R.drawable.ic_thanksving_full
        category13.isSelected = true
        categoriesList.add(category13)

        val category14 = Category()
        category14.categoryTitle = "33"
        category14.categoryName = "Smile"
        category14.pageCount = R.drawable.ic_smile
        category14.pageNumber = R.drawable.ic_smile_full
        category14.isSelected = true
        categoriesList.add(category14)

        val category15 = Category()
        category15.categoryTitle = "34"
        category15.categoryName = "Science"
        category15.pageCount = R.drawable.ic_science
        category15.pageNumber = R.drawable.ic_science_full
        category15.isSelected = true
        categoriesList.add(category15)

        val category16 = Category()
        category16.categoryTitle = "35"
        category16.categoryName = "Thankful"
        category16.pageCount = R.drawable.ic_thankfull
        category16.pageNumber = R.drawable.ic_thankfull_full
        category16.isSelected = true
        categoriesList.add(category16)

        val category17 = Category()
        category17.categoryTitle = "36"
        category17.categoryName = "Anniversary"
        category17.pageCount = R.drawable.ic_aniversary
        category17.pageNumber = R.drawable.ic_aniversary_full
        category17.isSelected = true
        categoriesList.add(category17)

        val category18 = Category()
        category18.categoryTitle = "37"
        category18.categoryName = "Death"
        category18.pageCount = R.drawable.ic_death
        category18.pageNumber = R.drawable.ic_death_full
        category18.isSelected = true
        categoriesList.add(category18)

        val category19 = Category()
        category19.categoryTitle = "38"
        category19.categoryName = "Food"
        category19.pageCount = R.drawable.ic_food
        category19.pageNumber = R.drawable.ic_food_full
        category19.isSelected = true
        categoriesList.add(category19)

        val category20 = Category()
        category20.categoryTitle = "39"
        category20.categoryName = "Failure"
        category20.pageCount = R.drawable.ic_failur
        category20.pageNumber = R.drawable.ic_failur_full
        category20.isSelected = true
        categoriesList.add(category20)

        val category21 = Category()
        category21.categoryTitle = "40"
        category21.categoryName = "Government"
        category21.pageCount = R.drawable.ic_goverment
        category21.pageNumber = R.drawable.ic_goverment_full
        category21.isSelected = true
        categoriesList.add(category21)

        val category22 = Category()
        category22.categoryTitle = "41"
        category22.categoryName = "Funny"
        category22.pageCount = R.drawable.ic_funny
        category22.pageNumber = R.drawable.ic_funny_full
        category22.isSelected = true
        categoriesList.add(category22)

        val category23 = Category()
        category23.categoryTitle = "42"
        category23.categoryName = "Independence"
        category23.pageCount = R.drawable.ic_indepence
        category23.pageNumber = R.drawable.ic_indepence_full
        category23.isSelected = true
        categoriesList.add(category23)

        val category24 = Category()
        category24.categoryTitle = "43"
        category24.categoryName = "Success"
        category24.pageCount = R.drawable.ic_sucess
        category24.pageNumber = R.drawable.ic_sucess_full
        category24.isSelected = true
        categoriesList.add(category24)

        val category25 = Category()
        category25.categoryTitle = "44"
        category25.categoryName = "Humor"
        category25.pageCount = R.drawable.ic_humor
        category25.pageNumber = R.drawable.ic_humor_full
        category25.isSelected = true
        categoriesList.add(category25)

        val category26 = Category()
        category26.categoryTitle = "45"
        category26.categoryName = "Music"
        category26.pageCount = R.drawable.ic_music
        category26.pageNumber = R.drawable.ic_music_full
        category26.isSelected = true
        categoriesList.add(category26)

        val category27 = Category()
        category27.categoryTitle = "46"
        category27.categoryName = "Marriage"
        category27.pageCount = R.drawable.ic_marrige
        category27.pageNumber = R.drawable.ic_marrige_full
        category27.isSelected = true
        categoriesList.add(category27)

        val category28 = Category()
        category28.categoryTitle = "47"
        category28.categoryName = "Love"
        category28.pageCount = R.drawable.ic_love
        category28.pageNumber = R.drawable.ic_love_full
        category28.isSelected = true
        categoriesList.add(category28)

        val category29 = Category()
        category29.categoryTitle = "48"
        category29.categoryName = "Mom"
        category29.pageCount = R.drawable.ic_mom
        category29.pageNumber = R.drawable.ic_mom_full
        category29.isSelected = true
        categoriesList.add(category29)

        // Sorts by categoryName in String natural order, which compares character codes
        // case-sensitively. "Thankful" comes before "Thanksgiving" because after the shared
        // "Thank", 'f' sorts before 's', and "Memorial Day", "Mom", "Music" end up in that order.
        // The sort is stable, so equal names would keep their insertion order.
        categoriesList.sortWith(compareBy({ it.categoryName }, { it.categoryName }))

        // Persons are added in id order "49" to "56"; their final order comes only from the sort
        // below.
        val pers4 = Category()
        pers4.categoryTitle = "49"
        pers4.categoryName = "Mahatma Gandhi"
        pers4.pageCount = R.drawable.ic_mahatma_gandhi
        pers4.pageNumber = R.drawable.ic_mahatma_gandhi_full
        pers4.isSelected = true
        persList.add(pers4)

        val pers5 = Category()
        pers5.categoryTitle = "50"
        pers5.categoryName = "Mother Teresa"
        pers5.pageCount = R.drawable.ic_mother_teresa
        pers5.pageNumber = R.drawable.ic_mother_teresa_full
        pers5.isSelected = true
        persList.add(pers5)

        val pers1 = Category()
        pers1.categoryTitle = "51"
        pers1.categoryName = "A. P. J. Abdul Kalam"
        pers1.pageCount = R.drawable.ic_abdul_kalam
        pers1.pageNumber = R.drawable.ic_abdul_kalam_full
        pers1.isSelected = true
        persList.add(pers1)

        val pers6 = Category()
        pers6.categoryTitle = "52"
        pers6.categoryName = "Abraham Lincoln"
        pers6.pageCount = R.drawable.ic_abrahm_lincon
        pers6.pageNumber = R.drawable.ic_abrahm_lincon_full
        pers6.isSelected = true
        persList.add(pers6)

        val pers2 = Category()
        pers2.categoryTitle = "53"
        pers2.categoryName = "Stephen King"
        pers2.pageCount = R.drawable.ic_stephn_king
        pers2.pageNumber = R.drawable.ic_stephn_king_full
        pers2.isSelected = true
        persList.add(pers2)

        val pers8 = Category()
        pers8.categoryTitle = "54"
        pers8.categoryName = "Oscar Wilde"
        pers8.pageCount = R.drawable.ic_oscar
        pers8.pageNumber = R.drawable.ic_oscar_full
        pers8.isSelected = true
        persList.add(pers8)

        val pers3 = Category()
        pers3.categoryTitle = "55"
        pers3.categoryName = "William Shakespeare"
        pers3.pageCount = R.drawable.ic_william
        pers3.pageNumber = R.drawable.ic_william_full
        pers3.isSelected = true
        persList.add(pers3)

        val pers7 = Category()
        pers7.categoryTitle = "56"
        pers7.categoryName = "Thomas Jefferson"
        pers7.pageCount = R.drawable.ic_thomas
        pers7.pageNumber = R.drawable.ic_thomas_full
        pers7.isSelected = true
        persList.add(pers7)

        // After this sort, "A. P. J. Abdul Kalam" comes before "Abraham Lincoln" because '.' sorts
        // before 'b'. The rest follow as Mahatma Gandhi, Mother Teresa, Oscar Wilde, Stephen King,
        // Thomas Jefferson, William Shakespeare. Names are compared from their first character, so
        // persons are ordered by first name, not surname.
        persList.sortWith(compareBy({ it.categoryName }, { it.categoryName }))

        // Appending in this order keeps every topic ahead of every person: topics take indices 0
        // to 27 and persons 28 to 35.
        catList.addAll(categoriesList)
        catList.addAll(persList)

        return catList
    }


    fun getQuoteBackgrounds(context: Context): ArrayList<TextStyle> {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // IsPurchased is read once per call and is false when the key is missing. Because it is
        // read again on each call, a change to it shows up the next time this method runs.
        val isPurchased = prefs.getBoolean("IsPurchased", false)

        // Filled with 73 entries in drawable-number order, so index i holds quote(i+1), for
        // example index 0 is quote01 and index 72 is quote73.
        val styles = ArrayList<TextStyle>()

        // Each entry gets a quoteNN drawable id in fontId, a "#rrggbb" string in textColor, and in
        // isBold either a fixed true or the isPurchased flag.
        val style1 = TextStyle()
        style1.fontId = R.drawable.quote01
        style1.textColor = "#ffffff"
        // This entry follows the flag: isBold is false when IsPurchased is false or unset, and
        // true once it is true.
        style1.isBold = isPurchased
        styles.add(style1)

        val style2 = TextStyle()
        style2.fontId = R.drawable.quote02
        style2.textColor = "#ffffff"
        style2.isBold = isPurchased
        styles.add(style2)

        val style3 = TextStyle()
        style3.fontId = R.drawable.quote03
        style3.textColor = "#ffffff"
        style3.isBold = isPurchased
        styles.add(style3)

        val style4 = TextStyle()
        style4.fontId = R.drawable.quote04
        style4.textColor = "#000000"
        // This entry is fixed to true, so its isBold does not depend on the purchase flag. 29 of
        // the 73 entries are fixed like this and the other 44 follow isPurchased, so with
        // IsPurchased true every entry has isBold true.
        style4.isBold = true
        styles.add(style4)

        val style5 = TextStyle()
        style5.fontId = R.drawable.quote05
        style5.textColor = "#ffffff"
        style5.isBold = isPurchased
        styles.add(style5)

        val style6 = TextStyle()
        style6.fontId = R.drawable.quote06
        style6.textColor = "#ffffff"
        style6.isBold = isPurchased
        styles.add(style6)

        val style7 = TextStyle()
        style7.fontId = R.drawable.quote07
        // Colors stay as strings here; nothing in this method parses or checks them.
        style7.textColor = "#ffde00"
        style7.isBold = isPurchased
        styles.add(style7)

        val style8 = TextStyle()
        style8.fontId = R.drawable.quote08
        style8.textColor = "#ffffff"
        style8.isBold = isPurchased
        styles.add(style8)

        val style9 = TextStyle()
        style9.fontId = R.drawable.quote09
        style9.textColor = "#ffffff"
        style9.isBold = true
        styles.add(style9)

        val style10 = TextStyle()
        style10.fontId = R.drawable.quote10
        style10.textColor = "#ffffff"
        style10.isBold = isPurchased
        styles.add(style10)

        val style11 = TextStyle()
        style11.fontId = R.drawable.quote11
        style11.textColor = "#ffffff"
        style11.isBold = isPurchased
        styles.add(style11)

        val style12 = TextStyle()
        style12.fontId = R.drawable.quote12
        style12.textColor = "#ffffff"
        style12.isBold = isPurchased
        styles.add(style12)

        val style13 = TextStyle()
        style13.fontId = R.drawable.quote13
        style13.textColor = "#fff600"
        style13.isBold = isPurchased
        styles.add(style13)

        val style14 = TextStyle()
        style14.fontId = R.drawable.quote14
        style14.textColor = "#ffffff"
        style14.isBold = true
        styles.add(style14)

        val style15 = TextStyle()
        style15.fontId = R.drawable.quote15
        style15.textColor = "#ffffff"
        style15.isBold = isPurchased
        styles.add(style15)

        val style16 = TextStyle()
        style16.fontId = R.drawable.quote16
        style16.textColor = "#ffffff"
        style16.isBold = isPurchased
        styles.add(style16)

        val style17 = TextStyle()
        style17.fontId = R.drawable.quote17
        style17.textColor = "#ffffff"
        style17.isBold = isPurchased
        styles.add(style17)

        val style18 = TextStyle()
        style18.fontId = R.drawable.quote18
        style18.textColor = "#651a84"
        style18.isBold = true
        styles.add(style18)

        val style19 = TextStyle()
        style19.fontId = R.drawable.quote19
        style19.textColor = "#ffffff"
        style19.isBold = isPurchased
        styles.add(style19)

        val style20 = TextStyle()
        style20.fontId = R.drawable.quote20
        style20.textColor = "#ffffff"
        style20.isBold = true
        styles.add(style20)

        val style21 = TextStyle()
        style21.fontId = R.drawable.quote21
        style21.textColor = "#00ff90"
        style21.isBold = isPurchased
        styles.add(style21)

        val style22 = TextStyle()
        style22.fontId = R.drawable.quote22
        style22.textColor = "#ffffff"
        style22.isBold = isPurchased
        styles.add(style22)

        val style23 = TextStyle()
        style23.fontId = R.drawable.quote23
        style23.textColor = "#ffffff"
        style23.isBold = true
        styles.add(style23)

        val style24 = TextStyle()
        style24.fontId = R.drawable.quote24
        style24.textColor = "#ffffff"
        style24.isBold = isPurchased
        styles.add(style24)

        val style25 = TextStyle()
        style25.fontId = R.drawable.quote25
        style25.textColor = "#ffffff"
        style25.isBold = isPurchased
        styles.add(style25)

        val style26 = TextStyle()
        style26.fontId = R.drawable.quote26
        style26.textColor = "#ffffff"
        style26.isBold = isPurchased
        styles.add(style26)

        val style27 = TextStyle()
        style27.fontId = R.drawable.quote27
        style27.textColor = "#000000"
        style27.isBold = isPurchased
        styles.add(style27)

        val style28 = TextStyle()
        style28.fontId = R.drawable.quote28
        style28.textColor = "#ffffff"
        style28.isBold = isPurchased
        styles.add(style28)

        val style29 = TextStyle()
        style29.fontId = R.drawable.quote29
        style29.textColor = "#ffffff"
        style29.isBold = true
        styles.add(style29)

        val style30 = TextStyle()
        style30.fontId = R.drawable.quote30
        style30.textColor = "#ffffff"
        style30.isBold = isPurchased
        styles.add(style30)

        val style31 = TextStyle()
        style31.fontId = R.drawable.quote31
        style31.textColor = "#192249"
        style31.isBold = true
        styles.add(style31)

        val style32 = TextStyle()
        style32.fontId = R.drawable.quote32
        style32.textColor = "#ffffff"
        style32.isBold = isPurchased
        styles.add(style32)

        val style33 = TextStyle()
        style33.fontId = R.drawable.quote33
        style33.textColor = "#ffffff"
        style33.isBold = true
        styles.add(style33)

        val style34 = TextStyle()
        style34.fontId = R.drawable.quote34
        style34.textColor = "#151515"
        style34.isBold = isPurchased
        styles.add(style34)

        val style35 = TextStyle()
        style35.fontId = R.drawable.quote35
        style35.textColor = "#ffffff"
        style35.isBold = true
        styles.add(style35)

        val style36 = TextStyle()
        style36.fontId = R.drawable.quote36
        style36.textColor = "#ffffff"
        style36.isBold = true
        styles.add(style36)

        val style37 = TextStyle()
        style37.fontId = R.drawable.quote37
        style37.textColor = "#ffffff"
        style37.isBold = isPurchased
        styles.add(style37)

        val style38 = TextStyle()
        style38.fontId = R.drawable.quote38
        style38.textColor = "#ffffff"
        style38.isBold = true
        styles.add(style38)

        val style39 = TextStyle()
        style39.fontId = R.drawable.quote39
        style39.textColor = "#ffffff"
        style39.isBold = isPurchased
        styles.add(style39)

        val style40 = TextStyle()
        style40.fontId = R.drawable.quote40
        style40.textColor = "#ffffff"
        style40.isBold = true
        styles.add(style40)

        val style41 = TextStyle()
        style41.fontId = R.drawable.quote41
        style41.textColor = "#ffffff"
        style41.isBold = isPurchased
        styles.add(style41)

        val style42 = TextStyle()
        style42.fontId = R.drawable.quote42
        style42.textColor = "#ffffff"
        style42.isBold = isPurchased
        styles.add(style42)

        val style43 = TextStyle()
        style43.fontId = R.drawable.quote43
        style43.textColor = "#ffffff"
        style43.isBold = true
        styles.add(style43)

        val style44 = TextStyle()
        style44.fontId = R.drawable.quote44
        style44.textColor = "#ffffff"
        style44.isBold = true
        styles.add(style44)

        val style45 = TextStyle()
        style45.fontId = R.drawable.quote45
        style45.textColor = "#ffffff"
        style45.isBold = isPurchased
        styles.add(style45)

        val style46 = TextStyle()
        style46.fontId = R.drawable.quote46
        style46.textColor = "#353535"
        style46.isBold = true
        styles.add(style46)

        val style47 = TextStyle()
        style47.fontId = R.drawable.quote47
        style47.textColor = "#ffffff"
        style47.isBold = isPurchased
        styles.add(style47)

        val style48 = TextStyle()
        style48.fontId = R.drawable.quote48
        style48.textColor = "#ffffff"
        style48.isBold = true
        styles.add(style48)

        val style49 = TextStyle()
        style49.fontId = R.drawable.quote49
        style49.textColor = "#ffffff"
        style49.isBold = true
        styles.add(style49)

        val style50 = TextStyle()
        style50.fontId = R.drawable.quote50
        style50.textColor = "#ffffff"
        style50.isBold = isPurchased
        styles.add(style50)

        val style51 = TextStyle()
        style51.fontId = R.drawable.quote51
        style51.textColor = "#ffffff"
        style51.isBold = true
        styles.add(style51)

        val style52 = TextStyle()
        style52.fontId = R.drawable.quote52
        style52.textColor = "#ffffff"
        style52.isBold = isPurchased
        styles.add(style52)

        val style53 = TextStyle()
        style53.fontId = R.drawable.quote53
        style53.textColor = "#ffffff"
        style53.isBold = true
        styles.add(style53)

        val style54 = TextStyle()
        style54.fontId = R.drawable.quote54
        style54.textColor = "#ffffff"
        style54.isBold = isPurchased
        styles.add(style54)

        val style55 = TextStyle()
        style55.fontId = R.drawable.quote55
        style55.textColor = "#ffffff"
        style55.isBold = true
        styles.add(style55)

        val style56 = TextStyle()
        style56.fontId = R.drawable.quote56
        style56.textColor = "#ffffff"
        style56.isBold = isPurchased
        styles.add(style56)

        val style57 = TextStyle()
        style57.fontId = R.drawable.quote57
        style57.textColor = "#ffffff"
        style57.isBold = true
        styles.add(style57)

        val style58 = TextStyle()
        style58.fontId = R.drawable.quote58
        style58.textColor = "#ffffff"
        style58.isBold = isPurchased
        styles.add(style58)

        val style59 = TextStyle()
        style59.fontId = R.drawable.quote59
        style59.textColor = "#ffffff"
        style59.isBold = true
        styles.add(style59)

        val style60 = TextStyle()
        style60.fontId = R.drawable.quote60
        style60.textColor = "#ffffff"
        style60.isBold = isPurchased
        styles.add(style60)

        val style61 = TextStyle()
        style61.fontId = R.drawable.quote61
        style61.textColor = "#ffffff"
        style61.isBold = true
        styles.add(style61)

        val style62 = TextStyle()
        style62.fontId = R.drawable.quote62
        style62.textColor = "#ffffff"
        style62.isBold = isPurchased
        styles.add(style62)

        val style63 = TextStyle()
        style63.fontId = R.drawable.quote63
        style63.textColor = "#ffffff"
        style63.isBold = true
        styles.add(style63)

        val style64 = TextStyle()
        style64.fontId = R.drawable.quote64
        style64.textColor = "#152034"
        style64.isBold = true
        styles.add(style64)

        val style65 = TextStyle()
        style65.fontId = R.drawable.quote65
        style65.textColor = "#ffffff"
        style65.isBold = isPurchased
        styles.add(style65)

        val style66 = TextStyle()
        style66.fontId = R.drawable.quote66
        style66.textColor = "#ffffff"
        style66.isBold = true
        styles.add(style66)

        val style67 = TextStyle()
        style67.fontId = R.drawable.quote67
        style67.textColor = "#ffffff"
        style67.isBold = isPurchased
        styles.add(style67)

        val style68 = TextStyle()
        style68.fontId = R.drawable.quote68
        style68.textColor = "#ffffff"
        style68.isBold = true
        styles.add(style68)

        val style69 = TextStyle()
        style69.fontId = R.drawable.quote69
        style69.textColor = "#ffffff"
        style69.isBold = isPurchased
        styles.add(style69)

        val style70 = TextStyle()
        style70.fontId = R.drawable.quote70
        style70.textColor = "#ffffff"
        style70.isBold = true
        styles.add(style70)

        val style71 = TextStyle()
        style71.fontId = R.drawable.quote71
        style71.textColor = "#ffffff"
        style71.isBold = isPurchased
        styles.add(style71)

        val style72 = TextStyle()
        style72.fontId = R.drawable.quote72
        style72.textColor = "#ffffff"
        style72.isBold = isPurchased
        styles.add(style72)

        // quote71, quote72 and quote73 all follow isPurchased, so the list ends with three entries
        // that are false when nothing is purchased.
        val style73 = TextStyle()
        style73.fontId = R.drawable.quote73
        style73.textColor = "#ffffff"
        style73.isBold = isPurchased
        styles.add(style73)

        // A new list is returned on each call, so a caller that changes an entry does not affect
        // later calls.
        return styles
    }
}
