package com.ixtano.wuliu.activity.ui.activity.user;

import com.ixtano.wuliu.activity.ui.activity.oil.OilTotalListActivity;

/**
 * The account statement under the name its callers use. OilTotalListActivity is the same screen
 * (type extra, default 1 = bills; 7 = oil) and holds all of it, its view binder included.
 */
public class UserTotalListActivity extends OilTotalListActivity {
}
