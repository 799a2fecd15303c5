/*
 * Wraps a pull-to-refresh RecyclerView with offset-based paging around a BaseQuickAdapter that has
 * a load-more module. A PageListener does the fetching: refresh asks for offset 0 and load-more
 * asks for the current offset. The caller hands the results back through setList, which replaces
 * or appends data, sets the load-more state and advances the offset to the adapter's item count.
 * The adapter must be given with setQuickAdapter before results arrive, and setting a PageListener
 * starts the first refresh at once. An empty view, styled from XML attributes, is shown when the
 * adapter has no data.
 */
package com.pridelor.voicechanger.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridelor.voicechanger.R;
import com.pridelor.voicechanger.http.entity.VoiceListEntity;

import java.util.List;

import app.log.QLog;
import app.core.voice.databinding.LoadListBinding;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LoadListLayout<T extends BaseQuickAdapter> extends FrameLayout {

    private final static String logTag = MyVoiceLayout.class.getSimpleName();

    /**
     * Callbacks for fetching a page. pageId is passed as the number of items already loaded, not
     * as a page index, and pageNum is the page size.
     */
    public interface PageListener {
        void refresh(int pageId, int pageNum);

        void loadMore(int pageId, int pageNum);
    }

    private RecyclerView recyclerView;

    private PageListener listener;

    private T quickAdapter;

    /**
     * pageSize is the count that marks a full page; a shorter result ends paging. pageId is the
     * offset for the next request: 0 on refresh, otherwise the current item count.
     */
    private int pageSize = 20;
    private int pageId = 0;
    private View emptyView;
    private SwipeRefreshLayout swipeRefresh;

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    public T getAdapter() {
        // Unchecked cast of whatever adapter the RecyclerView holds. It is null until
        // setQuickAdapter runs.
        return (T) recyclerView.getAdapter();
    }

    public LoadListLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoadListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadListLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the views are built, because initViews applies the empty icon
        // and title to the empty view.
        readAttributes(attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent; setQuickAdapter hands it to the adapter as its empty view.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, null, false);
        if (emptyIconId > 0) {
            ((ImageView) emptyView.findViewById(R.id.empty_icon)).setImageResource(emptyIconId);
        }
        if (!TextUtils.isEmpty(emptyTitle)) {
            ((TextView) emptyView.findViewById(R.id.empty_title)).setText(emptyTitle);
        }
        LoadListBinding listBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_load_list, this, true);

        swipeRefresh = listBinding.swipeRefresh;
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        recyclerView = listBinding.recyclerView;
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // Turning off change animations stops rows from flashing when an item is rebound through
        // notifyItemChanged.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private String emptyTitle;
    private int emptyIconId;

    @SuppressLint("CustomViewStyleable")
    public final void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.list_empty_view, defStyle, 0);
        // Without an empty_icon attribute the default empty icon resource is used, so emptyIconId
        // is normally above zero. A missing empty_title leaves null, and the layout's own text
        // stays.
        emptyIconId = array.getResourceId(
                R.styleable.list_empty_view_empty_icon, R.mipmap.ic_layout_empty_icon);
        emptyTitle = array.getString(R.styleable.list_empty_view_empty_title);

        array.recycle();
    }

    public void setListener(PageListener listener) {
        this.listener = listener;
        //设置listener后自动刷新数据
        refresh();
    }

    public int getPageId() {
        return pageId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setEmptyIconId(int emptyIconId) {
        this.emptyIconId = emptyIconId;
        ((ImageView) emptyView.findViewById(R.id.empty_icon)).setImageResource(emptyIconId);
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
        ((TextView) emptyView.findViewById(R.id.empty_title)).setText(emptyTitle);
    }

    private void loadMoreEnd() {
        quickAdapter.getLoadMoreModule().loadMoreEnd();
    }

    private void loadMoreComplete() {
        quickAdapter.getLoadMoreModule().loadMoreComplete();
    }

    public void setList(List<VoiceListEntity> list) {
        // The spinner stops for every result, including null. A null list changes nothing else, so
        // the offset and the load-more state stay as they were.
        swipeRefresh.setRefreshing(false);
        if (list == null) {
            return;
        }
        // Offset 0 means this result answers a refresh, so the list replaces all data; any other
        // offset appends.
        if (pageId == 0) {
            quickAdapter.setList(list);
        } else {
            quickAdapter.addData(list);
        }

        if (list != null) {
            // Example with pageSize 20: a refresh returning 20 items completes the load-more and
            // sets pageId to 20. The next load of 7 appends, ends load-more and sets pageId to 27.
            if (list.size() < pageSize) {
                // 如果不够一页,显示没有更多数据布局
                QLog.debug(logTag, "没有更多了");
                loadMoreEnd();
            } else {
                QLog.debug(logTag, "加载完成");
                loadMoreComplete();
            }
            List list1 = quickAdapter.getData();
            // With no data, pageId stays 0. The short result has already ended load-more, so no
            // load-more request follows.
            if (list1.size() > 0) {
                pageId = list1.size();
            }
            QLog.debug(logTag, "mViewModel.pageId : " + pageId);
            updateAdapter();
        }
    }

    public void setQuickAdapter(T adapter) {
        this.quickAdapter = adapter;
        quickAdapter.getLoadMoreModule().setEnableLoadMore(true);
        quickAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once loadMoreEnd has set the status to End, further scroll-triggered loads are
                // ignored.
                if (adapter.getLoadMoreModule().getLoadMoreStatus() == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End) {
                    return;
                }
                if (listener != null) {
                    listener.loadMore(getPageId(), getPageSize());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The adapter shows this view whenever its data is empty.
        quickAdapter.setEmptyView(emptyView);
    }

    public void refresh() {
        if (listener != null) {
            // The offset is reset before calling out, so the response to this request replaces the
            // list in setList.
            pageId = 0;
            swipeRefresh.setRefreshing(true);
            listener.refresh(getPageId(), getPageSize());
        }
    }

    public void updateAdapter() {
        // Attaches the adapter only when the RecyclerView has none and there is data.
        // setQuickAdapter already attaches it, so this usually does nothing.
        if (this.quickAdapter != null && !this.quickAdapter.getData().isEmpty() && recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(this.quickAdapter);
        }

    }
}
