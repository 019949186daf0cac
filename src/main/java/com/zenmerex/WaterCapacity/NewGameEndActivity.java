/*
 * Shows a list of other games fetched from the server and grants hints when the player taps a
 * listed game that is installed. onCreate first checks the GameData2 table. If its first ID is the
 * marker row written after a granted reward, it only shows a dialog that closes the screen;
 * otherwise it requests the list, and DownloadTask parses it into seven parallel lists that
 * CustomAdapter renders. A tap routes by the row's status either to the store or to a SetPoint
 * request, whose reply "1" stores the marker and calls showPointPopup. Once the first load has
 * succeeded, each onResume clears the lists and refetches them through DownloadTask2, so install
 * status is worked out again after returning from the store.
 */
package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.yelp.android.webimageview.ImageLoader;
import com.yelp.android.webimageview.WebImageView;

import java.util.ArrayList;

public class NewGameEndActivity extends Activity {
	private CustomAdapter mAdapter;
	private TextView mTitleView;
	/**
	 * Seven parallel lists hold one entry per server record at the same index. The adapter counts
	 * rows by mData_Icon, so all seven must stay the same length, or getView and the click handler
	 * read past the end.
	 */
	private ArrayList<String> mData_Icon = new ArrayList<String>();
	private ArrayList<String> mData_Title = new ArrayList<String>();
	private ArrayList<String> mData_ResultText = new ArrayList<String>();
	private ArrayList<String> mData_Point = new ArrayList<String>();
	private ArrayList<String> mData_Package = new ArrayList<String>();
	/**
	 * Per-row status: 0 is not installed, 1 is installed and can claim hints, 2 is already
	 * completed (the server's result text is END).
	 */
	private ArrayList<String> mData_Status = new ArrayList<String>();
	/**
	 * Store search keyword; the value x means open the package's store page instead of searching.
	 */
	private ArrayList<String> mData_Keyword = new ArrayList<String>();
	ListView list;
	LinearLayout Btn_Ok;
	LinearLayout Btn_Cancel;
	SQLite sqlite;
	SQLiteDatabase db;
	/**
	 * Set to 1 only after the first list load succeeds and mAdapter exists; onResume reloads only
	 * then, so reloadList never runs with a null adapter.
	 */
	int PageLoad=0;
	

	/**
	 * Caches a row's views in the row's tag, so a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
		WebImageView img_icon;
		TextView text_title;
		TextView text_result;
		TextView text_point;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pointgamelist2);
		
		mTitleView = (TextView) findViewById(R.id.t_Alert_Title);
		Btn_Ok = (LinearLayout) findViewById(R.id.Btn_Ok);
		Btn_Cancel = (LinearLayout) findViewById(R.id.Btn_Cancel);
		ImageLoader.initialize(getApplicationContext(),null);
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

		// SQLite
		sqlite = new SQLite(this);
		// Falls back to a read-only handle if the writable one can't be opened; this same db
		// handle is later used for the reward insert.
		try {
		     db = sqlite.getWritableDatabase();
		} catch(SQLiteException ex) {
		     db = sqlite.getReadableDatabase();
		}
		// SelectStringQuery returns the first row's ID, or a single space when GameData2 has no
		// rows, so an empty table takes the list branch.
		String Id=sqlite.SelectStringQuery(db, "select ID from GameData2");
		// The marker matches the row inserted after a granted reward, so once a reward has been
		// given this screen only shows the dialog and closes.
		if(Id.equals("34522-53346-23234")){
			AlertDialog.Builder dlg = new AlertDialog.Builder(NewGameEndActivity.this);
			dlg.setTitle("Wait a minute");   //제목
			dlg.setMessage("Wait a minute");   // 메시지
			dlg.setPositiveButton("ok",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			});
			dlg.show();
		}else{
			list = (ListView) findViewById(R.id.pointGameList);
			// CountryCode picks the language: 1 is Korean, 2 is Japanese and anything else is
			// English; the same split recurs in showPointPopup and getView.
			if (Common.CountryCode == 1) {
				mTitleView
						.setText(Html
								.fromHtml("Sample Games에서 만든 다른 게임들을 설치하고 <font color=#FF5722>무료로 힌트를 지급 받으세요.</font>"));
			} else if (Common.CountryCode == 2) {
				mTitleView
				.setText(Html
						.fromHtml("SampleGamesによって作成された他のゲームをインストールし、<font color=#FF5722>無料のヒントを得ます</font>"));
			} else {
				mTitleView
						.setText(Html
								.fromHtml("Install other games created by Sample Games and <font color=#FF5722>get free hints!</font>"));
			}
	
			// Cancel and the back key both return result 4444 to the caller; Ok finishes without
			// setting a result, so the caller gets the default canceled result.
			Btn_Cancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setResult(4444);
					finish();
				}
			});
			Btn_Ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
			String c_Device;
			// The saved device value can be missing, in which case null is concatenated into the
			// URL as the text null.
			SharedPreferences pref2 = getSharedPreferences("c_Device", 0);
			c_Device = pref2.getString("Device", null);
	
			// GetList request; its reply is parsed in DownloadTask.onPostExecute.
			String strExit = Common.SampleServer + "/Server/SampleGames.php?My="
					+ "com.zenmerex.WaterCapacity" + "&Type=GetList&ID=" + Common.ADID
					+ "&Device=" + c_Device + "&Country=" + Common.CountryCode;
			DownloadTask downloadTask = new DownloadTask();
			downloadTask.execute(strExit);
	
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {
					// Status 0 sends the player to the store to install; status 1 claims the
					// hints; status 2 only opens the store page.
					if (mData_Status.get(pos).equals("0")) {
						if (mData_Keyword.get(pos).equals("x")) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ mData_Package.get(pos))));
						} else {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://search?q="
											+ mData_Keyword.get(pos))));
						}
					} else if (mData_Status.get(pos).equals("1")) {
						String c_Device;
						SharedPreferences pref2 = getSharedPreferences(
								"c_Device", 0);
						c_Device = pref2.getString("Device", null);
						// The Key sent with SetPoint is Common.md5 of the ADID with a fixed suffix
						// appended.
						String Key = Common.md5(Common.ADID + "SALT_PLACEHOLDER");
						String strUrlw = Common.SampleServer + "/Server/SampleGames.php?My="
								+ "com.zenmerex.WaterCapacity"
								+ "&Type=SetPoint&ID="
								+ Common.ADID
								+ "&Device="
								+ c_Device
								+ "&Key="
								+ Key
								+ "&Package="
								+ mData_Package.get(pos)
								+ "&Country="
								+ Common.CountryCode;
	
						// Only the exact reply 1 counts as granted; any other reply or a failed
						// download leaves the screen unchanged.
						HTTPURL url = new HTTPURL();
						url.setDataDownloadListener(new HTTPURL.URL_Result() {
							public void dataDownloadedSuccessfully(String data) {
								if (data.equals("1")) {
									// Stores the marker row that onCreate checks, so later visits
									// to this screen show only the wait dialog.
									String q = "INSERT INTO GameData2 values(null,'34522-53346-23234')";
									db.execSQL(q);
									showPointPopup();
								}
							}
	
							public void dataDownloadFailed() {
							}
						});
						url.execute(strUrlw);
					}else if (mData_Status.get(pos).equals("2")) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ mData_Package.get(pos))));
					}
				}
	
			});
		}
	}
	
	/**
	 * Confirms the granted hints. The OK button and the back key both close the activity, and with
	 * no result set the caller gets the default canceled result.
	 */
	public void showPointPopup() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(NewGameEndActivity.this);
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				boolean result = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					result = true;
				}
				return result;
			}
		});
		if (Common.CountryCode == 1) {
			dlg.setTitle("힌트 지급 완료");   //제목
			dlg.setMessage("힌트가 지급되었습니다.");   // 메시지
			dlg.setPositiveButton("확인",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
					finish();
				}
			});
			dlg.show();
		} else if (Common.CountryCode == 2) {
			dlg.setTitle("受信無料のヒント");
			dlg.setMessage("受信無料のヒント");
			dlg.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
					finish();
				}
			});
			dlg.show();
		}else {
			dlg.setTitle("Received free hints");   //제목
			dlg.setMessage("Received free hints");   // 메시지
			dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
					finish();
				}
			});
			dlg.show();
		}
	}


	/**
	 * Clears all seven lists, refreshes the view to empty and fetches the list again;
	 * DownloadTask2 then refills the same adapter instead of making a new one.
	 */
	public void reloadList() {
		// count is read before removing because removing from mData_Icon shrinks getCount;
		// removing index 0 count times empties every list of that length.
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			mData_Icon.remove(0);
			mData_Title.remove(0);
			mData_ResultText.remove(0);
			mData_Point.remove(0);
			mData_Package.remove(0);
			mData_Status.remove(0);
			mData_Keyword.remove(0);
		}
		mAdapter.notifyDataSetChanged();

		String c_Device;
		SharedPreferences pref2 = getSharedPreferences("c_Device", 0);
		c_Device = pref2.getString("Device", null);

		String strExit = Common.SampleServer + "/Server/SampleGames.php?My="
				+ "com.zenmerex.WaterCapacity" + "&Type=GetList&ID=" + Common.ADID
				+ "&Device=" + c_Device + "&Country=" + Common.CountryCode;
		DownloadTask2 downloadTask = new DownloadTask2();
		downloadTask.execute(strExit);
	}

	@Override
	protected void onResume() {
		Log.d("1", "onResume");
		super.onResume();
		// reload only once the first list load has finished
		if (PageLoad == 1) {
			reloadList();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		setResult(4444);
		super.onBackPressed();
	}

	/**
	 * Adapter over the activity's parallel lists: each addItem call appends to one list and
	 * notifies the view, and getView reads all lists at the same position.
	 */
	private class CustomAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public CustomAdapter() {
			mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		}

		public void addSeparatorItem(final String item) {
		}

		public void addItem_Icon(final String item) {
			mData_Icon.add(item);
			notifyDataSetChanged();
		}

		public void addItem_Title(final String item) {
			mData_Title.add(item);
			notifyDataSetChanged();
		}

		public void addItem_ResultText(final String item) {
			mData_ResultText.add(item);
			notifyDataSetChanged();
		}

		public void addItem_Point(final String item) {
			mData_Point.add(item);
			notifyDataSetChanged();
		}

		public void addItem_Package(final String item) {
			mData_Package.add(item);
			notifyDataSetChanged();
		}

		// 0: not installed, 1: installed, 2: already completed
		public void addItem_Status(final String item) {
			mData_Status.add(item);
			notifyDataSetChanged();
		}

		public void addItem_Keyword(final String item) {
			mData_Keyword.add(item);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The row count comes from the icon list alone, which assumes the other lists are at
			// least as long.
			return mData_Icon.size();
		}

		@Override
		public Object getItem(int position) {
			return mData_Icon.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			final int position = pos;
			ViewHolder holder;
			// A new row is inflated only when no recycled view is passed in; otherwise its holder
			// is taken back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.pointitem, null);

				holder.text_title = (TextView) convertView
						.findViewById(R.id.longtext1);
				holder.text_result = (TextView) convertView
						.findViewById(R.id.longtext2);
				holder.text_point = (TextView) convertView
						.findViewById(R.id.text_point);
				holder.img_icon = (WebImageView) convertView
						.findViewById(R.id.best_img);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text_title.setText(mData_Title.get(position));
			// Result text NONE is replaced by local text chosen by status, END shows the completed
			// text, and any other value is server HTML shown as it is.
			if (mData_ResultText.get(position).equals("NONE")) {
				if (mData_Status.get(position).equals("1")) {
					if (Common.CountryCode == 1) {
						holder.text_result
								.setText("설치완료 - 이 탭을 누르면 힌트 지급이 완료됩니다.");
					} else if (Common.CountryCode == 2) {
						holder.text_result
								.setText("このタブをクリックして、あなたは無料のヒントを得ます");
					}else {
						holder.text_result
								.setText("Installation is complete - When you click on this tab, you get free hints");
					}
				} else {
					if (Common.CountryCode == 1) {
						holder.text_result
								.setText("설치를 하시면 힌트가 지급됩니다.(참여가능)");
					} else if (Common.CountryCode == 2) {
						holder.text_result
						.setText("ダウンロードとインストール");
					} else {
						holder.text_result
								.setText( "Download and Install");
					}
				}
			} else if (mData_ResultText.get(position).equals("END")) {
				if (Common.CountryCode == 1) {
					holder.text_result
							.setText("참여 완료");
				} else if (Common.CountryCode == 2) {
				holder.text_result
						.setText("参加完了");
				} else {
					holder.text_result
							.setText("Completed");
				}
			} else {
				holder.text_result.setText(Html.fromHtml(mData_ResultText
						.get(position)));
			}
			holder.text_point.setText(Html.fromHtml(mData_Point.get(position)));
			// The icon field is a file name under the server's image folder; for example, icon abc
			// loads Common.SampleServer + "/Server/image/abc.png".
			holder.img_icon.setImageUrl(Common.SampleServer + "/Server/image/"
					+ mData_Icon.get(position) + ".png");
			return convertView;
		}

	}

	/**
	 * First load: the download runs in the background and yields null on any exception, then
	 * onPostExecute builds the adapter on the UI thread.
	 */
	private class DownloadTask extends
			android.os.AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... url) {
			String data = null;
			try {
				data = Common.downloadUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			// A new adapter is made even on failure, but it is attached to the list and the screen
			// marked as loaded only when the reply had content.
			mAdapter = new CustomAdapter();
			if (result != null && result.length() > 0) {
				Log.d("1", result);
				String[] data = result.split("#");
				for (int i = 0; i < data.length; i++) {
					String[] sub = data[i].split("@", -1);
					if (sub.length < 6) continue;
					Log.d("1", "sub0=" + sub[0]);
					try {
						mAdapter.addItem_Icon(sub[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Title(sub[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_ResultText(sub[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Point(sub[3]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Package(sub[4]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mAdapter.addItem_Keyword(sub[5]);
					// Status starts at 1 (installed), drops to 0 when the package manager doesn't
					// know sub[4], and becomes 2 when the result field is END, which overrides
					// both.
					int ans = 1;
					try {
						getPackageManager().getApplicationInfo(sub[4], 0);
					} catch (PackageManager.NameNotFoundException e1) {
						ans = 0;
						Log.d("1", "Not Install");
					}
					if (sub[2].equals("END")) {
						ans = 2;
					}
					mAdapter.addItem_Status(ans + "");
				}
				list.setAdapter(mAdapter);
				PageLoad = 1;
			} else {
				Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	/**
	 * Reload after reloadList: same download and parsing as DownloadTask, but it appends to the
	 * existing adapter and leaves PageLoad and the list's adapter as they are.
	 */
	private class DownloadTask2 extends
			android.os.AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... url) {
			String data = null;
			try {
				data = Common.downloadUrl(url[0]);
			} catch (Exception e) {
				Log.d("Background Task", e.toString());
			}
			return data;
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && result.length() > 0) {
				Log.d("1", result);
				String[] data = result.split("#");
				for (int i = 0; i < data.length; i++) {
					String[] sub = data[i].split("@", -1);
					if (sub.length < 6) continue;
					try {
						mAdapter.addItem_Icon(sub[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Title(sub[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_ResultText(sub[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Point(sub[3]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						mAdapter.addItem_Package(sub[4]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mAdapter.addItem_Keyword(sub[5]);
					int ans = 1;
					try {
						getPackageManager().getApplicationInfo(sub[4], 0);
					} catch (PackageManager.NameNotFoundException e1) {
						ans = 0;
						Log.d("1", "Not Install");
					}
					if (sub[2].equals("END")) {
						ans = 2;
					}
					mAdapter.addItem_Status(ans + "");
				}
			} else {
				// On failure the lists stay empty, since reloadList already cleared them.
				Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

/**
 * WebView client that loads every link inside the same WebView and returns true, so the navigation
 * is not handed to another app.
 */
class WebClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

}
