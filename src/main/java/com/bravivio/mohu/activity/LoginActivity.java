/*
 * Signs a user in with phone number and password, or through BravivioLoginUtils.wxLogin, then
 * stores the user and opens MainActivity. onCreate runs the version and permission checks first;
 * initView then skips straight to MainActivity when UserUtils already holds a user. Each login
 * path chains two requests: the login call, then getUserOtherData for the returned user id.
 * MainActivity is started only inside the second callback. The wxLogin path keeps the server's
 * user in wxUser between the two callbacks, and opens a browser page instead of MainActivity when
 * that user has no name.
 */
package com.bravivio.mohu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.activity.BravivioBaseActivity;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.base.link.BravivioLoginUtils;
import com.bravivio.base.link.entity.WXUserEntity;
import com.bravivio.base.link.listener.OnBravivioLoginListener;
import com.bravivio.base.push.receiver.JPushTagAliasUtils;
import com.bravivio.mohu.R;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.bravivio.mohu.server.ServerRequest;
import com.bravivio.mohu.server.ServerUrl;
import com.bravivio.mohu.util.ProhibitUtils;
import com.bravivio.mohu.util.UserUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BravivioBaseActivity {

    /**
     * 登录手机号码
     */
    private EditText mhLoginPhone;

    /**
     * 登录密码
     */
    private EditText mhLoginPassword;

    /**
     * 保存用户实体
     */
    private UserEntity wxUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Version and permission checks run before initView, which may finish this screen straight
        // away.
        checkAppVersion();
        checkPermission();
        initView();


    }

    private void initView() {
        mhLoginPhone = getView(R.id.mh_login_phone);
        mhLoginPassword = getView(R.id.mh_login_password);
        // A stored user skips the login form. Calling finish removes this activity, so Back from
        // MainActivity does not return here.
        if (UserUtils.getUserInfo() != null) {
            getActivity(MainActivity.class).startActivity();
            finish();
        }
    }

    public void onClickLogin(View view) {
        // Read once per click; every action below runs only when isClickAllowed() returned true.
        boolean clickAllowed = ProhibitUtils.isClickAllowed();
        // Ids other than the four below do nothing.
        switch (view.getId()) {
            case R.id.mh_login_btn:
                if (clickAllowed) {
                    // isCanLogin shows its own toast when it rejects the input, so no message is
                    // needed here.
                    if (isCanLogin()) {
                        login();
                    }
                }
                break;
            case R.id.mh_login_forget_password: //忘记密码
                if (clickAllowed) {
                    AIntent.startBrowser(context, ServerUrl.updatePassword);
                }
                break;
            case R.id.mh_login_register: //注册
                if (clickAllowed) {
                    AIntent.startBrowser(context, ServerUrl.registerUrl);
                }
                break;
            case R.id.mh_login_weixin: //微信登陆
                if (clickAllowed) {
                    wxLogin();
                }
                break;
        }
    }

    /**
     * 微信登陆
     */
    private void wxLogin() {
        BravivioLoginUtils.wxLogin(new OnBravivioLoginListener<WXUserEntity>() {
            @Override
            public void onLoginSuccess(WXUserEntity wxUserEntity) {
                // A successful third-party login that yields a null entity is treated as a
                // failure.
                if (wxUserEntity != null) {
                    ServerRequest.wxLogin(wxUserEntity, new SimpleHttpCallBack<UserEntity>() {
                        @Override
                        public void onCallBackEntity(boolean success, String msg, UserEntity userEntity) {
                            super.onCallBackEntity(success, msg, userEntity);
                            if (success) {
                                // Unlike login(), this path does not store the user yet.
                                // setUserInfo runs later and only when the user has a name.
                                UserUtils.addFinalParams();
                                // Kept in a field so the nested getUserOtherData callback can read
                                // the server's user.
                                wxUser = userEntity;
                                // The push alias is the user id as a string, e.g. id 42 gives
                                // "42".
                                JPushTagAliasUtils.getInstance(context).setAlias(String.valueOf(userEntity.getUserId()));
                                ServerRequest.getUserOtherData(userEntity.getUserId(), new SimpleHttpCallBack<UserOtherEntity>() {
                                    @Override
                                    public void onCallBackEntity(boolean success, String msg, UserOtherEntity userOtherEntity) {
                                        super.onCallBackEntity(success, msg, userOtherEntity);
                                        // If this second request fails, no toast is shown here and
                                        // the screen stays open.
                                        if (success) {
                                            UserUtils.setUserOtherInfo(userOtherEntity);
                                            // A user with a name is complete, so it is stored and
                                            // MainActivity opens. Otherwise the browser opens
                                            // wxLoginSuccess followed by the id and code, e.g. id
                                            // 7 and userCode abc give wxLoginSuccess +
                                            // "7&userCode=abc".
                                            if (wxUser.getUserName() != null) {
                                                UserUtils.setUserInfo(wxUser);
                                                getActivity(MainActivity.class).startActivity();
                                                finish();
                                            } else if (wxUser != null) {
                                                AIntent.startBrowser(context, ServerUrl.wxLoginSuccess + wxUser.getUserId() + "&userCode=" + wxUser.getUserCode());
                                            } else {
                                                toast("登录失败");
                                            }
                                        }
                                    }
                                });
                            } else {
                                toast("登录失败");
                            }

                        }
                    });
                } else {
                    toast("登录失败");
                }
            }

            @Override
            public void onLoginFail(String message) {
                toast_short("登录失败");
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // The progress indicator is hidden at the start of the callback, whether or not the
        // request succeeded.
        showProgress("登录中...", false);
        ServerRequest.login(mhLoginPhone.getText().toString(), mhLoginPassword.getText().toString(), new SimpleHttpCallBack<UserEntity>() {

            @Override
            public void onCallBackEntity(boolean success, String msg, UserEntity userEntity) {
                super.onCallBackEntity(success, msg, userEntity);
                hideProgress();
                // The server's message is shown for both outcomes.
                toast_short(msg);
                if (success) {
                    // The user is stored before the second request. If getUserOtherData then
                    // fails, the user stays stored and this screen stays open, and the next start
                    // of this activity jumps to MainActivity through initView.
                    UserUtils.setUserInfo(userEntity);
                    UserUtils.addFinalParams();
                    JPushTagAliasUtils.getInstance(context).setAlias(String.valueOf(userEntity.getUserId()));
                    ServerRequest.getUserOtherData(userEntity.getUserId(), new SimpleHttpCallBack<UserOtherEntity>() {
                        @Override
                        public void onCallBackEntity(boolean success, String msg, UserOtherEntity userOtherEntity) {
                            super.onCallBackEntity(success, msg, userOtherEntity);
                            if (success) {
                                UserUtils.setUserOtherInfo(userOtherEntity);
                                getActivity(MainActivity.class).startActivity();
                                finish();
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * 是否可以登录
     */
    private boolean isCanLogin() {
        // Checks run in order and stop at the first failure, which shows its own toast. The phone
        // number only has to be non-empty and exactly 11 characters of any kind, e.g. "1380013800"
        // (10) fails. The password only has to be non-empty.
        String phoneCode = mhLoginPhone.getText().toString();
        String passwordCode = mhLoginPassword.getText().toString();
        if (StringUtils.isEmpty(phoneCode)) {
            toast_short("请填写手机号码");
            return false;
        } else if (phoneCode.length() != 11) {
            toast_short("手机号码不正确");
            return false;
        } else if (StringUtils.isEmpty(passwordCode)) {
            toast_short("请填写密码");
            return false;
        }
        return true;
    }
}
