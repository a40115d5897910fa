/*
 * Bridges calls from a web page's script to native app actions. Most methods answer through
 * response.callBack(success, data) after reading or writing the user state kept by UserUtils,
 * opening an activity, showing a dialog or calling the server. Several answers arrive later from
 * listeners: the logout confirmation, the pay dialog and the image downloads. saveImages,
 * showProgress and hideProgress share the progressDialog field, so a batch of downloads is covered
 * by one blocking dialog that the last finished download closes.
 */
package com.bravivio.mohu.js;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravivio.android.base.AIntent;
import com.bravivio.android.base.entity.SimpleHttpCallBack;
import com.bravivio.android.base.entity.share.ShareWebEntity;
import com.bravivio.android.base.extend.web.BravivioBaseJavaScript;
import com.bravivio.android.base.listener.OnBravivioPayOrderListener;
import com.bravivio.android.base.utils.DialogUtils;
import com.bravivio.android.base.utils.ExitApplication;
import com.bravivio.android.base.utils.FileUtils;
import com.bravivio.android.base.utils.MD5Encrypt;
import com.bravivio.android.base.utils.NumberUtils;
import com.bravivio.base.link.BravivioPayDialog;
import com.bravivio.base.push.receiver.JPushTagAliasUtils;
import com.bravivio.mohu.activity.LoginActivity;
import com.bravivio.mohu.activity.MainActivity;
import com.bravivio.mohu.entity.UserEntity;
import com.bravivio.mohu.entity.UserOtherEntity;
import com.bravivio.mohu.fragment.TabFragment1;
import com.bravivio.mohu.server.ServerRequest;
import com.bravivio.mohu.util.UserUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Tip:请慎重修改或删除此类，此类为js与java交互的基础核心。
 */
public class JavaScriptWebView extends BravivioBaseJavaScript {
    /**
     * Holds only the dialog most recently created by showProgress, and hideProgress dismisses only
     * that one.
     */
    private ProgressDialog progressDialog;

    /**
     * 获取用户信息
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     */
    public void getUserInfo(WebResponse response) {
        // Always reports success; the data is whatever UserUtils currently stores, including when
        // no user is logged in.
        response.callBack(true, UserUtils.getUserInfo());
    }

    /**
     * 存储用户的实体类
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     * @param jsonData 传入传递过来的参数：{"userId": 1,"userName": "张三","phone": "00000000000"}
     */
    public void setUserInfo(WebResponse response, String jsonData) {
        try {
            // Any exception from parsing or storing goes to the catch, so the page receives
            // false/false instead of an error.
            UserEntity userEntity = new Gson().fromJson(jsonData, UserEntity.class);
            UserUtils.setUserInfo(userEntity);
            response.callBack(true, true);
        } catch (Exception e) {
            response.callBack(false, false);
        }
    }

    /**
     * 获取用户的查找记录
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     */
    public void getSearchList(WebResponse response) {
        response.callBack(true, UserUtils.getList());
    }

    /**
     * 退出登陆
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     */
    public void exitLogin(final WebResponse response) {
        try {
            // The response is sent only from inside the confirm listener, after the stored user
            // data has been cleared.
            DialogUtils.confirm(context, "退出登录", "确定退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Both user records are cleared first, so later getUserInfo calls made by the
                    // script or by the app see no logged-in user.
                    UserUtils.setUserInfo(null);
                    UserUtils.setUserOtherInfo(null);
                    ExitApplication.exitApp();
                    dialogInterface.dismiss();
                    // 清空推送别名
                    JPushTagAliasUtils.getInstance(context).setAlias("none");
                    //跳转登录界面
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    response.callBack(true, true);
                }
            });
        } catch (Exception e) {
            // Even when the confirm dialog cannot be shown, success is reported as true, so the
            // page must check the data value (false).
            response.callBack(true, false);
        }
    }

    /**
     * 跳转界面
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     * @param inType   跳转类型，可为login,app,index,main
     */
    public void intent(WebResponse response, String inType) {
        // inType must not be null. A type other than these four does nothing, and no branch
        // answers the response.
        if (inType.equals("login")) {
            // 2秒后退出登录
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 开跳
                    UserUtils.setUserInfo(null);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ExitApplication.exitApp();
                }
            }, 2000);

        } else if (inType.equals("app")) {
            Intent intent = null;
            // 进去登陆界面或者主界面
            if (UserUtils.getUserInfo() != null) {
                intent = new Intent(context, MainActivity.class);
            } else {
                intent = new Intent(context, LoginActivity.class);
            }
            context.startActivity(intent);
            ExitApplication.exitApp();
        } else if (inType.equals("index")) {
            // 跳转到首页
            MainActivity.navigationController.setSelect(0);
        } else if (inType.equals("main")) {
            // 立即跳转App界面
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 清空查找记录
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     */
    public void cleanSearchList(WebResponse response) {
        // Empties the cached list in place before the stored list is set to null, so any holder of
        // the old list reference also sees it empty.
        if (UserUtils.getSearchList() != null) {
            UserUtils.getSearchList().clear();
        }
        UserUtils.setList(null);
    }

    /**
     * 微信分享网页链接
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     * @param webUrl   分享的地址
     * @param thumbUrl 缩略图地址
     * @param title    标题
     * @param content  内容
     */
    public void wxShareWebUrl(WebResponse response, String webUrl, String thumbUrl, String title, String content) {
        // Only packs the four strings into the share entity; the share result is not reported back
        // to the page.
        ShareWebEntity shareWebEntity = new ShareWebEntity();
        shareWebEntity.setWebUrl(webUrl);
        shareWebEntity.setContent(content);
        shareWebEntity.setTitle(title);
        shareWebEntity.setThumbUrl(thumbUrl);
        AIntent.startShare(context, shareWebEntity);
    }

    /**
     * 展示支付信息界面（微信或者支付宝）
     *
     * @param response 返回参数：{"code": 200,"message": "信息" ,data: 任意数据类型}
     * @param title    支付标题，定单名称，比如购买手机壳
     * @param price    商品的价格，比如10.00元
     * @param remark   商品的备注/描述，比如颜色，格式等
     */
    public void showPayment(final WebResponse response, String title, String price, String remark) {
        // The context must be an Activity, or the cast throws. The price text is converted to a
        // double before the dialog shows it.
        BravivioPayDialog.showPayDialog((Activity) context, title, NumberUtils.formatToDouble(price), remark, new OnBravivioPayOrderListener() {
            @Override
            public void onPayResult(String orderNo, int payType, boolean isSuccess) {
                // 返回成功、失败、订单号、支付类型
                Map<String, String> data = new HashMap<>();
                // Both values go back as strings, so a payType of 1 reaches the page as "1" beside
                // the order number.
                data.put("orderCode", orderNo);
                data.put("payType", String.valueOf(payType));
                response.callBack(isSuccess, data);
            }
        });
    }

    /**
     * Takes a JSON array of image URLs, downloads each one through Glide as a file, copies it
     * under ShopApp/DCIM on external storage and adds it to the gallery, showing one blocking
     * progress dialog for the whole batch.
     */
    public void saveImages(final WebResponse response, final String mImageListString) {
        // The dialog opens before the input is checked, so every early branch below must call
        // hideProgress.
        showProgress("保存到相册中，请稍后……");
        if (mImageListString != null && mImageListString.length() > 0) {
            final List<String> mImageList = gson.fromJson(mImageListString, new TypeToken<List<String>>() {
            }.getType());
            if (mImageList != null && !mImageList.isEmpty()) {
                // 全部图片下载完成后才关闭进度框并提示结果
                final int[] left = {mImageList.size()};
                final boolean[] failed = {false};
                for (int i = 0; i < mImageList.size(); i++) {
                    final int index = i;
                    Glide.with(context.getApplicationContext()).asFile().load(mImageList.get(index)).listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // A single failed download marks the whole batch as failed, but it
                            // still counts down so the dialog can close.
                            failed[0] = true;
                            if (--left[0] == 0) {
                                hideProgress();
                            }
                            toast(response, "保存失败：" + e.getLocalizedMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // The extension comes from the URL. An empty extension becomes
                                // ".jpg", and "png" becomes ".png".
                                String ext = FileUtils.getFileExtName(mImageList.get(index));
                                if (StringUtils.isEmpty(ext)) {
                                    ext = ".jpg";
                                }
                                // 文件后缀名添加.号
                                if (!ext.startsWith(".")) {
                                    ext = "." + ext;
                                }
                                String imagePath = Environment.getExternalStorageDirectory().getPath() + "/ShopApp/DCIM/";
                                // The name is the MD5 of Glide's cached file path, so the same
                                // cached file always maps to the same name, and an existing copy
                                // is not copied again but is still added to the gallery.
                                File imageFile = new File(imagePath, MD5Encrypt.MD5(resource.getAbsolutePath()) + ext);
                                if (!imageFile.exists()) {
                                    if (!imageFile.getParentFile().exists()) {
                                        imageFile.getParentFile().mkdirs();
                                    }
                                    org.apache.commons.io.FileUtils.copyFile(resource, imageFile);
                                }
                                FileUtils.saveImageToGallery(context, imageFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A copy or gallery error counts as a failure for the batch, and
                                // the countdown below still runs.
                                failed[0] = true;
                                toast(response, "保存失败：" + e.getLocalizedMessage());
                            }
                            if (--left[0] == 0) {
                                hideProgress();
                                if (!failed[0]) {
                                    toast(response, "保存成功！");
                                }
                            }
                            // Returning false lets Glide continue its normal delivery to the
                            // target.
                            return false;
                        }
                    }).submit();
                }
            } else {
                // Reached when the JSON gives a null or empty list, so the dialog opened above is
                // closed.
                hideProgress();
            }
        } else {
            hideProgress();
        }
    }

    public void showProgress(String title) {
        // Each call builds a new dialog that neither back presses nor outside touches can cancel,
        // so only hideProgress closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(title);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void hideProgress() {
        // Allows hideProgress to be called before any showProgress.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Does nothing unless a user is stored. Otherwise it fetches the extra user data, stores it,
     * and refreshes the cart badge and the message count.
     */
    public void updateUserOtherInfo(WebResponse response) {
        if (UserUtils.getUserInfo() != null) {
            ServerRequest.getUserOtherData(UserUtils.getUserInfo().getUserId(), new SimpleHttpCallBack<UserOtherEntity>() {
                @Override
                public void onCallBackEntity(boolean success, String message, UserOtherEntity entity) {
                    // Calling super keeps the base callback's default handling before the extra
                    // work below.
                    super.onCallBackEntity(success, message, entity);
                    if (success) {
                        UserUtils.setUserOtherInfo(entity);
                        // Re-reads the value stored by UserUtils, so the badge reflects what was
                        // actually stored.
                        if (UserUtils.getUserOtherInfo() != null) {
                            // Tab 2 shows its mark when the cart count is non-zero: a count of 3
                            // turns it on and 0 turns it off.
                            MainActivity.navigationController.setHasMessage(2, UserUtils.getUserOtherInfo().getShopCarNum() != 0);
                            Intent intent = new Intent();
                            intent.putExtra("EXTRA_DO_ACTION", TabFragment1.EXTRA_UPDATE_MESSAGE_NUMBER);
                            // The Intent is posted as an EventBus event carrying the action extra
                            // for subscribers and does not start an activity.
                            EventBus.getDefault().post(intent);
                        }
                    }
                }
            });
        }
    }
}
