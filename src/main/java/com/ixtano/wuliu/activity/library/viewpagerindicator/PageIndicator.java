/*
 * Contract for an indicator tied to a ViewPager: it is itself a page-change listener, binds with
 * an optional start position and accepts one extra listener.
 */
package com.ixtano.wuliu.activity.library.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();

}
