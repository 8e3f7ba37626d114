// Stand-in for RxPermissions 2: runtime permissions requested through the activity's result
// registry (Android's permission dialog), answered as an Observable of Permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final Fragment fragment;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** One Permission per name. */
    public Observable<Permission> requestEach(String... permissions) {
        return request(permissions).flatMapIterable(list -> list);
    }

    /** One Permission for all names together. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return request(permissions).map(Permission::combine);
    }

    /**
     * With no names this gives an empty list (one granted Permission with an empty name when
     * combined), where RxPermissions throws IllegalArgumentException.
     */
    private Observable<List<Permission>> request(String[] names) {
        return Observable.<List<Permission>>create(emitter -> {
            // A Fragment's request goes through its host activity's registry here; RxPermissions
            // instead attaches its headless fragment to that Fragment's child fragment manager.
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String name : names) {
                if (ContextCompat.checkSelfPermission(host, name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(results(host, names, null));
                emitter.onComplete();
                return;
            }
            log("Requesting " + missing);
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = host.getActivityResultRegistry().register(TAG + "#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                        launcher[0].unregister();
                        log("Answered " + answers);
                        emitter.onNext(results(host, names, answers));
                        emitter.onComplete();
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    private static List<Permission> results(FragmentActivity host, String[] names, Map<String, Boolean> answers) {
        List<Permission> list = new ArrayList<>();
        for (String name : names) {
            boolean granted = answers != null && Boolean.TRUE.equals(answers.get(name))
                    || ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED;
            list.add(new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, name)));
        }
        return list;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
