/*
 * Builds a white, vertical panel that inflates a layout holding one list and fills it with the
 * given strings through BaseSexViewAdapter. When a row is tapped, it posts a CharacterEvent with
 * the tapped position to the default EventBus, then asks the CloseWindowView to close. Only the
 * four-argument constructor stores the context, close callback and data and then runs init, which
 * binds recycleView1, attaches the adapter and wires the click listener through setOrientation1.
 * setmGridviewDatas repeats that adapter and listener setup for a new list, and onMeasure sizes
 * the panel to the stacked height of its children.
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
import com.za.tavern.tavern.event.CharacterEvent;
import com.za.tavern.tavern.user.presenter.CloseWindowView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExpandleCharacterView extends LinearLayout{

	private BaseSexViewAdapter baseSexViewAdapter;
	private Button mBottomBtn;
	private RelativeLayout reset;
	/**
	 * Public, so it can be read directly as well as through getTitle, which turns null into an
	 * empty string.
	 */
	public String mTitle;
	/**
	 * Package-visible rather than private so the binding class can assign it; it stays null until
	 * init runs.
	 */
	@BindView(R.id.recycle_view1)
	NoScrollRecycleView recycleView1;
	private List<String> mGridviewDatas;
	private OnExpandItemClick mOnExpandItemClick;
	private CloseWindowView closeWindowView;
	private Context context;

	public ExpandleCharacterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ExpandleCharacterView(Context context, AttributeSet attrs) {
		// Passes -1 as the style attribute; none of the plain constructors inflate anything.
		this(context, attrs, -1);
	}

	public ExpandleCharacterView(Context context) {
		this(context, null);
	}

	public ExpandleCharacterView(String title, Context context, List<String> gridviewDatas,
			CloseWindowView closeWindowView) {
		// The context field is set before init because init hands it to the adapter and to the
		// layout manager.
		this(context);
		setTitle(title);
		this.context = context;
		this.closeWindowView = closeWindowView;
		mGridviewDatas = gridviewDatas;
		init();
	}

	private void init() {
		setBackgroundColor(getResources().getColor(android.R.color.white ));
		// Inflating with attachToRoot true returns the root, so v is this panel and the bind below
		// searches the children just added.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.expand_student_sex_item_layout, this, true);
		setOrientation(LinearLayout.VERTICAL);
		ButterKnife.bind(this, v);
		baseSexViewAdapter = new BaseSexViewAdapter(context,mGridviewDatas);
		recycleView1.setAdapter(baseSexViewAdapter);

		setOrientation1();
	}

	public void setOrientation1() {
		// Each call creates a new vertical layout manager and a new click listener, so a repeated
		// call replaces them rather than adding more.
		final LinearLayoutManager res_room_linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
		recycleView1.setLayoutManager(res_room_linearLayoutManager);
		recycleView1.setItemAnimator(new DefaultItemAnimator());
		baseSexViewAdapter.setmOnItemClickListener(new BaseSexViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The event goes out before close is called, so subscribers receive the choice
				// (position 2 for the third row) whatever the close does to this panel.
				EventBus.getDefault().post(new CharacterEvent(position));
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
		// The empty list returned on null is new on each call and is not stored, so adding to it
		// changes nothing here.
		return mGridviewDatas == null ? new ArrayList<String>() : mGridviewDatas;
	}

	public void setmGridviewDatas(List<String> mGridviewDatas) {
		this.mGridviewDatas = mGridviewDatas;
		// Needs init() to have run, otherwise recycleView1 is null.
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
			// For example, children measured at 48 and 200 pixels give a height of 248, while the
			// width is the size the parent offered.
			height += child.getMeasuredHeight();
		}
		setMeasuredDimension(childWidth, height);
	}

	/**
	 * Only stored; taps in this class post events instead of calling this listener.
	 */
	public void setOnExpandItemClick(OnExpandItemClick mOnExpandItemClick) {
		this.mOnExpandItemClick = mOnExpandItemClick;
	}

	public interface OnExpandItemClick {
		void onBottomClick();

		void onItemClick(int position);
	}


}
