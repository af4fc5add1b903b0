/*
 * Sends the app's HTTP requests through one shared xUtils HttpUtils client and turns JSON replies
 * into ResponseRecord objects. Each request method first shows a progress dialog on the given
 * Activity and keeps it in submitDialog or loadingDialog. GET calls then fill placeholders in the
 * URL, while POST calls build a JSON body and add a fixed set of device and app headers. Sending
 * is asynchronous: a response handler, built from this client and the caller's callback, receives
 * the reply, and parseResponse decodes its status, data and msg fields. A cache expiry set by one
 * GET call stays on the shared client for every later call.
 */
package com.example.android_tksm.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.example.android_tksm.bean.User;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	
	/**
	 * Shared by all request methods, so settings such as cache expiry carry over from one call to
	 * the next.
	 */
	private HttpUtils httpClient;
	private Context context;
	/**
	 * Overwritten by each POST method; it only ever holds the body of the most recent POST.
	 */
	private StringEntity requestBody;
	/**
	 * Package-private, so code in this package that holds the client can reach the latest dialog.
	 * Each new submit overwrites the previous reference.
	 */
	ProgressDialog submitDialog;
	ProgressDialog loadingDialog;

	public ApiClient(Context context) {
		httpClient = new HttpUtils(9999999);
		this.context = context;
	}

	/*
	 * 将响应的json数据解析为ResponseRecord数据
	 */
	public ResponseRecord parseResponse(String str_response) {
		// Stays null when the text is not valid JSON or lacks any of the three keys, so callers
		// must check for null.
		ResponseRecord response = null;
		try {
			JSONObject jsonObject = new JSONObject(str_response);

			// getString coerces non-string values to text, so a nested data object or array
			// arrives as its JSON string, for example {"status":"1","data":[1,2],"msg":"ok"} gives
			// data "[1,2]".
			String status = jsonObject.getString("status");
			String data = jsonObject.getString("data");
			String msg = jsonObject.getString("msg");
			response = new ResponseRecord(this, status, data, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

	/*
	 * 获取当前程序的版本名称
	 */
	public String getAppVersion() {
		// Falls back to an empty string both when the package lookup fails and when the manifest
		// sets no version name.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getApplicationContext()
					.getPackageName(), 0);
			versionName = pi.versionName;
			// Turns a null versionName into "", so the AppVersion header built from this value is
			// never the text "null".
			if (TextUtils.isEmpty(versionName)) {
				versionName = "";
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("android-TBS", "获取当前程序版本名称", e);
		}
		return versionName;
	}

	/**
	 * 页面提交测试结果
	 */
	public void submitTestAnswers(Activity activity, int userCount,
			int testid, String stuTestJson, String url,
			final MessageCallback callback) {

		// The cancel listener does nothing, so pressing back only closes the dialog and the
		// request keeps running.
		submitDialog = DialogUtil.showSubmitDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("AppVersion", this.getAppVersion());
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK
				+ ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		// setHeader replaces any earlier user-agent value, whereas the addHeader calls above add
		// headers alongside ones already present.
		params.setHeader("user-agent", "android-ksbao_yingsoft");

		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("userCount", userCount);
			jsonobj.put("testID", testid);
			jsonobj.put("stuTestJson", stuTestJson);
			jsonobj.put("type", "JF");
			// Example body: {"userCount":3,"testID":42,"stuTestJson":"...","type":"JF"}. If
			// building the JSON or the entity throws, the exception is printed, no body is set,
			// and the POST below is still sent.
			requestBody = new StringEntity(jsonobj.toString(), "UTF-8");
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.e("---url---", url);
		// Returns at once; the reply reaches the callback later through JsonStringResponseHandler.
		httpClient.send(HttpRequest.HttpMethod.POST, url, params,
				new JsonStringResponseHandler(this, callback));
	}

	/**
	 * 页面提交测试id
	 */
	public void postTestId(Activity activity, int testid, String url,
			final MessageCallback callback) {

		submitDialog = DialogUtil.showSubmitDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("AppVersion", this.getAppVersion());
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK
				+ ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-ksbao_yingsoft");

		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("testID", testid);
			requestBody = new StringEntity(jsonobj.toString(), "UTF-8");
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.e("---url---", url);
		// Sends a body holding only testID, for example {"testID":42}, with the same headers as
		// the other POST calls.
		httpClient.send(HttpRequest.HttpMethod.POST, url, params, new TestIdResponseHandler(this, callback));

	}
	
	// 获取答题卡
		public void getCard(Activity activity, int testid,
				String url, final CardResultCallback callback) {

			submitDialog = DialogUtil.showSubmitDialog(activity,
					new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});

			// Fills the ":testID" placeholder, for example ".../card/:testID" with 42 becomes
			// ".../card/42". This GET sends no RequestParams, so none of the custom headers are
			// added.
			url = url.replace(":testID", testid+"");

			Log.e("---url---", url);
			httpClient.send(HttpRequest.HttpMethod.GET, url, new CardResponseHandler(
					this, callback));
		}
	
	/**
	 * 异步获取测试列表
	 */
	public void fetchTestList(Activity activity, User user, Boolean userCache,
			String url, final TestListResultCallback callback) {
		loadingDialog = DialogUtil.showLoadingDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		// The template must contain "%userID" and "%token". String.replace throws
		// NullPointerException if the user's id or token is null.
		url = url.replace("%userID", user.getId()).replace("%token",user.getToken());

		// A one-millisecond cache expiry makes a cached GET reply go stale almost at once, so the
		// list is fetched fresh each time.
		httpClient.configCurrentHttpCacheExpiry(1L);
		// Masks the token before logging, for example "...?t=abc123" is logged as "...?t=***".
		Log.e("---url---", url.replace(user.getToken(), "***"));

		httpClient.send(HttpRequest.HttpMethod.GET, url,
				new TestListResponseHandler(this, callback));
	}
	

	/**
	 * 上传测试
	 */
	public void uploadTest(Activity activity, User user, String testName,
			int testCount, String testJson, String url, final IntResultCallback callback) {

		submitDialog = DialogUtil.showSubmitDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("AppVersion", this.getAppVersion());
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK
				+ ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-ksbao_yingsoft");

		JSONObject jsonobj = new JSONObject();
		try {
			// The user id and token travel in the JSON body here rather than in the URL as in
			// fetchTestList.
			jsonobj.put("userID", user.getId());
			jsonobj.put("token", user.getToken());
			jsonobj.put("testName", testName);
			jsonobj.put("testJson", testJson);
			jsonobj.put("testCount", testCount);

			requestBody = new StringEntity(jsonobj.toString(), "UTF-8");
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.e("---url---", url);
		httpClient.send(HttpRequest.HttpMethod.POST, url, params,
				new JsonIntResponseHandler(this, callback));

	}

	/**
	 * 异步请求—用户登陆 username=用户名 ; password=密码
	 */
	public void login(Activity activity, User user, String url,
			final LoginResultCallback callback) {
		RequestParams params = new RequestParams();
		loadingDialog = DialogUtil.showLoadingDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("AppVersion", this.getAppVersion());
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK
				+ ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-ksbao_yingsoft");

		JSONObject jsonobj = new JSONObject();
		try {
			jsonobj.put("userName", user.getUsername());
			// Sends the upper-cased result of Md5Util.md5 instead of the password text itself.
			jsonobj.put("password", Md5Util.md5(user.getPassword())
					.toUpperCase());
			jsonobj.put("NickName", "TKSM-TBS");
			requestBody = new StringEntity(jsonobj.toString(), "UTF-8");
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.e("---url---", url);
		httpClient.send(HttpRequest.HttpMethod.POST, url, params,
				new LoginResponseHandler(this, callback));
	}

	// 获取lilst反馈
	public void fetchFeed(Activity activity, String userid,
			String url, final FeedResultCallback callback) {

		submitDialog = DialogUtil.showSubmitDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});

		// Fills the ":userID" placeholder with the given id; the id must not be null.
		url = url.replace(":userID", userid);
		Log.e("---url---", url);
		// Zero expiry here remains on the shared client until another method changes it.
		httpClient.configCurrentHttpCacheExpiry(0L);
		httpClient.send(HttpRequest.HttpMethod.GET, url, new FeedResponseHandler(this, callback));
	}
	
	/**
	 * 获取试卷
	 */
	public void fetchTestPaper(Activity activity, String testID,
			String url, final CardListCallback callback) {
		loadingDialog = DialogUtil.showLoadingDialog(activity,
				new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
					}
				});
		
		// Fills the "%testID" placeholder, for example ".../paper/%testID" with "7" becomes
		// ".../paper/7".
		url = url.replace("%testID", testID);
		httpClient.configCurrentHttpCacheExpiry(1L);
		Log.e("---url---", url);
		httpClient.send(HttpRequest.HttpMethod.GET, url,
				new TestPaperResponseHandler(this,callback));
	}

}
