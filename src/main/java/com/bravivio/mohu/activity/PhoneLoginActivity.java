/*
 * Phone-number and password login screen. onCreate shows the layout, runs the version and
 * permission checks, then binds the two input fields. onClickLogin routes the login,
 * reset-password and register buttons. Login is the only path that talks to the server: it
 * validates the input, sends the credentials, stores the returned user and sets a push alias. It
 * then makes a second request for extra user data and opens MainActivity only after that request
 * also succeeds.
 */
package com.bravivio.mohu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.base.push.receiver.JPushTagAliasUtils;
import com.bravivio.mohu.R;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.bravivio.mohu.server.ServerRequest;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.ProhibitUtils;
import com.bravivio.mohu.util.UserUtils;

import org.apache.commons.lang3.StringUtils;

public class PhoneLoginActivity extends BravivioBaseActivity {
    private EditText mhLoginPhone;//手机号
    private EditText mhLoginPassword;//登录密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_login);
        checkAppVersion();
        checkPermission();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mhLoginPhone = getView(R.id.mh_login_phone);
        mhLoginPassword = getView(R.id.mh_login_password);
    }

    public void onClickLogin(View view) {
        // Read once before the switch, so the same result gates all three buttons; ids not listed
        // in the switch are ignored.
        boolean clickAllowed = ProhibitUtils.isClickAllowed();
        switch (view.getId()) {
            case R.id.mh_login_btn://登录
                if (clickAllowed) {
                    // isCanLogin shows its own toast when it rejects the input, so a failed check
                    // needs no further message here.
                    if (isCanLogin())
                        login();
                }
                break;
            case R.id.mh_login_forget_password://重置密码
                if (clickAllowed)
                    AIntent.startBrowser(context, ServerUrl.updatePassword);
                break;
            case R.id.mh_login_register://注册
                if (clickAllowed)
                    AIntent.startBrowser(context, ServerUrl.registerUrl);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The progress dialog is hidden at the start of the login callback, whether the request
        // succeeded or failed.
        showProgress("登录中...", false);
        ServerRequest.login(mhLoginPhone.getText().toString(), mhLoginPassword.getText().toString(),
                new SimpleHttpCallBack<UserEntity>() {
                    @Override
                    public void onCallBackEntity(boolean success, String msg, UserEntity userEntity) {
                        super.onCallBackEntity(success, msg, userEntity);
                        hideProgress();
                        // The server message is shown in both the success and the failure case.
                        toast_short(msg);
                        if (success) {
                            UserUtils.setUserInfo(userEntity);
                            UserUtils.addFinalParams();
                            // The push alias is the numeric user id as text, so user id 42 becomes
                            // the alias "42".
                            JPushTagAliasUtils.getInstance(context).setAlias(String.valueOf(userEntity.getUserId()));
                            // This request is nested so it starts only after the user info is
                            // stored. If it fails, the stored login stays in place but the screen
                            // does not change.
                            ServerRequest.getUserOtherData(userEntity.getUserId(), new SimpleHttpCallBack<UserOtherEntity>() {
                                @Override
                                public void onCallBackEntity(boolean success, String msg, UserOtherEntity userOtherEntity) {
                                    super.onCallBackEntity(success, msg, userOtherEntity);
                                    if (success) {
                                        // exitApp runs before the extra data is stored and before
                                        // MainActivity is started.
                                        ExitApplication.exitApp();
                                        UserUtils.setUserOtherInfo(userOtherEntity);
                                        getActivity(MainActivity.class).startActivity();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 判断是否可以登录
     */
    private boolean isCanLogin() {
        String phoneNumber = mhLoginPhone.getText().toString();
        String loginPassword = mhLoginPassword.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            toast_short("请填写手机号码");
            return false;
        }
        // Only the length is checked, not whether the characters are digits: a 10-character entry
        // such as "1380013800" is rejected. The password only has to be non-empty.
        if (phoneNumber.length() != 11) {
            toast_short("手机号码不正确");
            return false;
        }
        if (StringUtils.isEmpty(loginPassword)) {
            toast_short("请填写密码");
            return false;
        }
        return true;
    }
}
