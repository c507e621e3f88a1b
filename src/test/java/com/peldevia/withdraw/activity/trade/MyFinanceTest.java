/*
 * Checks that the bills list loads from the server twenty rows per page, newest first, and that
 * scrolling to the end fetches the next page.
 */
package com.peldevia.withdraw.activity.trade;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.AppTest;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.TestServer;

import org.junit.Test;

import static com.peldevia.withdraw.TestServer.waitFor;
import static org.junit.Assert.assertEquals;

public class MyFinanceTest extends AppTest {

    private static String row(RecyclerView list, int position, int id) {
        // Works only for a position the RecyclerView has currently laid out; any other position
        // returns a null view holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void billsComeFromTheServerTwentyAPage() throws Exception {
        TestServer.login();
        // Twenty-one recharges, of 10 through 30, leave exactly one bill beyond the first page of
        // 20.
        for (int i = 10; i <= 30; i++) {
            TestServer.recharge(String.valueOf(i));
        }
        MyFinanceAcitivity screen = open(MyFinanceAcitivity.class);
        RecyclerView list = ((BaseRecyclerView) screen.findViewById(R.id.baseRecyclerView)).getRecyclerView();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("支付宝充值", row(list, 0, R.id.name));
        // The newest bill, the 30 recharge, comes first, shown with two decimals.
        assertEquals("30.00元", row(list, 0, R.id.money));

        // Scrolling far past the end triggers loading of page two, which adds the single remaining
        // bill as row 20.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollBy(0, 100000);
        waitFor(() -> list.findViewHolderForAdapterPosition(20) != null);
        // Row 20 is the oldest bill, the 10 recharge, and it needs a second scroll before its view
        // holder exists.
        assertEquals("10.00元", row(list, 20, R.id.money));
    }
}
