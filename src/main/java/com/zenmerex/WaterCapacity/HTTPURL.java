package com.zenmerex.WaterCapacity;

import android.os.AsyncTask;

/**
 * Fetches one URL off the main thread and tells the listener on the main thread.
 */
public class HTTPURL extends AsyncTask<String, Void, String> {

	public interface URL_Result {
		void dataDownloadedSuccessfully(String result);
		void dataDownloadFailed();
	}

	URL_Result Listener;

	public void setDataDownloadListener(URL_Result listener) {
		Listener = listener;
	}

	@Override
	protected String doInBackground(String... url) {
		try {
			return Common.downloadUrl(url[0]);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) Listener.dataDownloadedSuccessfully(result);
		else Listener.dataDownloadFailed();
	}
}
