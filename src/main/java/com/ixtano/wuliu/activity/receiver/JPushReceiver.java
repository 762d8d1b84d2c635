/*
 * Handles JPush broadcasts for the app. Custom messages and arrived notifications both go through
 * receivingNotification, which writes the raw payload to a file, may play a sound named in the
 * payload and, for a logged-in user, posts EventBus events so that subscribers can refresh. A
 * tapped notification goes through openNotification, which opens a screen chosen by the payload's
 * mtype, or the login screen when no user is logged in. Registration broadcasts are ignored.
 */
package com.ixtano.wuliu.activity.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.JPushEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindCompanyActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserNotificationActivity;
import com.ixtano.wuliu.activity.util.DateUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.util.Date;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";
	private NotificationManager nm;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (nm == null) {
			nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		Bundle bundle = intent.getExtras();

		// An action matching none of the four JPush constants falls through every branch and is
		// ignored.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// registration id is not used
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			receivingNotification(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			receivingNotification(context,bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			openNotification(context,bundle);
		}
	}

	/**
	 * 收到通知时，记录推送数据、播放提示音并发送刷新事件
	 */
	private void receivingNotification(Context context,Bundle bundle){
		String extraContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// The JPush extra field holds JSON that is parsed into JPushEntity; the raw text is then
		// written to a file named only by time of day, e.g. json14:05:09.txt, so pushes at the
		// same second on different days share one path.
		final JPushEntity jPushEntity = JSON.parseObject(extraContent, new TypeReference<JPushEntity>() {
		});

		// 把推送的原始数据写入文件
		FileUtil.writeFile(FileUtil.getDataPath()+"jpush/json"+ DateUtil.toPattern(new Date(),"HH:mm:ss")+".txt",extraContent);

		// Sound plays only when the payload parsed, names a sound, and the sound setting in
		// SystemSp is on.
		if(jPushEntity != null && !StringUtil.isNullOrEmpty(jPushEntity.sound) && SystemSp.sharedInstance().isSoundOpen){
			new Thread(new Runnable() {
				@Override
				public void run() {
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// The sound name is looked up as a raw resource; if none matches,
								// getIdentifier returns 0, MediaPlayer.create returns null and the
								// exception from the next call is swallowed, so nothing plays.
								MediaPlayer mp = MediaPlayer.create(context, context.getResources().getIdentifier(jPushEntity.sound, "raw", context.getPackageName()));
								mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer player) {
										// Releasing on completion frees the player, since no
										// reference to it is kept anywhere else.
										player.release();
									}
								});
								mp.start();
							} catch (Exception e) {
							}
						}
					}).start();
				}
			}).start();

		}
		// Events are posted only for a logged-in user; the MessageEvent goes out for every mtype,
		// while a RefreshCompanyDetailEntity goes out only for some.
		if (jPushEntity != null && UserSp.sharedInstance().isUserLogin()) {
			//通知刷新用户中心
			EventBus.getDefault().post(new MessageEvent());

			if (jPushEntity.mtype.equals("3")){
				RefreshCompanyDetailEntity refreshCompanyDetailEntity = new RefreshCompanyDetailEntity();
				refreshCompanyDetailEntity.type = 3;
				EventBus.getDefault().post(refreshCompanyDetailEntity);
			}else if (jPushEntity.mtype.equals("2")||jPushEntity.mtype.equals("7")){
				RefreshCompanyDetailEntity refreshCompanyDetailEntity = new RefreshCompanyDetailEntity();
				refreshCompanyDetailEntity.type = 2;
				EventBus.getDefault().post(refreshCompanyDetailEntity);
			}
		}

	}
	

	private void openNotification(Context context, Bundle bundle){
		String extraContent = bundle.getString(JPushInterface.EXTRA_EXTRA);
		final JPushEntity jPushEntity = JSON.parseObject(extraContent, new TypeReference<JPushEntity>() {
		});
		if(jPushEntity!= null){
			// Any mtype other than 2, 3, 6 or 7 opens nothing, and a payload that parses to null
			// does nothing at all.
			if(UserSp.sharedInstance().isUserLogin()){
				if (jPushEntity.mtype.equals("2")){
					//2：我的订单
					Intent intent = new Intent(MyApplication.getInstance(), OrderDetailActivity.class);
					intent.putExtra("orderId",jPushEntity.referID);
					// Activities started from the application context rather than an Activity need
					// FLAG_ACTIVITY_NEW_TASK; Android refuses the start without it.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.getInstance().startActivity(intent);
				}else if (jPushEntity.mtype.equals("3")){
					//3：消息通知（消息列表）
					Intent intent = new Intent(MyApplication.getInstance(),UserNotificationActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.getInstance().startActivity(intent);
				}else if (jPushEntity.mtype.equals("6")){
					//6：司机绑定车队
					Intent intent = new Intent(MyApplication.getInstance(),UserBindCompanyActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.getInstance().startActivity(intent);
				}else if (jPushEntity.mtype.equals("7")){
					//7：公告订单
					Intent intent = new Intent(MyApplication.getInstance(),BulletinOrderDetailActivity.class);
					intent.putExtra("orderId",jPushEntity.referID);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MyApplication.getInstance().startActivity(intent);
				}

			}else {
				// not logged in: open the login page
				Intent intent = new Intent(MyApplication.getInstance(), WxLoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApplication.getInstance().startActivity(intent);
			}
		}


	}

}
