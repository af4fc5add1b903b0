/*
 * Turns the reply to a single-sheet request into a Card for a CardResultCallback. xUtils calls
 * onFailure or onSuccess. Each path reports to the listener once and then cancels the submitDialog
 * of the ApiClient passed in, so that dialog must exist when the reply arrives.
 */
package com.example.android_tksm.api;

import com.example.android_tksm.bean.Card;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CardResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final CardResultCallback listener;
	
	 CardResponseHandler(ApiClient apiClient,final CardResultCallback listener) {
		 this.apiClient = apiClient;
		 this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {
		// The fixed network-error text, the exception message and the exception code are joined
		// with no separator.
		listener.onError("网络连接异常，请检查网络" + error.getMessage()+ error.getExceptionCode());
		apiClient.submitDialog.cancel();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String str_response = responseinfo.result;
		 try {
			 JSONObject jsonObject = new JSONObject(str_response);
			 String msg = jsonObject.getString("msg");
	         String status = jsonObject.getString("status");	         
	         // "data" is read before the status check, so a reply without it fails as a
	         // JSONException even when its status is an error.
	         String data = jsonObject.getString("data");	         
	         // Any status text other than "200" reports msg as the error and never reaches the
	         // Card parsing.
	         if(!"200".equals(status)){
	        	 listener.onError(msg);	
	         }else{	   	        
	                 JSONArray jsonlist = new JSONArray(data);
	      			 // Only the first element is used; an empty array makes getJSONObject(0) throw
	      			 // JSONException, which ends in onError.
	      			 JSONObject firstItem = jsonlist.getJSONObject(0);	                	                 
	                 String cardJson = firstItem.getString("testJson");
	                 Gson gs = new Gson();
	    			 // testJson is itself JSON text, parsed a second time by Gson; a Gson parse
	    			 // error is not a JSONException, so this catch does not take it, though the
	    			 // finally block still cancels the dialog.
	    			 Card cardData = gs.fromJson(cardJson, Card.class);	                 
	                 listener.onSuccess(cardData, msg, status);            	                     
	         }	         
		    } catch (JSONException e) {
			    e.printStackTrace();
			    listener.onError(e.getMessage());
		    } finally{	
			   apiClient.submitDialog.cancel(); 
		    }
   
	}

	
}
