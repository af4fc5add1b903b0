/*
 * Stands in for kingwaysoft.examsheetscanner.camera.CameraManager of the exam sheet scanner library.
 * Instead of the library's own camera code it wraps android.hardware.Camera: it opens the back
 * camera, shows the preview on the given holder and hands every preview frame to the given callback.
 */
package kingwaysoft.examsheetscanner.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

public class CameraManager {

	private Camera camera;
	private int previewWidth;
	private Camera.PreviewCallback previewCallback;
	private SurfaceHolder previewDisplay;

	public void setPreviewWidth(int width) {
		previewWidth = width;
	}

	public void setPreviewCallback(Camera.PreviewCallback callback) {
		previewCallback = callback;
	}

	public void setPreviewDisplay(SurfaceHolder holder) {
		previewDisplay = holder;
	}

	/** The camera that open() opened, null before open() and after release(). */
	public Camera getCamera() {
		return camera;
	}

	public void open() throws IOException {
		camera = Camera.open();
		if (camera == null)
			throw new IOException("未找到相机");

		// The widest supported preview size that is not wider than the preview width.
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				if (size.width <= previewWidth && (best == null || size.width > best.width))
					best = size;
			}
		}
		if (best != null) {
			parameters.setPreviewSize(best.width, best.height);
			camera.setParameters(parameters);
		}

		camera.setPreviewDisplay(previewDisplay);
		camera.setPreviewCallback(previewCallback);
	}

	public void startPreview() {
		if (camera != null)
			camera.startPreview();
	}

	public void stopPreview() {
		if (camera != null)
			camera.stopPreview();
	}

	public void release() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}

	/** Turns the torch on or off where the camera has one. */
	public void setFlashlight(boolean on) {
		if (camera == null)
			return;
		Camera.Parameters parameters = camera.getParameters();
		List<String> modes = parameters.getSupportedFlashModes();
		if (modes == null || !modes.contains(Camera.Parameters.FLASH_MODE_TORCH))
			return;
		parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH
				: Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}
}
