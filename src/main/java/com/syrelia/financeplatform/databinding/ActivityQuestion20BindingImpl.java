/*
 * Maps an inflated activity_question20 tree into an ActivityQuestion20Binding and forwards refresh
 * work to the included title bar. mapBindings walks the root into five slots, and the private
 * constructor casts them to the parent's field types. invalidateAll starts the first rebind. A
 * rebind resets mDirtyFlags and runs the titles binding, since no variables are bound on this
 * screen.
 */
package com.syrelia.financeplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.BR;
import com.syrelia.financeplatform.R;

public class ActivityQuestion20BindingImpl extends ActivityQuestion20Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots: 0 is the root LinearLayout, 1 is titles, and 2 to 4 come from
        // sViewsWithIds below. This count must match the 5 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.last maps to slot 3, which the constructor casts to TextView and
        // passes as last. homeViewpager and next take slots 2 and 4.
        sViewsWithIds.put(R.id.homeViewpager, 2);
        sViewsWithIds.put(R.id.last, 3);
        sViewsWithIds.put(R.id.next, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQuestion20BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuestion20BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here follows the parent's parameter order: 2, 3, 4, then 1 for
        // titles.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.syrelia.financeplatform.databinding.TitleLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapBindings has found the root by its plain tag, the tag is cleared. setRootTag
        // then stores this binding on root for later bind calls.
        this.mboundView0.setTag(null);
        setContainedBinding(this.titles);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, the invalidate-all bit, before the
                // rebind request.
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
        // Checked outside the lock, after this binding's own flags are found clear.
        if (titles.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titles.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitles((com.syrelia.financeplatform.databinding.TitleLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitles(com.syrelia.financeplatform.databinding.TitleLayoutBinding Titles, int fieldId) {
        // Only a whole-object change on titles, BR._all, sets bit 0x1; a single-field change
        // returns false.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing flags before the child runs means a titles change during the pass sets bit
            // 0x1 again for the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titles);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titles
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
