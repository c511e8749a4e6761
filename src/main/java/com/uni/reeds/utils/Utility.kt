/*
 * Static helpers for Android screens: sizing items from display metrics, launching URLs, files and
 * share sheets, loading images with Glide, configuring WebViews, building dialogs, formatting
 * numbers and durations, and expanding or collapsing long TextView text. The helpers keep no
 * mutable state of their own; the only shared data read is the user configuration in DataHolder,
 * used by the broker popup. makeTextViewResizable and addClickablePartTextViewResizable call each
 * other: the first cuts the text after layout, and the second adds a tappable label that restores
 * the full text saved in the view's tag and calls the first again in the opposite mode.
 * getStatusAndMessage picks the response model to cast from a numeric request type, so callers
 * must pass the type that matches the body.
 */
package com.uni.reeds.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.uni.reeds.R
import com.uni.reeds.data.BaseData
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.model.account.Profile
import com.uni.reeds.data.network.model.cart.CartData
import com.uni.reeds.data.network.model.login.Login
import com.uni.reeds.data.network.model.pair_detail.PairDetailsResponse
import com.uni.reeds.data.network.model.place_order.SummaryData
import com.uni.reeds.data.network.model.search.SearchFilter
import com.uni.reeds.data.network.model.search.basic.VendorCertificates
import com.uni.reeds.data.network.model.stone_detail.StoneDetails
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.data.network.model.stone_listing.Sorting
import com.uni.reeds.data.network.model.theme.Theme
import com.uni.reeds.data.network.model.version.VersionInfo
import com.uni.reeds.databinding.LayoutAlertVendorCertBinding
import com.uni.reeds.databinding.LayoutShareBrokerUrlBinding
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.listeners.AppUpdateDialogListener
import com.uni.reeds.ui.search.KeyValueItem

import java.io.File
import java.text.NumberFormat
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.roundToInt

import retrofit2.Response

/**
 * Has no instance members; every helper sits in the companion object, so callers use
 * Utility.name(...) without creating an instance.
 */
class Utility {


    companion object {
        /**
         * Margins are in pixels. A null view returns at once, and a view whose layout params are
         * not MarginLayoutParams is left unchanged without any error.
         */
        fun setMargins(v: View?, l: Int, t: Int, r: Int, b: Int) {
            if (v == null) {
                return
            }
            if (v.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = v.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(l, t, r, b)
                // Changing the params object alone does not trigger a new measure pass, so a
                // layout request is made to apply the margins.
                v.requestLayout()
            }
        }

        /**
         * Only ActivityNotFoundException is caught, and it shows the browser message through
         * BaseActivity.showDialog; any other exception from parsing or starting the intent reaches
         * the caller.
         */
        fun launchInWeb(ctx: BaseActivity, s: String?) {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
            } catch (exp: ActivityNotFoundException) {
                ctx.showDialog("Please download a web browser", true)
            }
        }

        /**
         * Any exception inside the try is printed and gives null. The retriever is released in
         * finally, so its native resources are freed whether or not a frame was read.
         */
        @Throws(Throwable::class)
        fun retrieveVideoFrameFromVideo(videoPath: String?): Bitmap? {
            var bitmap: Bitmap? = null
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                // The overload with a header map takes a path or network URL; the map is empty, so
                // no extra request headers are sent.
                mediaMetadataRetriever.setDataSource(videoPath, HashMap<String, String>())
                // Asks for the frame nearest to 1 microsecond. OPTION_CLOSEST takes the nearest
                // frame even when it is not a sync frame, so the result is the video's first
                // picture rather than a keyframe further in.
                bitmap =
                    mediaMetadataRetriever.getFrameAtTime(
                        1,
                        MediaMetadataRetriever.OPTION_CLOSEST
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaMetadataRetriever?.release()
            }
            return bitmap
        }

        /**
         * Builds the sentinel "All" entry for range lists: key "-1", with start and end both set
         * to "All" so both ends of the range read "All".
         */
        fun addAllOptionToCaratFilter(): KeyValueItem {
            val item = KeyValueItem()
            item.key = "-1"
            item.start = "All"
            item.end = "All"
            return item
        }

        /**
         * Width in physical pixels of the display the given context's resources describe, not the
         * width of any view.
         */
        fun getWidth(activity: Context): Int {
            return activity.resources.displayMetrics.widthPixels
        }

        /**
         * On tablets, and only when check is true, the base is 70% of the screen width. One
         * margin_15 per column is then taken off and the rest is shared equally. Example: 1080 px,
         * margin 30 px, 2 columns gives (1080 - 60) / 2 = 510. A span count of 0 or less returns 0
         * instead of dividing.
         */
        fun getItemWidth(activity: Context, spanCount: Int, check: Boolean): Int {
            var width = getWidth(activity)
            if (isTablet(activity) && check) {
                width = (width * 0.7).toInt()
            }

            // The margin is truncated to an int before it is multiplied by the span count.
            return (if (spanCount > 0) (width - activity.resources.getDimension(R.dimen.margin_15)
                .toInt() * spanCount) / spanCount else 0)
        }

        fun setViewColor(drawable: Int, color: Int, context: Context) {
            // A missing drawable is skipped. Wrapping through DrawableCompat lets setTint work on
            // older platform levels as well.
            AppCompatResources.getDrawable(context, drawable)?.let { img ->
                val wrapDrawable: Drawable? = DrawableCompat.wrap(img)
                if (null != wrapDrawable)
                    DrawableCompat.setTint(wrapDrawable, color)
            }
        }

        /**
         * Sentinel "All" entry for single-value lists: key "-1", with the label in value and not
         * in start/end as the carat variant uses.
         */
        fun addAllOptionToColorFilter(): KeyValueItem {
            val item = KeyValueItem()
            item.key = "-1"
            item.value = "All"
            return item
        }

        /**
         * The FileProvider authority is built as package name plus ".provider", so it must match
         * the provider declared in the manifest. getUriForFile throws when the file lies outside
         * the provider's configured paths.
         */
        fun launchFile(context: BaseActivity, file: File) {
            // Create URI
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider", file
            )

            // The MIME type comes from the file name's extension, for example "report.pdf" gives
            // "pdf" and then "application/pdf". An unknown extension gives a null type, which
            // leaves the choice of viewer to the system.
            val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString())
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // The read-permission flag lets the receiving app open the content URI, which it could
            // not read otherwise.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(uri, mimeType)
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                context.showDialog(context.getString(R.string.msg_app_not_installed), true)
            }
        }

        /**
         * Returns whatever value the resource system picks for R.bool.isTablet under the current
         * configuration. It is not measured here.
         */
        fun isTablet(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.isTablet)
        }

        /**
         * Sends plain text through a chooser titled with title. A null subject is put as a null
         * extra, and any failure is printed and swallowed, so a failed share does nothing visible.
         */
        fun shareContent(context: Context, title: String, content: String, subject: String?) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
                shareIntent.putExtra(Intent.EXTRA_TEXT, content)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        title
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The Handler with no arguments binds to the calling thread's Looper, so this must run on
         * a thread that has one, such as the main thread. The try only guards creating and
         * posting. An exception thrown later inside the posted block is not caught here.
         */
        fun closeKB(view: View) {
            try {
                // Hiding is posted with a 1 ms delay, so it runs after the current message, once
                // focus or window changes that are in progress have been handled.
                Handler().postDelayed({
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }, 1)
            } catch (ignored: Exception) {

            }
        }

        /**
         * A null context or null message shows nothing. An empty string still shows an empty
         * toast.
         */
        fun showToast(context: Context?, message: String?) {
            if (message != null && context != null) {
                val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }

        /**
         * The listener returns false from both callbacks, so Glide goes on with its own handling:
         * it sets the image, or on failure the placeholder error drawable. DiskCacheStrategy.ALL
         * keeps both the source data and the transformed result on disk.
         */
        fun loadImage(
            context: Context,
            imageURL: String,
            loadPlaceholder: Boolean,
            imageView: ImageView
        ) {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (loadPlaceholder) {
                options.placeholder(context.resources.getDrawable(R.drawable.placeholder))
            }
            Glide.with(context)
                .load(imageURL)
                .apply(options)
                .error(R.drawable.placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(imageView)
        }

        /**
         * Same as loadImage, except a successful load makes the ImageView visible. Callers can
         * keep it hidden until an image exists, and a failed load leaves visibility as the caller
         * set it even though the error drawable is set.
         */
        fun loadImageCert(
            context: Context,
            imageURL: String,
            loadPlaceholder: Boolean,
            imageView: ImageView
        ) {
            val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (loadPlaceholder) {
                options.placeholder(context.resources.getDrawable(R.drawable.placeholder))
            }
            Glide.with(context)
                .load(imageURL)
                .apply(options)
                .error(R.drawable.placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        imageView.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(imageView)
        }

        /**
         * Both disk and memory caches are skipped, so each call fetches the image again and a
         * changed logo at the same URL is shown. There is no placeholder, and a failure shows the
         * launcher icon.
         */
        fun loadLogo(context: Context, imageURL: String, imageView: ImageView) {
            Glide.with(context)
                .load(imageURL)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(imageView)
        }

        /**
         * Turns on JavaScript and file access and uses the default cache mode, which takes a
         * cached copy when it is valid and the network otherwise. Page events then go to a
         * Vision360WebViewClient built with the activity.
         */
        fun loadVision360(ctx: BaseActivity, webView: WebView, url: String) {
            webView.settings.allowFileAccess = true
            webView.settings.javaScriptEnabled = true
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.webViewClient = Vision360WebViewClient(ctx)
            webView.loadUrl(url)
        }

        /**
         * Like loadVision360, but the client gets the progress bar, and the cache mode is left as
         * the WebView already has it.
         */
        fun loadWebView(
            ctx: BaseActivity,
            webView: WebView,
            url: String,
            progress: ProgressBar
        ) {
            webView.settings.allowFileAccess = true
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = CustomWebViewClient(ctx, progress)
            webView.loadUrl(url)
        }

        /**
         * True whenever the system reports an active network. Whether that network actually
         * reaches the internet is not checked.
         */
        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo != null
        }

        /**
         * Uses the default locale's grouping and separators with exactly two decimals. For
         * example, 3 gives "3.00" and 1234.5 gives "1,234.50" in English locales.
         */
        fun getFormattedNo(num: Number): String {
            val numberFormat = NumberFormat.getNumberInstance()
            numberFormat.minimumFractionDigits = 2
            numberFormat.maximumFractionDigits = 2
            return numberFormat.format(num)
        }

        /**
         * Searches back from position to index 0 for the nearest checked item and returns its
         * index plus one. If none is found, it returns position plus one. Example: position 4 with
         * only index 1 checked returns 2. Position 0 or less skips the search and returns position
         * plus one. Position must be below the list size.
         */
        fun lastCheckedIndex(position: Int, caratList: List<KeyValueItem>): Int {
            if (position > 0) {
                for (i in position downTo 0) {
                    if (caratList[i].isChecked) {
                        return i + 1
                    }
                }
            }
            return position + 1
        }

        /**
         * Cannot be cancelled by back or an outside tap, so the user must press a button. Update
         * always calls onUpdateClick. Skip appears only when showNegativeButton is exactly "0";
         * any other string gives an update-only dialog.
         */
        fun appUpdateAlertDialog(
            ctx: Context,
            showNegativeButton: String,
            message: String,
            listener: AppUpdateDialogListener
        ) {
            val alertDialogBuilder = android.app.AlertDialog.Builder(ctx)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setTitle(ctx.getString(R.string.title_new_update))
            alertDialogBuilder.setMessage(message)

            alertDialogBuilder.setPositiveButton(
                ctx.getString(R.string.lbl_update)
            ) { dialog, _ ->
                listener.onUpdateClick(dialog)
            }
            if (showNegativeButton == "0") {
                alertDialogBuilder.setNegativeButton(
                    ctx.getString(R.string.lbl_skip)
                ) { dialog, _ ->
                    dialog.dismiss()
                    // The dialog is dismissed before onSkipClick runs, so the listener gets a
                    // dialog that is already closing.
                    listener.onSkipClick(dialog)
                }
            }
            alertDialogBuilder.create().show()
        }

        fun disableOptions(editText: EditText) {
            // Blocks the copy/paste selection menu
            editText.customSelectionActionModeCallback = object : ActionMode.Callback {
                // Returning false aborts the selection action mode, which is what keeps the menu
                // from opening. The prepare and click callbacks are then not used.
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                }
            }
        }

        /**
         * Fractional kilobytes based on 1024: 1536 bytes gives 1.5. File.length gives 0 for a file
         * that does not exist, so that case returns 0.0.
         */
        fun getFileSizeKiloBytes(file: File): Double {
            return file.length().toDouble() / 1024
        }

        /**
         * Phones get the full screen width. Tablets take off two margin_15 and use 27% of what is
         * left. Example: 1600 px with a 30 px margin gives (1600 - 60) * 0.27 = 415.8, truncated
         * to 415.
         */
        fun getImageWidth(activity: Context): Int {
            var width = getWidth(activity)
            if (isTablet(activity)) {
                val availableWidth = (width - activity.resources.getDimension(R.dimen.margin_15) * 2).toInt()
                width = (availableWidth * 0.27).toInt()
            }
            return width
        }

        fun dpToPx(dp: Int, context: Context): Int {
            val displayMetrics = context.resources.displayMetrics
            // Scales by the density bucket against the 160 dpi baseline: 320 dpi gives 2 px per dp,
            // so 10 dp becomes 20 px.
            return (dp * (displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        }

        fun addStateListener(appBarFrag: AppBarLayout) {
            appBarFrag.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ -> })
        }

        /**
         * The toolbar must be non-null and placed in an AppBarLayout, since the cast to
         * AppBarLayout.LayoutParams throws otherwise. When check is false, all scroll flags are
         * cleared, so the toolbar stays pinned.
         */
        fun lockAppBar(collapsing_toolbar: CollapsingToolbarLayout?, check: Boolean) {
            val params = collapsing_toolbar?.layoutParams as AppBarLayout.LayoutParams
            if (!check) {
                params.scrollFlags = 0
            } else {
                // The two assignments together give SNAP or SCROLL. SCROLL is needed for SNAP to
                // act, so the toolbar scrolls away and settles fully open or closed.
                params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                params.scrollFlags = params.scrollFlags or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            }

            // Setting the params again makes the view request a layout, so the changed flags take
            // effect.
            collapsing_toolbar?.layoutParams = params
        }

        /**
         * Watches the first child of the content frame on every global layout. The listener is
         * never removed, so it lasts as long as that view tree.
         */
        fun setKeyboardVisibilityListener(
            onKeyboardVisibilityListener: OnKeyboardVisibilityListener,
            activity: Activity
        ) {
            val parentView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
            parentView.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Starts false, so the first report happens only when the keyboard is actually
                    // seen open.
                    private var wasOpen = false
                    // Reused on every layout pass so that no new Rect is allocated each time.
                    private val visibleFrame = Rect()

                    override fun onGlobalLayout() {
                        parentView.getWindowVisibleDisplayFrame(visibleFrame)
                        val rootHeight = parentView.rootView.height
                        // Keyboard counts as open when it hides a sizeable part of the screen
                        val isOpen = rootHeight - visibleFrame.height() > rootHeight * 0.15
                        // Only changes are passed on, so repeated layout passes with the keyboard
                        // in the same state call the listener once.
                        if (isOpen != wasOpen) {
                            wasOpen = isOpen
                            onKeyboardVisibilityListener.onVisibilityChanged(isOpen)
                        }
                    }
                }
            )
        }

        /**
         * The body must be non-null and of the model class tied to requestType, or the cast
         * throws. Codes 5 and 20 both read SearchList. Codes 8, 10, 11, 13, 14, 16, 19, 21, 23 and
         * 31 read BaseResponse. Any code without a branch, such as 3, 7 or 17, reads no body and
         * returns status "1" with an empty message.
         */
        fun getStatusAndMessage(requestType: Int, response: Response<*>): BaseData {
            var status = "1"
            var msg = ""
            when (requestType) {
                1 -> {
                    val model: Login = response.body() as Login
                    status = model.status
                    msg = model.msg
                }
                2 -> {
                    val model: Theme = response.body() as Theme
                    status = model.status
                    msg = model.msg
                }
                4 -> {
                    val model: SearchFilter = response.body() as SearchFilter
                    status = model.status
                    msg = model.msg
                }
                5 -> {
                    val model: SearchList = response.body() as SearchList
                    status = model.status
                    msg = model.msg
                }
                20 -> {
                    val model: SearchList = response.body() as SearchList
                    status = model.status
                    msg = model.msg
                }
                6 -> {
                    val model: StoneDetails = response.body() as StoneDetails
                    status = model.status
                    msg = model.msg
                }
                8 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                9 -> {
                    val model: CartData = response.body() as CartData
                    status = model.status
                    msg = model.msg
                }
                10 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                11 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                12 -> {
                    val model: SummaryData = response.body() as SummaryData
                    status = model.status
                    msg = model.msg
                }
                13 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                14 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                15 -> {
                    val model: Profile = response.body() as Profile
                    status = model.status
                    msg = model.msg
                }
                16 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                19 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                18 -> {
                    val model: PairDetailsResponse = response.body() as PairDetailsResponse
                    status = model.status
                    msg = model.msg
                }
                21 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                22 -> {
                    val model: VersionInfo = response.body() as VersionInfo
                    status = model.status
                    msg = model.msg
                }
                23 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }
                24 -> {
                    val model: Sorting = response.body() as Sorting
                    status = model.status
                    msg = model.msg
                }

                31 -> {
                    val model: BaseResponse = response.body() as BaseResponse
                    status = model.status
                    msg = model.msg
                }

            }
            // Whatever the model type, the result is reduced to a plain BaseData carrying only
            // status and message.
            val baseData = BaseData()
            baseData.status = status
            baseData.msg = msg

            return baseData
        }

        /**
         * Lookbehind anchors on "youtu.be/", "watch?v=", "/videos/" or "embed/" and takes
         * characters up to the first '#', '&' or '?'. Example: ".../watch?v=abc123&t=10" gives
         * "abc123", and "youtu.be/xyz?t=5" gives "xyz". No match returns an empty string, and only
         * the first match is used.
         */
        fun getYouTubeId(youTubeUrl: String): String {
            val pattern =
                "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
            val compiledPattern = Pattern.compile(pattern)
            val matcher = compiledPattern.matcher(youTubeUrl)
            return if (matcher.find()) {
                matcher.group()
            } else {
                ""
            }
        }

        /**
         * Nothing changes when the text has 4 lines or fewer. Otherwise it switches between
         * unlimited lines and 4 lines and sets the tapped view's label to match. That view must be
         * a TextView, or the cast throws.
         */
        fun onMoreClick(view: View, textView: TextView, context: Context) {
            if (textView.lineCount > 4) {
                if (textView.maxLines != Integer.MAX_VALUE) {
                    textView.maxLines = Integer.MAX_VALUE
                    (view as TextView).text = context.getString(R.string.read_less)
                } else {
                    textView.maxLines = 4
                    ((view) as TextView).text = context.getString(R.string.read_more)
                }
            }
        }

        /**
         * Puts a click span on the first occurrence of the label, with the underline turned off.
         * The tag of tv must hold the full text, which makeTextViewResizable stores there.
         */
        internal fun addClickablePartTextViewResizable(
            strSpanned: Spanned, tv: TextView,
            spannableText: String, viewMore: Boolean, context: Context
        ): SpannableStringBuilder {
            val str = strSpanned.toString()
            val ssb = SpannableStringBuilder(strSpanned)

            if (str.contains(spannableText)) {


                ssb.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            // Assigning the params again requests a new layout, so the global
                            // layout listener that is registered next gets called.
                            tv.layoutParams = tv.layoutParams
                            tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
                            tv.invalidate()
                            // When the label is the "read more" one (viewMore is true), tapping
                            // expands the text with no line limit and switches to read_less.
                            // Otherwise it collapses back to 4 lines with read_more.
                            if (viewMore) {
                                makeTextViewResizable(tv, -1, context.getString(R.string.read_less), false, context)
                            } else {
                                makeTextViewResizable(tv, 4, context.getString(R.string.read_more), true, context)
                            }
                        }
                    },
                    str.indexOf(spannableText),
                    str.indexOf(spannableText) + spannableText.length,
                    0
                )

            }

            return ssb
        }

        /**
         * The full text is stored in the tag only when the tag is empty. Later calls, made after
         * the text was cut, still work from the original. Because the tag is turned into a string,
         * any spans in the original text are lost.
         */
        fun makeTextViewResizable(
            tv: TextView,
            maxLine: Int,
            expandText: String,
            viewMore: Boolean,
            context: Context
        ) {

            if (tv.tag == null) {
                tv.tag = tv.text
            }
            val vto = tv.viewTreeObserver
            vto.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener runs once and removes itself first, so the setText below
                        // does not trigger it again.
                        tv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val layout = tv.layout ?: return
                        val fullText = tv.tag.toString()
                        // Cut the text to maxLine lines and append the expand/collapse label
                        val shownText = when {
                            maxLine <= 0 -> "$fullText $expandText"
                            // Cuts at the end of the last allowed line, less room for the label
                            // and a space. Example: maxLine 4, the fourth line ends at offset 200,
                            // and the label is 9 characters, giving text[0, 190] + " " + label.
                            // coerceIn keeps the cut inside the text.
                            tv.lineCount > maxLine -> {
                                val cut = (layout.getLineEnd(maxLine - 1) - expandText.length - 1)
                                    .coerceIn(0, fullText.length)
                                fullText.substring(0, cut) + " " + expandText
                            }
                            else -> return
                        }
                        // A movement method that handles links is needed for the ClickableSpan to
                        // receive taps.
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        tv.setText(
                            addClickablePartTextViewResizable(
                                SpannableString(shownText),
                                tv,
                                expandText,
                                viewMore,
                                context
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }
            )
        }

        /**
         * Does nothing when the activity is finishing, since a dialog cannot be shown on it.
         * brokerData and its proshalogIncreaseType list must be non-null, because both are forced
         * with !!.
         */
        fun showBrokerValuesPopup(context: BaseActivity, listener: DialogListener) {
            if (!context.isFinishing) {
                val data = DataHolder.instance.userConfigData?.brokerData!!
                val builder = AlertDialog.Builder(context)
                val binding: LayoutShareBrokerUrlBinding =
                    DataBindingUtil.inflate(
                        context.layoutInflater,
                        R.layout.layout_share_broker_url, null, false
                    )
                binding.txtTile.text = data.brokerFormTitle
                binding.etIncreaseNote.hint = data.placeholderProshalogIncreaseNote
                binding.etIncreaseValue.hint = data.placeholderProshalogIncreaseValue

                val list: MutableList<String?> = ArrayList()
                // The spinner rows keep the same order as proshalogIncreaseType, which lets the
                // selected position be mapped back to the matching key on share.
                data.proshalogIncreaseType!!.forEach {
                    list.add(it.value)
                }

                val arrayAdapter = ArrayAdapter(
                    context, android.R.layout.simple_spinner_item,
                    list
                )
                arrayAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                binding.spinIncreaseType.adapter = arrayAdapter
                builder.setView(binding.root)
                val alert = builder.create()
                binding.ivClose.setOnClickListener { alert.dismiss() }
                // Sends the note, the value and the chosen type's key under fixed map keys, then
                // closes the dialog. getOrNull turns an invalid selection position into a null
                // type.
                binding.btnShare.setOnClickListener {
                    val values = HashMap<String, String?>()
                    values["increase_note"] = binding.etIncreaseNote.text?.toString()
                    values["increase_value"] = binding.etIncreaseValue.text?.toString()
                    values["increase_type"] = data.proshalogIncreaseType
                        ?.getOrNull(binding.spinIncreaseType.selectedItemPosition)?.key
                    listener.onPositiveClick(values)
                    alert.dismiss()
                }
                // Because the dialog cannot be cancelled, the close icon and the share button are
                // the only ways to dismiss it.
                alert.setCancelable(false)
                alert.show()
            }

        }

        /**
         * Negative input throws, while zero gives "00 : 00 : 00". Leftover milliseconds are
         * dropped, and hours are not wrapped at 24. Example: 3,723,000 ms gives 1 h, 2 min and 3
         * s, which is "01 : 02 : 03".
         */
        fun getDurationBreakdown(millis: Long): String {
            if (millis < 0) {
                throw IllegalArgumentException("Duration must be greater than zero!")
            }

            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val hoursMillis = TimeUnit.HOURS.toMillis(hours)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis - hoursMillis)
            val minutesMillis = TimeUnit.MINUTES.toMillis(minutes)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis - hoursMillis - minutesMillis)
            val hr = String.format("%02d", hours)
            val min = String.format("%02d", minutes)
            val sec = String.format("%02d", seconds)
            return "$hr : $min : $sec"
        }

        /**
         * A null input gives an empty spannable. Otherwise the underline covers the whole string.
         */
        fun underlineText(content: String?): Spannable {
            val spannableString = SpannableString(content ?: "")
            spannableString.setSpan(
                UnderlineSpan(),
                0,
                (content ?: "").length,
                0
            )
            return spannableString
        }

        /**
         * Cannot be cancelled. Yes dismisses, then calls the listener with the dialog and button
         * id. No is added only when showNegative is true; it just dismisses and sends no callback.
         */
        fun alertDialog(
            ctx: Context,
            showNegative: Boolean,
            message: String,
            listener: DialogListener
        ) {
            val alertDialogBuilder = AlertDialog.Builder(ctx)
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setMessage(message)

            alertDialogBuilder.setPositiveButton(
                ctx.getString(R.string.yes)
            ) { dialog, which ->
                dialog.dismiss()
                listener.onDialogPositiveClick(dialog, which)
            }
            if (showNegative) {
                alertDialogBuilder.setNegativeButton(
                    ctx.getString(R.string.no)
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            }
            alertDialogBuilder.create().show()
        }

        /**
         * Skipped when the activity is finishing. The image URL must be non-null because of !!.
         * Going through loadImageCert makes the image view visible only once a picture loads.
         */
        fun showCertificateInfoPopUp(context: BaseActivity, vendorCertificates: VendorCertificates) {

            if (!context.isFinishing) {
                val builder = androidx.appcompat.app.AlertDialog.Builder(
                    context,
                    R.style.RoundedAlertDialog
                )
                val binding: LayoutAlertVendorCertBinding =
                    DataBindingUtil.inflate(
                        context.layoutInflater,
                        R.layout.layout_alert_vendor_cert, null, false
                    )

                loadImageCert(
                    context,
                    vendorCertificates.image!!,
                    true,
                    binding.ivImage
                )

                // The inner fromHtml turns escaped entities into markup and the outer one renders
                // that markup as spans. For example, "&lt;a href=..&gt;" becomes "<a href=..>" and
                // then a link.
                binding.tvDownloadLabel.text =
                    Html.fromHtml(Html.fromHtml(vendorCertificates.desc).toString())

                // The link movement method is what makes the rendered anchors respond to taps.
                binding.tvDownloadLabel.linksClickable = true
                binding.tvDownloadLabel.movementMethod = LinkMovementMethod.getInstance()
                builder.setView(binding.root)
                val alert = builder.create()
                binding.ivClose.setOnClickListener { alert.dismiss() }
                // Because the dialog cannot be cancelled, the close icon is the only way to
                // dismiss it.
                alert.setCancelable(false)
                alert.show()
            }

        }
    }
}
