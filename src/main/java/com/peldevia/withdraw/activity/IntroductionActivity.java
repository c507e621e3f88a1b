/*
 * First-run guide screen. It shows a swipeable pager of three welcome images with a dot indicator
 * that follows the current page, plus login and register buttons. Either button clears AppConfig's
 * first-in flag before opening LoginAcitivity or RegisterActivity.
 */
package com.peldevia.withdraw.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.withdraw.AppConfig;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.activity.user.LoginAcitivity;
import com.peldevia.withdraw.activity.user.RegisterActivity;
import com.peldevia.withdraw.adapter.SplashPagerAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.widget.SelectedPointLayout;

import java.util.ArrayList;
import java.util.List;

public final class IntroductionActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.selectPointLayout)
    SelectedPointLayout selectPointLayout;
    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_guide_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The base toolbar is hidden so the guide images fill the screen.
        baseToolBar.setVisibility(View.GONE);

        // The dot count must match the number of images added below; adding a fourth image means
        // changing this to 4.
        selectPointLayout.setPointNumber(3);

        List<Integer> imageList = new ArrayList<Integer>();
        imageList.add(R.drawable.welcome1);
        imageList.add(R.drawable.welcome2);
        imageList.add(R.drawable.welcome3);
        SplashPagerAdapter adapter = new SplashPagerAdapter(this, imageList);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // onPageSelected gives a 0-based index, which is the same index the dot layout
                // uses, so the highlighted dot stays in step with the page.
                selectPointLayout.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Both buttons share one handler. The flag is cleared before the switch, so it is recorded
     * whichever button is pressed.
     */
    @OnClick({R.id.loginButton, R.id.registerButton})
    public void onClick(View view) {
        AppConfig.setFirstIn(false);

        switch (view.getId()) {
            case R.id.loginButton:
                goActivity(LoginAcitivity.class);
                break;
            case R.id.registerButton:
                goActivity(RegisterActivity.class);
                break;
        }
    }
}
