// Stand-in for RxPermissions: asks the Activity for permissions through a headless fragment and emits each grant result.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This stub takes a single permission, while the library's request takes several and emits one
     * Boolean that is true only when every one is granted.
     */
    public Observable<Boolean> request(String permission) {
        return requestEach(permission).map(new Function<Permission, Boolean>() {
            @Override
            public Boolean apply(Permission p) {
                return p.granted;
            }
        });
    }

    /** Already granted permissions are emitted at once; the rest after the user answers the system dialog. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> ask = new ArrayList<>();
                for (String p : permissions) {
                    if (isGranted(p)) emitter.onNext(new Permission(p, true, false));
                    else ask.add(p);
                }
                if (ask.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getSupportFragmentManager();
                RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
                if (fragment == null) {
                    fragment = new RequestFragment();
                    fm.beginTransaction().add(fragment, TAG).commitNow();
                }
                // A request made while another is still waiting replaces this emitter, so the
                // earlier subscriber gets no results, while the library keeps one pending subject
                // per permission and shares it between such requests.
                fragment.emitter = emitter;
                fragment.asked = ask.toArray(new String[0]);
                fragment.requestPermissions(fragment.asked, 42);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;
        String[] asked;

        /** An interrupted request (no results) counts as denied. */
        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (emitter == null) return;
            List<String> answered = Arrays.asList(permissions);
            for (String p : asked) {
                int i = answered.indexOf(p);
                boolean granted = i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(p, granted, !granted && ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), p)));
            }
            emitter.onComplete();
            emitter = null;
        }
    }
}
