/*
 * Scrolls a list of items past a fixed window of wheelSize rows, each mItemH pixels tall, and
 * keeps the chosen item in the middle row. The inner BaseAdapter pads the data with blank rows and
 * asks the BaseWheelAdapter for each item's text. Every change of data, style, skin or selection
 * goes through refresh, which rebinds the rows and scrolls the chosen item back to the middle.
 * When motion stops the scroll listener calls snap; snap or a tap on a row leads to setSelection,
 * which clamps the index, refreshes and tells the listener. The background comes from
 * DrawableFactory and is rebuilt once the size is known.
 */
package com.ixtano.wuliu.activity.library.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtano.wuliu.activity.library.wheelview.adapter.BaseWheelAdapter;
import com.ixtano.wuliu.activity.library.wheelview.graphics.DrawableFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a list showing wheelSize rows (odd) whose middle row is the selected item. Blank
 * rows above and below let the first and last items reach the middle. When scrolling stops the
 * wheel snaps to the nearest row and selects it; tapping a row selects it too.
 */
public class WheelView<T> extends ListView {

    /**
     * Passed to DrawableFactory to pick the background; a new wheel starts with None.
     */
    public enum Skin {
        Common, Holo, None
    }

    public static class WheelViewStyle {
        public int backgroundColor = Color.WHITE;
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int holoBorderColor = Color.LTGRAY;
        // sp
        public int textSize = 16;
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * Row height in pixels, 40dp times the screen density, so 120 px at density 3; rows, measured
     * height, background and snap threshold all use it.
     */
    private final int mItemH;
    /**
     * Number of visible rows. The middle one is row wheelSize / 2, so an odd size gives the same
     * number of blank rows above and below.
     */
    private int mWheelSize = 3;
    private Skin mSkin = Skin.None;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private BaseWheelAdapter<T> mWheelAdapter;
    private List<T> mList = new ArrayList<>();
    /**
     * Index into mList of the selected item; setSelection keeps it within the list and
     * setWheelData resets it to 0.
     */
    private int mCurrent;
    /**
     * Read and cleared by the next resetDataFromTop.
     */
    private int mInitIndex;
    private OnWheelItemSelectedListener<T> mListener;

    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // Adds wheelSize - 1 blank rows: with 5 items and a wheel of 3 that makes 7 rows, with
            // blanks at positions 0 and 6.
            return mList.size() + mWheelSize - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so a row built for one position is rebound here for another; only
            // a newly created row gets the fixed layout.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mItemH));
            }
            // Shifts the row position back past the top padding: with a wheel of 3, row 1 shows
            // item 0.
            int index = position - mWheelSize / 2;
            boolean selected = index == mCurrent;
            // Padding rows show empty text, and so does every row while no wheel adapter is set.
            textView.setText(index >= 0 && index < mList.size() && mWheelAdapter != null
                    ? mWheelAdapter.getText(mList.get(index)) : "");
            // Colour and size are set on every bind because a recycled row may last have been the
            // selected one.
            textView.setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    selected ? mStyle.selectedTextSize : mStyle.textSize);
            return textView;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemH = (int) (40 * getResources().getDisplayMetrics().density);
        // With no divider, rows stack at exactly mItemH, which the snap arithmetic and middle-row
        // background rely on.
        setDivider(null);
        // A transparent selector means a tapped row shows no highlight.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        // Without overscroll, the list cannot be dragged past its padding rows.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setAdapter(mAdapter);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the return to idle snaps, so touch scrolling and flings run undisturbed
                // until they end.
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on padding rows fall outside the list and are ignored.
                int index = position - mWheelSize / 2;
                if (index >= 0 && index < mList.size()) {
                    setSelection(index);
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        refresh();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        refresh();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refresh();
    }

    /**
     * Shows the list with its first item selected, without telling the listener.
     */
    public void setWheelData(List<T> list) {
        mList = list;
        mCurrent = 0;
        refresh();
    }

    /**
     * Shows the list with the item given by setInitIndex (else the first) selected, and tells the
     * listener. The index is used once.
     */
    public void resetDataFromTop(List<T> list) {
        mList = list;
        int index = mInitIndex;
        // Cleared before use, so a later call starts from the first item unless setInitIndex is
        // called again.
        mInitIndex = 0;
        setSelection(index);
    }

    public void setInitIndex(int index) {
        mInitIndex = index;
    }

    /**
     * Selects the item and tells the listener, even when it was selected already.
     */
    @Override
    public void setSelection(int position) {
        // With no items nothing changes, nothing is redrawn and the listener is not called.
        if (mList.isEmpty()) {
            return;
        }
        // Clamps into range: with 4 items, 7 becomes 3 and -2 becomes 0.
        mCurrent = Math.max(0, Math.min(position, mList.size() - 1));
        refresh();
        if (mListener != null) {
            mListener.onItemSelected(mCurrent, mList.get(mCurrent));
        }
    }

    public int getCurrentPosition() {
        return mCurrent;
    }

    public T getSelectionItem() {
        // Null when the list is empty or shorter than the selected index.
        return mCurrent < mList.size() ? mList.get(mCurrent) : null;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    /**
     * The row at the top of the list is the item in the middle, so the nearest one is selected.
     */
    private void snap() {
        View first = getChildAt(0);
        if (first == null || mList.isEmpty()) {
            return;
        }
        int index = getFirstVisiblePosition();
        // The top row is more than half scrolled off, so the next row is nearer the middle: with
        // 120 px rows, a top of -70 moves to the next index while -50 stays.
        if (-first.getTop() > mItemH / 2) {
            index++;
        }
        // The step above can land one past the last item; this keeps the index on the last item.
        index = Math.min(index, mList.size() - 1);
        if (index != mCurrent) {
            setSelection(index);
        } else {
            // Same item as before: the rows are only re-aligned, and the listener is not told.
            refresh();
        }
    }

    /**
     * Rebinds the rows and puts the selected item back in the middle row. The position is set
     * after notifyDataSetChanged, which would otherwise keep the old scroll position.
     */
    private void refresh() {
        // Before layout the width is 0, so the background waits for onSizeChanged.
        if (getWidth() > 0) {
            setBackground(DrawableFactory.createDrawable(mSkin, getWidth(), getHeight(), mStyle,
                    mWheelSize, mItemH));
        }
        mAdapter.notifyDataSetChanged();
        setSelectionFromTop(mCurrent, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to wheelSize rows whatever the parent asks: 3 rows of 120 px give 360
        // px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(mItemH * mWheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt for the new size, since the drawables keep the width and height they were made
        // with.
        setBackground(DrawableFactory.createDrawable(mSkin, w, h, mStyle, mWheelSize, mItemH));
    }
}
