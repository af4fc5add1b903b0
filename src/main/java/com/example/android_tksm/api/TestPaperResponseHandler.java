/*
 * Turns a test-paper reply into the list of answer sheets for a CardListCallback. For status
 * "200", the first data element's stuTestJson text is parsed by Gson into a list of Card through
 * CardListType. Other statuses give a null list with msg. Every exception goes to onError, and the
 * loadingDialog is cancelled on every path.
 */
package com.example.android_tksm.api;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TestPaperResponseHandler extends RequestCallBack<String> {
	
	final ApiClient apiClient;
	private final CardListCallback listener;
	
	 TestPaperResponseHandler(ApiClient apiClient,final CardListCallback listener) {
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
      			 // An empty data array throws here and ends in onError.
      			 JSONObject firstItem = jsonlist.getJSONObject(0);                  
                 String cardlist = firstItem.getString("stuTestJson");
                 Gson gs = new Gson();
                 // 答题卡列表的泛型类型
    			 ArrayList cardsList = (ArrayList) gs.fromJson(cardlist,
    					 new CardListType(this).getType());                 
                 // cardsList is a raw ArrayList whose elements Gson builds as Card, following the
                 // token's type.
                 listener.onSuccess(cardsList, msg);
             }
             else
             {
            	 // The caller must handle a null list, which means a non-200 status.
            	 listener.onSuccess(null, msg); 
             }

         } catch (Exception e) {
        	 e.printStackTrace();
		     listener.onError(e.getMessage());
         }
         finally{
        	 apiClient.loadingDialog.cancel(); 
         }	
		
	}

	
}
