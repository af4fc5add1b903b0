/*
 * Stands in for kingwaysoft.examsheetscanner.utils.PreviewHelper of the exam sheet scanner library:
 * between start() and stop() it calls animateScanLine() on the main thread every 20 ms.
 */
package kingwaysoft.examsheetscanner.utils;

import android.os.Handler;
import android.os.Looper;

public class PreviewHelper {

	private static final long INTERVAL_MS = 20;

	private final ScanAnimationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {

		@Override
		public void run() {
			listener.animateScanLine();
			handler.postDelayed(this, INTERVAL_MS);
		}
	};

	public PreviewHelper(ScanAnimationListener listener) {
		this.listener = listener;
	}

	public void start() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, INTERVAL_MS);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}
}
