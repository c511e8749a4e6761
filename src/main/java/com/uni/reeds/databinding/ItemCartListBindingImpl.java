/*
 * Builds the phone cart row binding. mapBindings walks the inflated item_cart_list tree, placing
 * each listed id in its slot and the root card in slot 0. The private constructor then casts the
 * slots into the superclass fields. Unlike the sw600dp variant, this one finds itemCard, so it
 * passes a view for every superclass field. After construction the binding is recorded on the root
 * and one pass is scheduled, and that pass only clears the dirty flag.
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
 * Concrete binding for R.layout.item_cart_list (phones). The layout has no variables or expressions,
 * so this only holds view references.
 */
public class ItemCartListBindingImpl extends ItemCartListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here differ from the sw600dp table (stoneItemsRV is 7 here and 6 there), so
        // each table only fits its own layout.
        sViewsWithIds.put(R.id.checkItem, 1);
        sViewsWithIds.put(R.id.tvStoneId, 2);
        sViewsWithIds.put(R.id.ivDelete, 3);
        sViewsWithIds.put(R.id.ivStone, 4);
        sViewsWithIds.put(R.id.ivStoneTab, 5);
        sViewsWithIds.put(R.id.itemCard, 6);
        sViewsWithIds.put(R.id.stoneItemsRV, 7);
        sViewsWithIds.put(R.id.ivLabLogo, 8);
        sViewsWithIds.put(R.id.txtPrice, 9);
        sViewsWithIds.put(R.id.lnLocation, 10);
        sViewsWithIds.put(R.id.locationValue, 11);
        sViewsWithIds.put(R.id.deliveryValue, 12);
    }

    public ItemCartListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve listed ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemCartListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass parameter order, not slot order: deliveryValue, slot
        // 12, goes second, and itemCard, slot 6, goes third.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the pass that clears it, so hasPendingBindings
        // is true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
