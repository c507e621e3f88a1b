/*
 * Checks the feedback screen. The phone field is prefilled with the logged-in number. An empty
 * feedback text is refused first, then a 10-digit phone, and with 11 digits the server accepts the
 * feedback.
 */
package com.peldevia.withdraw.activity.user;

import android.widget.EditText;

import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;

import org.junit.Test;

import static com.peldevia.withdraw.TestServer.click;
import static com.peldevia.withdraw.TestServer.lastToast;
import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

public class SuggestionTest extends AppTest {

    @Test
    public void feedbackNeedsTextAndAnElevenDigitPhone() throws Exception {
        String phone = TestServer.login();
        SuggestionAcitivity screen = open(SuggestionAcitivity.class);
        EditText phoneEdit = screen.findViewById(R.id.phontEditText);
        assertEquals(phone, phoneEdit.getText().toString());

        click(screen.findViewById(R.id.submitButton));
        assertEquals("请填写反馈意见", lastToast());
        ((EditText) screen.findViewById(R.id.suggestEditText)).setText("希望支持更多银行");
        // Ten digits, one short of the rule.
        phoneEdit.setText("1380013800");
        click(screen.findViewById(R.id.submitButton));
        assertEquals("请输入11位手机号码", lastToast());

        phoneEdit.setText("13800138000");
        click(screen.findViewById(R.id.submitButton));
        waitFor(() -> "提交成功".equals(lastToast()));
    }
}
