/*
 * Shows every stored score as a list with its place, name, score, country code and date. onCreate
 * copies each row of the cursor from Global.mDatabaseAdapter.getAllScore into a UserPointDto and
 * hands the list to a nested ArrayAdapter that builds one view per item. Places come from list
 * positions, so the order on screen is the order the cursor gives; RankingTest expects highest
 * first. onPause and onResume stop and restart the shared Global.mBgm, following the stored sound
 * setting.
 */
package com.beldavan.ranking;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.android.common.database.model.UserPointDto;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every stored score, highest first, one row per UserPointDto.
 */
public class RankingActivity extends Activity {
	public ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.ranking);

		Global.mTracker.trackPageView("Ranking");

		// スコアを高い順に読み込む
		List<UserPointDto> list = new ArrayList<UserPointDto>();
		// Columns are read by position through the DatabaseConstants index constants, so these
		// reads hold only while they match the column order of the cursor getAllScore returns.
		Cursor cursor = Global.mDatabaseAdapter.getAllScore();
		while (cursor.moveToNext()) {
			UserPointDto dto = new UserPointDto();
			dto.setUserName(cursor.getString(DatabaseConstants.SCORE_NAME));
			// The score is read as a double although its column is INTEGER; getView casts it back
			// to a whole number for display.
			dto.setUserPoint(cursor.getDouble(DatabaseConstants.SCORE_POINT));
			dto.setUserLevel(cursor.getInt(DatabaseConstants.SCORE_LEVEL));
			dto.setInsertTime(cursor.getString(DatabaseConstants.SCORE_DATE));
			dto.setCountryCode(cursor.getString(DatabaseConstants.SCORE_COUNTRY));
			list.add(dto);
		}
		// The cursor can be closed here because every row has already been copied into the list,
		// so the adapter never touches it.
		cursor.close();

		mListView = (ListView) findViewById(R.id.listView);
		mListView.setAdapter(new RankingAdapter(this, list));
	}

	public void onPause() {
		super.onPause();
		Global.mBgm.stop();
	}

	public void onResume() {
		super.onResume();

		// Music restarts only when the stored sound setting is ON, and only if it is not already
		// playing.
		if (Global.mDatabaseAdapter.getSettingSound() == DatabaseConstants.ON) {
			if (!Global.mBgm.mBgm.isPlaying()) {
				Global.mBgm.start();
			}
		}
	}

	/**
	 * One ranking_list row per score: place, name, score, country code and date.
	 */
	private static class RankingAdapter extends ArrayAdapter<UserPointDto> {
		private LayoutInflater mInflater;

		public RankingAdapter(Context context, List<UserPointDto> list) {
			super(context, 0, list);
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// A row is inflated only when the list passes no recycled view. A recycled row
				// keeps its old texts, so every field is set again below.
				view = mInflater.inflate(R.layout.ranking_list, parent, false);
			}
			// The place is position + 1, and the score is cut to a whole number with "m" added, so
			// the item at position 0 with 1200.0 shows "1" and "1200m".
			UserPointDto dto = getItem(position);
			((TextView) view.findViewById(R.id.textView_number)).setText(String.valueOf(position + 1));
			((TextView) view.findViewById(R.id.textView_name)).setText(dto.getUserName());
			((TextView) view.findViewById(R.id.textView_score)).setText((long) dto.getUserPoint() + "m");
			((TextView) view.findViewById(R.id.textView_country)).setText(dto.getCountryCode());
			((TextView) view.findViewById(R.id.textView_date)).setText(dto.getInsertTime());
			return view;
		}
	}
}
