/*
 * Drives the logged-in home screen through its bottom tabs, the home tab's server notices and
 * links, and the agent tab's figures and become-agent button. openHome logs in and then follows
 * FirstActivity's next started activity to HomepageActivity. It then blocks until the
 * configuration and the first notices have arrived, so every test begins on a populated home tab.
 * The helpers look up tab fragments by their position tag and read views inside them, and pull
 * sends a drag gesture by hand to trigger a refresh.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.Constants;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;
import com.peldevia.withdraw.data.MyConfigData;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen and its home and agent tabs, from a logged-in start.
 */
public class HomeTest extends AppTest {

    /**
     * Set only by openHome, so each test must call openHome before it uses tab, next or any find
     * on the screen.
     */
    private HomepageActivity home;

    /** Logs in, starts the app and follows FirstActivity home; waits for the home tab's config. */
    private void openHome() throws Exception {
        // The stored login makes FirstActivity route to HomepageActivity; without it the next
        // started activity would be a different screen and the cast below would fail.
        TestServer.login();
        Constants.H5_JIEKUAN = "";
        home = (HomepageActivity) open(shadowOf(open(FirstActivity.class)).getNextStartedActivity());
        // Waiting for notice rows as well as the config keeps the later assertions on tab 0 from
        // racing the first network load.
        TestServer.waitFor(() -> AppConfig.getMyConfigData() != null
                && ((ViewGroup) find(tab(0), R.id.verticalScrollView)).getChildCount() > 0);
    }

    private Fragment tab(int position) {
        // Fragments are tagged with their decimal position, such as "2". A tab that has never been
        // shown has no fragment yet, so this can return null.
        return home.getSupportFragmentManager().findFragmentByTag("" + position);
    }

    private static View find(Fragment fragment, int id) {
        // Works only after the fragment has created its view; on an unshown tab the fragment is
        // null and this throws.
        return fragment.getView().findViewById(id);
    }

    private String text(Fragment fragment, int id) {
        return ((TextView) find(fragment, id)).getText().toString();
    }

    private Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A finger pulls the layout down from its top, as a user pulls to refresh. */
    private static void pull(View layout) {
        // Every event shares one down time, and each event time moves forward with its y, so the
        // gesture reads as a single steady drag.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twelve moves from y 60 to 610 in steps of 50, 50 ms apart, give a 600 px pull from the
        // touch-down at y 10, far past the usual refresh trigger distance.
        for (int y = 60; y <= 610; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() throws Exception {
        openHome();
        int[] tabs = {R.id.tablayout1, R.id.tablayout2, R.id.tablayout3, R.id.tablayout4};
        int[] titles = {R.id.tab1TextView, R.id.tab2TextView, R.id.tab3TextView, R.id.tab4TextView};
        // Walking from the last tab down to the first creates every tab's fragment and ends with
        // tab 0 shown again, while tab 2 stays alive for the loan checks after the loop.
        for (int shown = 3; shown >= 0; shown--) {
            TestServer.click(home.findViewById(tabs[shown]));
            for (int i = 0; i < 4; i++) {
                TextView title = home.findViewById(titles[i]);
                assertEquals(i == shown ? 0xFFE3393C : 0xFF626A6C, title.getCurrentTextColor());
                // Fragments are created lazily, so a tab not yet visited is skipped rather than
                // counted as hidden.
                if (tab(i) != null) {
                    assertEquals(i == shown, tab(i).isVisible());
                }
            }
        }
        assertEquals("借款", text(tab(2), R.id.titleTextView));
        WebView loan = (WebView) find(tab(2), R.id.webView);
        // The loan tab loads the borrow URL from the server config, and that URL must end with the
        // download page path.
        assertEquals(AppConfig.getMyConfigData().getBorrow().getUrl(), shadowOf(loan).getLastLoadedUrl());
        assertTrue(shadowOf(loan).getLastLoadedUrl().endsWith("/download/borrow.html"));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast, and the activity must stay open. The second
        // press is what finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", TestServer.lastToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeTabShowsServerContentAndOpensItsPages() throws Exception {
        openHome();
        Fragment main = tab(0);
        ViewGroup notices = (ViewGroup) find(main, R.id.verticalScrollView);
        // The test server sends three notices, and each one becomes a child of the vertical
        // scroller.
        assertEquals(3, notices.getChildCount());
        assertEquals("信用卡收款费率低至0.5%，立即到账",
                ((TextView) notices.getChildAt(0).findViewById(R.id.name)).getText().toString());

        // Captured before the refresh, so the link checks below compare against the first config
        // that was loaded.
        MyConfigData config = AppConfig.getMyConfigData();
        assertEquals("新手指引", text(main, R.id.xinshouDescTextView));
        assertEquals("查看指引", text(main, R.id.xinshouButton));
        assertEquals("邀请好友", text(main, R.id.yaoqingDescTextView));
        assertEquals(View.VISIBLE, find(main, R.id.yaoqingLayout).getVisibility());

        ((TextView) find(main, R.id.xinshouDescTextView)).setText("");
        pull(find(main, R.id.refreshLayout));
        TestServer.waitFor(() -> "新手指引".equals(text(main, R.id.xinshouDescTextView)));

        TestServer.click(find(main, R.id.xinshouButton));
        Intent web = next(home);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(config.getHome1().getUrl(), web.getStringExtra("url"));
        TestServer.click(find(main, R.id.yaoqingLayout));
        Intent invite = next(home);
        assertEquals(YaoqingHtmlActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(config.getHome2().getUrl(), invite.getStringExtra("url"));
    }

    @Test
    public void agentTabShowsServerFiguresAndLeadsToBecomeAgent() throws Exception {
        openHome();
        // Recording one invitation for the logged-in user is why the agent tab's head count is
        // expected to be "1".
        TestServer.invite(AppConfig.getUserInfo().getPhone());
        TestServer.click(home.findViewById(R.id.tablayout2));
        // Clicking the second tab is what creates fragment 1, so the wait first checks that the
        // fragment exists and then that the server figures have arrived.
        TestServer.waitFor(() -> tab(1) != null && "1".equals(text(tab(1), R.id.renshuTextView)));
        Fragment agent = tab(1);
        assertEquals("0", text(agent, R.id.fenchengTextView));
        assertEquals("0", text(agent, R.id.jiangliTextView));
        assertEquals("可获得用户收款手续费的30%", text(agent, R.id.fenchengDesc2TextView));

        TabLayout rankings = (TabLayout) find(agent, R.id.tabLayout);
        assertEquals(3, rankings.getTabCount());
        assertEquals("总排行榜", rankings.getTabAt(2).getText().toString());
        // Selecting ranking tab 2 must move the pager to page 2, which shows that the tabs and the
        // pager are linked.
        rankings.getTabAt(2).select();
        assertEquals(2, ((ViewPager) find(agent, R.id.viewPager)).getCurrentItem());

        TextView become = (TextView) find(agent, R.id.becomeButton);
        assertEquals(View.VISIBLE, become.getVisibility());
        // The user's real name is verified first, so clicking the button opens the become-agent
        // screen directly.
        TestServer.verifyRealName();
        TestServer.click(become);
        assertEquals(BecomeDailishangAcitivity.class.getName(), next(home).getComponent().getClassName());

        TestServer.becomeAgent();
        // Leaving the agent tab and coming back makes it load the user again. The same button
        // instance later goes GONE, so the fragment keeps its view across the switch.
        TestServer.click(home.findViewById(R.id.tablayout1));
        TestServer.click(home.findViewById(R.id.tablayout2));
        TestServer.waitFor(() -> become.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, find(agent, R.id.descTextView).getVisibility());
    }
}
