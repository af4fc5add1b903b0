/*
 * Scans a student's answer sheet and grades it against an answer card stored in preferences. In
 * mode 1, live camera preview frames go to ScanEngine, and a gradient scan line is animated over
 * the preview. In other modes, the system camera app saves a JPEG, which is then recognised.
 * Results return through onRecognized, are turned into a Card with Gson, and are checked, scored
 * and shown either in the result layout or in an error panel. processScanResult runs
 * checkAnswerCount, findErrorItems, compareAnswers, updateTotalScore and updateErrorCounts in that
 * order, because each step reads fields (studentAnswers, score, correctCount, studentId) that an
 * earlier step sets.
 */
package com.example.android_tksm.simple.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.android_tksm.BaseActivity;
import com.example.android_tksm.R;
import com.example.android_tksm.api.PrefsStore;
import com.example.android_tksm.bean.Answer;
import com.example.android_tksm.bean.Card;
import com.example.android_tksm.bean.ErrList;
import com.example.android_tksm.bean.TestCard;
import com.example.android_tksm.common.Constants;
import com.example.android_tksm.ui.adapter.ErrListAdapter;
import com.example.android_tksm.view.MyTitleBar;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kingwaysoft.examsheetscanner.camera.CameraManager;
import kingwaysoft.examsheetscanner.natives.NativeBitmap;
import kingwaysoft.examsheetscanner.utils.PreviewHelper;
import kingwaysoft.examsheetscanner.utils.RecognizeParameter;
import kingwaysoft.examsheetscanner.utils.RecognizeResult;
import kingwaysoft.examsheetscanner.utils.RecognizerHandler;
import kingwaysoft.examsheetscanner.utils.RecognizerListener;
import kingwaysoft.examsheetscanner.utils.ScanAnimationListener;
import kingwaysoft.examsheetscanner.utils.ScanEngine;

public class UISimpleScanStudentAnswer extends BaseActivity implements
		Camera.PreviewCallback, SurfaceHolder.Callback, RecognizerListener, ScanAnimationListener {

	/**
	 * Holds the answer card under Constants.CARD_KEY; it is created only in loadAnswerCard and
	 * cleared in onStop.
	 */
	private PrefsStore cardStorage;
	/** 上一次识别结果 */
	private RecognizeResult lastResult;
	/**
	 * Starts at 720 and is replaced by the display height in live mode; animateScanLine wraps the
	 * scan line once it passes this value.
	 */
	protected int previewHeight = 720;

	private TextView errorScoreText;
	private TextView errorStudentNumberText;
	protected Card scannedCard;
	protected Uri imageUri;
	protected ScanEngine scanEngine = new ScanEngine();
	protected CameraManager cameraController;
	protected boolean scannerStarted = false;
	/**
	 * -1 means unset; onCreate replaces it from the "mode" extra. 1 selects live preview scanning,
	 * and any other value selects the camera app capture.
	 */
	protected int scanMode = -1;

	protected NativeBitmap resultBitmap = null;

	protected ImageView gradientImage;

	protected SurfaceView surfaceView;
	protected TextView statusText;

	protected String saveDirectory = null;

	protected PreviewHelper previewHelper;

	/**
	 * Static, so it is shared by every instance; onActivityResult falls back to it when imageUri
	 * is null.
	 */
	protected static String capturedImagePath = "";

	Handler handler = new Handler();

	private boolean checkAnswers = true;
	protected Card answerCard;

	private ListView errorListView;
	private LinearLayout retryLayout;

	/**
	 * Set once a sheet is recognised so that onPreviewFrame drops frames; onScanningClick clears
	 * it for the next sheet.
	 */
	protected boolean scanPaused = false;
	private LinearLayout resultLayout;

	private Button confirmButton;
	private TextView scoreText;
	private TextView infoText;

	private TextView studentNumberText;
	private RelativeLayout contentLayout;
	/**
	 * Total for the current sheet: the sum of the item scores from compareAnswers plus the subject
	 * score, later rounded by updateTotalScore when it has no fractional part.
	 */
	private float score;

	private int errorCount;
	private int answerCount;

	private int correctCount = 0;
	protected boolean isRecognizing = false;
	protected boolean lightOn = false;
	protected boolean showResults = true;
	protected NativeBitmap sourceBitmap = null;

	private MyTitleBar titleBar;
	int launchMode;
	/**
	 * Answers read from the scanned card, cut to the answer card's item count by checkAnswerCount,
	 * then marked correct or wrong by compareAnswers.
	 */
	private List<Answer> studentAnswers;
	private boolean isSigned;
	private RelativeLayout errorPanel;
	private String testName;
	private LinearLayout hiddenLayout;
	private Button hiddenButton;
	/**
	 * Card id of the scanned sheet, set in compareAnswers and shown with every underscore removed.
	 */
	private String studentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_simple_ui_scan_student_answer);

		// This may call finish() when no answer card is stored, but onCreate still runs to the
		// end.
		loadAnswerCard();

		saveDirectory = Environment.getExternalStorageDirectory().toString()
				+ "/ExamSheetScanner/";

		try {
			File dir = new File(saveDirectory);
			if (!dir.exists())
				dir.mkdirs();
		} catch (Exception ex) {
		}

		// Resolves the mode once: a missing extra gives 1, and a negative extra such as -3 is also
		// forced to 1.
		if (scanMode < 0) {
			scanMode = getIntent().getIntExtra("mode", 1);
			if (scanMode < 0) {
				scanMode = 1;
			}
		}

		// The guard keeps the engine from being started twice; onDestroy stops it and clears the
		// flag.
		if (!scannerStarted) {
			scanEngine.setHandler(new RecognizerHandler(this));
			scanEngine.start();
			scannerStarted = true;
		}

		initViews();

		// The scan line is full width and one twentieth of the screen height tall, for example 96
		// px on a 1920 px display. Registering the surface callback leads to surfaceCreated and
		// surfaceChanged, which open the camera.
		if (scanMode == 1) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			previewHeight = metrics.heightPixels;
			Bitmap gradientBitmap = createGradientBitmap(metrics.widthPixels,
					previewHeight / 20);
			gradientImage.setImageBitmap(gradientBitmap);

			SurfaceHolder holder = surfaceView.getHolder();
			holder.addCallback(this);
		} else
			launchCameraIntent();

		statusText.setTextColor(Color.RED);

		scanEngine.setRecognizeMode(2);
		scanEngine.setLowThreshold(60);
		scanEngine.setHighThreshold(80);
		scanEngine.setMinMarkSize(15);
		scanEngine.setMaxImageSize(480);
	}

	/**
	 * Reads the test name and launch mode from the extras and loads the answer card. If none is
	 * stored, it shows a toast and finishes without returning early.
	 */
	protected void loadAnswerCard() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			testName = extras.getString("testName");

		}
		cardStorage = new PrefsStore(this,
				Constants.PREFS_NAME);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			launchMode = bundle.getInt("mode");
		}

		answerCard = cardStorage.get(Constants.CARD_KEY, Card.class);
		if (answerCard == null) {
			Toast.makeText(getBaseContext(), "请先扫描答案答题卡设置答案", Toast.LENGTH_LONG)
					.show();
			finish();
		}
	}

	/**
	 * The view named confirmButton is bound to layout_reSpotting, while button_confirm is hidden.
	 * The retry layout only hides the error panel.
	 */
	protected void initViews() {
		hiddenButton = (Button) findViewById(R.id.button_confirm);
		hiddenButton.setVisibility(View.GONE);
		confirmButton = (Button) findViewById(R.id.layout_reSpotting);
		statusText = (TextView) this.findViewById(R.id.status_text);
		this.surfaceView = (SurfaceView) this.findViewById(R.id.preview_view);
		this.gradientImage = (ImageView) this.findViewById(R.id.gradient_view);
		this.scoreText = (TextView) this.findViewById(R.id.text_score);
		this.infoText = (TextView) findViewById(R.id.text_info);
		this.studentNumberText = (TextView) findViewById(R.id.text_student_number);
		this.contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
		this.resultLayout = (LinearLayout) findViewById(R.id.layout_scan_result);
		titleBar = (MyTitleBar) findViewById(R.id.simple_title_bar);
		titleBar.setonWanchenLisner(new com.example.android_tksm.view.MyButtonListener() {

			@Override
			public void onWanchenPress(int which) {
			}

		});
		errorPanel = (RelativeLayout) findViewById(R.id.layout_is_error);
		errorListView = (ListView) findViewById(R.id.lv_error_item);
		retryLayout = (LinearLayout) findViewById(R.id.layout_reSpotting_error);
		hiddenLayout = (LinearLayout) findViewById(R.id.layout_confirm_error);
		errorStudentNumberText = (TextView) findViewById(R.id.text_student_number_error);
		errorScoreText = (TextView) findViewById(R.id.text_score_error);
		retryLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				errorPanel.setVisibility(View.GONE);
			}
		});
		hiddenLayout.setVisibility(View.GONE);

	}

	/**
	 * Fills each column with blue (RGB 0x0000FF from the starting value 255) and raises alpha down
	 * the rows by 255/height per row. For height 96 the step is about 2.66, so row 0 has alpha 0
	 * and row 95 has alpha 252.
	 */
	protected Bitmap createGradientBitmap(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		if (bitmap == null)
			return null;

		if (height < 10)
			height = 10;
		if (width < 100)
			width = 100;

		double step = 255.0 / height;

		int color = 255;
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// Clears the previous pixel's alpha before the new one is OR-ed in; without this,
				// alpha bits from earlier rows would pile up.
				color &= 0xffffff;
				color |= ((int) (step * y)) << 24;
				bitmap.setPixel(x, y, color);
			}
		}

		return bitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("ITAG", "onActivityResult");

		// Live mode ignores results here.
		if (resultCode == Activity.RESULT_OK && scanMode != 1) {
			// Prefers the path of the URI given to the camera app and falls back to the static
			// path. A missing file is ignored without any message.
			String imagePath = null;
			if (imageUri != null) {
				imagePath = imageUri.getPath();
			} else
				imagePath = capturedImagePath;

			if (imagePath == null)
				return;
			File imageFile = new File(imagePath);
			if (imageFile.exists()) {
				statusText.setText("正在识别...");
				isRecognizing = true;
				RecognizeParameter recognizeParameter = new RecognizeParameter(
						imagePath, false);
				scanEngine.recognize(recognizeParameter);
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (scannerStarted)
			scanEngine.stop();

		scannerStarted = false;
		super.onDestroy();
	}

	public void onLightSwitchClick(View view) {
		if (cameraController != null) {
			lightOn = !lightOn;
			cameraController.setFlashlight(lightOn);
		}
	}

	/**
	 * The preview size is read on every frame, and the local previewHeight hides the field of the
	 * same name. Frames are dropped while a recognised sheet is on screen.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size csize = cam.getParameters().getPreviewSize();
		int previewWidth = csize.width;
		int previewHeight = csize.height;
		if (data == null || scanPaused)
			return;

		scanEngine.recognizeFrame(8, previewWidth, previewHeight, data, showResults);
	}

	public void onResultsClick(View view) {
		showResults = !showResults;
	}

	public void onSaveCertaintiesBitmapClick(View view) {
		if (resultBitmap != null)
			resultBitmap.save(saveDirectory + "results.pxs");
	}

	public void onSaveSrcBitmapClick(View view) {
		if (sourceBitmap != null)
			sourceBitmap.save(saveDirectory + "source.pxs");
	}

	public void onScanningClick(View view) {

		if (scanMode == 1) {
			// A recognised sheet released the camera and hid the scan line: bring both back for the
			// next sheet.
			initCamera(720);
			gradientImage.setVisibility(View.VISIBLE);
			if (cameraController != null) {
				this.cameraController.setFlashlight(this.lightOn);
			}

			this.showResults = true;
			this.scanEngine.resume();
			scanPaused = false;
		} else {
			scanEngine.resume();
			scanPaused = false;
			launchCameraIntent();
		}
	}

	/**
	 * Always writes to the same ExamSheetScanner.jpg, deleting any earlier copy first, so the
	 * existence check in onActivityResult only passes if the camera app wrote a new image. Request
	 * code 1 is not checked on return.
	 */
	private void launchCameraIntent() {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		File saveDir = new File(this.saveDirectory);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}

		File imageFile = new File(this.saveDirectory + "ExamSheetScanner.jpg");

		capturedImagePath = imageFile.getAbsolutePath();

		if (imageFile.exists())
			imageFile.delete();

		imageUri = Uri.fromFile(imageFile);

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

		startActivityForResult(cameraIntent, 1);
	}

	public void onShowCertaintiesBitmapClick(View view) {

	}

	public void onShowJsonClick(View view) {

	}

	public void onShowSrcBitmapClick(View view) {

	}

	@Override
	public void showStatus(String status) {

		if (scanMode == 1) {
			this.statusText.setText(status);
		} else {
			this.statusText.setText(status);
		}
	}

	/**
	 * Dropping the store and handler here means cardStorage stays null if the activity is
	 * restarted without being recreated. Releasing the camera frees it for other apps, and
	 * surfaceChanged reopens it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (cardStorage != null) {
			cardStorage = null;
		}
		if (handler != null) {
			handler = null;
		}
		releaseCamera();
	}

	/**
	 * lastResult is stored even when null. In live mode an unrecognised partial result only
	 * updates the status text. Any other result stops the camera and hides the scan line before
	 * grading. In capture mode partial results are dropped.
	 */
	@Override
	public void onRecognized(boolean recognized, boolean isPart,
			RecognizeResult result) {

		lastResult = result;

		if (result == null)
			return;

		if (scanMode == 1) {
			if (!recognized && isPart) {
				statusText.setText(result.message);
			} else {
				releaseCamera();
				gradientImage.setVisibility(View.GONE);
				processScanResult(recognized, result);
			}
		} else {
			if (!recognized && isPart)
				return;

			processScanResult(recognized, result);
		}
	}

	protected void processScanResult(boolean recognized,
			RecognizeResult result) {

		// Kept so the save buttons can write them as results.pxs and source.pxs.
		sourceBitmap = result.sourceBitmap;
		resultBitmap = result.certaintiesBitmap;
		if (recognized) {
			// Only a successful recognition pauses the preview; a failed, non-partial result still
			// goes through grading below.
			this.scanPaused = true;
		}
		Gson gson = new Gson();

		String resultJson = result.toJson();
		scannedCard = gson.fromJson(resultJson.trim(), Card.class);

		if (answerCard != null && checkAnswers) {

			// The answer card's number sets how many items are graded, so both answer lists are
			// cut to that length.
			answerCount = answerCard.getNumber();
			List<Answer> trimedAnswers = answerCard
					.getTestCard().get(0).getAnswer().subList(0, answerCount);
			studentAnswers = scannedCard.getTestCard()
					.get(0).getAnswer();
			
			// If the scanned card has fewer answers than the answer card, this finishes the
			// activity, opens UISimpleAnswerActivity with the key and stops here.
			boolean isItemCountRight = checkAnswerCount(answerCount, studentAnswers);
			if (!isItemCountRight)
				return;
			// This runs on the already trimmed studentAnswers; compareAnswers must then run before
			// score and studentId are displayed.
			ArrayList<ErrList> errorItems = findErrorItems();
			compareAnswers(trimedAnswers, scannedCard);
			updateTotalScore();
			updateErrorCounts();

			// A sheet with no blank or over-filled items shows the result layout. Otherwise the
			// error panel lists those items together with the score anyway.
			if (errorItems.size() == 0) {
				studentNumberText.setText("学号："
						+ studentId.replace("_", ""));
				scoreText.setText("分数：" + score);
				resultLayout.setVisibility(View.VISIBLE);
				Toast.makeText(this, "学卡扫描完成", Toast.LENGTH_SHORT).show();
				confirmButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			} else {
				Toast.makeText(this, "学生题卡有误", Toast.LENGTH_SHORT).show();
				errorPanel.setVisibility(View.VISIBLE);
				ErrListAdapter adapter = new ErrListAdapter(this, errorItems);
				errorListView.setAdapter(adapter);
				errorScoreText.setVisibility(View.VISIBLE);
				errorStudentNumberText.setVisibility(View.VISIBLE);
				errorScoreText.setText("分数：" + score);
				errorStudentNumberText.setText("学号："
						+ studentId.replace("_", ""));
			}
		}
	}

	/**
	 * Compares items by position against the key's answer at the same index. A blank answer is
	 * reported as unfilled. An answer longer than the key reports the surplus, for example key
	 * "AB" against "ABCD" gives 2. Shorter or wrong answers are not listed here.
	 */
	private ArrayList<ErrList> findErrorItems() {

		List<Answer> standAnswers = answerCard.getTestCard()
				.get(0).getAnswer();
		ArrayList<ErrList> errorItems = new ArrayList<ErrList>();
		int index = 0;
		for (Answer answer : studentAnswers) {
			String studentResult = answer.getValue();
			if (TextUtils.isEmpty(studentResult)) {
				ErrList item = new ErrList();
				item.setErrMsg("尚未填涂");
				item.setIndex(answer.getTestindex());
				errorItems.add(item);
			} else if (!TextUtils.isEmpty(studentResult)) {
				if (studentResult.length() > standAnswers.get(index).getValue().length()) {
					ErrList item = new ErrList();
					item.setErrMsg("填涂选项超出标准答案："
							+ (studentResult.length() - standAnswers.get(index)
									.getValue().length()));
					item.setIndex(answer.getTestindex());
					errorItems.add(item);
				}
			}
			index++;
		}

		return errorItems;
	}

	/**
	 * Logs the maximum, allocated and free Java heap in whole megabytes, using integer division.
	 */
	final void logMemoryUsage() {

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);

		int memoryClass = (int) Runtime.getRuntime().maxMemory() / 1024 / 1024;
		long allocatedMemory = (int) Runtime.getRuntime().totalMemory() / 1024
				/ 1024;
		long freeMemory = (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;

		Log.i("----------应用程序最大可用内存 ---------", "应用程序最大可用内存 ：" + memoryClass);

		Log.i("--------应用程序已获得内存     ----------", "应用程序已获得内存:" + allocatedMemory);

		Log.i("----------应用程序已获得内存中未使用内存        ---------", "应用程序已获得内存中未使用内存"
				+ freeMemory);

	}

	/**
	 * Adds up the two-digit subject scores in the string and skips any pair containing "_". A part
	 * with a leading zero contributes only its second digit, because Integer.decode reads a
	 * leading 0 as octal and would reject "08".
	 */
	private int sumSubjectScore(String score) {

		int finalScore = 0;

		StringBuffer sb = new StringBuffer(score);
		int length = sb.length();
		int count = 0;
		// split the score string into two-digit parts separated by "|"
		for (int i = 0; i < length; i++) {
			// Trace for "0512__": at i=1 "|" is inserted at 2, giving "05|12__"; at i=3 it is
			// inserted at 5, giving "05|12|__". The split gives 5 + 12, and "__" is skipped, for a
			// total of 17. length stays the original length even as the buffer grows.
			if (i % 2 != 0 && i != length - 1) {
				sb.insert(i + (++count), "|");
			}
		}

		Log.e("buffer", sb.toString());
		String subjects[] = sb.toString().split("\\|");

		for (int j = 0; j < subjects.length; j++) {
			if (!subjects[j].contains("_")) {
				if (subjects[j].charAt(0) == '0') {
					finalScore += Integer.decode(new StringBuilder(
							subjects[j].charAt(1) + "").toString());
				} else {
					finalScore += Integer.decode(subjects[j]);
				}
			}
		}

		return finalScore;
	}

	private void compareAnswers(List<Answer> trimedAnswers, Card studentCard) {

		int currentIndex = 0;
		// Each sheet is scored from zero, also the next one scanned on this screen.
		score = 0;
		correctCount = 0;
		studentId = studentCard.getTestCard().get(0).getCardId();
	
		for (Answer answer : trimedAnswers) {
			String rightAnswer = answer.getValue();
			String studentAnswer = studentAnswers.get(currentIndex).getValue();
			String singleScore = answer.getScore();
			String leakyScore = answer.getlScore();
			isSigned = answer.isSign();
			// An exact, non-empty match with an item score earns the full score, and both answers
			// are marked as correct by their test index.
			if (rightAnswer.equals(studentAnswer)
					&& !TextUtils.isEmpty(studentAnswer)
					&& !TextUtils.isEmpty(rightAnswer)
					&& !TextUtils.isEmpty(singleScore)) {
				score += Float.parseFloat(singleScore);
				int index = Integer.parseInt(answer.getTestindex());
				answer.setIsReal(index);
				studentAnswers.get(currentIndex).setIsReal(index);
				correctCount++;
			} else if (rightAnswer.length() != 1
					&& !TextUtils.isEmpty(studentAnswer)
					&& answer.getValue().contains(studentAnswer)
					&& !answer.getValue().equals(studentAnswer)) {
				if (leakyScore != null && isSigned) {
					score += Float.parseFloat(leakyScore);
					int index = Integer.parseInt(answer.getTestindex());
					answer.setIsReal(index);
					studentAnswers.get(currentIndex).setIsReal(index);
					correctCount++;
				}
			} else if (!answer.getValue().equals(studentAnswer)
					&& !TextUtils.isEmpty(studentAnswer)) {
				int index = Integer.parseInt(answer.getTestindex());
				answer.setIsError(index);
				studentAnswers.get(currentIndex).setIsError(index);
			}
			currentIndex++;
		}

		// The subject score is added after the item loop, so it is included in the total even when
		// every item is wrong.
		score += sumSubjectScore(studentCard.getTestCard()
				.get(0).getSubject());
	}

	@Override
	public void onRecognitionStart() {
		if (scanMode != 1)
			statusText.setText("正在识别...");
	}

	/**
	 * Each call moves the scan line down 1 px through its top margin and restarts it at the top
	 * once it passes previewHeight.
	 */
	@Override
	public void animateScanLine() {

		FrameLayout.LayoutParams imgParam = (FrameLayout.LayoutParams) gradientImage.getLayoutParams();
		scanLineOffset++;
		imgParam.setMargins(0, scanLineOffset, gradientImage.getWidth(),
				gradientImage.getHeight());

		if (scanLineOffset > previewHeight)
			scanLineOffset = 0;

		gradientImage.requestLayout();

	}

	private int scanLineOffset = 0;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

		// Opening the camera is skipped if it is already open, so repeated surfaceChanged calls do
		// no harm.
		if (scanMode == 1) {
			initCamera(720);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (scanMode == 1) {
			surfaceView.setKeepScreenOn(true);
			previewHelper = new PreviewHelper(this);
			previewHelper.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (scanMode == 1) {
			releaseCamera();

			surfaceView.setKeepScreenOn(false);
			if (previewHelper != null) {
				previewHelper.stop();
				previewHelper = null;
			}
		}

	}

	/**
	 * Callback, width and display are set before open and startPreview. Returns true only when a
	 * new camera was opened; it returns false if one already exists or if an IOException occurs,
	 * and in that case the exception message is shown in the status text.
	 */
	private boolean initCamera(int width) {

		boolean success = false;

		if (cameraController == null) {

			try {
				cameraController = new CameraManager();
				cameraController.setPreviewWidth(width);
				cameraController.setPreviewCallback(this);
				cameraController.setPreviewDisplay(surfaceView.getHolder());

				// begin streaming camera data to surface view
				cameraController.open();
				cameraController.startPreview();
				success = true;

			} catch (IOException ex) {
				statusText.setText(ex.getMessage());
			}
		}
		return success;
	}

	private boolean checkAnswerCount(int currentTestCount, List<Answer> answers) {
		boolean isRight = false;
		// A key with more items than the scan leads to UISimpleAnswerActivity. Otherwise only the
		// first items are kept; a key of 20 against a scan of 25 keeps 20.
		if (currentTestCount > answers.size()) {
			Toast.makeText(this, "答题卡不匹配", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, UISimpleAnswerActivity.class)
					.putExtra("Card", answerCard).putExtra("number", currentTestCount));
			finish();
		} else {
			studentAnswers = studentAnswers.subList(0, currentTestCount);
			isRight = true;
		}
		return isRight;
	}

	/**
	 * Preview is stopped before release, and the field is nulled so initCamera can open a new
	 * camera.
	 */
	private void releaseCamera() {

		if (this.cameraController != null) {
			this.cameraController.stopPreview();
			this.cameraController.release();
			this.cameraController = null;
		}
	}
	/**
	 * Items that earned partial credit count as correct, while blank and unmarked items count as
	 * errors; for example, 20 items with 15 correct gives 5 errors.
	 */
	private void updateErrorCounts() {
		errorCount = answerCount - correctCount;
		scannedCard.setCrrNumber(correctCount);
		scannedCard.setErrNumber(errorCount);
	}
	/**
	 * Splits the float text at the point. For 87.0, the fraction "0" decodes to zero, so the total
	 * is stored as "87". For 87.5, the total is stored as "87.5".
	 */
	private void updateTotalScore() {
		String scoreStrings[] = (score + "").split("[.]");
		String finalScore = scoreStrings[0];
		if (Integer.decode(scoreStrings[1]) == 0) {
			score = Math.round(score);
			scannedCard.setTotalScore(finalScore + "");
		} else {
			scannedCard.setTotalScore(score + "");
		}	
	}
}
