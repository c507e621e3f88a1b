/*
 * Builds its view tree in code: a SmartRefreshLayout wrapping a RecyclerView with a vertical
 * LinearLayoutManager and a divider. Pulls and autoRefresh go through onRefresh to refresh, and
 * scrolling goes to checkLoadMore. Both call loadData and set the loading and loadingRefresh
 * flags. The handle answers with onLoadDataComplete, which clears loading and uses loadingRefresh
 * to decide whether to replace or append. It also sets pageIndex and hasMore for the next scroll.
 */
package com.a26c.android.frame.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * A vertical list inside a pull-to-refresh layout, with an optional paged load.
 * <p>
 * setAdapter only shows an adapter. init(adapter, handle) also loads through the handle: first
 * handle.init(this), then page 1 at once, shown as a refresh; a pull or callRefreshListener() loads
 * page 1 again and replaces the rows. After openLoadMore(pageSize), a page that came back full (pageSize rows or
 * more) means there may be another one, which is asked for when the last row scrolls into view.
 * The handle answers each loadData with onLoadDataComplete(rows) or, on failure,
 * onLoadDataComplete().
 */
public class BaseRecyclerView extends FrameLayout {
    /**
     * Index of the first page, as passed to NetworkHandle.loadData.
     */
    public static final int FIRST_PAGE = 1;

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    /**
     * Kept in a field so removeDivider can take off this same decoration.
     */
    private final MutiItemDecoration divider = new MutiItemDecoration(MutiItemDecoration.Type.ALL);
    private BaseQuickAdapter adapter;
    private NetworkHandle networkHandle;
    /**
     * 0 means no paging: every load replaces the whole list.
     */
    private int pageSize;
    /**
     * The last page shown.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * True from a loadData call until either onLoadDataComplete. While set, scrolling asks for
     * nothing more, so one load is pending at a time.
     */
    private boolean loading;
    /**
     * Tells completion which load is pending: true replaces the rows and ends the pull indicator,
     * false appends.
     */
    private boolean loadingRefresh;
    /**
     * Only a successful load sets it, so it stays false until a first page arrives and no
     * load-more can start before then.
     */
    private boolean hasMore;

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The recycler view is the refresh layout's only content, and the refresh layout fills
        // this frame.
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(divider);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Runs both for a user's pull and for autoRefresh from init or callRefreshListener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (networkHandle == null) {
                    // Nothing to load: end the pull at once.
                    refreshLayout.finishRefresh();
                } else {
                    refresh();
                }
            }
        });
        // Runs on every scroll event; checkLoadMore decides whether to load anything.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Shows adapter without loading anything.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        // Leaves networkHandle as it is. Without init, a pull finds no handle and ends at once.
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows adapter, lets handle set this list up, then loads the first page.
     */
    public void init(BaseQuickAdapter adapter, NetworkHandle handle) {
        setAdapter(adapter);
        this.networkHandle = handle;
        // Runs before autoRefresh, so settings made in the handle's init, such as openLoadMore,
        // are in place when page 1 comes back.
        handle.init(this);
        // Shows the pull indicator and leads through onRefresh to refresh, which asks for page 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Turns on paging with pageSize rows a page.
     */
    public void openLoadMore(int pageSize) {
        // Read when each page arrives; 0 or less keeps paging off.
        this.pageSize = pageSize;
    }

    public void removeDivider() {
        recyclerView.removeItemDecoration(divider);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        recyclerView.addOnItemTouchListener(listener);
    }

    /**
     * Loads the first page again, as a pull does (unless a refresh is already under way).
     */
    public void callRefreshListener() {
        refreshLayout.autoRefresh();
    }

    private void refresh() {
        loading = true;
        loadingRefresh = true;
        // The page goes out as the string "1".
        networkHandle.loadData(true, String.valueOf(FIRST_PAGE));
    }

    private void checkLoadMore() {
        // Stops early when paging is off, no further page is expected, a load is pending, there is
        // no handle, or there is no adapter.
        if (pageSize <= 0 || !hasMore || loading || networkHandle == null || adapter == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 20 rows, the last index is 19. Once row 19 is visible, page pageIndex + 1
        // is asked for.
        if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            // Set before loadData, so the scroll events that keep arriving don't ask for the same
            // page again.
            loading = true;
            loadingRefresh = false;
            networkHandle.loadData(false, String.valueOf(pageIndex + 1));
        }
    }

    /**
     * The rows of the page asked for last: a first page replaces the list, a later page is
     * appended.
     */
    @SuppressWarnings("unchecked")
    public void onLoadDataComplete(List data) {
        // Copied first because the branches below and finishRefresh both depend on which load this
        // answers.
        boolean refreshed = loadingRefresh;
        loading = false;
        if (refreshed) {
            adapter.getData().clear();
            // After a refresh the list is at page 1 again, so the next load-more asks for page 2.
            pageIndex = FIRST_PAGE;
        } else {
            // Counts a page only once its rows arrive. A failed load-more leaves pageIndex as it
            // was, so the retry asks for the same page.
            pageIndex++;
        }
        // A null list adds no rows, but a refresh has still cleared the old ones.
        if (data != null) {
            adapter.getData().addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Example: with pageSize 20, a page of 20 rows gives true and a page of 13 gives false.
        // With paging off, it is always false.
        hasMore = pageSize > 0 && data != null && data.size() >= pageSize;
        // Load-more has no indicator of its own, so only a refresh has one to end.
        if (refreshed) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The load asked for last failed: the rows stay as they were, and the same page is asked for
     * again on the next pull or scroll to the end.
     */
    public void onLoadDataComplete() {
        // hasMore and the rows stay untouched, so scrolling to the end retries the same load.
        loading = false;
        // finishRefresh(false) ends the pull indicator as a failed refresh.
        if (loadingRefresh) {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * The list's source of data.
     */
    public interface NetworkHandle {
        /**
         * Called once by BaseRecyclerView.init, before the first load: set the list up here (for
         * example openLoadMore).
         */
        void init(BaseRecyclerView baseRecyclerView);

        /**
         * Loads page pageIndex (refresh: it is the first page) and answers with
         * onLoadDataComplete.
         */
        void loadData(boolean refresh, String pageIndex);
    }
}
