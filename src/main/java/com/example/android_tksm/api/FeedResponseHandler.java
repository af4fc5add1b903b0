/*
 * Reads the latest feedback entry from a reply and passes its text and creation time to a
 * FeedResultCallback. onFailure and onSuccess each report to the listener once, then cancel the
 * ApiClient's submitDialog.
 */
package com.example.android_tksm.api;

import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FeedResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final FeedResultCallback listener;
	
	 FeedResponseHandler(ApiClient apiClient,final FeedResultCallback listener) {
		 this.apiClient = apiClient;
		 this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {
		listener.onError("网络连接异常，请检查网络" + error.getMessage()+ error.getExceptionCode());
		apiClient.submitDialog.cancel();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String str_response = responseinfo.result;
		// Logs the raw reply body at error level under a fixed tag before any parsing.
		Log.e("fffffffffffffffffffffff",str_response);
		try {
			 JSONObject jsonObject = new JSONObject(str_response);
			 String msg = jsonObject.getString("msg");
	         String status = jsonObject.getString("status");	         
	         // Read before the status check, so a missing "data" fails as a JSONException whatever
	         // the status.
	         String data = jsonObject.getString("data");	         
	         // A status other than "200" reports msg as the error.
	         if(!"200".equals(status)){
	        	 listener.onError(msg);	
	         }else{	   	        
	                 JSONArray jsonlist = new JSONArray(data);
	      			 // Only the first array element is read; an empty array throws JSONException
	      			 // and ends in onError.
	      			 JSONObject firstItem = jsonlist.getJSONObject(0);	                   	                 
	                 String userFeed = firstItem.getString("userFeed");
	                 String createTime = firstItem.getString("createTime");
	                 // Both fields are passed on as the text the server sent, unparsed.
	                 listener.onSuccess(userFeed, createTime, msg, status);                              	                     
	         }	         
		    } catch (JSONException e) {
			    e.printStackTrace();
			    listener.onError(e.getMessage());
		    } finally{
			apiClient.submitDialog.cancel(); 
		    }
   
	}

	
}
