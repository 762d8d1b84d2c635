/*
 * Supplies the four main tabs of a pager at positions 0 to 3: orders, finding delivery orders,
 * wallet and user profile. Each fragment is created on first request and cached in a field, so
 * later getItem calls return the same instance. The order tab index from setOrderIndex is passed
 * to an existing order fragment, or stored and handed over when that fragment is first built.
 */
package com.ixtano.wuliu.activity.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.ui.fragment.MainFindDeliveryOrderFragment;
import com.ixtano.wuliu.activity.ui.fragment.MainOrderFragment;
import com.ixtano.wuliu.activity.ui.fragment.MainUserProfileFragment;
import com.ixtano.wuliu.activity.ui.fragment.MainWalletFragment;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {

    public MainFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    private MainOrderFragment fragment1;
    private MainFindDeliveryOrderFragment fragment2;
    private MainWalletFragment fragment3;
    private MainUserProfileFragment fragment4;

    /**
     * Tab to open in the order fragment; it is read only when fragment1 is created.
     */
    private int orderIndex;

    /**
     * Can be called before or after the pager asks for position 0; either way the order fragment
     * ends up showing this tab.
     */
    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
        if (this.fragment1 != null) {
            this.fragment1.showTab(orderIndex);
        }
    }

    @Override
    public Fragment getItem(int position) {
            BaseFragment fragment = null;
            if (position == 0) {
                if (this.fragment1 == null) {
                    this.fragment1 = new MainOrderFragment();
                    this.fragment1.initIndex = orderIndex;
                }
                fragment = this.fragment1;
            } else if (position == 1) {
                if (this.fragment2 == null) {
                    this.fragment2 = new MainFindDeliveryOrderFragment();
                }
                fragment = this.fragment2;
            } else if (position == 2) {
                if (this.fragment3 == null) {
                    this.fragment3 = new MainWalletFragment();
                }
                fragment = this.fragment3;
            } else if (position == 3) {
                if (this.fragment4 == null) {
                    this.fragment4 = new MainUserProfileFragment();
                }
                fragment = this.fragment4;
            }
            // Positions outside 0..3 yield null; getCount keeps the pager within that range.
            return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
