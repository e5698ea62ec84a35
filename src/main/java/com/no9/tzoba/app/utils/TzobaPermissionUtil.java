/*
 * Requests Android runtime permissions through RxPermissions and reports the result to a
 * RequestPermission callback. The core method first drops permissions that are already granted. If
 * none are left, it reports success at once. Otherwise it asks for the rest, gathers the
 * per-permission answers into one list, and sorts each denial into a retryable failure or a
 * never-ask-again failure. The named wrapper methods each pass a fixed set of manifest permissions
 * to this method.
 */
package com.no9.tzoba.app.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

public class TzobaPermissionUtil {

    public static final String TAG = "Permission";

    /**
     * Throws even when the constructor is reached through reflection, so the class is used only
     * through its static methods.
     */
    private TzobaPermissionUtil() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * requestPermission
     *
     * @param requestPermission        requestPermission
     * @param errorHandler             errorHandler
     * @param rxPermissions            rxPermissions
     * @param requestPermissionsString requestPermissionsString
     */
    public static void requestPermission(final RequestPermission requestPermission, RxErrorHandler
            errorHandler, RxPermissions rxPermissions, final String... requestPermissionsString) {

        // A null or empty request returns without calling any callback.
        if (requestPermissionsString == null || requestPermissionsString.length == 0) {
            return;
        }

        // check which permissions need to request
        List<String> requestPermissionList = new ArrayList<>();

        // Only permissions not yet granted are asked for, so the system dialog skips ones the user
        // already allowed.
        for (String item : requestPermissionsString) {
            if (!rxPermissions.isGranted(item)) {
                requestPermissionList.add(item);
            }
        }

        // Everything is already granted, so success is reported synchronously and no dialog is
        // shown.
        if (requestPermissionList.isEmpty()) {
            //all permissions granted;
            requestPermission.onRequestPermissionSuccess();
        } else {
            String[] permissionsToRequest = requestPermissionList.toArray(new String
                    [requestPermissionList.size()]);
            // requestEach emits one result per requested name. The buffer size is the count of
            // names passed in, not the count requested. When some were already granted, the buffer
            // is not full and releases the smaller list when the request stream completes. Stream
            // errors go to the subscriber built with errorHandler.
            rxPermissions.requestEach(permissionsToRequest)
                    .buffer(requestPermissionsString.length)
                    .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler)
                    {
                        @Override
                        public void onNext(@NonNull List<Permission> value) {

                            List<String> failurePermissionList = new ArrayList<>();
                            List<String> failurePermissionListWithAskNeverAgain = new ArrayList<>();

                            // Granted results are skipped. A denial where the rationale may still
                            // be shown can be asked again. A denial without it is treated as
                            // never-ask-again.
                            for (Permission item : value) {
                                if (!item.granted) {
                                    if (item.shouldShowRequestPermissionRationale) {
                                        failurePermissionList.add(item.name);
                                    } else {
                                        failurePermissionListWithAskNeverAgain.add(item.name);
                                    }
                                }
                            }

                            // Both failure callbacks can fire for one request. For example, if
                            // CAMERA is denied with a rationale and RECORD_AUDIO is denied for
                            // good, each callback gets its own list and success is not called.
                            if (failurePermissionList.size() > 0) {
                                Timber.tag(TAG).d("Request permissions failure");
                                requestPermission.onRequestPermissionFailure(failurePermissionList);
                            }

                            if (failurePermissionListWithAskNeverAgain.size() > 0) {
                                Timber.tag(TAG).d("Request permissions failure with ask never again");
                                requestPermission.onRequestPermissionFailureWithAskNeverAgain
                                        (failurePermissionListWithAskNeverAgain);
                            }

                            // Success needs both failure lists to be empty.
                            if (failurePermissionList.size() == 0 && failurePermissionListWithAskNeverAgain.size() == 0) {
                                Timber.tag(TAG).d("Request permissions success");
                                requestPermission.onRequestPermissionSuccess();
                            }

                        }
                    });
        }
    }


    /**
     * Callback for one request. Failure lists hold only names that were actually asked for in this
     * request.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * Requests storage and camera permissions.
     */
    public static void launchCamera(RequestPermission requestPermission, RxPermissions
            rxPermissions, RxErrorHandler rxErrorHandler) {
        // The camera flow asks for storage write and camera access together.
        requestPermission(requestPermission,
                rxErrorHandler,
                rxPermissions,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    public static void externalStorage(RequestPermission requestPermission, RxPermissions
            rxPermissions, RxErrorHandler rxErrorHandler) {
        // Asks for storage write access only.
        requestPermission(requestPermission,
                rxErrorHandler,
                rxPermissions,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }




    public static void sendSms(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Asks for permission to send SMS.
        requestPermission(requestPermission,rxErrorHandler,rxPermissions,
                Manifest.permission.SEND_SMS);
    }


    public static void videoResume(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Video recording needs storage, camera and microphone permissions together.
        requestPermission(requestPermission,rxErrorHandler,rxPermissions,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    public static void callPhone(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Asks for permission to place phone calls.
        requestPermission(requestPermission,rxErrorHandler,rxPermissions,
                Manifest.permission.CALL_PHONE);
    }

    public static void readPhonestate(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Asks for permission to read the phone state.
        requestPermission(requestPermission,rxErrorHandler,rxPermissions,
                Manifest.permission.READ_PHONE_STATE);
    }
    /**
     * 读取联系人
     * @param requestPermission
     * @param rxPermissions
     * @param rxErrorHandler
     */
    public static void readPhoneContact(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler rxErrorHandler) {
        // Asks for permission to read the contacts list.
        requestPermission(requestPermission,rxErrorHandler,rxPermissions,
                Manifest.permission.READ_CONTACTS);
    }
}
