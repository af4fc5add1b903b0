/*
 * Test helpers for the full-mode tests. They build answer sheets as JSON, turn them into graded
 * Card objects, store those cards in the app's preference store, and push a sheet through the scan
 * screen's camera as a preview frame. They also call the stub server over HTTP. sheet() feeds
 * key() and student(), and storeResults() writes their output. login() chains three server calls
 * before saving the User, and addTest() sends key(-1) as the test's JSON. Every store() call opens
 * a new PrefsStore over the same preference name, so writes from one call are seen by the next.
 */
package com.example.android_tksm.full;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.android_tksm.R;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.User;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.simple.activity.UISimpleScanStudentAnswer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kingwaysoft.examsheetscanner.camera.CameraManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import stubserver.StubServer;

/** Sheets, the key A B C, stored cards and server calls shared by the full-mode tests. */
final class FullSupport {
    /**
     * One shared Gson instance parses the sheets built here and serialises the request bodies sent
     * by http().
     */
    static final Gson GSON = new Gson();
    /**
     * Answers for questions 1 to 3. student() reads KEY[i] for each value it gets, so it accepts
     * at most three values.
     */
    static final String[] KEY = {"A", "B", "C"};

    /**
     * Writes the values in as they are, with testindex counted from 1. For example, sheet("7",
     * "A", "") gives answers {"testindex":"1","value":"A"} and {"testindex":"2","value":""} inside
     * one testCard with subject "____".
     */
    static String sheet(String id, String... values) {
        StringBuilder s = new StringBuilder("{\"testCard\":[{\"cardId\":\"" + id + "\",\"subject\":\"____\",\"answer\":[");
        for (int i = 0; i < values.length; i++) {
            // A comma goes before every entry except the first, so the array stays valid JSON for
            // any count, including zero.
            s.append(i > 0 ? "," : "").append("{\"testindex\":\"" + (i + 1) + "\",\"value\":\"" + values[i] + "\"}");
        }
        return s.append("]}]}").toString();
    }

    /** The key of a test as AnswerActivity and TestCreateHandler leave it. */
    static Card key(int testId) {
        // Every answer of the key is worth one point, and number 3 matches the length of KEY.
        Card c = GSON.fromJson(sheet("0_0_0_0", KEY), Card.class);
        for (Answer a : c.getTestCard().get(0).getAnswer()) {
            a.setScore("1");
        }
        c.setNumber(3);
        c.setTestID(testId);
        return c;
    }

    /** A student's sheet graded against KEY as the scanning screen grades it. */
    static Card student(String id, String... values) {
        // For example, student("s", "A", "", "B") gives right = 1. Question 2 is blank and gets no
        // mark. Question 3 gets isError 3. The total is "1", with crrNumber 1 and errNumber 2.
        Card c = GSON.fromJson(sheet(id, values), Card.class);
        int right = 0;
        for (int i = 0; i < values.length; i++) {
            Answer a = c.getTestCard().get(0).getAnswer().get(i);
            // A blank never equals a letter of KEY, so it falls through to the next check and
            // stays unmarked.
            if (values[i].equals(KEY[i])) {
                right++;
                a.setScore("1");
            } else if (!values[i].isEmpty()) {
                a.setIsError(i + 1);
            }
        }
        c.setTotalScore(right + "");
        c.setCrrNumber(right);
        // Blanks count toward errNumber even though they get no isError mark.
        c.setErrNumber(values.length - right);
        return c;
    }

    /** The texts of one view in every row of a list. */
    static String column(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        // Passing null as the convert view makes the adapter build a fresh row for each position.
        // The texts are joined by spaces and the trailing one is trimmed, so an empty list gives
        // "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    static PrefsStore store() {
        return new PrefsStore(RuntimeEnvironment.getApplication(), Constants.PREFS_NAME);
    }

    static void storeResults(Card key, Card... students) {
        store().put(Constants.KEY_CARD, key);
        // The students are copied into an ArrayList before being stored under KEY_CARD_LIST.
        store().put(Constants.KEY_CARD_LIST, new ArrayList<Card>(Arrays.asList(students)));
    }

    /** Drives the preview surface as the host would and feeds one camera frame holding text. */
    static void feed(UISimpleScanStudentAnswer activity, String text) throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The loop runs over a copy, so a callback that changes the holder's callback list during
        // surfaceCreated does not disturb it.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The surface is created first and then sized to 720 by 1280, in the order a real host
        // would report them.
        holder.emitSurfaceChanged(PixelFormat.RGB_565, 720, 1280);
        // The controller is read through reflection only after the surface steps above have run.
        Field field = UISimpleScanStudentAnswer.class.getDeclaredField("cameraController");
        field.setAccessible(true);
        // The UTF-8 bytes of the text are delivered to the preview callback as one camera frame.
        shadowOf(((CameraManager) field.get(activity)).getCamera()).invokePreviewCallback(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * which is a dialog button constant such as DialogInterface.BUTTON_POSITIVE. Idling the main
     * looper lets the click's posted work run before the caller asserts.
     */
    static void clickDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A body is sent as JSON only when it is not null. HttpURLConnection throws from
     * getInputStream on an error status, so a refused call fails the test instead of returning
     * JSON.
     */
    static JsonObject http(String method, String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Constants.SERVER + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers and logs in a teacher on the server and stores the User as the login screen does. */
    static User login(StubServer server, String phone) throws Exception {
        // The order matters. sendMsgCode makes the server hold a code, signup reads that code back
        // through lastCode, and only then can login return the userID and token.
        http("POST", "/user/sendMsgCode", Map.of("telphone", phone));
        http("POST", "/user/signup", Map.of("telphone", phone, "code", server.lastCode(phone), "password", "PW", "role", "1"));
        JsonObject data = http("POST", "/user/login", Map.of("userName", phone, "password", "PW")).getAsJsonObject("data");
        User user = new User();
        user.setId(data.get("userID").getAsString());
        user.setToken(data.get("token").getAsString());
        // The User is saved in the PREFS_USER preference file under the key PREFS_USER.
        new PrefsStore(RuntimeEnvironment.getApplication(), Constants.PREFS_USER).put(Constants.PREFS_USER, user);
        return user;
    }

    static int addTest(User user, String name) throws Exception {
        // The test's JSON is the three-question key with test id -1. The int in the reply's data
        // field is returned.
        return http("POST", "/exam/add", Map.of("userID", user.getId(), "token", user.getToken(), "testName", name,
                "testJson", GSON.toJson(key(-1)), "testCount", 3)).get("data").getAsInt();
    }
}
