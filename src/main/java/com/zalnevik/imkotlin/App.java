/*
 * The Application that wires up app-wide services on start. It starts a daemon-managed IM service,
 * builds the Dagger component and injects itself, and initializes ARouter. It also turns off
 * greenDAO SQL logging, sets default SmartRefresh header and footer, and installs a global RxJava
 * error handler. Activity lifecycle callbacks keep a newest-first activity list and a
 * started-activity count, which drive the socket client's foreground and background calls. Umeng
 * push setup runs last and routes notification taps to the main screen.
 */
package com.zalnevik.imkotlin;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zalnevik.framework.im.daemon.DaemonEnv;
import com.zalnevik.framework.util.preference.SharedSettings;
import com.zalnevik.imkotlin.di.component.AppComponentImpl;
import com.zalnevik.imkotlin.extensions.PreferenceKt;
import com.zalnevik.imkotlin.service.IMService;
import com.zalnevik.imkotlin.service.ImSocketClient;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.xm.xlog.XLog;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class App extends Application implements HasActivityInjector {

    /**
     * Assigned in onCreate after the daemon service calls, so the static getters return null
     * before that point.
     */
    private static Context appContext;
    /**
     * Count of activities that are started but not yet stopped; when it falls to 0 the app is
     * treated as being in the background.
     */
    public static int startedActivityCount = 0;
    /**
     * Newest-first list of live activities: created ones go in at index 0, and destroyed ones are
     * removed.
     */
    public static List<Activity> activities =
            new ArrayList<>();
    /**
     * Left package-private so AppInjection can assign it; activityInjector() returns null until it
     * has been set.
     */
    DispatchingAndroidInjector<Activity> activityInjector;

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The cast holds because appContext is only ever assigned this Application instance.
     */
    public static App getInstance() {
        return (App) appContext;
    }

    public static PushAgent getPushAgent() {
        return PushAgent.getInstance(appContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prepareStartup();

        // Runs before appContext is set, so code run synchronously from these calls sees
        // App.getAppContext() return null.
        DaemonEnv.initialize(this, IMService.class, 300000);
        DaemonEnv.startServiceMayBind(IMService.class);

        appContext = this;

        AppComponentImpl.appComponentBuilder().application(this).build().inject(this);
        ARouter.init(this);
        disableGreenDaoLogging();
        initSmartRefresh();
        // 处理 RxJava 无法投递的异常
        RxJavaPlugins.setErrorHandler(throwable -> {
            // The wrapper is unwrapped first so the checks below classify the real cause.
            if (throwable instanceof UndeliverableException)
                throwable = throwable.getCause();
            // IO and interrupt errors are dropped silently, since they usually come from work
            // cancelled after disposal.
            if (throwable instanceof IOException) {
                return;
            }

            if (throwable instanceof InterruptedException) {
                return;
            }

            // NullPointerException, IllegalArgumentException and IllegalStateException are treated
            // as bugs and passed to the thread's uncaught-exception handler.
            if ((throwable instanceof NullPointerException) || (throwable instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }

            if (throwable instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                return;
            }
            // Any other error is only printed and logged, and the app keeps running.
            throwable.printStackTrace();
            XLog.log("ApplicationInitUtil", "Undeliverable exception --->" + throwable.toString());
        });
        registerLifecycleCallbacks();
        initAppServices();
        initUmengPush();
    }

    private void initUmengPush() {
        String appkey = "YOUR_UMENG_APPKEY";
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, appkey);

        PushAgent mPushAgent = PushAgent.getInstance(this);

        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                XLog.print("注册成功：deviceToken：-------->  " + deviceToken);
                // On successful registration, the device token is kept in preferences for later
                // use.
                PreferenceKt.saveDeviceToken(appContext, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                XLog.print("注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Only builder_id 1 gets the custom RemoteViews layout; every other id uses the
                // library's default notification.
                switch (msg.builder_id) {
                    case 1:
                        // Builds the notification on the channel id "default".
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.build();
                    default:
                        //其余builder_id使用默认通知。
                        return super.getNotification(context, msg);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);
        mPushAgent.setPushIntentServiceClass(null);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // A custom action opens the /main/index route with msg.custom passed as chat_id.
                // NEW_TASK is required because the context here may not be an Activity, and
                // CLEAR_TOP drops activities above an existing instance.
                ARouter.getInstance().build("/main/index").withString("chat_id", msg.custom).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // These three push settings are written as true on every launch.
        SharedSettings.putBoolean(this, "SHARED_SETTING_PUSH", true);
        SharedSettings.putBoolean(this, "SHARED_SETTING_PUSH_SOUND", true);
        SharedSettings.putBoolean(this, "SHARED_SETTING_PUSH_VIBRATE", true);
        mPushAgent.setDisplayNotificationNumber(10);
    }

    private void initAppServices() {
        // Set to true on every launch, so the contact-loading flag is raised at each app start.
        PreferenceKt.saveNeedLoadContact(this, true);
    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                App.activities.add(0, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Incremented before the name check, so every started activity counts toward the
                // background test in onActivityStopped.
                ++startedActivityCount;
                // Matches by simple class name only; starting any of the listed activities does
                // not call onForeground, while any other activity does.
                if (!activity.getClass().getSimpleName().equals("WelcomeActivity") &&
                        !activity
                                .getClass()
                                .getSimpleName()
                                .equals("MainActivity") &&
                        !activity
                                .getClass()
                                .getSimpleName()
                                .equals("UserChatActivity") &&
                        !activity
                                .getClass()
                                .getSimpleName()
                                .equals("GroupChatActivity") &&
                        !activity.getClass().getSimpleName().equals("GroupMemberDetailActivity") &&
                        !activity.getClass().getSimpleName().equals("GroupDetailLargeActivity")
                        ) {
                    ImSocketClient
                            .IMServiceController
                            .getInstance()
                            .onForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // During navigation the next activity starts before the previous one stops, so the
                // count reaches 0 only when no activity is visible.
                --startedActivityCount;
                if (startedActivityCount == 0) {
                    ImSocketClient
                            .IMServiceController
                            .getInstance()
                            .onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                App.activities.remove(activity);
            }
        });
    }

    private void prepareStartup() {
    }

    private void disableGreenDaoLogging() {
        // Static switches on greenDAO's QueryBuilder, so they apply to every query built
        // afterwards.
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;
    }

    private void initSmartRefresh() {
        //设置全局的Header构造器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构造器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) ->
                //指定为经典Footer
                new ClassicsFooter(context));
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }
}
