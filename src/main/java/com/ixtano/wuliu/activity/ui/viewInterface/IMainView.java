/*
 * Receives driver info twice, for general info and for verify status, plus an area string.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;

public interface IMainView {
    void responseGetDriverInfo(DriverInfoEntity driverInfoEntity);
    void responseGetDriverVerifyStatus(DriverInfoEntity driverInfoEntity);
    void responseAreaStr(String areaStr);
}
