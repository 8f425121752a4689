/*
 * Implements the list-row binding by mapping the root and six id-bearing views into a seven-slot
 * array at construction. The private constructor passes those slots to the base fields in the
 * order the base constructor expects, then tags the root and calls invalidateAll. A single dirty
 * flag, set by invalidateAll, read by hasPendingBindings and cleared by executeBindings, is the
 * only state, because the layout declares no variables.
 */
package com.syrelia.financeplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.R;

public class LonghubangLayoutBindingImpl extends LonghubangLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 6 in layout id order (itemLl, name, thscode, latest, change,
        // changeRatio); slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemLl, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.thscode, 3);
        sViewsWithIds.put(R.id.latest, 4);
        sViewsWithIds.put(R.id.change, 5);
        sViewsWithIds.put(R.id.changeRatio, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LonghubangLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LonghubangLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter order. For example, change is slot 5 and goes
        // first, itemLl is slot 1 and goes third, and thscode is slot 3 and goes last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag, then setRootTag records this binding on root so it can be looked up
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so 0x1 means a full rebind is pending.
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
        // Every variableId is accepted and ignored, so the caller always sees true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is no case to handle and the method returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the flags in one locked step, matching invalidateAll's locked
            // write, and then binds nothing.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, so hasPendingBindings reports true until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
