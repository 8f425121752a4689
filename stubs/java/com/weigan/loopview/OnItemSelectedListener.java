// Stand-in for LoopView's listener (com.weigan:loopview, not served): called with the index of
// the item the wheel settled on (not the real library).
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
