package com.jcodecraeer.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Part of the XRecyclerView replacement: puts the list's header views in front of the caller's
 * adapter. The caller's adapter sees its own positions; header rows span the whole width.
 */
class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header view types count down from here, below any type an app adapter uses. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;

    private final XRecyclerView list;
    private final RecyclerView.Adapter inner;

    HeaderAdapter(XRecyclerView list, RecyclerView.Adapter inner) {
        this.list = list;
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + headers(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + headers(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + headers(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + headers(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyDataSetChanged();
            }
        });
    }

    private int headers() {
        return list.headers.size();
    }

    private boolean isHeader(int position) {
        return position < headers();
    }

    @Override
    public int getItemCount() {
        return headers() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? HEADER_TYPE - position : inner.getItemViewType(position - headers());
    }

    private boolean isHeaderType(int viewType) {
        return viewType <= HEADER_TYPE && viewType > HEADER_TYPE - headers();
    }

    /**
     * Each header has a view type of its own, so its holder goes back to the pool and is reused
     * rather than made again.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isHeaderType(viewType)) {
            View view = list.headers.get(HEADER_TYPE - viewType);
            if (view.getParent() instanceof ViewGroup && view.getParent() != list) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!isHeader(position)) {
            inner.onBindViewHolder(holder, position - headers(), payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        spanHeaders(recyclerView.getLayoutManager());
        inner.onAttachedToRecyclerView(recyclerView);
    }

    /** Makes header rows span the whole width of a grid, once per grid. */
    void spanHeaders(RecyclerView.LayoutManager manager) {
        if (manager instanceof GridLayoutManager && !(((GridLayoutManager) manager).getSpanSizeLookup() instanceof HeaderSpan)) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new HeaderSpan(grid));
        }
    }

    private class HeaderSpan extends GridLayoutManager.SpanSizeLookup {

        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup own;

        HeaderSpan(GridLayoutManager grid) {
            this.grid = grid;
            this.own = grid.getSpanSizeLookup();
        }

        @Override
        public int getSpanSize(int position) {
            return isHeader(position) ? grid.getSpanCount() : own.getSpanSize(position - headers());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (!isHeaderType(holder.getItemViewType())) {
            inner.onViewAttachedToWindow(holder);
        } else if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!isHeaderType(holder.getItemViewType())) {
            inner.onViewRecycled(holder);
        }
    }
}
