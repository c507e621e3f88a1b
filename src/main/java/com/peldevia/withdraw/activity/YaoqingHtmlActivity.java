/*
 * A WebActivity with a share action in the toolbar; its own languch hides the parent's and starts
 * this class with the same bundle.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.peldevia.withdraw.util.NormalUtil;
import com.peldevia.withdraw.widget.ShareDialog;

/**
 * 邀请好友页：显示邀请网页，工具栏的“分享”打开分享面板，分享的是这个网页。
 */
public class YaoqingHtmlActivity extends WebActivity {
    private static final int MENU_SHARE = 1;
    /**
     * Created on the first share and reused; title and url are set again on every show.
     */
    private ShareDialog shareDialog;

    public static void languch(Activity activity, String title, String url) {
        NormalUtil.goActivity(activity, YaoqingHtmlActivity.class, getBundle(title, url));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true ends handling here; other items go to WebActivity.
        if (item.getItemId() == MENU_SHARE) {
            showShareDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        // 标题取传入的标题，为空时取网页标题
        shareDialog.setTitle(TextUtils.isEmpty(title) ? webView.getTitle() : title);
        // When the launch title is empty, the title set above comes from webView.getTitle, the
        // page shown now, which may differ after navigation; the shared url always stays the
        // launch url.
        shareDialog.setShareUrl(url);
        shareDialog.show();
    }
}
