/*
 * Stands in for kingwaysoft.examsheetscanner.utils.RecognizerListener of the exam sheet scanner
 * library: what ScanEngine reports, called on the main thread through RecognizerHandler.
 */
package kingwaysoft.examsheetscanner.utils;

public interface RecognizerListener {

	void onRecognitionStart();

	void onRecognized(boolean recognized, boolean isPart, RecognizeResult result);

	void showStatus(String status);
}
