/*
 * Turns one buy order row's view tree into a binding by one mapping walk, then only tracks a dirty
 * flag. mapBindings fills seven slots, with the root at slot 0 and the ids from sViewsWithIds at 1
 * to 6. The private constructor moves those into the base fields in their declared order. It then
 * swaps the root's layout tag for this binding and requests a first pass, and executeBindings
 * simply clears the flag.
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
 * Concrete binding for recycler_item_buy_order, a layout with no variables: it only holds its views.
 */
public class RecyclerItemBuyOrderBindingImpl extends RecyclerItemBuyOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The date sits before the order container in the layout, so tvOrderDate gets slot 1 and
        // clBuyOrder slot 2.
        sViewsWithIds.put(R.id.tvOrderDate, 1);
        sViewsWithIds.put(R.id.clBuyOrder, 2);
        sViewsWithIds.put(R.id.tvOrderId, 3);
        sViewsWithIds.put(R.id.tvOrderSaleType, 4);
        sViewsWithIds.put(R.id.tvOrderAmt, 5);
        sViewsWithIds.put(R.id.tvProductCount, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecyclerItemBuyOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count is 7: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerItemBuyOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into field order: clBuyOrder from slot 2, tvOrderAmt from 5, tvOrderDate
        // from 1, tvOrderId from 3, tvOrderSaleType from 4 and tvProductCount from 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that marked the root for mapBindings is no longer needed; setRootTag replaces it
        // with a reference to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the mDirtyFlags initializer has run, so it leaves exactly 0x1 set and
        // schedules the rebind.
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
            // True while a set bit remains, that is, until executeBindings has run since the last
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this returns false for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flag; row content is set by callers through the fields.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
