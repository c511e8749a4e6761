/*
 * Builds the summary row binding. mapBindings fills a three-slot array with the root and the two
 * ids in the table, and the constructor passes slots 1 and 2 on as title and value. The root is
 * then untagged, the binding is recorded on it and one pass is scheduled, which has nothing to
 * write and only clears the dirty flag.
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
 * Concrete binding for R.layout.item_summarylist. The layout has no variables or expressions,
 * so this only holds view references.
 */
public class ItemSummarylistBindingImpl extends ItemSummarylistBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtTitle, 1);
        sViewsWithIds.put(R.id.txtValue, 2);
    }

    public ItemSummarylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the root in slot 0 plus txtTitle and txtValue; the root gets no field of its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSummarylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        root.setTag(null);
        setRootTag(root);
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
        // No variables exist, so nothing is kept and every id is reported as accepted.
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
