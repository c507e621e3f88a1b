/*
 * Shows a bank-card picker whose list ends with a blank entry that stands for adding a new card.
 * The dialog, adapter and handlers are built on the first show and reused afterwards. Each show
 * replaces the adapter's rows and the title. A tap on a row with an empty id calls addCard, a tap
 * on any other row calls select with that card, and either tap closes the dialog.
 */
package com.peldevia.withdraw.widget;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.withdraw.R;
import com.peldevia.withdraw.adapter.SelectBankcardDialogAdapter;
import com.peldevia.withdraw.base.BaseActivity;
import com.peldevia.withdraw.data.CardInfoData;

import java.util.List;

public class SelectBankcardDialog {
    private AlertDialog alertDialog;
    private BaseActivity activity;
    private RecyclerView recyclerView;
    private SelectBankcardDialogAdapter adapter;
    private OnSelectListener onSelectListener;
    private FakeBoldTextView titleTextView;

    public SelectBankcardDialog(BaseActivity activity, OnSelectListener onSelectListener) {
        this.activity = activity;
        this.onSelectListener = onSelectListener;
    }

    /**
     * Each call replaces the shown rows with list. The placeholder is appended to list itself, so
     * list must accept add, and the caller's list grows by that entry.
     */
    public void show(String title, List<CardInfoData> list) {
        if (alertDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layouot_select_bank_card, null);
            // Builder.show() already displays the dialog on the first call, so the isShowing check
            // below skips a second show.
            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle).setView(view).show();
            // Back key and outside touches are ignored; besides a row tap, only the back icon
            // closes the dialog.
            alertDialog.setCancelable(false);
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            recyclerView = view.findViewById(R.id.recyclerView);
            titleTextView = view.findViewById(R.id.titleTextView);
            adapter = new SelectBankcardDialogAdapter(activity, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));
            view.findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.cancel();
                }
            });
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // A blank id marks the placeholder row, so tapping it means adding a card
                    // rather than choosing one.
                    if (TextUtils.isEmpty(adapter.getData().get(position).getId())) {
                        if (onSelectListener != null) {
                            onSelectListener.addCard();
                        }
                    } else {
                        if (onSelectListener != null) {
                            onSelectListener.select(adapter.getData().get(position));
                        }
                    }
                    alertDialog.dismiss();

                }
            });
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
        // Old rows are cleared first so that repeated shows do not stack lists on top of each
        // other.
        adapter.getData().clear();
        // A placeholder is appended only when the list is empty or its last item has an id, so the
        // list always ends with a blank item. Cards with ids "1" and "2" become three rows, and
        // tapping row 2 calls addCard; a list that already ends in a blank item is left as it is.
        if (list.size() == 0 || !TextUtils.isEmpty(list.get(list.size() - 1).getId())) {
            list.add(new CardInfoData());
        }
        adapter.addData(list);
        adapter.notifyDataSetChanged();
        titleTextView.setBoldText(title);
    }


    public interface OnSelectListener {
        /**
         * 提现选择已有银行卡、
         *
         * @param cardInfoData
         */
        void select(CardInfoData cardInfoData);

        /**
         * 添加账号
         */
        void addCard();
    }
}
