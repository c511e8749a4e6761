/*
 * Hosts the app's main screen: a bottom bar of four tabs that swaps one fragment at a time into
 * the frameFL container, and the network callbacks that prepare the screen on start. Tab taps, tab
 * reselects, back presses and outside callers all go through getFragment, which picks the fragment
 * and records the result in static companion state. Because that state is static, it outlives any
 * single instance of the screen. Network replies come back through onSuccess and onFailure and are
 * told apart by the integer tag given with each request. Tabs, colors and the cart badge are built
 * only after the theme reply succeeds.
 */
package com.uni.reeds.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.uni.reeds.R
import com.uni.reeds.data.DataHolder
import com.uni.reeds.data.network.BaseResponse
import com.uni.reeds.data.network.ResponseHandler
import com.uni.reeds.data.network.model.config.Data
import com.uni.reeds.data.network.model.config.UserConfig
import com.uni.reeds.data.network.model.stone_listing.SearchList
import com.uni.reeds.data.network.model.theme.Theme
import com.uni.reeds.ui.account.AccountFragment
import com.uni.reeds.ui.base.BaseActivity
import com.uni.reeds.ui.cart.CartFragment
import com.uni.reeds.ui.compare_stone.CompareDetailsActivity
import com.uni.reeds.ui.pair_stone_listing.PairStoneListingFragment
import com.uni.reeds.ui.quick_search.QuickSearchActivity
import com.uni.reeds.ui.search.SearchFragment
import com.uni.reeds.ui.stone_detail.StoneDetailActivity
import com.uni.reeds.ui.stone_listing.StoneListingFragment
import com.uni.reeds.utils.Utility

import okhttp3.ResponseBody

import retrofit2.Response

/**
 * Passes itself as the ResponseHandler to every DataHolder request, so each reply lands in
 * onSuccess or onFailure with the tag that request was sent with.
 */
class MainActivity : BaseActivity(), ResponseHandler {
    /**
     * Starts as four nulls and is filled in initView. Index i is the label of tab i, paired with
     * iconArray[i] in setupTabView.
     */
    private var labelStrings = arrayOfNulls<String>(4)
    /**
     * The order sets the tab order, and tab positions 0 to 3 equal the SEARCH, PAIR, CART and
     * ACCOUNT constants that getFragment receives.
     */
    private var iconArray = intArrayOf(
        R.drawable.ic_single_search,
        R.drawable.ic_pair,
        R.drawable.ic_cart,
        R.drawable.ic_more
    );
    /**
     * Set by the first back press on the search form and cleared 2000 ms later. A second press
     * while it is true closes the screen.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * The link from the launching intent. It is used only after a successful theme reply, through
     * decryptUrl.
     */
    var data: Uri? = null

    /**
     * Column count for the listing grid. It is set only on a tablet configuration change and
     * passed to StoneListingFragment.setLayoutManager.
     */
    var span: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Stored in the static companion so getFragment and the theme reply can reach the bars.
        // onDestroy clears them only while they still point at this screen's bar.
        appbarMain = this.findViewById(R.id.appbarDemo)
        collapsingToolbar = this.findViewById(R.id.collapsing_toolbar)
        findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.search)
        initView()
        data = intent.data

    }

    /**
     * Sends the whole link under the key "url" with tag 19. The onSuccess branch 19 opens the
     * matching detail screen.
     */
    private fun decryptUrl() {
        if (data.toString().length > 0) {
            val hashMap: HashMap<String, Any> = HashMap()
            hashMap.put("url", data.toString())
            DataHolder.getInstance().decryptStoneSharingUrl(19, hashMap, this)
        }
    }

    /**
     * When offline, a dialog is shown and the request is never made, so the tabs and cart count
     * are never set up.
     */
    private fun themeSetting() {
        if (!isNetworkConnected) {
            showDialog(getString(R.string.text_network_error), true)
            return
        }
        // The progress indicator is hidden again at the start of onSuccess or onFailure.
        showProgress(true)
        DataHolder.getInstance().themeSetting(2, this)
    }

    private fun initView() {
        // The order must match iconArray, because setupTabView pairs the two arrays by index.
        labelStrings = arrayOf(
            getString(R.string.search),
            getString(R.string.pair),
            getString(R.string.cart),
            getString(R.string.account)
        );

        // The listener is added before setupTabView creates any tab. When TabLayout selects the
        // first tab it adds, onTabSelected runs and loads SEARCH before the tab has its custom
        // view.
        findViewById<TabLayout>(R.id.tablayoutDemo).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                try {
                    // Cleared to -1 on every tab change, before the new fragment is built.
                    SearchFragment.current_open = -1
                    // The tab position is used directly as the getFragment type, because the
                    // positions equal the section constants.
                    getFragment(tab?.position, null)
                    tab?.let {
                        updateTabView(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // TabLayout reports the unselected tab before the selected one, so the later call from
            // onTabSelected decides the final colors.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let { updateTabView(it) }
            }

            // Tapping the active tab while its listing is shown returns to its search form and
            // clears the restore flag. For example, LIST on tab 0 sets search_top to SEARCH and
            // loads SEARCH. Any other reselect only resets current_open.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                try {
                    if (tab != null && tab.position == 0 && CURRENT_OPEN == LIST) {
                        search_top = SEARCH
                        getFragment(SEARCH, null)
                    } else if (tab != null && tab.position == 1 && CURRENT_OPEN == PAIR_LIST) {
                        pair_search_top = PAIR
                        getFragment(PAIR, null)
                    } else
                        SearchFragment.current_open = -1

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


        // Starts the startup chain: user config (26), then the theme request (2) whether or not
        // config succeeded. A theme success sets up tabs, the cart count (21) and the shared-link
        // lookup (19). onFailure tells of the error, and a failed request ends the chain.
        DataHolder.getInstance().getUserConfiguration(26, this)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // The back action has already run, so false is returned without passing the item
                // to the base class.
                return false
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each branch casts the body to the type that its tagged request returns. An unknown tag only
     * hides the progress indicator.
     */
    override fun onSuccess(tag: Int, tResponse: Response<*>?) {
        hideProgress()
        when (tag) {
            2 -> {
                val response = tResponse?.body() as Theme
                if (response.status == "1") {
                    // The stored date is compared with the server's lastUpdatedOn, and the theme
                    // is saved again only when they differ. For example, stored "A" and server "B"
                    // saves, while "A" and "A" keeps the stored copy.
                    val date = DataHolder.getInstance().getStore(this)
                        ?.getString("PREF_THEME_DATE")
                    val isEquals: Boolean? =
                        date?.equals(response.themeData?.lastUpdatedOn)
                    if (!isEquals!!) {
                        saveThemeInfo(response)
                    }
                    setTheme()
                    showBackBtn(
                        false,
                        findViewById<Toolbar>(R.id.base_activity_toolbar),
                        findViewById<ImageView>(R.id.companyLogo)
                    )
                    collapsingToolbar?.setContentScrimColor(Color.parseColor(primaryColor))
                    // The tabs are built only here, so they appear only after a successful theme
                    // reply.
                    setupTabView()

                    DataHolder.getInstance()
                        .cartCount(
                            21,
                            this@MainActivity
                        )

                    // Tab 0 is colored again here because its custom view did not exist yet when
                    // the first selection fired.
                    val tab: TabLayout.Tab = findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(0)!!
                    tab.let { updateTabView(it) }

                    findViewById<RelativeLayout>(R.id.parentView).visibility = View.VISIBLE

                    // A shared link is resolved only now, after the tabs and parent view are
                    // ready.
                    if (data != null)
                        decryptUrl()
                }
            }

            // A status other than "1" stores the count as "0", so the badge shows zero instead of
            // an old value.
            21 -> {
                val response = tResponse?.body() as BaseResponse
                if (response.status == "1") {
                    DataHolder.getInstance().cartCount = response.data!!.count
                } else
                    DataHolder.getInstance().cartCount = "0"
                setupBadge()
            }

            // A non-empty pair_id opens the compare screen. Otherwise the single-stone detail
            // opens. A status other than "1" does nothing.
            19 -> {
                val response = tResponse?.body() as BaseResponse
                if (response.status.equals("1")) {
                    if (response.data?.pair_id?.isNotEmpty() == true) {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                CompareDetailsActivity::class.java
                            ).putExtra(
                                "PAIR_ID",
                                response.data?.pair_id
                            )
                                .putExtra("CAT_ID", response.data?.tscat_id)
                        )
                    } else {
                        startActivity(
                            Intent(
                                this@MainActivity,
                                StoneDetailActivity::class.java
                            ).putExtra(
                                "CAT_ID",
                                response.data?.tscat_id
                            ).putExtra(
                                "OWNERSHIP_ID",
                                response.data?.ownership_id
                            )
                        )
                    }

                }
            }

            25 -> {
                try {
                    // The result list reaches QuickSearchActivity through its static searchList,
                    // not the intent. Only the total count travels as an extra.
                    val response = tResponse?.body() as SearchList
                    if (response.status == "1") {
                        // A missing count or a count of zero shows the message as a toast instead.
                        // A count that is not a number throws, and the catch below prints the
                        // error.
                        if (!response.recordCount.isNullOrEmpty() && response.recordCount?.toInt()!! > 0) {
                            SearchFragment.current_open = -1
                            QuickSearchActivity.searchList = response.data
                            startActivity(
                                Intent(
                                    this@MainActivity,
                                    QuickSearchActivity::class.java
                                )
                                    .putExtra(
                                        "TotalRecords",
                                        response.recordCount
                                    )
                            )
                        } else {
                            showToast(response.msg)
                        }
                    } else {
                        showDialog(response.msg, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // User config is tag 26, the first request sent. The theme request follows whatever
            // the status is.
            26 -> {
                val response = tResponse?.body() as UserConfig
                if (response.status == "1") {
                    // The config is saved as a string and read back, so the in-memory copy from
                    // Data.create is built from exactly what storage holds.
                    DataHolder.getInstance().getStore(this)
                        ?.saveString("USER_CONFIG_DATA", response.data?.serialize())
                    val userConfigData: String? =
                        DataHolder.getInstance().getStore(this)
                            ?.getString("USER_CONFIG_DATA")
                    val is_available: Boolean = userConfigData?.isNotEmpty()!!
                    if (is_available)
                        DataHolder.getInstance().userConfigData =
                            Data.create(userConfigData!!)
                    val selectedUserName: String? =
                        response.data?.userData?.userDefaultSortBy
                    // The sort order is stored only when the server sends one, so an older stored
                    // value stays when it is absent.
                    if (selectedUserName != null) {
                        DataHolder.getInstance().getStore(this)
                            ?.saveString(
                                "SORT_ORDER_ID",
                                response.data?.userData?.userDefaultSortBy
                            )
                    }
                }
                themeSetting()
            }

        }
    }

    /**
     * Used for every tag. There is no retry, so a failure at any step of the startup chain stops
     * the later steps.
     */
    override fun onFailure(body: ResponseBody?) {
        hideProgress()
        showDialog(getString(R.string.error_something_wrong), true)
    }

    /**
     * Stores the theme and its date together, so the next theme reply can compare dates and skip
     * the save.
     */
    private fun saveThemeInfo(response: Theme) {
        val data: String? = response.themeData?.serialize()
        DataHolder.getInstance().getStore(this)
            ?.saveString("PREF_THEME_SETTING", data)

        DataHolder.getInstance().getStore(this)
            ?.saveString("PREF_THEME_DATE", response.themeData?.lastUpdatedOn)

    }

    /**
     * Builds the fragment for the given type and records the change in CURRENT_OPEN and the
     * restore flags. It then sets the title, back arrow and app bar state and replaces frameFL. It
     * returns the new fragment, or null for a type with no fragment. commitAllowingStateLoss lets
     * the switch run even after the state has been saved.
     */
    fun getFragment(tabType: Int?, bundle: Bundle?): Fragment? {
        var fm: Fragment? = null
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        try {

            when (tabType) {
                SEARCH -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.search)
                    // Restores the last listing with its saved bundle. For example, a user opens a
                    // listing, switches to Cart and taps Search: search_top is LIST, so the
                    // listing returns.
                    if (search_top == LIST) {
                        fm = StoneListingFragment()
                        fm.arguments = listBundle
                        CURRENT_OPEN = LIST
                    } else {
                        fm = SearchFragment()
                        CURRENT_OPEN = SEARCH
                    }
                }

                PAIR -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.search)
                    if (pair_search_top == PAIR_LIST) {
                        // Tablets reuse StoneListingFragment for pair results, while phones get
                        // PairStoneListingFragment with its own title.
                        if (Utility.isTablet(this)) fm = StoneListingFragment() else {
                            findViewById<TextView>(R.id.toolbar_title).text =
                                getString(R.string.pair_listing)
                            fm = PairStoneListingFragment()
                        }
                        fm.arguments = listPairBundle
                        CURRENT_OPEN = PAIR_LIST
                    } else {
                        fm = SearchFragment()
                        CURRENT_OPEN = PAIR
                    }

                }
                CART -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.cart)
                    fm = CartFragment()
                    CURRENT_OPEN = CART
                }
                ACCOUNT -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.account)
                    fm = AccountFragment()
                    CURRENT_OPEN = ACCOUNT
                }
                LIST -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.search)
                    fm = StoneListingFragment()
                    fm.arguments = bundle
                    // The bundle is kept so that a later SEARCH with search_top set to LIST can
                    // rebuild the same listing.
                    listBundle = bundle
                    // search_top changes only when the listing is opened from the search form. A
                    // listing reached from any other screen does not change what the Search tab
                    // restores.
                    if (CURRENT_OPEN == SEARCH) {
                        search_top = LIST
                    }
                    CURRENT_OPEN = LIST
                }

                PAIR_LIST -> {
                    findViewById<TextView>(R.id.toolbar_title).text =
                        getString(R.string.search)
                    fm = if (Utility.isTablet(this)) StoneListingFragment() else {
                        findViewById<TextView>(R.id.toolbar_title).text =
                            getString(R.string.pair_listing)
                        PairStoneListingFragment()
                    }
                    fm.arguments = bundle
                    listPairBundle = bundle
                    // Same rule as LIST: pair_search_top becomes PAIR_LIST only when the listing
                    // is opened from the pair form.
                    if (CURRENT_OPEN == PAIR) {
                        pair_search_top = PAIR_LIST
                    }
                    CURRENT_OPEN = PAIR_LIST
                }

                else -> {
                    // No fragment is made here, so fm stays null and an empty transaction is
                    // committed.
                    CURRENT_OPEN = tabType!!
                }
            }
            // showBackArrow reads CURRENT_OPEN, so it must run after the when has set it.
            showBackArrow()
            findViewById<AppBarLayout>(R.id.appbarDemo).setExpanded(true);
            // Utility.lockAppBar gets false for account and cart and true for every other
            // fragment.
            if (fm is AccountFragment || fm is CartFragment)
                Utility.lockAppBar(collapsingToolbar, false)
            else
                Utility.lockAppBar(collapsingToolbar, true)

            fm?.let { fragmentTransaction.replace(R.id.frameFL, it) }
            fragmentTransaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fm
    }

    /**
     * The back arrow is shown only for the LIST and PAIR_LIST screens. Every other screen shows
     * the company logo.
     */
    private fun showBackArrow() {
        findViewById<ImageView>(R.id.backBtn).visibility = View.GONE
        findViewById<ImageView>(R.id.companyLogo).visibility = View.VISIBLE
        var isBackArrow =
            CURRENT_OPEN == PAIR_LIST || CURRENT_OPEN == LIST
        showBackBtn(
            isBackArrow,
            findViewById<Toolbar>(R.id.base_activity_toolbar),
            findViewById<ImageView>(R.id.companyLogo)
        )


    }

    /**
     * A listing goes back to its search form and clears the restore flag. The search form needs
     * two presses within 2000 ms to close. PAIR, CART and ACCOUNT select tab 0, whose listener
     * then loads SEARCH.
     */
    override fun onBackPressed() {
        if (CURRENT_OPEN == LIST) {
            search_top = SEARCH
            getFragment(SEARCH, null)
        } else if (CURRENT_OPEN == PAIR_LIST) {
            pair_search_top = PAIR
            getFragment(PAIR, null)
        } else if (CURRENT_OPEN == SEARCH) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed()
                return
            }
            this.doubleBackToExitPressedOnce = true
            val message: String = getString(R.string.exit_message) + " " +
                    getString(R.string.app_name)
            val snackbar = Snackbar.make(
                findViewById<RelativeLayout>(R.id.parentView), message, Snackbar.LENGTH_SHORT
            )
            snackbar.setAction(getString(R.string.dismiss), View.OnClickListener {
                snackbar.dismiss()
            }).show()
            // The Handler is tied to this thread's looper, so the reset runs on the main thread.
            Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)

        } else {
            if (findViewById<TabLayout>(R.id.tablayoutDemo) != null) {
                val tab =
                    findViewById<TabLayout>(R.id.tablayoutDemo).getTabAt(0)
                tab?.select()
            }
        }


    }

    /**
     * Callers may use this only while a SearchFragment fills frameFL, because the cast throws for
     * any other fragment.
     */
    fun notifyAdapter() {
        val f = supportFragmentManager.findFragmentById(R.id.frameFL)
        val tabFrag = f as SearchFragment
        tabFrag.notifyAdapter()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Layout changes on rotation apply only to tablets. Errors here are printed and not
        // rethrown.
        if (Utility.isTablet(this)) {
            try {
                var fragment =
                    supportFragmentManager.findFragmentById(R.id.frameFL)
                if (fragment is SearchFragment) {
                    // The selected tab is read before setDataAndPager rebuilds the pager and is
                    // applied again afterwards.
                    var tabPosition = SearchFragment.tabSelection
                    fragment.setDataAndPager()
                    fragment.setTabSelection(tabPosition)
                }

                // Landscape uses a 50 dp bar and the landscape column count. Any other orientation
                // uses 70 dp and the default count.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    span = resources.getInteger(R.integer.stone_columns_landscape)
                    findViewById<MaterialCardView>(R.id.bottomBarLtDemo).layoutParams.height = Utility.dpToPx(50, this)
                } else {
                    span = resources.getInteger(R.integer.stone_columns)
                    findViewById<MaterialCardView>(R.id.bottomBarLtDemo).layoutParams.height = Utility.dpToPx(70, this)
                }

                // The listing gets the new span and then its decoration and scroll are set again.
                if (fragment is StoneListingFragment) {
                    fragment.setLayoutManager(
                        span,
                        false
                    )
                    fragment.setItemDecoration()
                    fragment.setScroll()
                }
                changeTabView(newConfig.orientation)
                setTheme()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
    }

    /**
     * Adds one tab per icon, which makes four tabs, and gives each tab its custom view, icon
     * iconArray[i] and label labelStrings[i].
     */
    private fun setupTabView() {
        try {
            // A null tabBackgroundColor leaves the bar's background as it is in the layout.
            if (tabBackgroundColor != null)
                findViewById<MaterialCardView>(R.id.bottomBarLtDemo).setCardBackgroundColor(Color.parseColor(tabBackgroundColor))
            val tablayout = findViewById<TabLayout>(R.id.tablayoutDemo)
            for (i in (0..iconArray.size - 1)) {
                tablayout.addTab(tablayout.newTab())
            }

            for (i in 0 until tablayout.tabCount) {
                val tabView: TabLayout.Tab? = tablayout.getTabAt(i)
                tabView?.setCustomView(R.layout.custom_tab_view)

                val tv: TextView? = tablayout.getTabAt(i)?.customView?.findViewById(R.id.tvCustomTab)
                val mImageView: ImageView? =
                    tablayout.getTabAt(i)?.customView?.findViewById(R.id.imgTabIcon)
                // Tints the badge drawable with the secondary color.
                setViewColor(R.drawable.badge_background, Color.parseColor(secondaryColor))
                mImageView?.setImageResource(iconArray.get(i))
                tv?.setText(labelStrings[i])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Receives a Configuration orientation value and applies it to each tab's layout.
    private fun changeTabView(orientation: Int) {
        try {
            val tablayout = findViewById<TabLayout>(R.id.tablayoutDemo)
            for (i in 0 until tablayout.tabCount) {
                val mLnMainView: LinearLayout? =
                    tablayout.getTabAt(i)?.customView?.findViewById(R.id.lnTabMain)
                mLnMainView?.setOrientation(orientation)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Recolors all tabs. The tab at the given position gets primaryColor and every other tab gets
     * the deselected color. The one-argument setColorFilter tints with SRC_ATOP, while deselected
     * icons use SRC_IN.
     */
    private fun updateTabView(tab: TabLayout.Tab) {
        try {


            val selectedColor = Color.parseColor(primaryColor)
            val deselectedColor = resources.getColor(R.color.deselected_color)
            val tablayout = findViewById<TabLayout>(R.id.tablayoutDemo)
            for (i in 0 until tablayout.tabCount) {
                val tv: TextView? = tablayout.getTabAt(i)?.customView?.findViewById(R.id.tvCustomTab)
                val mImageView: ImageView? =
                    tablayout.getTabAt(i)?.customView?.findViewById(R.id.imgTabIcon)
                if (i == tab.position) {
                    tv?.setTextColor(selectedColor)
                    mImageView?.setColorFilter(selectedColor)
                } else {
                    tv?.setTextColor(deselectedColor)
                    mImageView?.setColorFilter(deselectedColor, PorterDuff.Mode.SRC_IN)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bars are let go with this screen, unless a newer one already holds its own.
        if (appbarMain == findViewById<AppBarLayout>(R.id.appbarDemo)) {
            appbarMain = null
            collapsingToolbar = null
        }
    }

    /**
     * Static state shared by every instance of this screen for as long as the process lives.
     * Values 0 to 3 double as tab positions.
     */
    companion object {
        // Screen to restore when the search or pair tab is opened again.
        var search_top: Int = SEARCH
        var pair_search_top: Int = PAIR
        // The listings that search_top and pair_search_top restore, kept as long as those flags.
        private var listBundle: Bundle? = null
        private var listPairBundle: Bundle? = null
        /**
         * Holds one of the six constants below, or whatever other value getFragment received. It
         * starts as SEARCH.
         */
        var CURRENT_OPEN = 0
        const val SEARCH = 0
        const val PAIR = 1
        const val CART = 2
        const val ACCOUNT = 3
        const val LIST = 4
        const val PAIR_LIST = 5
        var appbarMain: AppBarLayout? = null
        var collapsingToolbar: CollapsingToolbarLayout? = null
    }
}
