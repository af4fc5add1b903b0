/*
 * Reports a reply that carries only msg and status to a MessageCallback. The ApiClient's
 * submitDialog is cancelled on every path.
 */
package com.example.android_tksm.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class TestIdResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final MessageCallback listener;
	
	 TestIdResponseHandler(ApiClient apiClient,final MessageCallback listener) {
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
		 try {
			 // A body that is not a JSON object, or lacks "msg" or "status", throws JSONException
			 // and ends in onError.
			 JSONObject jsonObject = new JSONObject(str_response);
			 String msg = jsonObject.getString("msg");
	         String status = jsonObject.getString("status");
	         // Only status "400" is an error; any other value, such as "200" or "500", goes to
	         // onSuccess with msg and status.
	         if("400".equals(status)){
	        	 listener.onError(msg);	
	         }else{
	        	 listener.onSuccess(msg, status);
	         }
		 } catch (JSONException e) {
			e.printStackTrace();
			listener.onError(e.getMessage());
		 }finally{
			apiClient.submitDialog.cancel(); 
		 }
   
	}

	
}
