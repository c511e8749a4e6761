package com.uni.reeds;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.databinding.ActivityCartBindingImpl;
import com.uni.reeds.databinding.ActivityCompareBindingImpl;
import com.uni.reeds.databinding.ActivityPairStoneMediaBindingImpl;
import com.uni.reeds.databinding.ActivityStoneDetailsBindingImpl;
import com.uni.reeds.databinding.FragmentPaymentStoneDeailsBindingImpl;
import com.uni.reeds.databinding.FragmentStoneMediaBindingImpl;
import com.uni.reeds.databinding.FragmentVision360BindingImpl;
import com.uni.reeds.databinding.ItemCartBindingImpl;
import com.uni.reeds.databinding.ItemCartListBindingImpl;
import com.uni.reeds.databinding.ItemCartListBindingSw600dpImpl;
import com.uni.reeds.databinding.ItemMediaImageBindingImpl;
import com.uni.reeds.databinding.ItemNavProfileBindingImpl;
import com.uni.reeds.databinding.ItemPairSearchListBindingImpl;
import com.uni.reeds.databinding.ItemPairSearchListingBindingImpl;
import com.uni.reeds.databinding.ItemQuickSearchBindingImpl;
import com.uni.reeds.databinding.ItemQuickSearchListingBindingImpl;
import com.uni.reeds.databinding.ItemSearchListBindingImpl;
import com.uni.reeds.databinding.ItemSearchListPairBindingImpl;
import com.uni.reeds.databinding.ItemStoneBindingImpl;
import com.uni.reeds.databinding.ItemStonePairBindingImpl;
import com.uni.reeds.databinding.ItemStoneQuickSearchBindingImpl;
import com.uni.reeds.databinding.ItemSummaryBindingImpl;
import com.uni.reeds.databinding.ItemSummarylistBindingImpl;
import com.uni.reeds.databinding.LayoutAlertVendorCertBindingImpl;
import com.uni.reeds.databinding.LayoutShareBrokerUrlBindingImpl;
import com.uni.reeds.databinding.LayoutStoneTabItemBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBidRequestStoneBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBuyOrderBindingImpl;
import com.uni.reeds.databinding.RecyclerItemBuyOrderStoneBindingImpl;
import com.uni.reeds.databinding.RecyclerItemInclusionDetailBindingImpl;
import com.uni.reeds.databinding.RecyclerItemInclusionSimpleBindingImpl;
import com.uni.reeds.databinding.RecyclerItemOriginCertificateBindingImpl;
import com.uni.reeds.databinding.RecyclerItemPairBasicDetailBindingImpl;
import com.uni.reeds.databinding.RecyclerItemPairDetailBindingImpl;
import com.uni.reeds.databinding.RecyclerItemPairStoneInfoBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneAdditionalDocBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneBasicDetailBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneCommentsBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneCompanyInfoBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneDetailBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneInclusionBindingImpl;
import com.uni.reeds.databinding.RecyclerItemStoneInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resources to binding classes. Each layout is known by three keys that
 * must agree: its R.layout id, a small local id (the constants below) and the root view's tag
 * string. Adding or renaming a layout means updating the constant, INTERNAL_LAYOUT_ID_LOOKUP, the
 * switch in getDataBinder and InnerLayoutIdLookup together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 41 with no gaps or repeats. They must stay above 0, because 0 is what
   * SparseIntArray.get returns for an absent key, and getDataBinder reads 0 as "not a layout of
   * this module".
   */
  private static final int LAYOUT_ACTIVITYCART = 1;

  private static final int LAYOUT_ACTIVITYCOMPARE = 2;

  private static final int LAYOUT_ACTIVITYPAIRSTONEMEDIA = 3;

  private static final int LAYOUT_ACTIVITYSTONEDETAILS = 4;

  private static final int LAYOUT_FRAGMENTPAYMENTSTONEDEAILS = 5;

  private static final int LAYOUT_FRAGMENTSTONEMEDIA = 6;

  private static final int LAYOUT_FRAGMENTVISION360 = 7;

  private static final int LAYOUT_ITEMCART = 8;

  /**
   * item_cart_list is the one layout with two configurations: a default and a sw600dp variant.
   * Both share this local id and are told apart only by the view tag.
   */
  private static final int LAYOUT_ITEMCARTLIST = 9;

  private static final int LAYOUT_ITEMMEDIAIMAGE = 10;

  private static final int LAYOUT_ITEMNAVPROFILE = 11;

  private static final int LAYOUT_ITEMPAIRSEARCHLIST = 12;

  private static final int LAYOUT_ITEMPAIRSEARCHLISTING = 13;

  private static final int LAYOUT_ITEMQUICKSEARCH = 14;

  private static final int LAYOUT_ITEMQUICKSEARCHLISTING = 15;

  private static final int LAYOUT_ITEMSEARCHLIST = 16;

  private static final int LAYOUT_ITEMSEARCHLISTPAIR = 17;

  private static final int LAYOUT_ITEMSTONE = 18;

  private static final int LAYOUT_ITEMSTONEPAIR = 19;

  private static final int LAYOUT_ITEMSTONEQUICKSEARCH = 20;

  private static final int LAYOUT_ITEMSUMMARY = 21;

  private static final int LAYOUT_ITEMSUMMARYLIST = 22;

  private static final int LAYOUT_LAYOUTALERTVENDORCERT = 23;

  private static final int LAYOUT_LAYOUTSHAREBROKERURL = 24;

  private static final int LAYOUT_LAYOUTSTONETABITEM = 25;

  private static final int LAYOUT_RECYCLERITEMBIDREQUESTSTONE = 26;

  private static final int LAYOUT_RECYCLERITEMBUYORDER = 27;

  private static final int LAYOUT_RECYCLERITEMBUYORDERSTONE = 28;

  private static final int LAYOUT_RECYCLERITEMINCLUSIONDETAIL = 29;

  private static final int LAYOUT_RECYCLERITEMINCLUSIONSIMPLE = 30;

  private static final int LAYOUT_RECYCLERITEMORIGINCERTIFICATE = 31;

  private static final int LAYOUT_RECYCLERITEMPAIRBASICDETAIL = 32;

  private static final int LAYOUT_RECYCLERITEMPAIRDETAIL = 33;

  private static final int LAYOUT_RECYCLERITEMPAIRSTONEINFO = 34;

  private static final int LAYOUT_RECYCLERITEMSTONEADDITIONALDOC = 35;

  private static final int LAYOUT_RECYCLERITEMSTONEBASICDETAIL = 36;

  private static final int LAYOUT_RECYCLERITEMSTONECOMMENTS = 37;

  private static final int LAYOUT_RECYCLERITEMSTONECOMPANYINFO = 38;

  private static final int LAYOUT_RECYCLERITEMSTONEDETAIL = 39;

  private static final int LAYOUT_RECYCLERITEMSTONEINCLUSION = 40;

  private static final int LAYOUT_RECYCLERITEMSTONEINFO = 41;

  /**
   * Capacity 41 matches the number of layouts. R.layout ids are resource ids, not dense small
   * numbers, so this table translates them into the 1..41 range the switch uses.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cart, LAYOUT_ACTIVITYCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compare, LAYOUT_ACTIVITYCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pair_stone_media, LAYOUT_ACTIVITYPAIRSTONEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stone_details, LAYOUT_ACTIVITYSTONEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_stone_deails, LAYOUT_FRAGMENTPAYMENTSTONEDEAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stone_media, LAYOUT_FRAGMENTSTONEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vision360, LAYOUT_FRAGMENTVISION360);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart, LAYOUT_ITEMCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cart_list, LAYOUT_ITEMCARTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_image, LAYOUT_ITEMMEDIAIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nav_profile, LAYOUT_ITEMNAVPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_search_list, LAYOUT_ITEMPAIRSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pair_search_listing, LAYOUT_ITEMPAIRSEARCHLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_search, LAYOUT_ITEMQUICKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_search_listing, LAYOUT_ITEMQUICKSEARCHLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list, LAYOUT_ITEMSEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_list_pair, LAYOUT_ITEMSEARCHLISTPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone, LAYOUT_ITEMSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone_pair, LAYOUT_ITEMSTONEPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stone_quick_search, LAYOUT_ITEMSTONEQUICKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summary, LAYOUT_ITEMSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_summarylist, LAYOUT_ITEMSUMMARYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_alert_vendor_cert, LAYOUT_LAYOUTALERTVENDORCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_share_broker_url, LAYOUT_LAYOUTSHAREBROKERURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_stone_tab_item, LAYOUT_LAYOUTSTONETABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_bid_request_stone, LAYOUT_RECYCLERITEMBIDREQUESTSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order, LAYOUT_RECYCLERITEMBUYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_buy_order_stone, LAYOUT_RECYCLERITEMBUYORDERSTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inclusion_detail, LAYOUT_RECYCLERITEMINCLUSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_inclusion_simple, LAYOUT_RECYCLERITEMINCLUSIONSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_origin_certificate, LAYOUT_RECYCLERITEMORIGINCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_basic_detail, LAYOUT_RECYCLERITEMPAIRBASICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_detail, LAYOUT_RECYCLERITEMPAIRDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_pair_stone_info, LAYOUT_RECYCLERITEMPAIRSTONEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_additional_doc, LAYOUT_RECYCLERITEMSTONEADDITIONALDOC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_basic_detail, LAYOUT_RECYCLERITEMSTONEBASICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_comments, LAYOUT_RECYCLERITEMSTONECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_company_info, LAYOUT_RECYCLERITEMSTONECOMPANYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_detail, LAYOUT_RECYCLERITEMSTONEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_inclusion, LAYOUT_RECYCLERITEMSTONEINCLUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_item_stone_info, LAYOUT_RECYCLERITEMSTONEINFO);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not one of this
   * module's 41 layouts, so the caller learns this mapper has no binding for it. For a known
   * layout it never returns null: it either builds the binding or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put into the table comes back as 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read once the layout is known to belong here. A view from another module
      // with no tag therefore gets null back instead of an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a configuration, so this is
        // treated as an error rather than a null result.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same rule. The tag must equal "layout/<resource name>_0" exactly;
      // equals is called on the literal, so a non-String tag never matches. A tag that is present
      // but different throws IllegalArgumentException naming the layout and the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCART: {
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
        case  LAYOUT_ACTIVITYPAIRSTONEMEDIA: {
          if ("layout/activity_pair_stone_media_0".equals(tag)) {
            return new ActivityPairStoneMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pair_stone_media is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTONEDETAILS: {
          if ("layout/activity_stone_details_0".equals(tag)) {
            return new ActivityStoneDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stone_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTSTONEDEAILS: {
          if ("layout/fragment_payment_stone_deails_0".equals(tag)) {
            return new FragmentPaymentStoneDeailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_stone_deails is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTONEMEDIA: {
          if ("layout/fragment_stone_media_0".equals(tag)) {
            return new FragmentStoneMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stone_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISION360: {
          if ("layout/fragment_vision360_0".equals(tag)) {
            return new FragmentVision360BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vision360 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCART: {
          if ("layout/item_cart_0".equals(tag)) {
            return new ItemCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.item_cart_list gives local id 9. The tag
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
        case  LAYOUT_ITEMMEDIAIMAGE: {
          if ("layout/item_media_image_0".equals(tag)) {
            return new ItemMediaImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNAVPROFILE: {
          if ("layout/item_nav_profile_0".equals(tag)) {
            return new ItemNavProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nav_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAIRSEARCHLIST: {
          if ("layout/item_pair_search_list_0".equals(tag)) {
            return new ItemPairSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pair_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAIRSEARCHLISTING: {
          if ("layout/item_pair_search_listing_0".equals(tag)) {
            return new ItemPairSearchListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pair_search_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKSEARCH: {
          if ("layout/item_quick_search_0".equals(tag)) {
            return new ItemQuickSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKSEARCHLISTING: {
          if ("layout/item_quick_search_listing_0".equals(tag)) {
            return new ItemQuickSearchListingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_search_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLIST: {
          if ("layout/item_search_list_0".equals(tag)) {
            return new ItemSearchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHLISTPAIR: {
          if ("layout/item_search_list_pair_0".equals(tag)) {
            return new ItemSearchListPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_list_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONE: {
          if ("layout/item_stone_0".equals(tag)) {
            return new ItemStoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONEPAIR: {
          if ("layout/item_stone_pair_0".equals(tag)) {
            return new ItemStonePairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTONEQUICKSEARCH: {
          if ("layout/item_stone_quick_search_0".equals(tag)) {
            return new ItemStoneQuickSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stone_quick_search is invalid. Received: " + tag);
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
        case  LAYOUT_LAYOUTSTONETABITEM: {
          if ("layout/layout_stone_tab_item_0".equals(tag)) {
            return new LayoutStoneTabItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_stone_tab_item is invalid. Received: " + tag);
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
        case  LAYOUT_RECYCLERITEMINCLUSIONDETAIL: {
          if ("layout/recycler_item_inclusion_detail_0".equals(tag)) {
            return new RecyclerItemInclusionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_inclusion_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMINCLUSIONSIMPLE: {
          if ("layout/recycler_item_inclusion_simple_0".equals(tag)) {
            return new RecyclerItemInclusionSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_inclusion_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMORIGINCERTIFICATE: {
          if ("layout/recycler_item_origin_certificate_0".equals(tag)) {
            return new RecyclerItemOriginCertificateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_origin_certificate is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRBASICDETAIL: {
          if ("layout/recycler_item_pair_basic_detail_0".equals(tag)) {
            return new RecyclerItemPairBasicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_basic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRDETAIL: {
          if ("layout/recycler_item_pair_detail_0".equals(tag)) {
            return new RecyclerItemPairDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMPAIRSTONEINFO: {
          if ("layout/recycler_item_pair_stone_info_0".equals(tag)) {
            return new RecyclerItemPairStoneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_pair_stone_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEADDITIONALDOC: {
          if ("layout/recycler_item_stone_additional_doc_0".equals(tag)) {
            return new RecyclerItemStoneAdditionalDocBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_additional_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEBASICDETAIL: {
          if ("layout/recycler_item_stone_basic_detail_0".equals(tag)) {
            return new RecyclerItemStoneBasicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_basic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONECOMMENTS: {
          if ("layout/recycler_item_stone_comments_0".equals(tag)) {
            return new RecyclerItemStoneCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONECOMPANYINFO: {
          if ("layout/recycler_item_stone_company_info_0".equals(tag)) {
            return new RecyclerItemStoneCompanyInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_company_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEDETAIL: {
          if ("layout/recycler_item_stone_detail_0".equals(tag)) {
            return new RecyclerItemStoneDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEINCLUSION: {
          if ("layout/recycler_item_stone_inclusion_0".equals(tag)) {
            return new RecyclerItemStoneInclusionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_inclusion is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMSTONEINFO: {
          if ("layout/recycler_item_stone_info_0".equals(tag)) {
            return new RecyclerItemStoneInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_stone_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. A null or empty array returns null
   * before any lookup, so views[0] below is always in range.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout in this module has a multi-root case. For a known id, only the tag check on the
    // first view runs: a missing tag throws, and otherwise the method still returns null. For an
    // unknown id it returns null without reading any tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id. Both a null tag and an unrecognised
   * tag return 0, which is never a valid resource id. Both item_cart_list tags return the same
   * R.layout.item_cart_list.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values. Unboxing the result of get directly would throw
    // NullPointerException on a miss, which is why it is checked against null first.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a local binding-variable id into its name. Only id 0 ("_all") is registered. Any
   * other id returns null, since SparseArray.get yields null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Mappers of the libraries this module depends on. They are returned here so that layouts not in
   * this class's tables can be resolved by them. A fresh list and a fresh mapper instance are
   * created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the data binding library is the only dependency listed, so the
    // list is sized 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when convertBrIdToString is first called,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Held in a nested class so the tag table is built only on the first getLayoutId call. It has 42
   * entries, one more than the 41 layouts, because item_cart_list contributes both its default and
   * its sw600dp tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Every tag string here must be identical to the string tested in the matching getDataBinder
      // case. If they drift, getLayoutId resolves a tag to a layout that getDataBinder then
      // rejects.
      sKeys.put("layout/activity_cart_0", com.uni.reeds.R.layout.activity_cart);
      sKeys.put("layout/activity_compare_0", com.uni.reeds.R.layout.activity_compare);
      sKeys.put("layout/activity_pair_stone_media_0", com.uni.reeds.R.layout.activity_pair_stone_media);
      sKeys.put("layout/activity_stone_details_0", com.uni.reeds.R.layout.activity_stone_details);
      sKeys.put("layout/fragment_payment_stone_deails_0", com.uni.reeds.R.layout.fragment_payment_stone_deails);
      sKeys.put("layout/fragment_stone_media_0", com.uni.reeds.R.layout.fragment_stone_media);
      sKeys.put("layout/fragment_vision360_0", com.uni.reeds.R.layout.fragment_vision360);
      sKeys.put("layout/item_cart_0", com.uni.reeds.R.layout.item_cart);
      // Two keys map to one value here. This is the only place in the table where the mapping from
      // tags to layouts is many-to-one.
      sKeys.put("layout-sw600dp/item_cart_list_0", com.uni.reeds.R.layout.item_cart_list);
      sKeys.put("layout/item_cart_list_0", com.uni.reeds.R.layout.item_cart_list);
      sKeys.put("layout/item_media_image_0", com.uni.reeds.R.layout.item_media_image);
      sKeys.put("layout/item_nav_profile_0", com.uni.reeds.R.layout.item_nav_profile);
      sKeys.put("layout/item_pair_search_list_0", com.uni.reeds.R.layout.item_pair_search_list);
      sKeys.put("layout/item_pair_search_listing_0", com.uni.reeds.R.layout.item_pair_search_listing);
      sKeys.put("layout/item_quick_search_0", com.uni.reeds.R.layout.item_quick_search);
      sKeys.put("layout/item_quick_search_listing_0", com.uni.reeds.R.layout.item_quick_search_listing);
      sKeys.put("layout/item_search_list_0", com.uni.reeds.R.layout.item_search_list);
      sKeys.put("layout/item_search_list_pair_0", com.uni.reeds.R.layout.item_search_list_pair);
      sKeys.put("layout/item_stone_0", com.uni.reeds.R.layout.item_stone);
      sKeys.put("layout/item_stone_pair_0", com.uni.reeds.R.layout.item_stone_pair);
      sKeys.put("layout/item_stone_quick_search_0", com.uni.reeds.R.layout.item_stone_quick_search);
      sKeys.put("layout/item_summary_0", com.uni.reeds.R.layout.item_summary);
      sKeys.put("layout/item_summarylist_0", com.uni.reeds.R.layout.item_summarylist);
      sKeys.put("layout/layout_alert_vendor_cert_0", com.uni.reeds.R.layout.layout_alert_vendor_cert);
      sKeys.put("layout/layout_share_broker_url_0", com.uni.reeds.R.layout.layout_share_broker_url);
      sKeys.put("layout/layout_stone_tab_item_0", com.uni.reeds.R.layout.layout_stone_tab_item);
      sKeys.put("layout/recycler_item_bid_request_stone_0", com.uni.reeds.R.layout.recycler_item_bid_request_stone);
      sKeys.put("layout/recycler_item_buy_order_0", com.uni.reeds.R.layout.recycler_item_buy_order);
      sKeys.put("layout/recycler_item_buy_order_stone_0", com.uni.reeds.R.layout.recycler_item_buy_order_stone);
      sKeys.put("layout/recycler_item_inclusion_detail_0", com.uni.reeds.R.layout.recycler_item_inclusion_detail);
      sKeys.put("layout/recycler_item_inclusion_simple_0", com.uni.reeds.R.layout.recycler_item_inclusion_simple);
      sKeys.put("layout/recycler_item_origin_certificate_0", com.uni.reeds.R.layout.recycler_item_origin_certificate);
      sKeys.put("layout/recycler_item_pair_basic_detail_0", com.uni.reeds.R.layout.recycler_item_pair_basic_detail);
      sKeys.put("layout/recycler_item_pair_detail_0", com.uni.reeds.R.layout.recycler_item_pair_detail);
      sKeys.put("layout/recycler_item_pair_stone_info_0", com.uni.reeds.R.layout.recycler_item_pair_stone_info);
      sKeys.put("layout/recycler_item_stone_additional_doc_0", com.uni.reeds.R.layout.recycler_item_stone_additional_doc);
      sKeys.put("layout/recycler_item_stone_basic_detail_0", com.uni.reeds.R.layout.recycler_item_stone_basic_detail);
      sKeys.put("layout/recycler_item_stone_comments_0", com.uni.reeds.R.layout.recycler_item_stone_comments);
      sKeys.put("layout/recycler_item_stone_company_info_0", com.uni.reeds.R.layout.recycler_item_stone_company_info);
      sKeys.put("layout/recycler_item_stone_detail_0", com.uni.reeds.R.layout.recycler_item_stone_detail);
      sKeys.put("layout/recycler_item_stone_inclusion_0", com.uni.reeds.R.layout.recycler_item_stone_inclusion);
      sKeys.put("layout/recycler_item_stone_info_0", com.uni.reeds.R.layout.recycler_item_stone_info);
    }
  }
}
