/*
 * ViewPager that pages through the child views declared inside it. The adapter is built when the
 * view is attached to a window, using the child count at that moment.
 */
package com.drabelor.hawkmap.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class StaticViewPager extends ViewPager {
    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int count = getChildCount();
        // Setting the limit to count minus one keeps every child alive, so 3 children give a limit
        // of 2. With zero or one child the value is below 1, and ViewPager uses its default of 1.
        setOffscreenPageLimit(count - 1);
        // Every child view is one page; pages are never removed.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                // Returns the existing child instead of adding a view, so the container itself is
                // never changed.
                return container.getChildAt(i);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // An identity check works because instantiateItem returns the view itself as the
                // page key.
                return view == object;
            }
        };
        setAdapter(adapter);
    }
}
