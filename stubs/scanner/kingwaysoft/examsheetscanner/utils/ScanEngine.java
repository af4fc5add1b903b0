/*
 * Stands in for kingwaysoft.examsheetscanner.utils.ScanEngine of the exam sheet scanner library.
 * No marks are recognised: a sheet is read as text. A preview frame's bytes (recognizeFrame) or the
 * photo file (recognize) hold the card JSON as UTF-8, e.g.
 * {"testCard":[{"cardId":"0_1_2_3","subject":"0512","answer":[{"testindex":"1","value":"A"}]}]}.
 * Work runs on the engine's own thread; reports reach the RecognizerListener on the main thread
 * through the RecognizerHandler. The recognition settings are only stored.
 */
package kingwaysoft.examsheetscanner.utils;

import android.os.Handler;
import android.os.HandlerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import kingwaysoft.examsheetscanner.natives.NativeBitmap;

public class ScanEngine {

	private RecognizerHandler handler;
	private HandlerThread thread;
	private Handler worker;
	/** A frame or photo is being recognised; frames arriving meanwhile are dropped. */
	private volatile boolean busy = false;
	/** A sheet was recognised; nothing more is recognised until resume(). */
	private volatile boolean waiting = false;

	private int recognizeMode;
	private int lowThreshold;
	private int highThreshold;
	private int minMarkSize;
	private int maxImageSize;

	public void setHandler(RecognizerHandler handler) {
		this.handler = handler;
	}

	public void start() {
		thread = new HandlerThread("ScanEngine");
		thread.start();
		worker = new Handler(thread.getLooper());
	}

	public void stop() {
		if (thread != null) {
			thread.quit();
			thread = null;
			worker = null;
		}
	}

	public void resume() {
		waiting = false;
	}

	public void setRecognizeMode(int mode) {
		recognizeMode = mode;
	}

	public void setLowThreshold(int threshold) {
		lowThreshold = threshold;
	}

	public void setHighThreshold(int threshold) {
		highThreshold = threshold;
	}

	public void setMinMarkSize(int size) {
		minMarkSize = size;
	}

	public void setMaxImageSize(int size) {
		maxImageSize = size;
	}

	/** Reads the sheet from the photo file named by the parameter. */
	public void recognize(final RecognizeParameter parameter) {
		post(new Runnable() {

			@Override
			public void run() {
				byte[] data = null;
				try {
					File file = new File(parameter.path);
					data = new byte[(int) file.length()];
					DataInputStream in = new DataInputStream(new FileInputStream(file));
					try {
						in.readFully(data);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					data = null;
				}
				recognizeText(data);
			}
		});
	}

	/** Reads the sheet from a preview frame's bytes. */
	public void recognizeFrame(int format, int width, int height, final byte[] data,
			boolean showResults) {
		post(new Runnable() {

			@Override
			public void run() {
				recognizeText(data);
			}
		});
	}

	private void post(Runnable work) {
		if (worker == null || handler == null || busy || waiting)
			return;
		busy = true;
		worker.post(work);
	}

	private void recognizeText(byte[] data) {
		handler.sendEmptyMessage(RecognizerHandler.START);

		// String.trim() also drops the zero bytes that pad a frame buffer.
		String text = data == null ? "" : new String(data, StandardCharsets.UTF_8).trim();
		RecognizeResult result = new RecognizeResult(text);
		if (data != null) {
			result.sourceBitmap = new NativeBitmap(data);
			result.certaintiesBitmap = new NativeBitmap(data);
		}

		// The engine is free again before the report goes out, so a frame fed once the report
		// has arrived is not dropped.
		if (isCard(text)) {
			result.message = "识别成功";
			waiting = true;
			busy = false;
			handler.obtainMessage(RecognizerHandler.RECOGNIZED, result).sendToTarget();
		} else {
			result.message = "未识别到答题卡";
			busy = false;
			handler.obtainMessage(RecognizerHandler.PART, result).sendToTarget();
			handler.obtainMessage(RecognizerHandler.STATUS, result.message).sendToTarget();
		}
	}

	/** True for {"testCard":[{"cardId":..,"subject":..,"answer":[{"testindex":..,"value":..},..]},..]}. */
	private static boolean isCard(String text) {
		try {
			JSONArray cards = new JSONObject(text).getJSONArray("testCard");
			if (cards.length() == 0)
				return false;
			for (int i = 0; i < cards.length(); i++) {
				JSONObject card = cards.getJSONObject(i);
				card.getString("cardId");
				card.getString("subject");
				JSONArray answers = card.getJSONArray("answer");
				if (answers.length() == 0)
					return false;
				for (int j = 0; j < answers.length(); j++) {
					answers.getJSONObject(j).getString("testindex");
					answers.getJSONObject(j).getString("value");
				}
			}
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
