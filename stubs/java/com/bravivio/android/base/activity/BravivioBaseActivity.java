// Stand-in for the framework's screen base (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bravivio.android.base.utils.ExitApplication;

import java.util.ArrayList;
import java.util.List;

public class BravivioBaseActivity extends FragmentActivity {
    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ExitApplication.add(this);
    }

    @Override
    protected void onDestroy() {
        ExitApplication.remove(this);
        hideProgress();
        super.onDestroy();
    }

    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    /**
     * getActivity(X.class).startActivity() opens screen X.
     */
    public ActivityStarter getActivity(Class<?> activityClass) {
        return new ActivityStarter(new Intent(this, activityClass));
    }

    public class ActivityStarter {
        private final Intent intent;

        ActivityStarter(Intent intent) {
            this.intent = intent;
        }

        public void startActivity() {
            BravivioBaseActivity.this.startActivity(intent);
        }
    }

    public void fullScreen(boolean fullScreen) {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void showProgress(String text, boolean cancelable) {
        hideProgress();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void toast_short(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks for the manifest's permissions that are not granted yet: on Android these are the
     * dangerous ones, since the others are granted at install.
     */
    public void checkPermission() {
        List<String> missing = new ArrayList<>();
        try {
            String[] requested = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested == null ? new String[0] : requested) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    /**
     * Stand-in: the vendor's version service can't be had here, so no newer version is ever found
     * and nothing is shown.
     */
    public void checkAppVersion() {
    }
}
