/*
 * Fills a list with fixed placeholder rows and hands it to a RankingAdapter in the shared recycler
 * layout. Nothing here refreshes the list later.
 */
package com.peldevia.withdraw.fragment;

import android.os.Bundle;
import android.view.View;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.RankingAdapter;
import com.peldevia.withdraw.base.BaseFragment;
import com.peldevia.withdraw.data.RankingAdapterData;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表。RankingAdapterData 没有字段，RankingAdapter 按名次显示每一行，
 * 所以这里只放入 RANKING_SIZE 个空条目，不请求网络。
 */
public class RankingFragment extends BaseFragment {
    /**
     * Row count of the list; with 10, the adapter receives ten entries, at positions 0 to 9.
     */
    private static final int RANKING_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.layout_just_base_recycler_view;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        BaseRecyclerView baseRecyclerView = view.findViewById(R.id.baseRecyclerView);
        List<RankingAdapterData> list = new ArrayList<>();
        for (int i = 0; i < RANKING_SIZE; i++) {
            list.add(new RankingAdapterData());
        }
        // The list is built in full before the adapter is set, so the first layout already has
        // every row.
        baseRecyclerView.setAdapter(new RankingAdapter(list));
    }

    @Override
    public void setEvent(View view) {

    }
}
