/*
 * An adapter that binds the static results list of Parse score objects to leaderboard rows. Each
 * row shows a 1-based rank, playerName, score, and a profile picture loaded from playerId. results
 * must be set before the adapter is attached, since getCount reads its size.
 */
package com.renneno.soccertrivialogos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.widget.ProfilePictureView;
import com.parse.ParseObject;

import java.util.List;

public class HallOfFame_Adapter extends BaseAdapter {

	Context mContext;
	static List<ParseObject> results;

	public HallOfFame_Adapter(Context context) {
		mContext = context;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates a new row only when no recycled view is given. attachToRoot is false because
		// the ListView adds the row itself.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			view = inflater.inflate(R.layout.hall_of_fame_row, parent, false);
		}

		// here is get elem
		TextView tvPos = (TextView) view
				.findViewById(R.id.tvHallOfFame_Position);
		TextView tvName = (TextView) view.findViewById(R.id.tvHallOfFame_Name);
		TextView tvScore = (TextView) view
				.findViewById(R.id.tvHallOfFame_Score);
		ProfilePictureView profPic = (ProfilePictureView) view.findViewById(R.id.Profile_Pic_HallOfFame);

		// position starts at 0, so the first row shows rank "1".
		tvPos.setText(position + 1 + "");
		tvName.setText(results.get(position).getString("playerName"));
		tvScore.setText(results.get(position).getInt("score") + "");
		profPic.setProfileId(results.get(position).getString("playerId"));

		return view;
	}

	@Override
	public int getCount() {
		return results.size();
	}

}
