/*
 * Receives notification pages typed to NotificationEntity, one method per call of the pair.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

import com.ixtano.wuliu.activity.db.entity.NotificationEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;

public interface IUserNotificationView {
    void setAdapter(ResponseListEntity<NotificationEntity> notificationList);
    void loadMore(ResponseListEntity<NotificationEntity> notificationList);
}
