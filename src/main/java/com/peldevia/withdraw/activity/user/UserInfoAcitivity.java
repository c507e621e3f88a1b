/*
 * Shows and edits the signed-in user's profile. Each onResume refetches it, caches it in AppConfig
 * and userInfoData, and fills the rows; the real-name and Alipay rows change text, colour and tap
 * behaviour depending on verification and binding state. Nickname and sex taps open dialogs that
 * send a one-field update and change the row only after the server accepts it. Alipay and agent
 * taps open other screens based on the cached userInfoData, so they rely on a fetch having
 * succeeded first.
 */
package com.peldevia.withdraw.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.CommonItem;
import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.BecomeDailishangAcitivity;
import com.peldevia.withdraw.activity.GetoutDailishangAcitivity;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.network.NetWorkApi;
import com.peldevia.withdraw.network.NetworkUtil;
import com.peldevia.withdraw.util.NormalUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserInfoAcitivity extends BaseActivity {
    @BindView(R.id.headImageView)
    ImageView headImageView;
    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.headLayout)
    RelativeLayout headLayout;
    @BindView(R.id.nickNameCommonItem)
    CommonItem nickNameCommonItem;
    @BindView(R.id.sexCommonItem)
    CommonItem sexCommonItem;
    @BindView(R.id.idCommonItem)
    CommonItem idCommonItem;
    @BindView(R.id.phoneCommonItem)
    CommonItem phoneCommonItem;
    @BindView(R.id.realNameCommonItem)
    CommonItem realNameCommonItem;
    @BindView(R.id.idcardNumberCommonItem)
    CommonItem idcardNumberCommonItem;
    @BindView(R.id.zhifubaoCommonItem)
    CommonItem zhifubaoCommonItem;
    @BindView(R.id.dailishangCommonItem)
    CommonItem dailishangCommonItem;


    /**
     * Fixed choice list for the sex dialog; keys "0" and "1" go into the update request,
     * descriptions are what the row shows.
     */
    private List<DialogFactory.SimpleChoiceData> sexList;
    /**
     * Option pre-selected in the sex dialog; reset from each fetched profile and after each
     * accepted change.
     */
    private DialogFactory.SimpleChoiceData currentSex;
    /**
     * Last profile returned by getUserInfo; stays null until the first fetch succeeds.
     */
    private UserInfoData userInfoData;
    /**
     * Progress dialog opened in init and dismissed by either outcome of the fetch in onResume.
     */
    private AlertDialog alertDialog;


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_user_info_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("个人资料");
        sexList = new ArrayList<>();
        sexList.add(new DialogFactory.SimpleChoiceData("0", "男"));
        sexList.add(new DialogFactory.SimpleChoiceData("1", "女"));
        // Default so the sex dialog has a valid key before any profile arrives.
        currentSex = sexList.get(0);
        // Pairs with showViewStub in the fetch's success callback, which is the only place it is
        // called here.
        hideViewStub();
        alertDialog = DialogFactory.showProgress(context, "", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume rather than once in init means changes made on screens opened
        // from here (real-name, Alipay, agent) are shown on return.
        sendWithoutLoading(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<UserInfoData>() {
            @Override
            public void onSuccess(UserInfoData data, String message) {
                AppConfig.setLoginData(data);
                alertDialog.dismiss();
                userInfoData = data;
                showViewStub();
                nickNameCommonItem.setRightText(data.getNickName());
                sexCommonItem.setRightText(data.getSex());
                idCommonItem.setRightText(String.valueOf(data.getId()));
                phoneCommonItem.setRightText(NormalUtil.changePhone(data.getPhone()));
                // Maps the sex text back to a list index: "男" gives index 0 (key "0"), any other
                // value gives index 1 (key "1"); the row itself shows the server's text unchanged.
                currentSex = sexList.get(data.getSex().equals("男") ? 0 : 1);
                // The same isIsDaiLi flag decides in onViewClicked whether the leave or the join
                // agent screen opens.
                if (data.isIsDaiLi()) {
                    dailishangCommonItem.setRightText("");
                } else {
                    dailishangCommonItem.setRightText("立即成为代理商");
                }

                // Verified users see name and card number in grey, with setRightImage(0, 0)
                // applied and the tap listener removed; removal matters because an earlier
                // unverified fetch may have set one.
                if (data.isIsTrue()) {
                    realNameCommonItem.setRightText(data.getTrueName());
                    idcardNumberCommonItem.setRightText(data.getCardNo());
                    idcardNumberCommonItem.setVisibility(View.VISIBLE);
                    realNameCommonItem.setRightTextColor(Constants.COLOR_GREY);
                    realNameCommonItem.setRightImage(0.0f, 0.0f);
                    realNameCommonItem.setOnClickListener(null);
                } else {
                    // Unverified users get the card row hidden and a blue prompt whose tap opens
                    // SubmitRealNameAcitivity.
                    idcardNumberCommonItem.setVisibility(View.GONE);
                    realNameCommonItem.setRightText("点击认证");
                    realNameCommonItem.setRightTextColor(0xff1ca9ee);
                    realNameCommonItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goActivity(SubmitRealNameAcitivity.class);
                        }
                    });
                }
                // TextUtils.isEmpty treats both null and "" as unbound, which shows the blue bind
                // prompt; the row stays tappable either way.
                if (!TextUtils.isEmpty(data.getAlipay())) {
                    zhifubaoCommonItem.setRightText(data.getAlipay());
                    zhifubaoCommonItem.setRightTextColor(Constants.COLOR_GREY);
                } else {
                    zhifubaoCommonItem.setRightText("点击绑定");
                    zhifubaoCommonItem.setRightTextColor(0xff1ca9ee);
                }

            }

            @Override
            public void onFail(int statusCode, String message) {
                alertDialog.dismiss();
                DialogFactory.show(context, "提示", message, "确定", null);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    /**
     * One handler for four rows, told apart by view id; the real-name row is wired separately in
     * onResume.
     */
    @OnClick({R.id.nickNameCommonItem, R.id.sexCommonItem, R.id.zhifubaoCommonItem, R.id.dailishangCommonItem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nickNameCommonItem:
                showNiceNameDialog();
                break;
            case R.id.zhifubaoCommonItem:
                // Binding Alipay requires completed real-name verification; the cached profile is
                // handed to the binding screen.
                if (userInfoData.isIsTrue()) {
                    BindZhifubaoAcitivity.languch(activity, userInfoData);
                } else {
                    DialogFactory.show(context, "提示", "请先完成实名认证", "确定", null);
                }

                break;
            case R.id.sexCommonItem:
                showSexDialog();
                break;
            case R.id.dailishangCommonItem:
                if (userInfoData.isIsDaiLi()) {
                    goActivity(GetoutDailishangAcitivity.class);
                } else {
                    goActivity(BecomeDailishangAcitivity.class);
                }
            default:
                break;
        }
    }

    private void showSexDialog() {
        // The dialog opens with currentSex's key pre-selected.
        DialogFactory.showSingle(context, sexList, currentSex.getKey(), new DialogFactory.OnDialogSelectedListener<DialogFactory.SimpleChoiceData>() {
            @Override
            public void onSelect(final DialogFactory.SimpleChoiceData data, List<DialogFactory.SimpleChoiceData> currentChoices) {
                HashMap<String, String> param = new HashMap<>();
                // Only "Sex" is sent; currentSex and the row change only on success, so a failed
                // request leaves the previous choice shown.
                param.put("Sex", data.getKey());
                send(NetWorkApi.getApi().updateUserInfo(param), new NetworkUtil.OnNetworkResponseListener<Object>() {
                    @Override
                    public void onSuccess(Object data1, String message) {
                        currentSex = data;
                        sexCommonItem.setRightText(data.getDesc());
                    }

                    @Override
                    public void onFail(int statusCode, String message) {
                        DialogFactory.show(context, "提示", message, "确定", null);
                    }
                });

            }
        });

    }

    private void showNiceNameDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_change_carlockname, null);
        final EditText editText = view.findViewById(R.id.editText);
        new AlertDialog.Builder(context).setView(view)
                .setTitle("修改昵称")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, String> param = new HashMap<>();
                        // The text is sent as entered under "nickName", with no trimming or empty
                        // check.
                        final String value = editText.getText().toString();
                        param.put("nickName", value);
                        send(NetWorkApi.getApi().updateUserInfo(param), new NetworkUtil.OnNetworkResponseListener<Object>() {
                            @Override
                            public void onSuccess(Object data, String message) {
                                // Only the row changes here; AppConfig and userInfoData keep the
                                // old nickname until the next onResume fetch.
                                nickNameCommonItem.setRightText(value);
                            }

                            @Override
                            public void onFail(int statusCode, String message) {
                                DialogFactory.show(context, "提示", message, "确定", null);
                            }
                        });
                    }
                })
                .create()
                .show();
    }

}
