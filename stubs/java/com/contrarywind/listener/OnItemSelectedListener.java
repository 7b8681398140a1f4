// Stand-in for Android-PickerView's OnItemSelectedListener: told the index a user scrolled the wheel to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
