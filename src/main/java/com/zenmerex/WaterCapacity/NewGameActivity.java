/*
 * Shows a list of other games that can be installed to earn free hints, and grants a hint once the
 * server confirms an install. onCreate checks a local marker row, and if the reward was already
 * taken it only shows a notice and closes. Otherwise DownloadTask fetches '#'-separated records
 * from the games server and fills seven parallel lists held by the activity, which CustomAdapter
 * renders. Tapping a row opens the store or asks the server for the reward, depending on the row's
 * status. After the first load, onResume clears and re-fetches the list so install states stay
 * current.
 */
package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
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

public class NewGameActivity extends Activity  {
	/**
	 * Bound to the CustomAdapter only after the first successful download, in
	 * DownloadTask.onPostExecute.
	 */
	ListView list;
	/**
	 * Also written from the reward callback, where the marker row is inserted.
	 */
	SQLiteDatabase db;
	SQLite sqlite;
	LinearLayout l_onebutton;
	private CustomAdapter mAdapter;
	private TextView mTitleView;
	/**
	 * The seven lists are parallel, one entry per row at the same index. CustomAdapter.getCount
	 * uses only mData_Icon's size, so every add and every removal must touch all seven lists
	 * together.
	 */
	private ArrayList<String> mData_Icon = new ArrayList<String>();
	private ArrayList<String> mData_Title = new ArrayList<String>();
	private ArrayList<String> mData_ResultText = new ArrayList<String>();
	private ArrayList<String> mData_Point = new ArrayList<String>();
	private ArrayList<String> mData_Package = new ArrayList<String>();
	/**
	 * Holds "0" (not installed), "1" (installed but not yet rewarded) or "2" (already rewarded),
	 * computed on the device and not sent by the server.
	 */
	private ArrayList<String> mData_Status = new ArrayList<String>();
	private ArrayList<String> mData_Keyword = new ArrayList<String>();
	/**
	 * Set to 1 once the first list is shown; onResume reloads only after that, which also
	 * guarantees mAdapter is non-null when reloadList runs.
	 */
	int PageLoad=0;
	
	  @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          setContentView(R.layout.pointgamelist);
          
          mTitleView = (TextView) findViewById(R.id.t_Alert_Title);
          l_onebutton=(LinearLayout)findViewById(R.id.l_onebutton);

          // -------------------------------------------------------------------
          // Initialize the ImageLoader
          // -------------------------------------------------------------------
          // The arguments are: "Context context" and "File cacheDir"
          // context = The context (for accessing assets and resources)
          // cacheDir = The directory to store all the cached images (null to use
          // the default dir)

          ImageLoader.initialize(getApplicationContext(), null);
          
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		  sqlite = new SQLite(this);
		  
		  // If a writable database cannot be opened, a read-only one is used, so the marker insert
		  // in the reward callback may later fail.
		  try {
				db = sqlite.getWritableDatabase();
		  } catch (SQLiteException ex) {
				db = sqlite.getReadableDatabase();
		  }

		  // The marker row is inserted only after a successful reward, so finding it means the
		  // one-time reward has already been used.
		  String Get_ID=sqlite.SelectStringQuery(db, "select ID from GameData2");
		  
		  if (Get_ID.equals("34522-53346-23234")) {
		      // Shows a notice and closes the screen without building the list or contacting the
		      // server.
		      AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		      dlg.setTitle("Wait a minute");   //제목 
		      dlg.setMessage("Wait a minute");   // 메시지 
		     
			   dlg.setPositiveButton("ok",new DialogInterface.OnClickListener() {
			   	    // 버튼 클릭시
		            public void onClick(DialogInterface dialog, int whichButton){
	
		            	dialog.dismiss();
		            	finish();
		           }
		      });
		        
		        dlg.show();		    
		  }else {
			  
			list=(ListView) findViewById (R.id.pointGameList);

			// Common.CountryCode picks the text: 1 gives Korean, 2 gives Japanese and any other
			// value gives English. The same scheme is used in the popup and in getView.
			if(Common.CountryCode==1) mTitleView.setText(Html.fromHtml("Northwind Studio에서 만든 다른 게임들을 설치하고 <font color=#FF5722>무료로 힌트를 지급 받으세요.</font>"));
			else if(Common.CountryCode==2)mTitleView.setText(Html.fromHtml("Northwind Studioによって作成された他のゲームをインストールし、<font color=#FF5722>無料のヒントを得ます</font>"));
			else mTitleView.setText(Html.fromHtml("Install other games created by Northwind Studio and <font color=#FF5722>get free hints!</font>"));
			
			l_onebutton.setOnClickListener(new View.OnClickListener() {
			     public void onClick(View v) {
			        
			    	    finish();
			    	
			     };
			});
			
		    // The stored device value can be null, and it is then appended to the query as the
		    // text "null".
		    SharedPreferences sharedPref = getSharedPreferences("c_Device", 0);
		    String c_Device=sharedPref.getString("Device", null);
				
		    String strExit = Common.GamesServer+"/Server/ZenmerexGames.php?My=com.zenmerex.WaterCapacity&Type=GetList&ID="+Common.ADID+"&Device="+c_Device+"&Country="+Common.CountryCode;
		    
			  // The download runs off the UI thread; the adapter is created and attached only in
			  // onPostExecute, so the list stays empty until then.
			  DownloadTask downloadTask = new DownloadTask();
			  downloadTask.execute(strExit);
			  
			  list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				  @Override
				  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					   
					  // Status "0" sends the user to the store. A keyword of "x" opens the
					  // package's details page, and any other keyword runs a store search for it.
					  if(mData_Status.get(position).equals("0")) {
						  if(mData_Keyword.get(position).equals("x")) startActivity(new Intent(Intent.ACTION_VIEW, 
							           Uri.parse("market://details?id="+mData_Package.get(position))));
						  else startActivity(new Intent(Intent.ACTION_VIEW, 
						           Uri.parse("market://search?q="+mData_Keyword.get(position))));
						  
						  
					  }
					  else if(mData_Status.get(position).equals("1")) {
						  SharedPreferences sharedPref = getSharedPreferences("c_Device", 0);
						  String c_Device=sharedPref.getString("Device", null);
				
						  // The request key is an MD5 of the advertising ID plus a fixed suffix;
						  // it is sent along with the package so the server can check the claim.
						  String Key=Common.md5(Common.ADID+"KEY_SALT_PLACEHOLDER");
						  String strUrlw = Common.GamesServer+"/Server/ZenmerexGames.php?My=com.zenmerex.WaterCapacity&Type=SetPoint&ID="+Common.ADID+"&Device="+c_Device+"&Key="+Key+"&Package="+mData_Package.get(position)+"&Country="+Common.CountryCode;
						  
	                      HTTPURL url = new HTTPURL();
	                      
		     	          url.setDataDownloadListener(new HTTPURL.URL_Result(){
		     	             
		     	              @Override
		     	              public void dataDownloadedSuccessfully(String result) {
		     	            	  // Only a reply of exactly "1" counts as success; any other
		     	            	  // reply, or a failed download, does nothing visible to the user.
		     	            	  if(result.equals("1")){
		     	        
		     	                        // Writing the marker row is what makes onCreate refuse to
		     	                        // open this screen again.
		     	                        db.execSQL("INSERT INTO GameData2 values(null,'34522-53346-23234')");
		     	            	        showPointPopup();
	          	        
		     	            	  }
		     	              }
		     	              @Override
		     	              public void dataDownloadFailed() {
		     	              }
		     	          });
		     	          url.execute(strUrlw);
		     	          

						  
					  }
					  else if(mData_Status.get(position).equals("2")) {
						  // Status "2" (already rewarded) just opens the store page again.
						  startActivity(new Intent(Intent.ACTION_VIEW, 
						           Uri.parse("market://details?id="+mData_Package.get(position))));
					  }		  
					  
				  }
			  });
		  }	  
		  
    }
	
	 /**
	  * Confirms the granted hint in the user's language. Both the OK button and the back key close
	  * the activity, so no path returns to the list after a reward.
	  */
	 public void showPointPopup() {
	       AlertDialog.Builder dlg = new AlertDialog.Builder(this);
	       dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
	    	    @Override
	    	    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	    	    	boolean returnValue = false;
	    	        // Returning true for back consumes the key, so the dialog does not also handle
	    	        // it by simply closing.
	    	        switch (keyCode) {
	    	        case KeyEvent.KEYCODE_BACK:
	    	        	finish();
	    	        	returnValue = true;
	    	            break;
	    	        }
	    	        return returnValue;
	    	    }
	    	});
		  if(Common.CountryCode==1){
	        dlg.setTitle("힌트 지급 완료");   //제목 
	        dlg.setMessage("힌트가 지급되었습니다.");   // 메시지 
	     
		   dlg.setPositiveButton("확인",new DialogInterface.OnClickListener() {
		   	    // 버튼 클릭시
	            public void onClick(DialogInterface dialog, int whichButton){

	            	dialog.dismiss();
	            	finish();
	           }
	      });
	        
	        dlg.show();
		  }
		  else if(Common.CountryCode==2){
		        dlg.setTitle("受信無料のヒント");   //제목 
		        dlg.setMessage("受信無料のヒント");   // 메시지 
		     
			   dlg.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			   	    // 버튼 클릭시
		            public void onClick(DialogInterface dialog, int whichButton){

		            	dialog.dismiss();
		            	finish();
		           }
		      });
		        
		        dlg.show();
		  }
		  else{
		        dlg.setTitle("Received free hints");   //제목 
		        dlg.setMessage("Received free hints");   // 메시지 
		     
			   dlg.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			   	    // 버튼 클릭시
		            public void onClick(DialogInterface dialog, int whichButton){

		            	dialog.dismiss();
		            	finish();
		           }
		      });
		        
		        dlg.show();
		  }
	       
	  }
	  
	  /**
	   * Empties all seven lists and then fetches a fresh list into the same adapter through
	   * DownloadTask2.
	   */
	  public void reloadList(){
			// The count is read once before removing; removing index 0 m times empties each list.
			// For example, with 3 rows it removes from 3, 2 and then 1 remaining entries.
			int m = mAdapter.getCount();
			for (int i=0; i<m; i++){
				mData_Icon.remove(0);
				mData_Title.remove(0);
				mData_ResultText.remove(0);
				mData_Point.remove(0);
				mData_Package.remove(0);
				mData_Status.remove(0);
				mData_Keyword.remove(0);
			}
			
			// Notifies the adapter before the download, so the list shows empty while the new data
			// loads.
			mAdapter.notifyDataSetChanged();
			
		    SharedPreferences sharedPref = getSharedPreferences("c_Device", 0);
		    String c_Device=sharedPref.getString("Device", null);
		    
		    String strExit = Common.GamesServer+"/Server/ZenmerexGames.php?My=com.zenmerex.WaterCapacity&Type=GetList&ID="+Common.ADID+"&Device="+c_Device+"&Country="+Common.CountryCode;
			  
			  DownloadTask2 downloadTask = new DownloadTask2();
			  downloadTask.execute(strExit);
			  
	}
	
	/**
	 * Inner class with no own data store: the add methods write straight into the activity's lists
	 * and redraw after each single add.
	 */
	private class CustomAdapter extends BaseAdapter {
		private LayoutInflater mInflater;       
     
		public CustomAdapter() {
           mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // The row count follows the icon list, so a list that is shorter than mData_Icon would
            // make getView throw for the missing index.
            return mData_Icon.size();
        }
     
        @Override
        public Object getItem(int position) {
            return mData_Icon.get(position);
        }
     
        @Override
        public long getItemId(int position) {
            // Uses the row position as the row ID.
            return position;
        }
     
        /**
         * Reuses recycled row views through the ViewHolder tag, so findViewById runs only when a
         * row is first inflated.
         */
        public View getView(int pos, View convertView, ViewGroup parent) {
        	
        	ViewHolder holder;
            if (convertView == null) {
            	holder = new ViewHolder();
            	convertView = mInflater.inflate(R.layout.pointitem, null);
            	holder.text_title = (TextView)convertView.findViewById(R.id.longtext1);
            	holder.text_result = (TextView)convertView.findViewById(R.id.longtext2);
            	holder.text_point = (TextView)convertView.findViewById(R.id.text_point);
            	holder.img_icon =(WebImageView)convertView.findViewById(R.id.best_img);
            	convertView.setTag(holder);
            }else{
            	holder=(ViewHolder)convertView.getTag();
            }
            
            
     
            // 데이터 설정
            holder.text_title.setText(mData_Title.get(pos));
            // "NONE" and "END" are server flags and not display text. With "NONE", the status
            // picks between the claim prompt (status "1") and the install prompt; "END" shows a
            // completed label. Any other value is shown as HTML.
            if(mData_ResultText.get(pos).equals("NONE")) {
            	if(mData_Status.get(pos).equals("1")){
            		if(Common.CountryCode==1)holder.text_result.setText("설치완료 - 이 탭을 누르면 힌트 지급이 완료됩니다.");
            		else if(Common.CountryCode==2)holder.text_result.setText("このタブをクリックして、あなたは無料のヒントを得ます");
            		else holder.text_result.setText("Installation is complete - When you click on this tab, you get free hints");
            	}
            	else {
            		 if(Common.CountryCode==1)holder.text_result.setText("설치를 하시면 힌트가 지급됩니다.(참여가능)");
            		 else if(Common.CountryCode==2)holder.text_result.setText("ダウンロードとインストール");
            		 else holder.text_result.setText("Download and Install");
            	}
            		 
            }
            else if(mData_ResultText.get(pos).equals("END")) {
       		 if(Common.CountryCode==1)holder.text_result.setText("참여 완료");
       		 else if(Common.CountryCode==2)holder.text_result.setText("参加完了");
       		 else holder.text_result.setText("Completed");
            	
       		 
            }
            else holder.text_result.setText(Html.fromHtml(mData_ResultText.get(pos)));
            
            holder.text_point.setText(Html.fromHtml(mData_Point.get(pos)));
            
            // The image URL is built from the icon field. For example, the icon "abc" loads
            // GamesServer + "/Server/image/abc.png".
            holder.img_icon.setImageUrl(Common.GamesServer+"/Server/image/"+mData_Icon.get(pos)+".png");
            
            
         
            return convertView;
        }
  }
	 
	/**
	 * Caches a row's child views, stored as the row view's tag.
	 */
	static class ViewHolder {
		TextView text_title;
		TextView text_result;
		TextView text_point;
		WebImageView img_icon;	
     } 
		
	private class DownloadTask extends AsyncTask<String, Integer, String> {
		 
		/**
		 * Stays null if the download throws, so onPostExecute then takes the network-error branch.
		 */
		String data = null;
		 
		    // Invoked by execute() method of this object
		    @Override
		    protected String doInBackground(String... url) {
		 
		        try{
	             data = Common.downloadUrl(url[0]);
		        }catch(Exception e){
		            Log.d("Background Task",e.toString());
		        }
		        return data;		 
		    }
		 
		    // Executed after the complete execution of doInBackground() method
		    @Override
		    protected void onPostExecute(String result){
		    	// A new adapter is created on each run of this task, while DownloadTask2 refills
		    	// the existing one.
		    	mAdapter= new CustomAdapter();

		    
		    	if(result!=null && result.length()>0){
		            // Records are split on '#' and fields on '@'. The -1 limit keeps trailing
		            // empty fields: "i@T@NONE@5@p@" gives 6 fields with an empty keyword, whereas
		            // without the limit it would give 5 and be skipped.
		            String data[]=result.split("#");
		            for (int i=0;i<data.length;i++){
		        	    String sub[] = data[i].split("@", -1);
		        	    // Records with fewer than six fields are skipped before any list is
		        	    // touched, so the parallel lists stay the same length.
		        	    if(sub.length < 6) continue;
                        try {
						    mAdapter.addItem_Icon(sub[0]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_Title(sub[1]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_ResultText(sub[2]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_Point(sub[3]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						    
                        try {
	 				        mAdapter.addItem_Package(sub[4]);
                        }catch (Exception e) {
		                    e.printStackTrace();
		                }
						// Unlike the fields above, this add is not wrapped in try/catch.
						mAdapter.addItem_Keyword(sub[5]);
						
						// 0 = not installed, 1 = installed, 2 = already rewarded
						int install = 1;
						try {
	 				        // Status starts at 1 and becomes 0 when the package manager does not
	 				        // find the package on this device.
	 				        getPackageManager().getApplicationInfo(sub[4], 0);
	 				    } catch (PackageManager.NameNotFoundException e) {
	 				        Log.d("1","Not Install");
	 				        install = 0;
	 				    }
						    
						// "END" overrides the install check, so an installed game that was already
						// rewarded gets status 2 rather than 1.
						if(sub[2].equals("END")) install = 2;
						mAdapter.addItem_Status(""+install);
		            }
		            // The adapter is attached only on success; on a network error the list keeps
		            // no adapter and PageLoad stays 0.
		            list.setAdapter(mAdapter);
                    PageLoad=1;
		    	}
		    	else {
		    	     Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();	
		    	}
		    	
		    }
		 }
	
	/**
	 * Same parsing as DownloadTask, but it appends to the existing mAdapter emptied by reloadList,
	 * and does not set the adapter or PageLoad because both were set on the first load.
	 */
	private class DownloadTask2 extends AsyncTask<String, Integer, String> {
		 
		String data = null;
		 
		    // Invoked by execute() method of this object
		    @Override
		    protected String doInBackground(String... url) {
		 
		        try{
	             data = Common.downloadUrl(url[0]);
		        }catch(Exception e){
		            Log.d("Background Task",e.toString());
		        }
		        return data;		 
		    }
		 
		    // Executed after the complete execution of doInBackground() method
		    @Override
		    protected void onPostExecute(String result){

		    
		    	if(result!=null && result.length()>0){
		            // Logs the raw server reply before parsing.
		            Log.d("1",result);
		            String data[]=result.split("#");
		            for (int i=0;i<data.length;i++){
		        	    String sub[] = data[i].split("@", -1);
		        	    if(sub.length < 6) continue;
                        try {
						    mAdapter.addItem_Icon(sub[0]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_Title(sub[1]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_ResultText(sub[2]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						try {
						    mAdapter.addItem_Point(sub[3]);
                        }catch (Exception e) {
						    e.printStackTrace();
						}
						    
                        try {
	 				        mAdapter.addItem_Package(sub[4]);
                        }catch (Exception e) {
		                    e.printStackTrace();
		                }
						mAdapter.addItem_Keyword(sub[5]);
						
						// 0 = not installed, 1 = installed, 2 = already rewarded
						int install = 1;
						try {
	 				        getPackageManager().getApplicationInfo(sub[4], 0);
	 				    } catch (PackageManager.NameNotFoundException e) {
	 				        Log.d("1","Not Install");
	 				        install = 0;
	 				    }
						    
						if(sub[2].equals("END")) install = 2;
						mAdapter.addItem_Status(""+install);
		            }
		    	}
		    	else {
		    	     Toast.makeText(getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();	
		    	}
		    	
		    }
		 }
	
	@Override
    protected void onResume() {
        Log.d("1","onResume");
        super.onResume();
        
        // Runs when the user returns, for example from the store, so rows that moved from not
        // installed to installed show the claim prompt.
        if(PageLoad==1) reloadList();
    }
	@Override
	    protected void onDestroy() {
	        super.onDestroy();

	 }
	
	
	
	
	/**
	 * Keeps link navigation inside the WebView by loading each requested URL itself and returning
	 * true, so no external browser is opened.
	 */
	class WebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}   
	}
	
	 
}
