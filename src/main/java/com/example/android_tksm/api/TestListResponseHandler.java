/*
 * Builds the list of past tests for a TestListResultCallback. With status "200", each element of
 * the data array becomes a Test filled field by field. Any other status gives a null list with msg
 * through onSuccess. Every exception is caught and sent to onError, and the ApiClient's
 * loadingDialog is cancelled on every path.
 */
package com.example.android_tksm.api;

import com.example.android_tksm.bean.Test;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TestListResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final TestListResultCallback listener;
	
	 TestListResponseHandler(ApiClient apiClient,final TestListResultCallback listener) {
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
		try {
             JSONObject jsonObject = new JSONObject(str_response);           
             String data = jsonObject.getString("data");
             String msg = jsonObject.getString("msg");
             String status = jsonObject.getString("status");           
             if ("200".equals(status)) {
                 JSONArray jsonlist = new JSONArray(data);
                 ArrayList<Test> testList = new ArrayList<Test>();
                 for(int i=0;i<jsonlist.length();i++){
      
                    // Each element is read as text and parsed again as an object; a missing field
                    // throws and ends the whole list in onError.
                    String testJson =jsonlist.getString(i);
                    Gson gson = new Gson();
        			Test test = new Test();
        			JSONObject jObject = new JSONObject(testJson);
        			test.setTestID(jObject.getInt("testID"));
        			test.setTestName(jObject.getString("testName"));
        			// Keeps the first ten characters of testTime; a value shorter than ten throws
        			// StringIndexOutOfBoundsException, which the Exception catch below also takes.
        			String time=jObject.getString("testTime").substring(0, 10);
        			test.setTestTime(time);
        			test.setUserCount(jObject.getString("userCount"));
        			// Entries built from the server reply are always marked 0.
        			test.setIsLocal(0);
        			testList.add(test);
                 }
                 listener.onSuccess(testList, msg);
             }
             else
             {
            	 // A non-200 status is not an error here: the list is null and the caller gets
            	 // msg.
            	 listener.onSuccess(null, msg); 
             }

         } catch (Exception e) {
        	 // Catches Exception, not only JSONException, so substring and Gson failures are
        	 // reported the same way.
        	 e.printStackTrace();
		     listener.onError(e.getMessage());
         }
         finally{
        	 apiClient.loadingDialog.cancel(); 
         }
		
		
	}

	
}
