/*
 * Stands in for kingwaysoft.examsheetscanner.utils.RecognizeParameter of the exam sheet scanner
 * library: the photo file ScanEngine.recognize() reads the sheet from.
 */
package kingwaysoft.examsheetscanner.utils;

public class RecognizeParameter {

	final String path;
	final boolean showResults;

	public RecognizeParameter(String path, boolean showResults) {
		this.path = path;
		this.showResults = showResults;
	}
}
