/*
 * Builds a white, vertical panel whose list is laid out by FullyGridLayoutManager and filled from
 * a ClassInfo through BaseClassViewAdapter. The four-argument constructor stores its arguments and
 * runs init, which inflates the class layout, binds recycleView1, creates the adapter with no data
 * and sets up the layout manager and listener. The adapter only gets content when setData is
 * called afterwards. The string list passed in is kept but never given to the adapter, and taps on
 * items do nothing.
 */
package com.za.tavern.tavern.widget;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.za.tavern.tavern.R;
import com.za.tavern.tavern.adapter.BaseClassViewAdapter;
import com.za.tavern.tavern.model.ClassInfo;
import com.za.tavern.tavern.user.presenter.CloseWindowView;

import java.util.ArrayList;
import java.util.List;

public class ExpandleStudentClassItemView extends LinearLayout {

	private BaseClassViewAdapter baseClassViewAdapter;
	private Button mBottomBtn;
	private RelativeLayout reset;
	/**
	 * Public; getTitle reads the same value but gives an empty string for null.
	 */
	public String mTitle;
	/**
	 * Package-visible for the binding class, and null until init has run.
	 */
	@BindView(R.id.recycle_view1)
	NoScrollRecycleView recycleView1;
	private List<String> mGridviewDatas;
	private OnExpandItemClick mOnExpandItemClick;
	private CloseWindowView closeWindowView;
	private Context context;

	public ExpandleStudentClassItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ExpandleStudentClassItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ExpandleStudentClassItemView(Context context) {
		this(context, null);
	}

	public void setData(ClassInfo classInfo) {
		// Requires init to have run first; on the plain constructors the adapter is null and this
		// call throws NullPointerException.
		baseClassViewAdapter.setDatas(classInfo);
	}

	public ExpandleStudentClassItemView(String title, Context context, List<String> gridviewDatas, CloseWindowView closeWindowView) {
		this(context);
		setTitle(title);
		// context is assigned before init because the adapter and the grid layout manager are
		// built from it.
		this.context = context;
		mGridviewDatas = gridviewDatas;
		this.closeWindowView = closeWindowView;
		init();
	}

	private void init() {
		setBackgroundColor(getResources().getColor(android.R.color.white));
		// This panel uses its own layout resource; inflating into this with attachToRoot true
		// makes v the panel itself.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.expand_student_class_item_layout, this, true);
		setOrientation(LinearLayout.VERTICAL);
		ButterKnife.bind(this, v);
		// Starts with null data, so the list stays empty until setData supplies a ClassInfo.
		baseClassViewAdapter = new BaseClassViewAdapter(context,null);
		recycleView1.setAdapter(baseClassViewAdapter);

		setOrientation1();
	}

	public void setOrientation1() {
		// Passes 3 to FullyGridLayoutManager; each call replaces the layout manager and the
		// listener.
		recycleView1.setLayoutManager(new FullyGridLayoutManager(context, 3));
		recycleView1.setItemAnimator(new DefaultItemAnimator());
		baseClassViewAdapter.setmOnItemClickListener(new BaseClassViewAdapter.OnItemClickListener() {
			// Both callbacks are empty, so a tap or long press on an item has no effect.
			@Override
			public void onItemClick(View view, int position) {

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
		// Returns a new, unstored empty list when the field is null.
		return mGridviewDatas == null ? new ArrayList<String>() : mGridviewDatas;
	}

	public void setmGridviewDatas(List<String> mGridviewDatas) {
		// Only stores the list; unlike the sort panel it does not rebuild the adapter, so the
		// visible grid is unchanged.
		this.mGridviewDatas = mGridviewDatas;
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
			// Two children of 50 and 150 pixels give a panel height of 200 at the offered width.
			height += child.getMeasuredHeight();
		}
		setMeasuredDimension(childWidth, height);
	}

	public void setOnExpandItemClick(OnExpandItemClick mOnExpandItemClick) {
		this.mOnExpandItemClick = mOnExpandItemClick;
	}

	public interface OnExpandItemClick {
		void onBottomClick();

		void onItemClick(int position);
	}


}
