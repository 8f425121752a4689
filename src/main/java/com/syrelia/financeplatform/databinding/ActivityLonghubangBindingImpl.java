/*
 * Concrete binding for activity_longhubang. It resolves the seventeen tracked views once, passes
 * them to the abstract parent, and forwards invalidation, lifecycle and rebinding to the included
 * title binding. Its own dirty state is one bit mask guarded by the instance lock. invalidateAll
 * marks it and schedules a rebind; executeBindings clears it and delegates to titles.
 */
package com.syrelia.financeplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.BR;
import com.syrelia.financeplatform.R;

public class ActivityLonghubangBindingImpl extends ActivityLonghubangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seventeen slots: slot 0 is the root LinearLayout, slot 1 the title_layout binding, and
        // slots 2 to 16 the views registered below. This count, the count passed to mapBindings,
        // and the highest slot plus one (16 + 1) must all agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLl, 2);
        sViewsWithIds.put(R.id.ll1, 3);
        sViewsWithIds.put(R.id.iv1, 4);
        sViewsWithIds.put(R.id.iv2, 5);
        sViewsWithIds.put(R.id.ll2, 6);
        sViewsWithIds.put(R.id.iv3, 7);
        sViewsWithIds.put(R.id.iv4, 8);
        sViewsWithIds.put(R.id.ll3, 9);
        sViewsWithIds.put(R.id.iv5, 10);
        sViewsWithIds.put(R.id.iv6, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.classicsHeader, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.emptyTv, 15);
        sViewsWithIds.put(R.id.classicsFooter, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLonghubangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLonghubangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots are read out of
        // sequence: classicsFooter comes first from slot 16, then classicsHeader from 13,
        // contentLl from 2, and titles last from slot 1. Moving a view to another slot means
        // changing both the id map above and the matching cast here.
        super(bindingComponent, root, 1
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[16]
            , (com.scwang.smart.refresh.header.ClassicsHeader) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.syrelia.financeplatform.view.XRecyclerView) bindings[14]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (com.syrelia.financeplatform.databinding.TitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation so that setRootTag can store this binding
        // on it instead.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titles);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending titles bit is dropped. Any non-zero
                // value makes hasPendingBindings report work.
                mDirtyFlags = 0x2L;
        }
        titles.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included title layout counts as pending work here too, even when
        // this mask is zero.
        if (titles.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title layout observes the same lifecycle as this
        // binding.
        titles.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is titles, the only observed field, given the count of 1 passed to the
        // parent. Any other id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeTitles((com.syrelia.financeplatform.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitles(com.syrelia.financeplatform.databinding.TitleLayoutBinding Titles, int fieldId) {
        // Only a change reported for all properties (BR._all) sets the titles bit and returns
        // true. A change to a single property is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before delegating, so a titles change arriving during
            // executeBindingsOn sets its bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titles);
    }
    /**
     * Starts with every bit set, so the object counts as dirty until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titles
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
