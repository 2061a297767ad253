/*
 * Builds a white filter panel with two selectable grids: one of age ranges in recycleView1 and one
 * of class-hour values in recycleView3, each with its own adapter. init inflates the filter
 * layout, binds both lists, fills them from the fixed arrays, and hooks up two buttons. btn_all
 * closes the window through CloseWindowView, and reset calls reset on both adapters.
 * setOrientation1 and setOrientation3 then give each list a grid layout manager and empty tap
 * handlers. Only the constructor taking a CloseWindowView runs init.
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
import com.za.tavern.tavern.adapter.BaseFilterAgeViewAdapter;
import com.za.tavern.tavern.adapter.BaseFilterClassHourViewAdapter;
import com.za.tavern.tavern.user.presenter.CloseWindowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExpandleStudentFilterItemView extends LinearLayout{

	private BaseFilterAgeViewAdapter baseFilterAgeViewAdapter;
	private BaseFilterClassHourViewAdapter baseFilterClassHourViewAdapter;
	private Button mBottomBtn;
	private RelativeLayout reset;
	public String mTitle;
	/**
	 * Package-visible so the binding class can set them; both stay null until init binds the
	 * layout.
	 */
	@BindView(R.id.recycle_view1)
	NoScrollRecycleView recycleView1;
	@BindView(R.id.recycle_view3)
	NoScrollRecycleView recycleView3;

	private List<String> mGridviewDatas;
	private OnExpandItemClick mOnExpandItemClick;
	private CloseWindowView closeWindowView;
	private Context context;
	/**
	 * Five age labels, fed to the first grid in this order through Arrays.asList.
	 */
	private String[] ages = {"6岁以下", "6-8岁", "8-12岁", "12-18岁", "18以上"};
	private String[] numbers = {"30天", "15天", "7天"};
	/**
	 * Three class-hour values for the second grid.
	 */
	private String[] classhours = {"15", "10", "5"};

	public ExpandleStudentFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ExpandleStudentFilterItemView(String title, Context context, List<String> gridviewDatas,
			CloseWindowView closeWindowView) {
		// Calls super directly rather than a sibling constructor, so no AttributeSet is involved;
		// context and closeWindowView are assigned before init because init uses both.
		super(context);
		setTitle(title);
		this.context = context;
		this.closeWindowView = closeWindowView;
		mGridviewDatas = gridviewDatas;
		init();
	}

	public ExpandleStudentFilterItemView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public ExpandleStudentFilterItemView(String title, Context context, List<String> gridviewDatas, ExpandableView expandableView) {
		// Delegates to the two-argument constructor and keeps none of title, gridviewDatas or
		// expandableView, so init does not run and the view stays empty.
		this(context, null);
	}

	private void init() {
		setBackgroundColor(getResources().getColor(android.R.color.white ));
		// Inflating into this with attachToRoot true returns the panel itself, so bind searches
		// the freshly added children for both ids.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.expand_student_filter_item_layout, this, true);
		setOrientation(LinearLayout.VERTICAL);
		ButterKnife.bind(this, v);
		baseFilterAgeViewAdapter = new BaseFilterAgeViewAdapter(context,Arrays.asList(ages));
		recycleView1.setAdapter(baseFilterAgeViewAdapter);
		baseFilterClassHourViewAdapter = new BaseFilterClassHourViewAdapter(context,Arrays.asList(classhours));
		recycleView3.setAdapter(baseFilterClassHourViewAdapter);

		// These two views come from findViewById rather than binding; the cast fails if btn_all is
		// not a Button in the inflated layout.
		mBottomBtn = (Button) findViewById(R.id.btn_all);
		mBottomBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the window without reading either adapter; any chosen values have to be
				// read from the adapters elsewhere.
				closeWindowView.close();
			}
		});

		reset = (RelativeLayout) findViewById(R.id.reset);
		reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets both grids together, age first and class hours second.
				baseFilterAgeViewAdapter.reset();
				baseFilterClassHourViewAdapter.reset();
			}
		});

		setOrientation1();
		setOrientation3();
	}

	public void setOrientation1() {
		// Passes 3 to FullyGridLayoutManager; calling again replaces the layout manager and the
		// listener.
		recycleView1.setLayoutManager(new FullyGridLayoutManager(context, 3));
		recycleView1.setItemAnimator(new DefaultItemAnimator());
		baseFilterAgeViewAdapter.setmOnItemClickListener(new BaseFilterAgeViewAdapter.OnItemClickListener() {
			// Empty handlers, so taps on age items trigger nothing here beyond whatever the
			// adapter does itself.
			@Override
			public void onItemClick(View view, int position) {

			}

			@Override
			public void onItemLongClick(View view, int postion) {

			}
		});
	}

	public void setOrientation3() {
		// Same setup as setOrientation1, applied to the class-hour list.
		recycleView3.setLayoutManager(new FullyGridLayoutManager(context, 3));
		recycleView3.setItemAnimator(new DefaultItemAnimator());
		baseFilterClassHourViewAdapter.setmOnItemClickListener(new BaseFilterClassHourViewAdapter.OnItemClickListener() {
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
		// Returns a new, unstored list when the field is null; the grids never use this list.
		return mGridviewDatas == null ? new ArrayList<String>() : mGridviewDatas;
	}

	public void setmGridviewDatas(List<String> mGridviewDatas) {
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
			// For example, a 40-pixel header, two grids of 120 pixels each and a 56-pixel button
			// row add up to a 336-pixel height.
			height += child.getMeasuredHeight();
		}
		setMeasuredDimension(childWidth, height);
	}

	/**
	 * Only stored; the buttons and grids here do not call it.
	 */
	public void setOnExpandItemClick(OnExpandItemClick mOnExpandItemClick) {
		this.mOnExpandItemClick = mOnExpandItemClick;
	}

	public interface OnExpandItemClick {
		void onBottomClick();

		void onItemClick(int position);
	}


}
