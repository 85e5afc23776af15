package com.drabelor.hawkmap.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import q.c0.a.a;
import q.c0.a.b;

/**
 * The pages are this view's own layout children, not views built by an adapter.
 */
public class StaticViewPager extends b {
    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The count is read once per attach, so children added later are not pages until the view
        // is attached again.
        int count = getChildCount();
        // Keeps every other page alive, which is why the adapter's removal hook can stay empty.
        setOffscreenPageLimit(count - 1);
        // Every child view is one page; pages are never removed.
        a adapter = new a() {
            @Override // q.c0.a.a
            public int c() {
                return count;
            }

            @Override // q.c0.a.a
            public Object e(ViewGroup container, int i) {
                return container.getChildAt(i);
            }

            @Override // q.c0.a.a
            public void a(View container, int position, Object object) {
            }

            @Override // q.c0.a.a
            public boolean f(View view, Object object) {
                return view == object;
            }
        };
        setAdapter(adapter);
    }
}
