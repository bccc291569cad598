// Stand-in for the AppUpdater library's AppUpdaterUtils (com.github.javiersantos.appupdater), which
// no registry here serves. The app store it would ask for the latest version can't be reached
// here, so every check reports NETWORK_NOT_AVAILABLE and no update is ever offered.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.objects.Update;

public class AppUpdaterUtils {

    private UpdateListener listener;

    public AppUpdaterUtils(Context context) {
    }

    public AppUpdaterUtils withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /** Reports on the main thread after the caller returns, as a finished network check would. */
    public void start() {
        if (listener == null) {
            return;
        }
        UpdateListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> target.onFailed(AppUpdaterError.NETWORK_NOT_AVAILABLE));
    }

    public interface UpdateListener {
        void onSuccess(Update update, Boolean isUpdateAvailable);

        void onFailed(AppUpdaterError error);
    }
}
