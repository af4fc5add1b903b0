/*
 * Handles the login reply. ApiClient.parseResponse splits it into status, msg and data, and for
 * status "200" the code, token and user ID are read from data and passed to the
 * LoginResultCallback. Both paths cancel the ApiClient's loadingDialog, and onFailure passes the
 * xUtils message on unchanged.
 */
package com.example.android_tksm.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final LoginResultCallback listener;
	
	 LoginResponseHandler(ApiClient apiClient,final LoginResultCallback listener) {
		 this.apiClient = apiClient;
		 this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String errorMessage) {

		listener.onError(errorMessage);
		apiClient.loadingDialog.cancel();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseinfo) {

		String str_response = responseinfo.result;
		ResponseRecord responseRecord = apiClient.parseResponse(str_response);

		// When parseResponse returns null, the listener gets the fixed JSON-parse error text.
		if (responseRecord != null) {

			try {
				String status = responseRecord.status;
				String msg = responseRecord.msg;
                if ("200".equals(status)) {
                    // data is parsed as a JSON object; a missing code, token or userID throws and
                    // gives the same parse-error text.
                    JSONObject jsonObject = new JSONObject(responseRecord.data);
                    String code = jsonObject.getString("code");
                    String token = jsonObject.getString("token");
                    String userID = jsonObject.getString("userID");
                    listener.onSuccess(token,userID,code,msg,status);
                }else{
                	// A status other than "200" still goes to onSuccess, with "-1" for token, user
                	// ID and code, so callers must check status.
                	listener.onSuccess("-1", "-1", "-1", msg,status);
                }
				
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onError("Json解析错误");
			}

		} else {

			listener.onError("Json解析错误");
		}
		
		// No finally is used, so this runs only after the listener returns normally.
		apiClient.loadingDialog.cancel();
	}
	
}
