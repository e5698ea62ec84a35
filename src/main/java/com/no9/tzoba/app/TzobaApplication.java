/*
 * Sets up process-wide state once, when Android creates the application. It keeps itself in a
 * static field so code without a Context can reach it, initialises OkGo, and copies the screen
 * size into the camera Constants. Code that reads any of these must run after onCreate.
 */
package com.no9.tzoba.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.lzy.okgo.OkGo;
import com.no9.tzoba.camera.Constants;

/** Starts what the screens need: OkGo, the screen size for the camera, the AppComponent. */
public class TzobaApplication extends Application implements App {
    private static TzobaApplication instance;
    /**
     * The single component returned by getAppComponent for the life of the process.
     */
    private final AppComponent appComponent = new AppComponent() {
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because SensorControler.getInstance builds its SensorManager from this
        // instance and would get null before onCreate.
        instance = this;
        OkGo.getInstance().init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Constants.screenWidth = metrics.widthPixels;
        Constants.screenHeight = metrics.heightPixels;
    }

    public static TzobaApplication getInstance() {
        return instance;
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
