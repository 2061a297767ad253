/*
 * Builds a white, vertical panel showing a single list of strings through BaseSexViewAdapter, in
 * the same layout as the character panel. A tap posts an OrderEvent with the tapped position to
 * the default EventBus and then closes the window through CloseWindowView. Setup happens only in
 * the four-argument constructor: it stores its arguments, then init inflates, binds recycleView1,
 * attaches the adapter and calls setOrientation1. setmGridviewDatas swaps in a new adapter for a
 * new list, and onMeasure makes the panel as tall as its children stacked.
 */
package com.za.tavern.tavern.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.BaseSexViewAdapter;
import com.za.tavern.tavern.event.OrderEvent;
import com.za.tavern.tavern.user.presenter.CloseWindowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpandleSortView extends LinearLayout{

	private BaseSexViewAdapter baseSexViewAdapter;
	private Button mBottomBtn;
	private RelativeLayout reset;
	/**
	 * Readable directly or through getTitle, which returns an empty string in place of null.
	 */
	public String mTitle;
	/**
	 * Not private so the binding class can fill it during init; it is null before that.
	 */
	@BindView(R.id.recycle_view1)
	NoScrollRecycleView recycleView1;
	private List<String> mGridviewDatas;
	private OnExpandItemClick mOnExpandItemClick;
	private CloseWindowView closeWindowView;
	private Context context;

	public ExpandleSortView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ExpandleSortView(Context context, AttributeSet attrs) {
		// Hands -1 on as the style attribute; nothing is inflated on this path.
		this(context, attrs, -1);
	}

	public ExpandleSortView(Context context) {
		this(context, null);
	}

	public ExpandleSortView(String title, Context context, List<String> gridviewDatas,
			CloseWindowView closeWindowView) {
		// context and closeWindowView must be assigned before init, because the adapter and the
		// click listener use them.
		this(context);
		setTitle(title);
		this.context = context;
		this.closeWindowView = closeWindowView;
		mGridviewDatas = gridviewDatas;
		init();
	}

	private void init() {
		setBackgroundColor(getResources().getColor(android.R.color.white ));
		// Inflates into this panel itself, so v refers to the panel and bind finds recycle_view1
		// among the new children.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.expand_student_sex_item_layout, this, true);
		setOrientation(LinearLayout.VERTICAL);
		ButterKnife.bind(this, v);
		baseSexViewAdapter = new BaseSexViewAdapter(context,mGridviewDatas);
		recycleView1.setAdapter(baseSexViewAdapter);

		setOrientation1();
	}

	public void setOrientation1() {
		// Creates a new layout manager and a new listener on every call; the latest call wins.
		final LinearLayoutManager res_room_linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
		recycleView1.setLayoutManager(res_room_linearLayoutManager);
		recycleView1.setItemAnimator(new DefaultItemAnimator());
		baseSexViewAdapter.setmOnItemClickListener(new BaseSexViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position is posted first and the window is closed second; tapping the first
				// row sends OrderEvent(0).
				EventBus.getDefault().post(new OrderEvent(position));
				closeWindowView.close();
			}

			@Override
			public void onItemLongClick(View view, int postion) {

			}
		});
	}

	public String getTitle() {
		return mTitle == null ? new String() : mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public List<String> getmGridviewDatas() {
		// A fresh list is returned on null and is not kept, so changes to it are lost.
		return mGridviewDatas == null ? new ArrayList<String>() : mGridviewDatas;
	}

	public void setmGridviewDatas(List<String> mGridviewDatas) {
		this.mGridviewDatas = mGridviewDatas;
		// Throws if init() never ran, because recycleView1 is then null.
		baseSexViewAdapter = new BaseSexViewAdapter(context, mGridviewDatas);
		recycleView1.setAdapter(baseSexViewAdapter);
		setOrientation1();
	}

	// Full width; height is the sum of the children's heights.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		int childWidth = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// With children of 60 and 300 pixels the panel reports a height of 360 and the full
			// offered width.
			height += child.getMeasuredHeight();
		}
		setMeasuredDimension(childWidth, height);
	}

	/**
	 * Only kept in a field; taps here go through the EventBus instead.
	 */
	public void setOnExpandItemClick(OnExpandItemClick mOnExpandItemClick) {
		this.mOnExpandItemClick = mOnExpandItemClick;
	}

	public interface OnExpandItemClick {
		void onBottomClick();

		void onItemClick(int position);
	}


}
