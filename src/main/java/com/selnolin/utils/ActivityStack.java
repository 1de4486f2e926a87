package com.selnolin.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the screens pushed by the app (MainActivity pushes itself when created).
 */
public class ActivityStack {

    private static ActivityStack instance;

    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityStack() {
    }

    public synchronized static ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Pushes the screen and drops the ones already finished, so the stack holds no dead screens.
     */
    public void pushActivity(Activity activity) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.push(activity);
    }

}
