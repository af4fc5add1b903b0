/*
 * Stands in for kingwaysoft.examsheetscanner.utils.ScanAnimationListener of the exam sheet scanner
 * library: called by PreviewHelper on every tick of the scan line.
 */
package kingwaysoft.examsheetscanner.utils;

public interface ScanAnimationListener {

	void animateScanLine();
}
