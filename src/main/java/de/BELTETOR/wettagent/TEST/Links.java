/*
 * Shows a side menu of five fixed entries and marks the current page. onCreateView picks a large
 * or normal layout by screen size and fills the ListView through the inner adapter. A click
 * updates the stored page index and, only when it changed, tells the hosting activity through
 * OnSideMenuClickedListener. The adapter colours rows from that same index, so redrawing the list
 * after a click moves the highlight.
 */
package de.BELTETOR.wettagent.TEST;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.BELTETOR.wettagent.MyScreen;
import de.BELTETOR.wettagent.MyScreenSize;
import de.BELTETOR.wettagent.R;

public class Links extends Fragment {
	/**
	 * Static, so it is shared by all instances; it is set in onCreateView and read in getView, so
	 * rows can only be drawn after onCreateView has run.
	 */
	private static MyScreen mScreen;

	public interface OnSideMenuClickedListener {

		void onSideMenuClicked(int position);

	}

	private ListView mListView;
	private FancyAdapter mAdapter;
	
	private ViewPager mViewPage;

	private Activity mActivity;

	private static final String[] Eintraege = { "STARTSEITE", "TIPPS",
			"US-TIPPS", "ANBIETER", "BONUS" };
	
	/**
	 * Index of the highlighted entry, 0 to 4 matching the positions in Eintraege; it defaults to
	 * the first entry.
	 */
	private int aktuelle_seite = 0;


	public Links() {
	}
	
	/**
	 * Sets the entry highlighted at start, for example Links(2) highlights "US-TIPPS".
	 */
	public Links(int seite){
		aktuelle_seite = seite;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		/* MYSCREEN SIZE */
		mScreen = MyScreen.getInstance(getActivity());
		
		/* Layout auswahlen abhängig von Bildschirmgröße */
		View view;
		if (mScreen.getScreen() == MyScreenSize.XLARGE) {
			view = inflater.inflate(R.layout.fragment_left_large, container,
					false);
		} else {
			view = inflater.inflate(R.layout.fragment_left, container, false);
		}

		
		/* LISTVIEW */
		mListView = (ListView) view.findViewById(R.id.lv_frag_left);
		mAdapter = new FancyAdapter(Eintraege);
		mListView.setAdapter(mAdapter);
		mListView.setDrawSelectorOnTop(true);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				/* Nur bei einem Wechsel der Seite wird die Activity benachrichtigen */
					boolean ok = false;
					// For example, tapping position 1 while on page 0 sets the index to 1 and ok
					// to true; tapping it again leaves ok false, so no callback is made.
					switch(position){
					case 0:
							if(aktuelle_seite != 0){
								aktuelle_seite = 0;
								ok = true;
							}
							break;
					case 1:
						if(aktuelle_seite != 1){
							aktuelle_seite = 1;
							ok = true;
						}
						break;
					case 2:
						if(aktuelle_seite != 2){
							aktuelle_seite = 2;
							ok = true;
						}
						break;
					case 3:
						if(aktuelle_seite != 3){
							aktuelle_seite = 3;
							ok = true;
						}
						break;
					case 4:
						if(aktuelle_seite != 4){
							aktuelle_seite = 4;
							ok = true;
						}
						break;
					}
					
					// If the activity does not implement the listener, the cast fails and the
					// exception is swallowed, so the click only redraws the list.
					if(ok) try{
					((OnSideMenuClickedListener) mActivity)
					.onSideMenuClicked(position);
				}catch(ClassCastException e){}

				// Runs whether or not the page changed, so getView recolours every row against the
				// new aktuelle_seite.
				mAdapter.notifyDataSetChanged();
			}
		});
		return view;
	}

	private class FancyAdapter extends BaseAdapter {

		private String[] mData;

		public FancyAdapter(String[] data) {
			mData = data;
		}

		@Override
		public int getCount() {
			return mData.length;
		}

		@Override
		public String getItem(int position) {
			return mData[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view;
			// A new row is inflated on every call and convertView is not reused; the choice of
			// layout matches the one made in onCreateView.
			if (mScreen.getScreen() == MyScreenSize.XLARGE) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.menu_row_large, parent, false);
			} else {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.menu_row, parent, false);
			}
			TextView mTextView = (TextView) view.findViewById(R.id.tv_row_title);

			mTextView.setText(getItem(position));
			
			/* Aktuelle Seite weiß hinterlegen, die übrigen rot */
			if(position == aktuelle_seite){
				// The selected row gets a white background with black text; every other row gets
				// red with white text.
				RelativeLayout ll = (RelativeLayout) view
						.findViewById(R.id.ll_menu_row);
				ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
				mTextView.setTextColor(Color.parseColor("#000000"));
			} else {
				RelativeLayout ll = (RelativeLayout) view
						.findViewById(R.id.ll_menu_row);
				ll.setBackgroundColor(Color.parseColor("#cc0000"));
				mTextView.setTextColor(Color.parseColor("#FFFFFF"));
			}

			return view;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		/*
		 * Release the adapter reference once detached
		 */
		if (mAdapter != null) {
			// The null check makes a repeated detach do nothing.
			mListView.invalidate();
			mAdapter = null;
		}
	}
}
