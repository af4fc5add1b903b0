/*
 * Stands in for kingwaysoft.examsheetscanner.utils.RecognizerHandler of the exam sheet scanner
 * library: a Handler on the main looper that passes ScanEngine's reports to the RecognizerListener.
 */
package kingwaysoft.examsheetscanner.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RecognizerHandler extends Handler {

	static final int START = 1;
	static final int RECOGNIZED = 2;
	static final int PART = 3;
	static final int STATUS = 4;

	private final RecognizerListener listener;

	public RecognizerHandler(RecognizerListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case START:
			listener.onRecognitionStart();
			break;
		case RECOGNIZED:
			listener.onRecognized(true, false, (RecognizeResult) msg.obj);
			break;
		case PART:
			listener.onRecognized(false, true, (RecognizeResult) msg.obj);
			break;
		case STATUS:
			listener.showStatus((String) msg.obj);
			break;
		}
	}
}
