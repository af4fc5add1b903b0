/*
 * Client for the server's /user endpoints. Each request method shows a loading dialog, builds a
 * POST with a fixed set of JSON and device headers and a small JSON body, and sends it through one
 * shared HttpUtils. Later, the matching response handler calls parseResponse on the reply,
 * forwards the fields to the caller's callback and cancels the dialog. sendMsgCode and checkCode
 * give their dialog straight to the handler. The other five methods store it in progressDialog,
 * which their handlers read when the reply arrives.
 */
package com.example.android_tksm.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;

import com.example.android_tksm.common.Constants;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
	private Context context;
	/**
	 * All seven request methods share this client. send returns at once, and the handler runs
	 * later.
	 */
	private HttpUtils httpClient = new HttpUtils(9999999);
	/**
	 * Package-visible so the CheckUserName, UpdatePassword, PassReset, Feedback and Signup
	 * handlers can cancel it. They read it at reply time, so they cancel whichever dialog was
	 * stored last.
	 */
	ProgressDialog progressDialog;
	/**
	 * Each request method overwrites this just before attaching it to that call's params.
	 */
	private StringEntity requestBody;
	public UserApi(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Expects a JSON object with status, data and msg keys and returns them as a ParsedResponse.
	 * On malformed text or any missing key it prints the trace and returns null, which every
	 * handler reports through onError. Example: {"status":"1","data":"ok","msg":"done"} gives
	 * status "1", while {"status":"1"} gives null.
	 */
	public ParsedResponse parseResponse(String responseString){
		ParsedResponse result = null;
		try {
			JSONObject jsonObject = new JSONObject(responseString);
			String status = jsonObject.getString("status");
			// getString coerces non-string values, so a nested object or array under data comes
			// back as its JSON text.
			String data = jsonObject.getString("data");
			String msg = jsonObject.getString("msg");
			result = new ParsedResponse(this,status, data, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Posts {"telphone": name} to /user/checkUserName. The dialog goes into progressDialog rather
	 * than into the handler.
	 */
	public void checkUserName(final Activity activity, String name, final CheckUserNameCallback callback) {
		//显示正在“与服务器交互”的动画
		progressDialog = DialogUtil.showLoadingDialog(activity, new CheckUserNameCancelListener(this));
		// The same header block is repeated in all seven request methods, so a change to it must
		// be made in each one.
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		// Example: SDK "19" and RELEASE "4.4.2" give "SDK:19, SystemVersion:4.4.2".
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		// Manufacturer and model are joined with no separator; "abc" and "X1" give "abcX1".
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		// setHeader, unlike addHeader, replaces a same-named header instead of adding another.
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		// If building the body throws, the exception is only printed and the POST below is still
		// sent, with no body entity set.
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("telphone", name);
			// The UTF-8 encoding keeps non-ASCII values in the JSON intact.
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The handler's methods run when the server answers or the request fails.
		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/checkUserName", params, new CheckUserNameResponseHandler(this,callback));
	}

	/**
	 * Sends the same {"telphone": name} body to /user/sendMsgCode. The dialog stays local and is
	 * passed to the handler, so later calls that replace progressDialog do not affect which dialog
	 * this reply closes.
	 */
	public void sendMsgCode(final Activity activity, String name, final SendMsgCodeCallback callback) {
		//显示正在“与服务器交互”的动画
		ProgressDialog dialog = DialogUtil.showLoadingDialog(activity, new SendMsgCodeCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("telphone", name);
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/sendMsgCode", params, new SendMsgCodeResponseHandler(this,callback,dialog));
	}


	/**
	 * Posts {"telphone": name, "code": code} to /user/checkCode. Like sendMsgCode, it gives its
	 * own dialog to the handler.
	 */
	public void checkCode(final Activity activity, String name, String code, final CheckCodeCallback callback) {
		//显示正在“与服务器交互”的动画
		ProgressDialog dialog = DialogUtil.showLoadingDialog(activity,  new CheckCodeCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("telphone", name);
			jsonObject.put("code", code);
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/checkCode", params, new CheckCodeResponseHandler(this,callback,dialog));
	}

	/**
	 * Posts to /user/updateUserPW using the keys userName and newPW, whereas resetPassword and
	 * signup use telphone and password. The dialog is stored in progressDialog.
	 */
	public void updateUserPassword(final Activity activity, String userName, String password, final UpdatePasswordCallback callback) {
		//显示正在“与服务器交互”的动画
		progressDialog = DialogUtil.showLoadingDialog(activity,  new UpdatePasswordCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userName", userName);
			// Only the uppercased result of Md5Util.md5 is sent, not the password itself.
			// resetPassword and signup use the same transform, so all three must change together.
			jsonObject.put("newPW", Md5Util.md5(password).toUpperCase());
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/updateUserPW", params, new UpdatePasswordResponseHandler(this,callback));
	}

	/**
	 * Posts to /user/passReset with the userName argument under telphone, plus the transformed
	 * password and the code. The dialog is stored in progressDialog.
	 */
	public void resetPassword(final Activity activity, String userName, String password, String code, final PassResetCallback callback) {
		//显示正在“与服务器交互”的动画
		progressDialog = DialogUtil.showLoadingDialog(activity,  new PassResetCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("telphone", userName);
			jsonObject.put("password",Md5Util.md5(password).toUpperCase());
			jsonObject.put("code", code);
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/passReset", params, new PassResetResponseHandler(this,callback));
	}

	/**
	 * Posts userID, userName and the feedback text (as userFeed) to /user/submitfeedback. The
	 * dialog is stored in progressDialog.
	 */
	public void submitFeedback(Activity activity, String userId, String userName, String content, final FeedbackCallback callback) {
		//显示正在“与服务器交互”的动画
		progressDialog = DialogUtil.showLoadingDialog(activity,  new FeedbackCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userID", userId);
			jsonObject.put("userName", userName);
			jsonObject.put("userFeed", content);
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/submitfeedback", params, new FeedbackResponseHandler(this,callback));
	}

	/**
	 * The argument order is userName, code, password, role, and the userName argument is sent
	 * under telphone. Posts to /user/signup, with the dialog kept in progressDialog.
	 */
	public void signup(Activity activity, String userName, String code, String password, String role, final SignupCallback callback) {
		//显示正在“与服务器交互”的动画
		progressDialog = DialogUtil.showLoadingDialog(activity,  new SignupCancelListener(this));
		RequestParams params = new RequestParams();
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Pragma", "no-cache");
		params.addHeader("Cache-Control ", "no-cache");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("Content-Type", "application/json");
		params.addHeader("SystemVersion", "SDK:" + Build.VERSION.SDK + ", SystemVersion:" + Build.VERSION.RELEASE);
		params.addHeader("Phone", Build.MANUFACTURER + Build.MODEL);
		params.setHeader("user-agent", "android-quizapp_examplecorp");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("telphone", userName);
			jsonObject.put("code", code);
			jsonObject.put("password",Md5Util.md5(password).toUpperCase());
			jsonObject.put("role", role);
			requestBody = new StringEntity(jsonObject.toString(),HTTP.UTF_8);
			params.setBodyEntity(requestBody);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		httpClient.send(HttpRequest.HttpMethod.POST,Constants.SERVER + "/user/signup", params, new SignupResponseHandler(this,callback));
	}
}
