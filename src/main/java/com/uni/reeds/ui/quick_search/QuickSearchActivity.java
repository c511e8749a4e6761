/*
 * Shows quick-search results. A caller fills the static searchList through setSearchList before
 * starting this activity; the list then goes to a new StoneListingFragment with the "TotalRecords"
 * extra, which also fills the toolbar title.
 */
package com.uni.reeds.ui.quick_search;

import android.os.Bundle;
import android.widget.TextView;

import com.uni.reeds.R;
import com.uni.reeds.data.network.model.stone_listing.SearchListItem;
import com.uni.reeds.ui.base.BaseActivity;
import com.uni.reeds.ui.stone_listing.StoneListingFragment;

import java.util.ArrayList;

/**
 * Results of a quick search: the stones left in searchList before the screen starts, under the
 * number of records found ("TotalRecords"), in the rows of the stone listing.
 */
public class QuickSearchActivity extends BaseActivity {

    /**
     * Static, so it outlives the activity and holds whichever list was set last.
     */
    public static ArrayList<SearchListItem> searchList = new ArrayList<>();

    public static void setSearchList(ArrayList<SearchListItem> list) {
        searchList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cart_activity);
        setTheme();
        showBackBtn(true, findViewById(R.id.base_activity_toolbar), findViewById(R.id.companyLogo));
        // Null when the extra is missing; the title format and the fragment then receive null.
        String totalRecords = getIntent().getStringExtra("TotalRecords");
        ((TextView) findViewById(R.id.toolbar_title))
                .setText(getString(R.string.lbl_total_records, totalRecords));

        Bundle bundle = new Bundle();
        bundle.putSerializable("SearchResult", searchList);
        bundle.putString("TotalRecords", totalRecords);
        StoneListingFragment fragment = new StoneListingFragment();
        fragment.setArguments(bundle);
        // replace rather than add, so a recreated activity swaps any restored listing for a fresh
        // one built from the current searchList.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
