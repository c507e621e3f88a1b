/*
 * Declares the Retrofit service for the withdrawal backend: each method is a POST to a path
 * resolved against the base URL, with the action chosen by the query string, and a return of an
 * RxJava Observable of BaseHttpData carrying the typed payload that Gson parses. Methods with
 * parameters are form-encoded, so each @Field becomes a form entry, and updateUserInfo sends every
 * entry of its map through @FieldMap. Methods with no parameters leave out @FormUrlEncoded, since
 * Retrofit rejects a form-encoded method that has no field. The returned Observables send nothing
 * until subscribed, which NetworkUtil does.
 */
package com.peldevia.withdraw.network;

import com.peldevia.withdraw.base.BaseHttpData;
import com.peldevia.withdraw.data.CardInfoData;
import com.peldevia.withdraw.data.HomeNoticeData;
import com.peldevia.withdraw.data.JustStringData;
import com.peldevia.withdraw.data.MyConfigData;
import com.peldevia.withdraw.data.SelectBankCardAdapterData;
import com.peldevia.withdraw.data.TradeRecordsData;
import com.peldevia.withdraw.data.UserInfoData;
import com.peldevia.withdraw.data.VersionData;
import com.peldevia.withdraw.data.YaoqingRecordAdapterData;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface Api {

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Verification")
    Observable<BaseHttpData<Object>> getSmsCode(@Field("Phone") String phone,
                                                @Field("Type") String type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Register")
    Observable<BaseHttpData<UserInfoData>> register(@Field("Phone") String phone,
                                                        @Field("verification") String verification,
                                                        @Field("pwd") String pwd,
                                                        @Field("yaoqing") String yaoqing);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Login")
    Observable<BaseHttpData<UserInfoData>> login(@Field("Phone") String phone,
                                                     @Field("pwd") String pwd);

    /**
     * 檢查新版本
     */
    @FormUrlEncoded
    @POST("Interface/Systems.ashx?act=version")
    Observable<BaseHttpData<VersionData>> checkVersion(@Field("Type") String type,
                                                                    @Field("Version") String version,
                                                                    @Field("Patch") String patch);

    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Verify")
    Observable<BaseHttpData<Object>> verifyRealName(@Field("CardNo") String CardNo,
                                                                 @Field("TrueName") String TrueName);

    /**
     * 获取银行卡列表
     */
    @FormUrlEncoded
    @POST("Interface/Card.ashx?act=Get")
    Observable<BaseHttpData<List<CardInfoData>>> getCardList(@Field("cardType") int cardType);

    /**
     * 删除银行卡
     */
    @FormUrlEncoded
    @POST("Interface/Card.ashx?act=Del")
    Observable<BaseHttpData<Object>> deleteCard(@Field("Id") String Id);

    /**
     * 获取用户信息
     */
    @POST("Interface/User.ashx?act=Detail")
    Observable<BaseHttpData<UserInfoData>> getUserInfo();

    /**
     * 设置默认银行卡
     */
    @FormUrlEncoded
    @POST("Interface/Card.ashx?act=Defaul")
    Observable<BaseHttpData<Object>> setDefaultCard(@Field("cardId") String cardId);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Password")
    Observable<BaseHttpData<Object>> changePassword(@Field("Phone") String Phone,
                                                                     @Field("verify") String verify,
                                                                     @Field("pwd") String pwd);

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("Interface/Feedback.ashx?act=Add")
    Observable<BaseHttpData<Object>> sendSuggestion(@Field("Content") String content,
                                                     @Field("Phone") String phone);

    /**
     * 添加银行卡
     */
    @FormUrlEncoded
    @POST("Interface/Card.ashx?act=Add")
    Observable<BaseHttpData<Object>> addCard(@Field("CardNo") String CardNo,
                                                      @Field("expired") String expired,
                                                      @Field("Cvv2") String Cvv2,
                                                      @Field("Phone") String Phone);

    /**
     * 获取银行列表
     */
    @POST("Interface/Card.ashx?act=Bank")
    Observable<BaseHttpData<List<SelectBankCardAdapterData>>> getBankList();


    /**
     * 获取公告
     */
    @POST("Interface/Advertising.ashx?act=GongGao")
    Observable<BaseHttpData<List<HomeNoticeData>>> getGonggao();

    /**
     * 更新版本后的反馈
     */
    @FormUrlEncoded
    @POST("Interface/Systems.ashx?act=upgrade")
    Observable<BaseHttpData<Object>> uploadPatchLog(@Field("status") String status,
                                                                   @Field("Model") String model,
                                                                   @Field("Msg") String Msg);

    /**
     * 获取APP配置信息
     */
    @POST("Interface/Systems.ashx?Act=config")
    Observable<BaseHttpData<MyConfigData>> getConfig();

    /**
     * 提交银行卡提现订单的验证码
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?act=confirm&type=bank")
    Observable<BaseHttpData<Object>>sendPayCode(@Field("orderNo") String orderNo,
                                                @Field("Verify") String verify);
    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?act=add&type=bank")
    Observable<BaseHttpData<JustStringData>>tixian(@Field("Amount") String amount,
                                                 @Field("payCardNo") String payCardNo,
                                                 @Field("cardNo") String cardNo);

    /**
     * 获取收益流水
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=finance")
    Observable<BaseHttpData<List<TradeRecordsData>>> getFinance(@Field("pageIndex") String pageIndex,
                                                                @Field("pageCount") String pageCount);
    /**
     * 获取邀请记录
     */
    @POST("Interface/User.ashx?act=yaoqing")
    Observable<BaseHttpData<List<YaoqingRecordAdapterData>>> getYaoqingRecord();


    /**
     * 修改个人资料
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Update")
    Observable<BaseHttpData<Object>> updateUserInfo(@FieldMap HashMap<String, String> map);


    /**
     * 资源文件上传
     */
    @FormUrlEncoded
    @POST("Interface/FileUpload.ashx")
    Observable<BaseHttpData<JustStringData>>uploadFile(@Field("base64") String base64,
                                                                    @Field("type") String type);

    /**
     * 绑定current用户的支付宝账号
     */
    @FormUrlEncoded
    @POST("Interface/User.ashx?act=Alipay")
    Observable<BaseHttpData<Object>> bindZhifubao(@Field("Alipay") String Alipay);

    /**
     * 确认代理商
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?Act=daili&Type=Alipay")
    Observable<BaseHttpData<Object>> makeSureDailishang(@Field("Result") String Result);

    /**
     * 代理商退款
     */
    @POST("Interface/Order.ashx?Act=refunds&Type=Alipay")
    Observable<BaseHttpData<Object>> returnDailishangMoney();

    /**
     * 提现下单
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?act=Withdraw")
    Observable<BaseHttpData<Object>>withdraw(@Field("Type") String Type,
                                             @Field("cardNo") String cardNo,
                                             @Field("Amount") int Amount);

    /**
     * 确认订单
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?act=Confirm")
    Observable<BaseHttpData<Object>>confirmOrder(@Field("Type") String Type,
                                             @Field("Result") String Result);

    /**
     * 支付宝下单
     */
    @FormUrlEncoded
    @POST("Interface/Order.ashx?act=Alipay")
    Observable<BaseHttpData<String>>makeAlipayOrder(@Field("amount") String amount);
}
