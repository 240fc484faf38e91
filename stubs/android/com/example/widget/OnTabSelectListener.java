// Stand-in for a minified tab library's tab-selection listener, used by SlidingTabLayout.
package com.example.widget;

public interface OnTabSelectListener {
    // A tab was selected.
    void onTabSelect(int position);

    // The already selected tab was selected again.
    void onTabReselect(int position);
}
