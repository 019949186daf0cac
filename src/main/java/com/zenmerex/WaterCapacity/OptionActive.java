package com.zenmerex.WaterCapacity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens what SimpleGame asks for in Common.NowOptionSet: 10 (main page shop) and 12 (the link on
 * the eraser stage list) open the list of other games. The other options have no screen here.
 */
public class OptionActive extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Common.NowOptionSet == 10 || Common.NowOptionSet == 12) {
			startActivity(new Intent(this, NewGameActivity.class));
		}
		finish();
	}
}
