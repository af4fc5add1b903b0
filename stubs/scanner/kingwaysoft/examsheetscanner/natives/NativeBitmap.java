/*
 * Stands in for kingwaysoft.examsheetscanner.natives.NativeBitmap of the exam sheet scanner library.
 * Instead of a native image it holds the bytes the sheet was read from (a preview frame or the
 * photo file); save() writes them to a file.
 */
package kingwaysoft.examsheetscanner.natives;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeBitmap {

	private final byte[] data;

	public NativeBitmap(byte[] data) {
		this.data = data;
	}

	/** Writes the held bytes to path; false when the file cannot be written. */
	public boolean save(String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
