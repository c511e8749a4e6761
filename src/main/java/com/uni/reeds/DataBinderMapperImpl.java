/*
 * Turns a layout resource id and the tag on an inflated root view into the matching generated
 * binding object for this module's twelve layouts, and turns a root tag string back into its
 * layout resource id. getDataBinder first maps the resource id to a small local id through a
 * static table, then checks the view's tag against the tag string expected for that layout before
 * building the binding. getLayoutId reads a second static table keyed by those same tag strings,
 * so the two tables and the tag checks in the switch must name the same layouts. Both tables are
 * filled by static initializers before any lookup can run.
 */
package com.uni.reeds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.databinding.ActivityCartBindingImpl;
import com.uni.reeds.databinding.ActivityCompareBindingImpl;
import com.uni.reeds.databinding.ItemCartBindingImpl;
import com.uni.reeds.databinding.ItemCartListBindingImpl;
import com.uni.reeds.databinding.ItemCartListBindingSw600dpImpl;
import com.uni.reeds.databinding.ItemNavProfileBindingImpl;
import com.uni.reeds.databinding.ItemSummaryBindingImpl;
import com.uni.reeds.databinding.ItemSummarylistBindingImpl;
import com.uni.reeds.databinding.LayoutAlertVendorCertBindingImpl;
import com.uni.reeds.databinding.LayoutShareBrokerUrlBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBidRequestStoneBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBuyOrderBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBuyOrderStoneBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12 with no gaps or repeats. They must stay above 0, because 0 is what
   * SparseIntArray.get returns for an absent key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYCART = 1;

  private static final int LAYOUT_ACTIVITYCOMPARE = 2;

  private static final int LAYOUT_ITEMCART = 3;

  private static final int LAYOUT_ITEMCARTLIST = 4;

  private static final int LAYOUT_ITEMNAVPROFILE = 5;

  private static final int LAYOUT_ITEMSUMMARY = 6;

  private static final int LAYOUT_ITEMSUMMARYLIST = 7;

  private static final int LAYOUT_LAYOUTALERTVENDORCERT = 8;

  private static final int LAYOUT_LAYOUTSHAREBROKERURL = 9;

  private static final int LAYOUT_RECYCLERITEMBIDREQUESTSTONE = 10;

  private static final int LAYOUT_RECYCLERITEMBUYORDER = 11;

  private static final int LAYOUT_RECYCLERITEMBUYORDERSTONE = 12;

  /**
   * Capacity 12 matches the number of layouts. R.layout ids are resource ids, not dense small
   * numbers, so this table translates them into the 1..12 range the switch uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each put pairs one layout resource with its local id. A layout dropped from this block makes
    // getDataBinder return null for it, even though the switch still has a case for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare, LAYOUT_ACTIVITYCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, LAYOUT_ITEMCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_list, LAYOUT_ITEMCARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_profile, LAYOUT_ITEMNAVPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_ITEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summarylist, LAYOUT_ITEMSUMMARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_vendor_cert, LAYOUT_LAYOUTALERTVENDORCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_broker_url, LAYOUT_LAYOUTSHAREBROKERURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_bid_request_stone, LAYOUT_RECYCLERITEMBIDREQUESTSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order, LAYOUT_RECYCLERITEMBUYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order_stone, LAYOUT_RECYCLERITEMBUYORDERSTONE);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of this
   * module's 12 layouts, so the caller learns this mapper has no binding for it. For a known
   * layout it never returns null: it either builds the binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag comes from the root view only. A missing tag on a known layout throws instead of
      // returning null, so a view that was inflated without its tag fails at once rather than
      // being treated as foreign.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup yields only the values 1 to 12, and each has its own case, so no default branch
      // is needed. A local id with no case would fall through to the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCART: {
          // The tag must equal this exact string. For example, the view of activity_cart tagged
          // "layout/activity_cart_0" gets ActivityCartBindingImpl, while any other tag, such as a
          // sw600dp variant, throws IllegalArgumentException.
          if ("layout/activity_cart_0".equals(tag)) {
            return new ActivityCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPARE: {
          if ("layout/activity_compare_0".equals(tag)) {
            return new ActivityCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCART: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.item_cart_list gives local id 4. The tag
        // "layout-sw600dp/item_cart_list_0" then yields ItemCartListBindingSw600dpImpl,
        // "layout/item_cart_list_0" yields ItemCartListBindingImpl, and any other tag throws. The
        // two tags are distinct exact strings, so the order of these checks does not change the
        // result.
        case  LAYOUT_ITEMCARTLIST: {
          if ("layout-sw600dp/item_cart_list_0".equals(tag)) {
            return new ItemCartListBindingSw600dpImpl(component, view);
          }
          if ("layout/item_cart_list_0".equals(tag)) {
            return new ItemCartListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVPROFILE: {
          if ("layout/item_nav_profile_0".equals(tag)) {
            return new ItemNavProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARY: {
          if ("layout/item_summary_0".equals(tag)) {
            return new ItemSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUMMARYLIST: {
          if ("layout/item_summarylist_0".equals(tag)) {
            return new ItemSummarylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_summarylist is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTALERTVENDORCERT: {
          if ("layout/layout_alert_vendor_cert_0".equals(tag)) {
            return new LayoutAlertVendorCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_alert_vendor_cert is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHAREBROKERURL: {
          if ("layout/layout_share_broker_url_0".equals(tag)) {
            return new LayoutShareBrokerUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_share_broker_url is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBIDREQUESTSTONE: {
          if ("layout/recycler_item_bid_request_stone_0".equals(tag)) {
            return new RecyclerItemBidRequestStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_bid_request_stone is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBUYORDER: {
          if ("layout/recycler_item_buy_order_0".equals(tag)) {
            return new RecyclerItemBuyOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_buy_order is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMBUYORDERSTONE: {
          if ("layout/recycler_item_buy_order_stone_0".equals(tag)) {
            return new RecyclerItemBuyOrderStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_buy_order_stone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns a binding or throws.
    return null;
  }

  /**
   * The multi-root overload returns null for a null or empty array. For a known layout it checks
   * only views[0] for a tag and throws if that tag is missing. Every path that does not throw ends
   * in null, because none of the twelve layouts is matched here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag that is not in the table. Callers therefore see
    // 0 as "no layout of this module" in both cases.
    if (tag == null) {
      return 0;
    }
    // The Integer result is unboxed only after the null check, because unboxing a null would throw
    // NullPointerException. For example, both "layout-sw600dp/item_cart_list_0" and
    // "layout/item_cart_list_0" give R.layout.item_cart_list.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns "_all" for id 0 and null for any other id, because SparseArray.get returns null when
    // the key is absent.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding one new instance of the base adapters mapper. The
    // capacity of 1 matches that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the only binding id name this module maps: id 0.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all". convertBrIdToString has no other id it can resolve.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Held in a nested class so the tag table is built only on the first getLayoutId call. It has 13
   * entries, one more than the 12 layouts, because item_cart_list contributes both its default and
   * its sw600dp tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // These keys must be the same strings that getDataBinder compares against. If one side is
      // renamed and the other is not, getLayoutId returns 0 for a tag whose binding can still be
      // built, or the reverse.
      sKeys.put("layout/activity_cart_0", com.uni.reeds.R.layout.activity_cart);
      sKeys.put("layout/activity_compare_0", com.uni.reeds.R.layout.activity_compare);
      sKeys.put("layout/item_cart_0", com.uni.reeds.R.layout.item_cart);
      sKeys.put("layout-sw600dp/item_cart_list_0", com.uni.reeds.R.layout.item_cart_list);
      sKeys.put("layout/item_cart_list_0", com.uni.reeds.R.layout.item_cart_list);
      sKeys.put("layout/item_nav_profile_0", com.uni.reeds.R.layout.item_nav_profile);
      sKeys.put("layout/item_summary_0", com.uni.reeds.R.layout.item_summary);
      sKeys.put("layout/item_summarylist_0", com.uni.reeds.R.layout.item_summarylist);
      sKeys.put("layout/layout_alert_vendor_cert_0", com.uni.reeds.R.layout.layout_alert_vendor_cert);
      sKeys.put("layout/layout_share_broker_url_0", com.uni.reeds.R.layout.layout_share_broker_url);
      sKeys.put("layout/recycler_item_bid_request_stone_0", com.uni.reeds.R.layout.recycler_item_bid_request_stone);
      sKeys.put("layout/recycler_item_buy_order_0", com.uni.reeds.R.layout.recycler_item_buy_order);
      sKeys.put("layout/recycler_item_buy_order_stone_0", com.uni.reeds.R.layout.recycler_item_buy_order_stone);
    }
  }
}
