/*
 * Row of sort and filter tabs for a goods list: multiple, volume, price, rebate and a screen tab
 * that toggles a min and max filter dialog. Tab taps go to an OnScreenCallBack, whose setID runs
 * the matching abstract action, while tab colors are updated by changeView when a broadcast
 * arrives. Broadcasts use an action unique to each instance, registered only while the view is
 * attached; on attach the callback's current ID is replayed so the colors match the last broadcast
 * tab. setOnScreenCallBack must be called before taps or attach do anything.
 */
package com.lc.dsq.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lc.dsq.R;
import com.lc.dsq.dialog.GoodScreenDialog;
import com.zcx.helper.scale.ScaleScreenHelperFactory;

import java.util.Random;

public class GoodListTabView extends LinearLayout implements View.OnClickListener {

	private TextView multiple, volume;
	private ViewGroup priceLayout, screen, rebate;
	private PriceView price;
	private OnScreenCallBack onScreenCallBack;
	private GoodScreenDialog goodScreenDialog;
	private GoodScreenPopup goodScreenPopup;
	private boolean isScreen;
	private ImageView arrow;
	private IntentFilter filter;
	
	public GoodListTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A random suffix on the class name gives each instance its own action, so two tab rows on
		// screen do not react to each other's broadcasts.
		filter = new IntentFilter(getClass().toString() + new Random().nextInt(Integer.MAX_VALUE));
		LayoutInflater.from(context).inflate(R.layout.view_good_list_tab, this);
		arrow = (ImageView) findViewById(R.id.view_good_list_tab_arrow);
		multiple = (TextView) findViewById(R.id.view_good_list_tab_multiple);
		multiple.setOnClickListener(this);
		volume = (TextView) findViewById(R.id.view_good_list_tab_volume);
		volume.setOnClickListener(this);
		priceLayout = (ViewGroup)findViewById(R.id.view_good_list_tab_price_layout);
		priceLayout.setOnClickListener(this);
		screen = (ViewGroup)findViewById(R.id.view_good_list_tab_screen);
		screen.setOnClickListener(this);
		rebate = (ViewGroup) findViewById(R.id.view_group_rebate);
		rebate.setOnClickListener(this);
		price = (PriceView)findViewById(R.id.view_good_list_tab_price);
		price.setOnPriceCallBack(onPriceCallBack);
	}

	@Override
	public void onClick(View v) {
		try {
			// Any tab other than screen clears the price filter: the screen tab loses its
			// highlight and onScreen gets empty min and max.
			if(v.getId() != R.id.view_good_list_tab_screen) {
				onScreenCallBack.setID(v.getId());
				setTab(screen, false);
				isScreen = false;
				onScreenCallBack.onScreen("", "");
			} else {
				// The dialog is built once and reused, so later taps only toggle it between shown
				// and dismissed.
				if (goodScreenDialog == null) {
					goodScreenDialog = new GoodScreenDialog(getContext(), new GoodScreenDialog.OnGoodScreenCallBack() {
						public void onReset() {
							isScreen = false;
							onScreenCallBack.setID(R.id.view_good_list_tab_screen);
						}

						@Override
						public void onGoodScreen(String min, String max) {
							try {
								isScreen = true;
								onScreenCallBack.setID(R.id.view_good_list_tab_screen);
								onScreenCallBack.onScreen(min, max);
								setTab(multiple, false);
								setTab(volume, false);
								setTab(rebate, false);
								setTab(screen, true);
							} catch (Exception e) {

							}
						}
					});
					ScaleScreenHelperFactory.getInstance().loadViewWidthHeight(goodScreenDialog.findViewById(R.id.layout), 0, 160);
					if (goodScreenPopup != null) {
						goodScreenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {

							}
						});
					}
				}
				if (goodScreenDialog.isShowing()) {
					goodScreenDialog.dismiss();
				} else {
					goodScreenDialog.show();
				}
			}
		} catch (Exception e) {
							
		}
	}
	
	public void changeView (int id) {
		if(id == R.id.view_good_list_tab_screen) {
			setTab(screen, isScreen);
			// Puts both id and ID back to lastId, the tab that was active when screen was picked,
			// so the sort choice survives the filter.
			onScreenCallBack.ID = onScreenCallBack.id = onScreenCallBack.lastId;
			return;
		}
		// All three text tabs are reset to s72 before the chosen one gets e7; the price layout id
		// matches no case, so it leaves them all gray and the price selection untouched.
		multiple.setTextColor(getResources().getColor(R.color.s72));
		volume.setTextColor(getResources().getColor(R.color.s72));
		((TextView)rebate.getChildAt(0)).setTextColor(getResources().getColor(R.color.s72));
		switch (id) {
			case R.id.view_group_rebate :
				((TextView)rebate.getChildAt(0)).setTextColor(getResources().getColor(R.color.e7));
				price.setSelect(false);
				break;
			
			case R.id.view_good_list_tab_multiple :
				multiple.setTextColor(getResources().getColor(R.color.e7));
				price.setSelect(false);
				break;

			case R.id.view_good_list_tab_volume :
				volume.setTextColor(getResources().getColor(R.color.e7));
				price.setSelect(false);
				break;
		}
	}
	
	private PriceView.OnPriceCallBack onPriceCallBack = new PriceView.OnPriceCallBack() {
		
		@Override
		public void onPriceClick(int type) {
			try {
				onScreenCallBack.onPrice(type);
			} catch (Exception e) {
								
			}
		}
	};
	
	/**
	 * A plain TextView is recolored directly; for a ViewGroup such as screen or rebate the cast
	 * fails and the first child, taken to be a TextView, is recolored instead.
	 */
	private void setTab (View view, boolean selected) {
		try {
			((TextView)view).setTextColor(selected ? getResources().getColor(R.color.e7) : getResources().getColor(R.color.s72));
		} catch (Exception e) {
			try {
				((TextView)((ViewGroup)view).getChildAt(0)).setTextColor(selected ? getResources().getColor(R.color.e7) : getResources().getColor(R.color.s72));
			} catch (Exception e2) {
			
			}
		}
	}
	
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		private int id;
		
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// A missing extra reads as 0, which matches no tab, so changeView only resets the
				// colors.
				if((id = intent.getIntExtra("type", 0)) == R.id.view_good_list_tab_price_layout) {
					onPriceCallBack.handler(context);
				}
				changeView(id);
			} catch (Exception e) {
				
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getContext().registerReceiver(receiver, filter);
		try {
			// Replays the last broadcast tab so colors are restored after reattaching; before a
			// callback is set this throws and is ignored.
			receiver.onReceive(getContext(), new Intent(filter.getAction(0)).putExtra("type", onScreenCallBack.ID));
		} catch (Exception e) {
		
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		getContext().unregisterReceiver(receiver);
		super.onDetachedFromWindow();
	}
	
	/**
	 * id is the tab picked most recently, ID the tab last broadcast by handler, and lastId the ID
	 * saved when the screen tab was picked. The tab view writes all three directly.
	 */
	public static abstract class OnScreenCallBack {
		int id, ID, lastId;
		private String action;
		private PriceView price;
		
		OnScreenCallBack setAction(String action) {
			this.action = action;
			return this;
		}
		
		void setPriceView(PriceView price) {
			this.price = price;
		}
		
		/**
		 * The price case needs setPriceView to have run, which setOnScreenCallBack does.
		 */
		void setID (int id) {
			this.id = id;
			switch (id) {
				case R.id.view_good_list_tab_screen :
					lastId = ID;
					break;

				case R.id.view_good_list_tab_multiple :
					onMultiple();
					break;

				case R.id.view_good_list_tab_volume :
					onVolume();
					break;

				case R.id.view_good_list_tab_price_layout :
					price.setSelect(true);
					break;

				case R.id.view_group_rebate :
					onGroup();
					break;
			}
		}
		
		public void handler(Context context) {
			// Records id as ID while sending, so the replay on attach uses the tab that was
			// broadcast; action is null until setAction runs.
			context.sendBroadcast(new Intent(action).putExtra("type", ID = id));
		}
		
		public abstract void onMultiple () ;

		public abstract void onPrice (int i) ;

		public abstract void onVolume () ;

		public abstract void onScreen (String min, String max) ;

		public abstract void onGroup ();
	}

	public void setOnScreenCallBack(OnScreenCallBack onScreenCallBack) {
		this.onScreenCallBack = onScreenCallBack;
		onScreenCallBack.setAction(filter.getAction(0)).setPriceView(price);
	}
	
	/**
	 * Runs onMultiple and drops the filter flag, but changes neither the colors nor ID.
	 */
	public void refresh () {
		onScreenCallBack.setID(R.id.view_good_list_tab_multiple);
		isScreen = false;
	}

	public void setHideHuimin () {
		rebate.setVisibility(GONE);
	}
	
	/**
	 * Only 3 is handled, by acting as a tap on the rebate tab; any other value is ignored.
	 */
	public void onAtciton (int tab) {
		if (tab == 3) {
			onClick(rebate);
		}
	}
	
}
