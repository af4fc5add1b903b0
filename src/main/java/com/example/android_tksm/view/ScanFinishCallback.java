package com.example.android_tksm.view;

/**
 * Told when scanning of a test's sheets is finished.
 */
public interface ScanFinishCallback {
	void onScanFinished();
}
