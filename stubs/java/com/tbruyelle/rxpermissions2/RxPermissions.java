/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the platform permission check and request behind the members this app calls. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Checks and requests runtime permissions through a headless fragment. */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = fragment.requireActivity();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission for each name, in order, then complete. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<String> ask = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    ask.add(permission);
                }
            }
            if (ask.isEmpty()) {
                List<Permission> all = new ArrayList<>();
                for (String permission : permissions) {
                    all.add(new Permission(permission, true, false));
                }
                return Observable.fromIterable(all);
            }
            RequestFragment fragment = requestFragment();
            PublishSubject<List<Permission>> subject = PublishSubject.create();
            fragment.subjects.add(subject);
            // When any name is still ungranted, this stub asks the system for every name passed,
            // granted ones included, unlike RxPermissions, which requests only the ungranted names
            // and emits the already granted ones as granted without asking.
            fragment.requestPermissions(permissions, 42);
            return subject.take(1).flatMap(Observable::fromIterable);
        });
    }

    private RequestFragment requestFragment() {
        RequestFragment fragment = (RequestFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final List<PublishSubject<List<Permission>>> subjects = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<Permission> result = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                result.add(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
            }
            List<PublishSubject<List<Permission>>> waiting = new ArrayList<>(subjects);
            subjects.clear();
            for (PublishSubject<List<Permission>> subject : waiting) {
                subject.onNext(result);
            }
        }
    }
}
