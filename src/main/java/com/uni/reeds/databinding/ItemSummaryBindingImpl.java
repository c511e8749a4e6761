/*
 * Wraps an inflated item_summary view as a binding whose only field, summaryList, is the root.
 * mapBindings fills one slot with that root, and the constructor passes it on. The constructor
 * then clears the root's layout tag, records the binding on the root and schedules one pass, which
 * only clears the dirty flag.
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
 * Concrete binding for R.layout.item_summary. The layout has no variables or expressions,
 * so this only holds view references.
 */
public class ItemSummaryBindingImpl extends ItemSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
    }

    public ItemSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 1, because no ids are listed and the root alone fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit; hasPendingBindings stays true until the scheduled
        // executeBindings clears it.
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
        // No fields are observed, so nothing here ever asks for a rebind.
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
