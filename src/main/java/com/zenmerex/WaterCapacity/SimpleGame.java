package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

import net.daum.adam.publisher.AdInterstitial;
import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * Hosts the cocos2d GL view, polls static request flags in Common set by the scenes, and switches
 * between AdMob and Adam banners.
 */
public class SimpleGame extends Activity {

	private InterstitialAd interstitial;

	private final int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
	private TimerTask second;
	CCGLSurfaceView _glSurfaceView;
	public static Handler handler;
	
	public SimpleGame(){}
	GLSurfaceView glSurfaceView;
	int AdamPlay = 0;
	private AdView adView_adam = null;
	private com.google.android.gms.ads.AdView adView_admob = null;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	AdInterstitial mAdInterstitial;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adView_admob = new com.google.android.gms.ads.AdView(this);
		adView_admob.setAdSize(AdSize.BANNER);
		adView_admob.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID"); 	

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Window features and flags must be set before setContentView, which StartVersusPanel
		// calls later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		Common.NowPageActive = 0;// ---> 최기 값 설정용 무조건 0
		
		TelephonyManager telephony = (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		// Uppercased network country code. The screens compare it with "KR" (some also "JP") to
		// pick assets and texts.
		Common.m_Country = telephony.getNetworkCountryIso();
		Common.m_Country = Common.m_Country.toUpperCase();
		Log.d("LogMSG", Common.m_Country);
		
		// polls the requests raised by the game scenes
		second = new TimerTask() {
			// Runs every 100 ms on the Timer thread, not the UI thread. Each flag is reset to 0
			// before acting, so a request is handled only once.
			public void run() {

				// Maps NowPageActive to the NowOptionSet read by OptionActive: 2→6, 3→7, 5→8,
				// 9→10, 12→12.
				if (Common.NowPageActive == 2) {
					Common.NowPageActive = 0;
					Log.i("LogMSG", "Nick");
					Common.NowOptionSet = 6;
					ChangeActive();
				}
				if (Common.NowPageActive == 3) {
					Common.NowPageActive = 0;
					Log.i("LogMSG", "Comment");
					Common.NowOptionSet = 7;
					ChangeActive();
				}
				if (Common.NowPageActive == 5) {
					Common.NowPageActive = 0;
					Common.NowOptionSet = 8;
					ChangeActive();
				}
				if (Common.NowPageActive == 9) {
					Common.NowPageActive = 0;
					Common.NowOptionSet = 10;
					ChangeActive();
				}
				// 11 opens the store listing and 13 the interstitial instead of OptionActive.
				if (Common.NowPageActive == 11) {
					Common.NowPageActive = 0;
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=com.example.water2")));
				}
				
				if (Common.NowPageActive == 12) {
					Common.NowPageActive = 0;
					Common.NowOptionSet = 12;
					ChangeActive();
				}
				
				if (Common.NowPageActive == 13) {
					Common.NowPageActive = 0;
					AdmobFull();
				}
				
				if(Common.ADStatus == 2001){
					 Common.ADStatus = 0;
					 StartAdam();
				}
				

			}
		};

		Timer timer = new Timer();
		timer.schedule(second, 0, 100);

		Intent intent = getIntent();
		Bundle levelBundle = intent.getExtras();
		StartVersusPanel(levelBundle);

		ADMob();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MY_AD_UNIT_ID);
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = false;

	    // Back remaps at most one page per press, since no target value is checked again later.
	    // Returning true keeps the activity from finishing.
	    if (keyCode == KeyEvent.KEYCODE_BACK){
	    	
	    	if(Common.NowPage == 30)
	    	{
	    		Common.NowPage = 35;
	    	}

	    	if(Common.NowPage == 19)
	    	{
	    		Common.NowPage = 29;
	    	}

	    	if(Common.NowPage == 32)
	    	{
	    		Common.NowPage = 34;
	    	}
	    	
	    	if(Common.NowPage == 8)
	    	{
	    		Common.NowPage = 7;
	    	}
	    	
	    	// On page 1, Back ends the whole process.
	    	if(Common.NowPage == 1)
	    	{
	            ActivityManager mg = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
	            mg.restartPackage(getPackageName());
	    		System.exit(0);
	    	}else if(Common.NowPage == 12){
	    		Common.NowPage = 13;
	    	}   	
	    	
			result = true;
	    }else{
	        result = super.onKeyDown(keyCode, event);
	    }

	    return result;
	}
	
	@Override
	public void onNewIntent(Intent intent) { 
	    super.onNewIntent(intent); 
	    setIntent(intent);//must store the new intent, otherwise getIntent() will return the old one 
	    Intent intent2 = getIntent(); 
	    Bundle levelBundle = intent2.getExtras();
		StartVersusPanel(levelBundle);
		CCDirector.sharedDirector().attachInView(_glSurfaceView);
	} 
	
	public void AdmobFull(){
		
		// Shows only an interstitial that has already loaded. Otherwise the request is dropped,
		// not queued.
		if(interstitial != null && interstitial.isLoaded()){
			Log.d("1", "ADMOB Full:Start");
			interstitial.show();
		}else{
			Log.d("1",  "ADMOB Full:Ad did not load");
		}
			
	}


	public void ADam(){
		
		Log.d("1", "ADam Request");
		
		RelativeLayout relativeLayout = new RelativeLayout(this);
		
		RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
		// Bottom-left banner, added over the existing content instead of replacing it.
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
		
		// Must come before addView, since it creates adView_adam.
		initAdam();
		relativeLayout.addView(adView_adam, adViewLayoutParams);
		addContentView(relativeLayout, adViewLayoutParams);
 
	}
	
	public void ADMob() {
		
		Log.d("1", "ADMob Request");
		
		// The window's view runs this once it is attached, when the banner can take its token.
		getWindow().getDecorView().post(new Runnable() {
			public void run() {
				

				AdRequest adRequest = new AdRequest.Builder()
				.build();

				WindowManager wm = (WindowManager) SimpleGame.this
						.getSystemService(Context.WINDOW_SERVICE);

				WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();

				// banner floats at the bottom above the GL view without taking focus
				mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
				mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				mLayoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				mLayoutParams.gravity = Gravity.BOTTOM;

				wm.addView(adView_admob, mLayoutParams);
				
				adView_admob.loadAd(adRequest);
	
				adView_admob.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						Log.d("1", "ADMob Success");
					}

					@Override
					public void onAdFailedToLoad(int error_code) {
						Log.d("1", "ADMob Fail");
					}
	
				});
				
				

			}
			
		});
		
	}
	
	public void initAdam() {
		
		
		adView_adam = new AdView(this);
	
		adView_adam.setOnAdClickedListener(new AdView.OnAdClickedListener() {
			public void OnAdClicked() {

			}
		});
	
		adView_adam.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			public void OnAdFailed(AdError error, String message) {
				Log.d("1", "ADam Fail " + message);
				
				// On failure Adam hides and AdMob shows, and on success the reverse, so one banner
				// is visible at a time. AdamPlay records which.
				adView_adam.setVisibility(View.INVISIBLE);
				AdamPlay = 0;
	
				ADMobShow();
				
			}
		});


		adView_adam.setOnAdLoadedListener(new AdView.OnAdLoadedListener() {
			public void OnAdLoaded() {
				Log.d("1", "ADam Success");
				adView_adam.setVisibility(View.VISIBLE);
				AdamPlay = 1;

				ADMobHidden();


			}
		});

		adView_adam.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener() {
			public void OnAdWillLoad(String url) {
				Log.d("1", "ADam setOnAdWillLoadListener");
			}
		});
		adView_adam.setOnAdClosedListener(new AdView.OnAdClosedListener() {
			public void OnAdClosed() {
				
			}
		});
		
		
		adView_adam.setClientId("YOUR_ADAM_CLIENT_ID");
		adView_adam.setRequestInterval(30);
		adView_adam.setAnimationType(AdView.AnimationType.FLIP_HORIZONTAL);
		adView_adam.setVisibility(View.VISIBLE);

		
	}
	
	public void ADMobShow() {
		// runOnUiThread keeps the visibility change on the UI thread whichever thread calls,
		// including the Adam callbacks.
		runOnUiThread(new Runnable() {
			public void run() {
				adView_admob.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void ADMobHidden() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView_admob.setVisibility(View.INVISIBLE);
			}
		});		
		
	}
	
	public void StartAdam() {
		runOnUiThread(new Runnable() {
			public void run() {
				ADam();
			}
		});
	}

	public void StartVersusPanel(Bundle levelBundle) {
		// The bundle is unused. Each call replaces the content view with a fresh CCGLSurfaceView,
		// and onStart, or onNewIntent, attaches the director to it.
		RelativeLayout rl = new RelativeLayout(this);
		
		_glSurfaceView = new CCGLSurfaceView(this);
		rl.addView(_glSurfaceView);
        
        setContentView(rl);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		second.cancel();
		if (adView_admob.isAttachedToWindow())
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(adView_admob);
	}

	public void ChangeActive() {
		Intent intent = new Intent(this, OptionActive.class);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("LogMSG", "onStart");

		// Status 2, set in onStop, means the director is already attached, so it only resumes.
		// Otherwise it attaches to the new view and starts GameLayer fresh at 60 fps (about 16.7
		// ms per frame).
		if (Common.Status == 2) {
			Log.d("LogMSG", "Status2");
			CCDirector.sharedDirector().resume();
		} else {
			CCDirector.sharedDirector().attachInView(_glSurfaceView);

			// landscape
			CCDirector.sharedDirector().setDeviceOrientation(2);
			CCDirector.sharedDirector().setDisplayFPS(false);
			CCDirector.sharedDirector().setAnimationInterval(
							1.0f / 60.0f);

			 CCScene scene = GameLayer.scene();

			// Make the Scene active

			CCDirector.sharedDirector().runWithScene(scene);

		}

	}

	@Override
	public void onPause() {
		super.onPause();

		Log.d("1", "onPause");
		CCDirector.sharedDirector().pause();
	    
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("1", "onResume");
		CCDirector.sharedDirector().resume();
		// landscape
		CCDirector.sharedDirector().setDeviceOrientation(2);
	}
    
	@Override
	public void onStop() {
		super.onStop();

		// Stopping for option screens 6 or 7 leaves Status 0, so the next onStart rebuilds the
		// scene. Any other stop resumes it.
		Common.Status = 2;
		if (Common.NowOptionSet == 6)
			Common.Status = 0;
		if (Common.NowOptionSet == 7)
			Common.Status = 0;
		Log.d("LogMSG", "onStop " + Common.Status);
		CCDirector.sharedDirector().pause();
	}
}
