// Stand-in for a minified tab library's SlidingTabLayout: a support TabLayout tied to a ViewPager,
// with per-tab titles and icons that switch to the "selected" icon on the selected tab.
package com.example.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SlidingTabLayout extends TabLayout {
    private Integer[] icons;
    private Integer[] selectedIcons;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                setIcon(tab, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                setIcon(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setViewPager(ViewPager pager, String[] titles, Integer[] icons, Integer[] selectedIcons) {
        this.icons = icons;
        this.selectedIcons = selectedIcons;
        setupWithViewPager(pager);
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            tab.setText(titles[i]);
            setIcon(tab, i == getSelectedTabPosition());
        }
    }

    public void setOnTabSelectListener(final OnTabSelectListener listener) {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                listener.onTabSelect(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
                listener.onTabReselect(tab.getPosition());
            }
        });
    }

    private void setIcon(Tab tab, boolean selected) {
        if (icons != null) {
            tab.setIcon((selected ? selectedIcons : icons)[tab.getPosition()]);
        }
    }
}
