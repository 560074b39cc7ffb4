/*
 * Application class that sets up the app's libraries once at process start and exposes the
 * instance and a lazily built dependency graph statically. onCreate stores the instance first,
 * because later steps and getAppComponent read it. It then initializes debugging, utilities,
 * fragment navigation, image compression, the rich text cache, logging, sharing, push and the
 * messaging SDK. Push and messaging read the saved user; with no user they start without an
 * account. UI-kit setup runs only in the main process.
 */
package com.jaltevel.constructure.common;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.facebook.stetho.Stetho;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.jaltevel.constructure.di.component.AppComponent;
import com.jaltevel.constructure.di.component.DaggerAppComponent;
import com.jaltevel.constructure.di.module.AppModule;
import com.jaltevel.constructure.di.module.HttpModule;
import com.jaltevel.constructure.pojo.base.User;
import com.jaltevel.constructure.utils.UserUtils;
import com.zxy.tiny.Tiny;
import com.zzhoujay.richtext.RichText;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static AppComponent appComponent;

    public static MyApplication getInstance() {
        return instance;
    }

    private void setInstance(MyApplication instance) {
        MyApplication.instance = instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //解决方法数超65536 考虑使用MultiDex 解决方法数超过 Android 最大方法数限制问题
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setInstance(this);
        initStetho();
        Utils.init(this);
        initFragmentation();

        Tiny.getInstance().init(this);

        //图文混排库
        RichText.initCacheDir(getApplicationContext());

        //日志
        Logger.addLogAdapter(new AndroidLogAdapter());

        //极光分享
        JShareInterface.init(this);

        //极光推送
        initPush();

        // When no user is saved, loginInfo passes null here.
        NIMClient.init(this,loginInfo(),options());
        if (NIMUtil.isMainProcess(getApplicationContext())) {
            // 注意：以下操作必须在主进程中进行
            // UI相关初始化操作
            initUiKit();
        }
    }

    private SDKOptions options() {
        return new SDKOptions();
    }

    private LoginInfo loginInfo() {
        User user = UserUtils.getUser();
        if (user == null){
            return null;
        }
        // The account id is "wyyx" plus the user id, e.g. id 42 gives "wyyx42"; initUiKit builds
        // the same string, so the two must stay in step.
        return new LoginInfo("wyyx"+user.getId(),user.getWyyxToken());
    }

    private void initUiKit() {
        // 初始化，使用 uikit 默认的用户信息提供者
        NimUIKit.init(getBaseContext());
        User user = UserUtils.getUser();
        if (user != null){
            NimUIKit.setAccount("wyyx"+user.getId());
        }
    }


    private void initPush() {

        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);

        //清除所有通知
        JPushInterface.clearAllNotifications(getInstance());

        // With no saved user there is no alias to set, so push stays unbound to any user.
        if(UserUtils.getUser() == null){
            return;
        }
        long userId = UserUtils.getUserId();
        // A zero id is skipped; e.g. id 42 sets alias "42" with sequence 1.
        if (userId != 0){
            JPushInterface.setAlias(this,1,String.valueOf(userId));
        }
    }

    private void initStetho() {
        Stetho.initializeWithDefaults(this);
    }

    private void initFragmentation() {
        Fragmentation.builder()
                // 不显示栈视图
                .stackViewMode(Fragmentation.NONE)
                .debug(true)
                // 捕获异常，避免崩溃
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {

                    }
                })
                .install();
    }

    private void initLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    /**
     * Synchronized lazy build: the first caller creates the component from the stored instance, so
     * it must not run before setInstance in onCreate, or AppModule receives null.
     */
    public  synchronized static AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(getInstance()))
                    .httpModule(new HttpModule()).build();
        }
        return appComponent;
    }

}
