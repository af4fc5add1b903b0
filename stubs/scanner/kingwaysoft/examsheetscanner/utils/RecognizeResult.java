/*
 * Stands in for kingwaysoft.examsheetscanner.utils.RecognizeResult of the exam sheet scanner library.
 * Instead of recognised marks it carries the card JSON text the sheet held (toJson()), a status
 * message, and the bytes read as source and certainties "bitmaps".
 */
package kingwaysoft.examsheetscanner.utils;

import kingwaysoft.examsheetscanner.natives.NativeBitmap;

public class RecognizeResult {

	public String message;
	public NativeBitmap sourceBitmap;
	public NativeBitmap certaintiesBitmap;

	private final String json;

	RecognizeResult(String json) {
		this.json = json;
	}

	/** The recognised card JSON: {"testCard":[{"cardId":..,"subject":..,"answer":[..]}]}. */
	public String toJson() {
		return json;
	}
}
