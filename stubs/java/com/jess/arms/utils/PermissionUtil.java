/* Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls. */
package com.jess.arms.utils;

import android.Manifest;

import com.no9.tzoba.app.utils.TzobaPermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Asks for permissions through the app's own TzobaPermissionUtil, which has the same rules. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void externalStorage(final RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        TzobaPermissionUtil.requestPermission(new TzobaPermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                requestPermission.onRequestPermissionSuccess();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                requestPermission.onRequestPermissionFailure(permissions);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                requestPermission.onRequestPermissionFailureWithAskNeverAgain(permissions);
            }
        }, errorHandler, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
