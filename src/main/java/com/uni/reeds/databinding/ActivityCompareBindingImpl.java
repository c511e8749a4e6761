/*
 * Ties the compare screen's views to one object, so callers reach them as fields instead of
 * searching by id. At construction, mapBindings walks the inflated tree once. It puts each id in
 * the static table into its slot and the tagged root into slot 0. The private constructor casts
 * those slots into the superclass fields, clears the root's layout tag, records this binding on
 * the root and schedules one pass. That pass, executeBindings, has nothing to write and only
 * clears the dirty flag, so the binding keeps no state beyond the view references and that flag.
 */
package com.uni.reeds.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uni.reeds.R;

/**
 * Concrete binding for activity_compare, a layout with no variables or expressions: it only holds
 * view references. Slot 0 is the root (parentCompare), found by its layout tag; the other slots
 * follow the fields' order.
 */
public class ActivityCompareBindingImpl extends ActivityCompareBinding {

    /**
     * Null because the layout has no included layouts that mapBindings would have to bind
     * separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. A view whose id is not listed here
        // is not captured, and every slot number must stay below the count of 47 handed to
        // mapBindings, or the write lands outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addCartFirstBtn, 1);
        sViewsWithIds.put(R.id.addCartSecondBtn, 2);
        sViewsWithIds.put(R.id.btnFirstBuy, 3);
        sViewsWithIds.put(R.id.btnSecondBuy, 4);
        sViewsWithIds.put(R.id.cartFirstBtn, 5);
        sViewsWithIds.put(R.id.cartSecondBtn, 6);
        sViewsWithIds.put(R.id.ivLab1, 7);
        sViewsWithIds.put(R.id.ivLab2, 8);
        sViewsWithIds.put(R.id.ivLoadMedia, 9);
        sViewsWithIds.put(R.id.ivPlayMedia1, 10);
        sViewsWithIds.put(R.id.ivPlayMedia2, 11);
        sViewsWithIds.put(R.id.ivRibbon, 12);
        sViewsWithIds.put(R.id.ivStone1, 13);
        sViewsWithIds.put(R.id.ivStone2, 14);
        sViewsWithIds.put(R.id.llRibbon, 15);
        sViewsWithIds.put(R.id.llStoneActions, 16);
        sViewsWithIds.put(R.id.lnLabId, 17);
        sViewsWithIds.put(R.id.lnSecondBtn, 18);
        sViewsWithIds.put(R.id.lnStoneId, 19);
        sViewsWithIds.put(R.id.lnVendorCert, 20);
        sViewsWithIds.put(R.id.notFoundLt, 21);
        sViewsWithIds.put(R.id.nsv, 22);
        sViewsWithIds.put(R.id.recCertificates, 23);
        sViewsWithIds.put(R.id.relLabLogo, 24);
        sViewsWithIds.put(R.id.rlPairStone, 25);
        sViewsWithIds.put(R.id.rvPairDetails, 26);
        sViewsWithIds.put(R.id.toolbarCompLt, 27);
        sViewsWithIds.put(R.id.tvCaption, 28);
        sViewsWithIds.put(R.id.tvDetailHeader, 29);
        sViewsWithIds.put(R.id.tvLabID1, 30);
        sViewsWithIds.put(R.id.tvLabID2, 31);
        sViewsWithIds.put(R.id.tvRibbon, 32);
        sViewsWithIds.put(R.id.tvStoneID1, 33);
        sViewsWithIds.put(R.id.tvStoneID2, 34);
        sViewsWithIds.put(R.id.txtFirstBuy, 35);
        sViewsWithIds.put(R.id.txtSecondBuy, 36);
        sViewsWithIds.put(R.id.vendorLabel, 37);
        sViewsWithIds.put(R.id.viewBtwBtn, 38);
        sViewsWithIds.put(R.id.viewLabId, 39);
        sViewsWithIds.put(R.id.viewLabLogo, 40);
        sViewsWithIds.put(R.id.vvStone1, 41);
        sViewsWithIds.put(R.id.vvStone1Rl, 42);
        sViewsWithIds.put(R.id.vvStone2, 43);
        sViewsWithIds.put(R.id.vvStone2Rl, 44);
        sViewsWithIds.put(R.id.wvStone1, 45);
        sViewsWithIds.put(R.id.wvStone2, 46);
    }

    public ActivityCompareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the 46 listed ids plus the root in slot 0. Adding a view means listing its id,
        // raising this count and passing the new slot to the superclass constructor at the
        // matching parameter position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityCompareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, and there are none. Casts follow the
        // superclass parameter order, not slot order, so slot 0 (the root) is passed between slots
        // 22 and 23. A cast that does not match the view's real class fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.uni.reeds.utils.SquaredImageView) bindings[13]
            , (com.uni.reeds.utils.SquaredImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (com.uni.reeds.utils.SquaredImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[42]
            , (com.uni.reeds.utils.SquaredImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.uni.reeds.utils.SquaredWebView) bindings[45]
            , (com.uni.reeds.utils.SquaredWebView) bindings[46]
            );
        // mapBindings found the root by its layout tag string. Clearing it leaves the tag free,
        // and setRootTag then stores this binding on the root so it can be fetched again from the
        // view.
        this.parentCompare.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is ever set, the single flag for the whole layout. requestRebind schedules
     * executeBindings rather than running it now, so the flag stays set until that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings take, so a caller
     * on another thread sees the latest value of the long.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored and every id is reported as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable object is registered, so no field change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions there is nothing to write to the views. Clearing the flags is the whole
     * pass, and it makes hasPendingBindings false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
