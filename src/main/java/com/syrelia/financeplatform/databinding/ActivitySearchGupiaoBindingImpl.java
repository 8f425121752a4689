/*
 * Builds an ActivitySearchGupiaoBinding from an inflated activity_search_gupiao tree. This layout
 * has no included layouts, no variables and no observed fields. mapBindings collects twelve slots,
 * and the private constructor casts them into the parent's eleven view fields plus mboundView0.
 * Dirty tracking is reduced to a single bit: invalidateAll sets it and executeBindings clears it.
 */
package com.syrelia.financeplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

public class ActivitySearchGupiaoBindingImpl extends ActivitySearchGupiaoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layout, so no slot holds a nested binding.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 follow the ids in this order. Slot 0 is left for the root LinearLayout,
        // for 12 in all.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.searchEt, 2);
        sViewsWithIds.put(R.id.clear, 3);
        sViewsWithIds.put(R.id.lishiLl, 4);
        sViewsWithIds.put(R.id.flowLayout, 5);
        sViewsWithIds.put(R.id.listRl, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.classicsHeader, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.emptyTv, 10);
        sViewsWithIds.put(R.id.classicsFooter, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySearchGupiaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySearchGupiaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there is nothing to observe. Slots are passed in the parent's
        // name order; for example, classicsFooter is slot 11 and classicsHeader is slot 8.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[11]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // With no contained binding, only the root tag is set before the first invalidateAll.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, so hasPendingBindings stays true until executeBindings
                // runs.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every localFieldId falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock; this layout has no expressions for them
            // to drive.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones at first; the constructor's invalidateAll sets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
