/*
 * Routes at once on launch: to the introduction when not logged in, otherwise to the home page
 * with any incoming extras copied over, then finishes itself so it does not stay in the back
 * stack.
 */
package com.peldevia.withdraw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peldevia.withdraw.AppConfig;

public class FirstActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!AppConfig.isLogin()) {
            startActivity(new Intent(this, IntroductionActivity.class));
        } else {
            Intent intent = new Intent(FirstActivity.this, HomepageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Bundle extras = getIntent().getExtras();
            // Extras from the launching intent are forwarded to the home page; when there are
            // none, nothing is copied.
            if (extras != null) {

                intent.putExtras(extras);
            }

            startActivity(intent);


        }
        finish();
    }
}
