// Stand-in for BaseRecyclerViewAdapterHelper: a RecyclerView adapter binding one layout per item, with
// item and child clicks, an empty view and a load-more footer.
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Positions here equal data indices, because this stub has no header or footer views, which the
 * library offers and counts into positions.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_EMPTY = 0x555;
    private static final int TYPE_LOAD_MORE = 0x546;

    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    private final int layoutResId;
    protected List<T> mData;
    protected Context mContext;

    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loadMoreEndGone;
    private int loadMoreStatus = LOAD_DEFAULT;

    private boolean animationEnabled;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEndGone = false;
        }
        loadMoreStatus = LOAD_DEFAULT;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int oldSize = mData.size();
        mData.addAll(newData);
        if (oldSize == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, newData.size());
        }
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    /** Shown as the only row while the adapter holds no data. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    /** Rows fade in the first time they appear. */
    public void openLoadAnimation() {
        animationEnabled = true;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** The listener is asked for more when the footer after the last row comes into view. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnable = true;
        nextLoadEnable = true;
        loadMoreEndGone = false;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldCount = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int newCount = getLoadMoreViewCount();
        if (oldCount == 1 && newCount == 0) {
            notifyItemRemoved(mData.size());
        } else if (oldCount == 0 && newCount == 1) {
            loadMoreStatus = LOAD_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    /** The page asked for has arrived; more may follow. */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        nextLoadEnable = true;
        loadMoreStatus = LOAD_DEFAULT;
        notifyItemChanged(mData.size());
    }

    /** No more pages: gone removes the footer, else it reads that the end is reached. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        nextLoadEnable = false;
        loadMoreEndGone = gone;
        if (gone) {
            notifyItemRemoved(mData.size());
        } else {
            loadMoreStatus = LOAD_END;
            notifyItemChanged(mData.size());
        }
    }

    /** The page failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loadMoreStatus = LOAD_FAIL;
        notifyItemChanged(mData.size());
    }

    private int getLoadMoreViewCount() {
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return !nextLoadEnable && loadMoreEndGone ? 0 : 1;
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && emptyLayout != null && emptyLayout.getChildCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? 0 : TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            if (emptyLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyLayout.getParent()).removeView(emptyLayout);
            }
            view = emptyLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            // The footer is a plain TextView with fixed text, whereas the library shows a
            // replaceable LoadMoreView with a progress bar.
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setTextColor(0xFF999999);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMoreStatus == LOAD_FAIL) {
                        loadMoreStatus = LOAD_DEFAULT;
                        notifyItemChanged(mData.size());
                    }
                }
            });
            view = footer;
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        final K holder = createViewHolder(view);
        holder.adapter = this;
        if (viewType != TYPE_EMPTY && viewType != TYPE_LOAD_MORE) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createViewHolder(View view) {
        // This always builds a plain BaseViewHolder and casts it to K, so with a subclass K the
        // unchecked cast fails later, where a K is used; the library creates the declared K by
        // reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY) {
            return;
        }
        if (viewType == TYPE_LOAD_MORE) {
            bindLoadMore((TextView) holder.itemView);
            return;
        }
        convert(holder, mData.get(position));
    }

    private void bindLoadMore(TextView footer) {
        if (loadMoreStatus == LOAD_DEFAULT && nextLoadEnable) {
            loadMoreStatus = LOAD_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            Runnable request = new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMoreRequested();
                }
            };
            // The request may change the adapter, which must not happen during this bind.
            if (recyclerView != null) {
                recyclerView.post(request);
            } else {
                request.run();
            }
        }
        if (loadMoreStatus == LOAD_FAIL) {
            footer.setText("加载失败，点击重试");
        } else if (loadMoreStatus == LOAD_END) {
            footer.setText("没有更多数据了");
        } else {
            footer.setText("正在加载…");
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationEnabled && holder.getItemViewType() == 0 && position > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
    }

    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
