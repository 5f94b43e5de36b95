/*
 * Waits three seconds off the UI thread, then opens BaseActivity from the splash screen and
 * finishes it.
 */
package com.lorvitec.activites;

import android.content.Intent;

class SplashDelayThread extends Thread {
    final SplashScreen splashScreen;

    SplashDelayThread(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            Intent intent = new Intent(splashScreen, BaseActivity.class);
            splashScreen.startActivity(intent);
            splashScreen.finish();
        }
    }
}
