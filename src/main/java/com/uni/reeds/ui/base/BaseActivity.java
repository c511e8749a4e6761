package com.uni.reeds.ui.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.uni.reeds.R;
import com.uni.reeds.data.DataHolder;
import com.uni.reeds.data.network.ResponseHandler;
import com.uni.reeds.data.network.model.theme.ThemeData;
import com.uni.reeds.data.prefs.PrefStore;
import com.uni.reeds.ui.MainActivity;
import com.uni.reeds.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Base of every screen: the house's theme colours, progress and message dialogs, the toolbar's
 * back arrow and quick search, and the cart badge.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The saved theme; the colours below follow it, with readable defaults before one arrives.
     */
    public static ThemeData themeData;
    public static String primaryColor = "#1F3A5F";
    public static String secondaryColor = "#C8963E";
    public static String tabBackgroundColor = null;

    private static Dialog progressDialog;
    // The screen in front, which shows dialogs asked of a holder that has no window
    private static WeakReference<BaseActivity> frontActivity = new WeakReference<>(null);

    public boolean expanded = false;
    public MenuItem mSearchItem;

    public static String getPrimaryColor() {
        return primaryColor;
    }

    public static String getSecondaryColor() {
        return secondaryColor;
    }

    public static String getTabBackgroundColor() {
        return tabBackgroundColor;
    }

    /**
     * Shows a text button in the primary colour, its text in white.
     */
    public static void setTextViewColor(TextView textView) {
        textView.setBackgroundColor(Color.parseColor(primaryColor));
        textView.setTextColor(Color.WHITE);
    }

    /**
     * Puts drawable, tinted in the text's colour, on one side of the text: 0 left, 1 top,
     * 2 right, 3 bottom.
     */
    public static void setDrawableColor(TextView textView, int drawable, int position) {
        Drawable icon = ContextCompat.getDrawable(textView.getContext(), drawable);
        if (icon == null) {
            return;
        }
        icon = DrawableCompat.wrap(icon.mutate());
        DrawableCompat.setTint(icon, textView.getCurrentTextColor());
        Drawable[] sides = new Drawable[4];
        sides[position] = icon;
        textView.setCompoundDrawablesWithIntrinsicBounds(sides[0], sides[1], sides[2], sides[3]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frontActivity = new WeakReference<>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        frontActivity = new WeakReference<>(this);
    }

    public boolean isNetworkConnected() {
        return Utility.Companion.isNetworkConnected(this);
    }

    private BaseActivity host() {
        // The data holder is never shown, so its dialogs go to the screen in front.
        BaseActivity front = frontActivity.get();
        return getBaseContext() == null && front != null ? front : this;
    }

    public void showProgress(boolean cancelable) {
        BaseActivity host = host();
        if (host.isFinishing() || host.getBaseContext() == null) {
            return;
        }
        hideProgress();
        progressDialog = new Dialog(host);
        progressDialog.setContentView(new ProgressBar(host));
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Shows msg with an OK button; cancelable lets back close it too.
     */
    public void showDialog(String msg, boolean cancelable) {
        BaseActivity host = host();
        if (host.isFinishing() || host.getBaseContext() == null) {
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Tells that what was asked for no longer exists; closeScreen closes the screen after OK.
     */
    public void showNotFoundDialog(String msg, boolean closeScreen) {
        BaseActivity host = host();
        if (host.isFinishing() || host.getBaseContext() == null) {
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (closeScreen) {
                        host.finish();
                    }
                })
                .show();
    }

    public void showToast(String msg) {
        Utility.Companion.showToast(this, msg);
    }

    /**
     * Reads the saved theme and paints the toolbar and status bar in its colours.
     */
    public void setTheme() {
        PrefStore store = DataHolder.Companion.getInstance().getStore(this);
        String saved = store == null ? "" : store.getString("PREF_THEME_SETTING");
        if (saved.length() > 0) {
            themeData = ThemeData.create(saved);
        }
        if (themeData != null) {
            if (themeData.getPrimaryColor() != null) {
                primaryColor = themeData.getPrimaryColor();
            }
            if (themeData.getSecondaryColor() != null) {
                secondaryColor = themeData.getSecondaryColor();
            }
            tabBackgroundColor = themeData.getTabBackgroundColor();
        }
        Toolbar toolbar = findViewById(R.id.base_activity_toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(Color.parseColor(primaryColor));
        }
        getWindow().setStatusBarColor(Color.parseColor(primaryColor));
    }

    /**
     * Makes toolbar the action bar, with a back arrow when show is set; otherwise the house's
     * logo stands in its place.
     */
    public void showBackBtn(boolean show, Toolbar toolbar, ImageView logo) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
        if (logo != null) {
            logo.setVisibility(show ? View.GONE : View.VISIBLE);
            if (!show && themeData != null && themeData.getLogoUrl() != null) {
                Utility.Companion.loadLogo(this, themeData.getLogoUrl(), logo);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setViewColor(int drawable, int color) {
        Utility.Companion.setViewColor(drawable, color, this);
    }

    /**
     * Shows the cart count on the cart tab, hidden while the cart is empty.
     */
    public void setupBadge() {
        TabLayout tabs = findViewById(R.id.tablayoutDemo);
        TabLayout.Tab cartTab = tabs == null ? null : tabs.getTabAt(MainActivity.CART);
        if (cartTab == null || cartTab.getCustomView() == null) {
            return;
        }
        TextView badge = cartTab.getCustomView().findViewById(R.id.tvBadge);
        String count = DataHolder.Companion.getInstance().getCartCount();
        badge.setText(count);
        badge.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(secondaryColor)));
        badge.setVisibility(count.isEmpty() || count.equals("0") ? View.GONE : View.VISIBLE);
    }

    /**
     * Adds the quick search to the toolbar. A submitted stone id is searched (tag 25) and the
     * reply goes to the screen that showed the menu: the fragment in front for type 2, else this
     * screen.
     */
    public void showMenuOptions(Menu menu, int type) {
        menu.removeItem(R.id.action_search);
        mSearchItem = menu.add(Menu.NONE, R.id.action_search, Menu.NONE, R.string.search);
        mSearchItem.setIcon(R.drawable.ic_single_search);
        mSearchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        SearchView searchView = new SearchView(this);
        mSearchItem.setActionView(searchView);
        mSearchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                expanded = true;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                expanded = false;
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                quickSearch(query.trim(), type);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void quickSearch(String stoneId, int type) {
        if (!isNetworkConnected()) {
            showDialog(getString(R.string.text_network_error), true);
            return;
        }
        Fragment front = getSupportFragmentManager().findFragmentById(R.id.frameFL);
        ResponseHandler listener = type == 2 && front instanceof ResponseHandler
                ? (ResponseHandler) front
                : this instanceof ResponseHandler ? (ResponseHandler) this : null;
        if (listener == null || stoneId.isEmpty()) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("stone_id", stoneId);
        params.put("count_only", "0");
        params.put("page", "1");
        params.put("stone_search_type", "1");
        showProgress(true);
        DataHolder.Companion.getInstance().getSearchData(25, params, listener);
    }
}
