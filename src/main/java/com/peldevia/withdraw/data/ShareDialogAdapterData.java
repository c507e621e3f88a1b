/*
 * Describes one entry of a share dialog. Each instance holds a ShareType, and two static tables
 * turn that type into an icon resource id and a display label. The tables are filled once when the
 * class loads, so every instance reads the same entries.
 */
package com.peldevia.withdraw.data;

import com.peldevia.withdraw.R;

import java.util.HashMap;

public class ShareDialogAdapterData {

    public enum ShareType {
        /**
         * 微信
         */
        WEI_XIN,
        /***
         * 朋友圈
         */
        PENG_YOU_QUAN,
        /***
         * 微博
         */
        WEI_BO,
        /***
         *QQ好友
         */
        QQ,
        /***
         * QQ空间
         */
        KONG_JIAN,
        /***
         * 更多
         */
        MORE,
        /***
         * 图片
         */
        PICTURE;
    }

    /**
     * Only WEI_XIN, PENG_YOU_QUAN and MORE have entries in either map. The other four types have
     * neither an icon nor a label.
     */
    private static HashMap<ShareType, Integer> IMAGE_RESOURCE = new HashMap<>();
    private static HashMap<ShareType, String> TYPE_TEXT = new HashMap<>();

    static {
        IMAGE_RESOURCE.put(ShareType.WEI_XIN, R.mipmap.share_icon_weixin);
        IMAGE_RESOURCE.put(ShareType.PENG_YOU_QUAN, R.mipmap.share_icon_quan);
        IMAGE_RESOURCE.put(ShareType.MORE, R.mipmap.share_icon_mroe);

        TYPE_TEXT.put(ShareType.WEI_XIN, "微信");
        TYPE_TEXT.put(ShareType.PENG_YOU_QUAN, "朋友圈");
        TYPE_TEXT.put(ShareType.MORE, "更多");
    }

    private ShareType shareType;

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareDialogAdapterData(ShareType shareType) {
        this.shareType = shareType;
    }

    /**
     * Unboxes the Integer mapped to the current shareType, so a later setShareType changes the
     * icon returned here.
     */
    public int getImageResource() {
        return IMAGE_RESOURCE.get(shareType);
    }

    public String getText() {
        return TYPE_TEXT.get(shareType);
    }
}
