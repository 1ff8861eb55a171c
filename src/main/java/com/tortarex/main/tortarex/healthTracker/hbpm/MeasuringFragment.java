/*
 * Measures heart rate from camera preview frames while the flash torch is on. Each frame's red
 * average decides whether a finger covers the lens, and a drop below a short rolling average
 * counts as a beat. Every three seconds the beats become a per-minute reading; readings from 60 to
 * 180 are smoothed over the last three and shown in bpmText. A 15-second CountDownTimer drives the
 * progress bar, restarts when the finger is lost, and hands a nonzero result to MeasuringListener
 * when it ends. SignalSeries separately fills a plot with a synthetic trace on its own thread.
 * Camera and wake lock are taken in onResume and returned in onPause, and much of the state is
 * static.
 */
package com.tortarex.main.tortarex.healthTracker.hbpm;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidplot.util.Redrawer;
import com.androidplot.xy.AdvancedLineAndPointRenderer;
import com.androidplot.xy.BoundaryMode;
import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;
import com.tortarex.main.tortarex.AppUtils;
import com.tortarex.main.tortarex.DebugLog;
import com.tortarex.main.tortarex.R;
import com.tortarex.main.tortarex.healthTracker.util.Nv21Analyzer;

import java.lang.ref.WeakReference;
import java.util.List;

import java.util.concurrent.atomic.AtomicBoolean;

public class MeasuringFragment extends Fragment {

    private static final String TAG = MeasuringFragment.class.getSimpleName();

    /**
     * Kept from onAttach; SignalSeries casts it to Activity to post view changes to the UI thread.
     */
    private Context context;
    private MeasuringListener listener;

    /**
     * Views, camera and measurement state are static and shared by every instance. Measurement
     * state outlives a single fragment instance; view references are cleared with the view.
     */
    private static SurfaceView previewView = null;
    private static SurfaceHolder previewHolder = null;
    /**
     * Opened in onResume, then released and set to null in onPause.
     */
    private static Camera camera = null;
    private static View imageView = null;
    private static View heartView = null;
    private static View heartRedView = null;
    private static TextView bpmText = null;
    private static Vibrator vibrator = null;
    private static WakeLock wakeLock = null;

    /**
     * Color given to the previous processed frame; a beat is counted only on a GREEN to RED
     * change, so a run of RED frames counts once.
     */
    private static BeatColor lastColor = BeatColor.GREEN;
    /**
     * Set while a frame is being processed, and a frame that arrives while it is set is dropped.
     * Every exit path of onPreviewFrame must clear it, or no later frame is processed.
     */
    private static final AtomicBoolean isProcessing = new AtomicBoolean(false);
    private static CountDownTimer countDownTimer = null;

    // beat counting state for the current measurement window
    private static double beatCount = 0;
    /**
     * Start of the current beat-counting window; 0 means no window has started yet.
     */
    private static long startTimeMillis = 0;
    /**
     * Written by each preview frame and read by the countdown's onTick to choose the progress
     * target.
     */
    private boolean fingerDetected;
    /**
     * Smoothed reading shown in bpmText; onFinish treats 0 as no result.
     */
    private int beatsPerMinute;

    private HandlerThread handlerThread = new HandlerThread("any");
    private Handler handler;
    private static int sampleIndex = 0;
    /**
     * Ring of the last four frame red averages; a 0 marks an unfilled slot and is left out of the
     * average.
     */
    private static final int[] sampleValues = new int[4];
    private Redrawer redrawer;
    private ProgressBar progressBar;
    private int currentProgress = 0;
    private int targetProgress = 0;

    private static int bpmIndex = 0;
    /**
     * Ring of the last three accepted window readings, averaged the same way with 0 slots skipped.
     */
    private static final int[] bpmValues = new int[3];
    private TextView stopWatchText;
    private View notifyLayout;

    public enum BeatColor {
        GREEN, RED;
    }

    private PreviewCallback previewCallback = new PreviewCallback() {
        private boolean started = true;

        @Override
        public void onPreviewFrame(byte[] data, Camera cam) {
            if (data == null) throw new NullPointerException();
            Size size = cam.getParameters().getPreviewSize();
            if (size == null) throw new NullPointerException();

            // Cleared before the busy check, so a dropped frame also reports no finger until a
            // processed frame sets it again.
            fingerDetected = false;
            if (!isProcessing.compareAndSet(false, true)) return;

            final int width = size.width;
            final int height = size.height;

            // The red average is computed on a copy of the frame and compared below with 210 and
            // with the rolling average.
            final int imgAvg = Nv21Analyzer.averageRed(data.clone(), height, width);
            DebugLog.info(TAG, "imgAvg=" + imgAvg);

            // The first processed frame opens the first window.
            if (startTimeMillis == 0) {
                startTimeMillis = System.currentTimeMillis();
            }

            // Any value under 210 means no finger: the window restarts, resetMeasurement restarts
            // the countdown and progress, and the beat count is cleared. This runs on every such
            // frame, so the 15-second countdown only runs out after about 15 seconds with no frame
            // below 210.
            if (imgAvg < 210) {
                //no finger detected
                fingerDetected = false;
                startTimeMillis = System.currentTimeMillis();

                resetMeasurement();

                beatCount = 0;

                isProcessing.set(false);
                return;

            } else {
                fingerDetected = true;
            }

            // These frames change neither samples nor beats; since 0 is already caught by the 210
            // check, only 255 can reach this line.
            if (imgAvg == 0 || imgAvg == 255) {
                isProcessing.set(false);
                return;
            }


            // The rolling average covers the stored samples and is taken before this frame is
            // added. Example: samples of 230, 232, 231 and 233 give 926 / 4 = 231 in integer
            // division.
            int averageArraySize = 0;
            int averageArrayAvg = 0;


            for (int i = 0; i < sampleValues.length; i++) {
                if (sampleValues[i] > 0) {
                    averageArrayAvg += sampleValues[i];
                    averageArraySize++;
                }
            }
            int rollingAverage = (averageArraySize > 0) ? (averageArrayAvg / averageArraySize) : 0;


            BeatColor newColor = lastColor;
            // A frame below the average is RED and a frame above it is GREEN; a frame equal to it
            // keeps the last color.
            if (imgAvg < rollingAverage) {
                newColor = BeatColor.RED;
                //heart image beat animation should be triggered in red data.
                heartRedView.setVisibility(View.VISIBLE);
                heartView.setVisibility(View.INVISIBLE);
                // Example: with an average of 231, a frame of 228 that follows a GREEN frame adds
                // one beat.
                if (newColor != lastColor) {
                    beatCount++;
                    DebugLog.debug(TAG, "BEAT!! beats=" + beatCount);
                }
            } else if (imgAvg > rollingAverage) {
                newColor = BeatColor.GREEN;
                heartRedView.setVisibility(View.INVISIBLE);
                heartView.setVisibility(View.VISIBLE);
            }

            // The write index wraps before use, so slots 0 to 3 are filled in turn.
            if (sampleIndex == 4) {
                sampleIndex = 0;
            }

            sampleValues[sampleIndex] = imgAvg;
            sampleIndex++;

            if (newColor != lastColor) {
                lastColor = newColor;
            }

            // Each window of at least 3 seconds yields one reading. Example: 4 beats over 3.2 s
            // give 1.25 beats per second, which is 75 per minute.
            double totalTimeInSecs = (System.currentTimeMillis() - startTimeMillis) / 1000d;
            if (totalTimeInSecs >= 3.0) {
                double bps = (beatCount / totalTimeInSecs);
                int dpm = (int) (bps * 60d);
                // A reading outside 60 to 180 is dropped and only restarts the window; bpmValues
                // and the display keep their old values.
                if (dpm < 60 || dpm > 180) {
                    DebugLog.debug(TAG, "DPM= " + dpm);
                    startTimeMillis = System.currentTimeMillis();
                    beatCount = 0;
                    isProcessing.set(false);
                    return;
                }
                DebugLog.debug(TAG, "totalTimeInSecs=" + totalTimeInSecs + " beats=" + beatCount);
                if (bpmIndex == 3) {
                    bpmIndex = 0;
                }
                bpmValues[bpmIndex] = dpm;
                bpmIndex++;

                averageArraySize = 0;
                averageArrayAvg = 0;

                // Averages the filled slots; the slot just written holds at least 60, so the
                // divisor is never 0. Example: 72, 78 and 75 give 225 / 3 = 75.
                for (int i = 0; i < bpmValues.length; i++) {
                    if (bpmValues[i] > 0) {
                        averageArrayAvg += bpmValues[i];
                        averageArraySize++;
                    }
                }

                beatsPerMinute = averageArrayAvg / averageArraySize;
                bpmText.setText(String.valueOf(beatsPerMinute));


                // Each accepted reading starts a fresh window with no beats.
                startTimeMillis = System.currentTimeMillis();
                beatCount = 0;
            }

            isProcessing.set(false);
        }
    };

    /**
     * Returns to the starting state: a flat plot, progress animated down to 0, blank stopwatch
     * text and a new 15-second countdown. Called from onResume, from frames with no finger, and
     * from onFinish when there is no result. It leaves beatsPerMinute and the stored readings as
     * they are.
     */
    private void resetMeasurement() {

        signalSeries.setFingerOn(false);

        animateProgress(targetProgress, 0);

        stopWatchText.setText("");
        // Any running countdown is cancelled first, so only one timer ticks at a time.
        if (countDownTimer == null) {
            startCountDown();
        } else {
            countDownTimer.cancel();
            countDownTimer = null;
            startCountDown();
        }
    }

    private void startCountDown() {
        // Ticks once per second for 15 seconds; each tick moves the progress bar toward a target
        // based on elapsed time.
        countDownTimer = new CountDownTimer(15000L, 1000L) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down; for example, 14999 ms gives 14.
                long seconds = millisUntilFinished / 1000;
                stopWatchText.setText("seconds remaining: " + seconds);

                // The previous target becomes the start point of this tick's one-second animation.
                currentProgress = targetProgress;
                if (!fingerDetected) {
                    signalSeries.setFingerOn(false);
                    targetProgress = 0;

                } else {
                    // Elapsed seconds divided by 0.0015 map the full 15 seconds to 10000. Example:
                    // with 5 seconds left, 10 / 0.0015 = 6666 after the cast.
                    targetProgress = (int) ((15L - seconds) / 0.0015); //based on 15 sec
                    signalSeries.setFingerOn(true);
                }
                //animate to the progress
                animateProgress(currentProgress, targetProgress);
            }

            public void onFinish() {
                // If no reading was accepted during the countdown, the window and countdown start
                // over instead of reporting a result.
                if (beatsPerMinute == 0) {
                    startTimeMillis = System.currentTimeMillis();
                    resetMeasurement();
                    return;
                }
                stopWatchText.setText("done!");
                // new Handler() binds to the current thread's Looper, so the listener runs on that
                // thread after onFinish returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMeasurementComplete(beatsPerMinute);
                    }
                }, 0);

            }
        };
        countDownTimer.start();
    }

    /**
     * Animates the bar's "progress" property from start to target over one second, slowing toward
     * the end.
     */
    private void animateProgress(int start, int target) {
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", start, target);
        progressAnimator.setDuration(1000);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    private SignalSeries signalSeries;

    /**
     * Static, so from any instance it returns the color of the last processed frame.
     */
    public static BeatColor getLastColor() {
        return lastColor;
    }

    /**
     * Sets up the camera for the preview surface using the camera opened in onResume; any
     * exception here, including one from a null camera, is caught and logged.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int width, int height) {

            try {
                // Get the camera parameters
                Camera.Parameters parameters = camera.getParameters();

                // Turn the flashlight on
                parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);

                // Picks the smallest supported size that fits the surface; when none fits, the
                // camera keeps its current preview size.
                Size size = getOptimalPreviewSize(width, height, parameters);

                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    DebugLog.debug(TAG, "Using width=" + size.width
                            + " height=" + size.height);
                }
                // Set the modified parameters back.
                camera.setParameters(parameters);

                // After setting the required parameters, re-start the preview
                camera.startPreview();
            } catch (Exception ex) {
                AppUtils.logException(ex);
            }

        }

        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Binds the preview to the static holder and sends frames to previewCallback;
                // failures are logged, not rethrown.
                camera.setPreviewDisplay(previewHolder);
                camera.setPreviewCallback(previewCallback);

            } catch (Throwable t) {
                DebugLog.errorWithThrowable("PreviewDemo",
                        "Exception in setPreviewDisplay()", t);
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    /**
     * Smallest supported {@linkplain Camera.Size} that fits within the given bounds
     *
     * @param width      canvas width
     * @param height     canvas height
     * @param parameters camera settings
     * @return smallest supported {@linkplain Camera.Size} that fits within the given bounds, or null
     */
    private static Size getOptimalPreviewSize(int width, int height, Parameters parameters) {
        // Keeps the smallest-area size that fits both bounds. Example: for a 1080 x 1920 surface
        // and sizes of 640 x 480, 1280 x 720 and 176 x 144, the result is 176 x 144. It returns
        // null when every size is too large.
        Size previewSize = null;
        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        for (Camera.Size size : sizeList) {
            if (size.width <= width && size.height <= height) {
                if (previewSize == null
                        || (size.width * size.height < previewSize.width * previewSize.height)) {
                    previewSize = size;
                }
            }
        }
        return previewSize;
    }


    /**
     * @return A new instance of fragment MeasuringFragment.
     */
    public static MeasuringFragment newInstance() {
        return new MeasuringFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement MeasuringListener is accepted, and listener then stays
        // null.
        this.context = context;
        if (context instanceof MeasuringListener) {
            listener = (MeasuringListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One wake lock per instance, stored in the static field; onResume acquires it and onPause
        // releases it so the screen stays on while measuring.
        wakeLock = ((PowerManager) getActivity().getSystemService(
                Context.POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "com:DoNotDimScreen");

        // Started once here and quit in onDestroy.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_beat, container, false);

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        previewView = (SurfaceView) view.findViewById(R.id.preview);
        previewHolder = previewView.getHolder();
        stopWatchText = (TextView) view.findViewById(R.id.txtvwStopWatch);
        // The callback configures the camera and starts the preview once the surface exists.
        previewHolder.addCallback(surfaceCallback);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        heartView = view.findViewById(R.id.heart);
        heartRedView = view.findViewById(R.id.heart_red);
        imageView = view.findViewById(R.id.image);
        bpmText = (TextView) view.findViewById(R.id.text);
        notifyLayout = view.findViewById(R.id.notify_layout);

        //signalGraphInitialization
        {
            // setup the signal plot:
            XYPlot signalPlot = (XYPlot) view.findViewById(R.id.dynamicXYPlot);

            signalPlot.getGraph().setDrawMarkersEnabled(false);

            // A buffer of 150 points filled at 20 per second gives 1000 / 20 = 50 ms per point,
            // with a spike every 150 / 7 = 21 points.
            signalSeries = new SignalSeries(150, 20); //counter history, fps

            // Fades points across the whole 150-point buffer, so the oldest visible point is
            // almost transparent.
            FadingFormatter fadingFormatter = new FadingFormatter(150);
            fadingFormatter.getLinePaint().setStrokeJoin(Paint.Join.ROUND);
            fadingFormatter.getLinePaint().setColor(ContextCompat.getColor(getActivity(), R.color.v2_smart_report_bold_red));
            fadingFormatter.setLegendIconEnabled(false);

            signalPlot.addSeries(signalSeries, fadingFormatter);


            //Toggle range and domain bounds

            signalPlot.setRangeBoundaries(0, 10, BoundaryMode.FIXED);
            // The domain matches the 150-point buffer, and the range is fixed at 0 to 10.
            signalPlot.setDomainBoundaries(0, 150, BoundaryMode.FIXED);

            signalPlot.setLinesPerRangeLabel(3);

            // start making updates on the data:
            signalSeries.startSampling(new WeakReference<>(
                    signalPlot.getRenderer(AdvancedLineAndPointRenderer.class)));

            // Redraws the plot at 10 fps on its own thread. It is paused in onStop and stopped in
            // onDestroyView.
            redrawer = new Redrawer(signalPlot, 10.0F, true);
            signalPlot.getLegend().setVisible(false);
            signalPlot.getGraph().getDomainGridLinePaint().setColor(Color.TRANSPARENT);
            signalPlot.getGraph().getRangeGridLinePaint().setColor(Color.TRANSPARENT);

            signalPlot.getGraph().getDomainOriginLinePaint().setColor(Color.TRANSPARENT);
            signalPlot.getGraph().getRangeOriginLinePaint().setColor(Color.TRANSPARENT);

            signalPlot.getGraph().getDomainSubGridLinePaint().setColor(Color.TRANSPARENT);
            signalPlot.getGraph().getRangeSubGridLinePaint().setColor(Color.TRANSPARENT);

            signalPlot.getGraph().getGridBackgroundPaint().setColor(Color.TRANSPARENT);
            signalPlot.getGraph().getBackgroundPaint().setColor(Color.TRANSPARENT);

            // This later call overrides the transparent setting above and leaves the grid
            // background white.
            signalPlot.getGraph().getGridBackgroundPaint().setColor(Color.WHITE);

        }

        return view;
    }



    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Released first; if any step in this block throws, the rest are skipped and the
            // exception is only logged.
            wakeLock.release();

            if (camera != null) {
                // The callback is removed before stopping and releasing, so no frame reaches
                // previewCallback from a released camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            }
            bpmText.setText("#");
            // Cleared so that onResume opens a fresh camera.
            camera = null;
            countDownTimer.cancel();
            countDownTimer = null;
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        wakeLock.acquire();

        try {
            // Opens camera 0; if that fails, camera stays null and the stack trace is printed.
            camera = Camera.open(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every resume starts a fresh countdown.
        resetMeasurement();

    }

    @Override
    public void onStart() {
        super.onStart();
        // redrawer exists only after onCreateView has run.
        if (redrawer != null)
            redrawer.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (redrawer != null)
            redrawer.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing running ends the sampling loop, and interrupt breaks a pending sleep through
        // InterruptedException.
        if (signalSeries != null) {
            signalSeries.running = false;
            signalSeries.thread.interrupt();
        }
        if (redrawer != null)
            redrawer.finish();
        // The static view references are cleared so they don't keep the destroyed view hierarchy
        // reachable.
        previewView = null;
        previewHolder = null;
        imageView = null;
        heartView = null;
        heartRedView = null;
        bpmText = null;
        vibrator = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerThread.quit();
    }

    /**
     * Synthetic plot data: while fingerOn is set, each point at a multiple of period is a spike
     * from 3 to 13 and the others are noise from 0 to 2; otherwise every point is 0. Its thread
     * writes one point per sleepMillis into a circular buffer and toggles notifyLayout, showing it
     * with no finger and hiding it when a finger is on.
     */
    public class SignalSeries implements XYSeries {
        private final Thread thread;
        private volatile boolean running;
        private WeakReference rendererRef;
        private final int period;
        private int index;
        private final long sleepMillis;
        private volatile boolean fingerOn;
        /**
         * Circular buffer in which a null entry marks the gap just ahead of the write position.
         */
        private final Number[] values;

        public SignalSeries(int bufSize, int fps) {
            values = new Number[bufSize];
            for (int i = 0; i < values.length; i++) {
                values[i] = 0;
            }
            sleepMillis = 1000 / fps;
            // 150 / 7 gives 21, so spikes fall at indexes 0, 21, ..., 147.
            period = bufSize / 7;

            thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        while (running) {
                            // Wraps to the start once all slots have been written.
                            if (index >= values.length) {
                                index = 0;
                            }
                            if (fingerOn) {
                                if (index % period == 0) {
                                    values[index] = (Math.random() * 10) + 3;
                                } else {
                                    values[index] = (Math.random() * 2);
                                }
                                // View changes are posted to the UI thread through the stored
                                // Activity context.
                                if (notifyLayout.getVisibility() == View.VISIBLE) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyLayout.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                            } else {
                                // Nothing is posted while the Activity is finishing.
                                if (notifyLayout.getVisibility() == View.INVISIBLE && !((Activity) context).isFinishing())

                                {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyLayout.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                values[index] = 0;
                            }

                            // Clearing the next slot breaks the line between the newest point and
                            // the oldest; at the last index there is no next slot.
                            if (index < values.length - 1) {
                                values[index + 1] = null;
                            }

                            // Tells the renderer where the newest point is, which FadingFormatter
                            // uses to fade; once the renderer has been collected, sampling stops.
                            if (rendererRef.get() != null) {
                                ((AdvancedLineAndPointRenderer) rendererRef.get()).setLatestIndex(index);
                                Thread.sleep(sleepMillis);
                            } else {
                                running = false;
                            }
                            index++;
                        }
                    } catch (InterruptedException e) {
                        running = false;
                    }
                }

            });

        }

        /**
         * X is the buffer index, so the fixed 0 to 150 domain spans the whole buffer.
         */
        public Number getX(int index) {
            return index;
        }

        @Override
        public Number getY(int index) {
            // Returns null for the gap slot just ahead of the newest point.
            return values[index];
        }

        public void setFingerOn(boolean b) {
            this.fingerOn = b;
        }

        /**
         * Must be called only once, because starting the same Thread a second time throws
         * IllegalThreadStateException.
         */
        public void startSampling(WeakReference rendererRef) {
            this.rendererRef = rendererRef;
            running = true;
            thread.start();
        }

        @Override
        public int size() {
            return values.length;
        }

        @Override
        public String getTitle() {
            return "Signal";
        }
    }

    // Formatter which fades each point as it gets older.
    public static class FadingFormatter extends AdvancedLineAndPointRenderer.Formatter {
        private int fadeLength;

        public FadingFormatter(int fadeLength) {
            this.fadeLength = fadeLength;
        }

        @Override
        public Paint getLinePaint(int thisIndex, int latestIndex, int seriesSize) {
            // offset from the latest index:
            int offset;
            // Counts the distance behind the newest point, including across the buffer's wrap.
            // Example: with size 150 and latest index 10, point 140 gives 10 + 10 = 20, and point
            // 5 gives 5.
            if (thisIndex > latestIndex) {
                offset = latestIndex + (seriesSize - thisIndex);
            } else {
                offset = latestIndex - thisIndex;
            }

            // Alpha drops by 255 / fadeLength per step, which is 1.7 for a length of 150, so an
            // offset of 20 gives 255 - 34 = 221. Alpha never goes below 0.
            float scale = 255f / fadeLength;
            int alpha = (int) (255 - (offset * scale));
            getLinePaint().setAlpha(alpha > 0 ? alpha : 0);
            return getLinePaint();
        }
    }


    /**
     * Receives the final smoothed reading when the countdown ends with a nonzero result.
     */
    public interface MeasuringListener {
        void onMeasurementComplete(int beatsPerMinute);
    }
}
