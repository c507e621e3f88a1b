/*
 * Keeps a static stack of live activities that callers push to and remove from, read the top of,
 * or finish by class; the stack is created together with the single instance.
 */
package com.peldevia.withdraw.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 应用内 Activity 栈：BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * There is no duplicate check: adding the same activity twice leaves two entries, and
     * removeActivity drops only the first.
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈顶（当前显示）的 Activity
     */
    public Activity currentActivity() {
        // Throws NoSuchElementException when the stack is empty, so no activity may be queried
        // before one is added.
        return activityStack.lastElement();
    }

    /**
     * 结束栈中所有该类的 Activity
     */
    public void finishActivity(Class<?> cls) {
        // Matches on the exact class, so subclasses stay. Matches are gathered first because
        // removing from the stack while iterating over it would throw
        // ConcurrentModificationException.
        List<Activity> toFinish = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
            }
        }
        for (Activity activity : toFinish) {
            activityStack.remove(activity);
            activity.finish();
        }
    }
}
