/*
 * Concrete binding for activity_feedback. It locates each view once into a five-slot array, passes
 * the views to the abstract parent, and keeps the included title binding in step with its own
 * state. Dirty state is a bit mask read and written under the instance lock. invalidateAll sets
 * the mask and schedules a rebind; executeBindings clears it and runs any pending work in titles.
 */
package com.syrelia.financeplatform.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syrelia.financeplatform.BR;
import com.syrelia.financeplatform.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root LinearLayout, slot 1 the included title_layout binding,
        // and slots 2 to 4 the views with ids registered below. The include is declared on slot 0
        // because the root is what contains it.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"title_layout"},
            new int[] {1},
            new int[] {R.layout.title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentEt, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.tijiao, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 is the single observed field, titles, which onFieldChange handles as local
        // field 0. Slots are cast in constructor parameter order, not slot order: contentEt comes
        // from slot 2 but titles from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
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
                // value is enough for hasPendingBindings to report work.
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
    /**
     * Only a change reported for all properties (BR._all) marks this binding dirty and returns
     * true. A change to a single property of titles returns false and sets nothing.
     */
    private boolean onChangeTitles(com.syrelia.financeplatform.databinding.TitleLayoutBinding Titles, int fieldId) {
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
     * Starts with every bit set, so the object counts as dirty from creation until the
     * constructor's invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titles
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
