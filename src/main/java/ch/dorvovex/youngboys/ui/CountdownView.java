/*
 * Shows the time left until a target instant as German day, hour and minute text, refreshed once a
 * second while it ticks. The view ticks only when it has been started and its window is visible.
 * start, setStarted and the window callbacks all go through updateRunning, which either posts the
 * first tick message or removes pending ones. Each tick rewrites the text, tells the optional
 * OnTickListener and queues the next message a second later, so the chain ends once running turns
 * false.
 */
package ch.dorvovex.youngboys.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.RemoteViews;

@RemoteViews.RemoteView
public class CountdownView extends AppCompatTextView {
    /**
     * Target instant in milliseconds; updateText subtracts the current wall-clock time from it, so
     * a base already passed shows all zeros.
     */
    private long base;
    private int countdownSeconds = -1;
    private boolean running;
    private boolean started;
    /**
     * Set from elapsedRealtime by setBase while not started; getStoppedDuration measures from this
     * point.
     */
    private long timeWhenStopped = 0;
    private boolean windowVisible;
    private StringBuilder formatBuilder;
    private String format;
    private OnTickListener onChronometerTickListener;

    public CountdownView(Context context) {
        this(context, null, 0);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message code 2 marks the one-second tick; checking running here drops a message that
            // was already queued when the view stopped.
            if (CountdownView.this.running) {
                CountdownView.this.updateText(SystemClock.elapsedRealtime());
                CountdownView.this.notifyTick();
                sendMessageDelayed(Message.obtain(this, 2), 1000);
            }
        }
    };

    private void initBase() {
        base = SystemClock.elapsedRealtime();
        updateText(base);
    }

    private void updateRunning() {
        boolean isRunning = windowVisible && started;
        // Acts only when the state changes, so repeated calls while already running never start a
        // second tick chain.
        if (isRunning != running) {
            if (isRunning) {
                updateText(SystemClock.elapsedRealtime());
                notifyTick();
                handler.sendMessageDelayed(Message.obtain(handler, 2), 1000);
            } else {
                // Clears the queued tick so no update lands after the view stops.
                handler.removeMessages(2);
            }
            running = isRunning;
        }
    }

    public void start() {
        started = true;
        updateRunning();
    }

    public long getBase() {
        return base;
    }

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public String getFormat() {
        return format;
    }

    public OnTickListener getOnChronometerTickListener() {
        return onChronometerTickListener;
    }

    public long getStoppedDuration() {
        // Zero while ticking; otherwise the time since timeWhenStopped on the elapsedRealtime
        // clock.
        return running ? 0 : SystemClock.elapsedRealtime() - timeWhenStopped;
    }

    public long getTimeWhenStopped() {
        return timeWhenStopped;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        windowVisible = false;
        updateRunning();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowVisible = visibility == VISIBLE;
        updateRunning();
    }

    public void setBase(long base) {
        this.base = base;
        if (!started) {
            timeWhenStopped = SystemClock.elapsedRealtime();
        }
        notifyTick();
        updateText(SystemClock.elapsedRealtime());
    }

    public void setCountdown(boolean countdown) {
        notifyTick();
        updateText(SystemClock.elapsedRealtime());
    }

    public void setCountdownSeconds(int value) {
        countdownSeconds = value;
        notifyTick();
        updateText(SystemClock.elapsedRealtime());
    }


    public void setFormat(String format) {
        this.format = format;
        if (format != null && formatBuilder == null) {
            this.formatBuilder = new StringBuilder(format.length() * 2);
        }
    }

    public void setOnChronometerTickListener(OnTickListener listener) {
        onChronometerTickListener = listener;
    }

    public void setStarted(boolean started) {
        this.started = started;
        updateRunning();
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBase();
    }

    private synchronized void updateText(long now) {
        // Milliseconds left until base, truncated to whole seconds below and clamped at zero.
        long seconds = base - System.currentTimeMillis();

        seconds /= 1000;
        if (seconds < 0) {
            seconds = 0;
        }

        long days = 0;
        long hours = 0;
        long minutes = 0;

        // Example: 90061 seconds gives days 1, leaving 3661, then hours 1, leaving 61, then
        // minutes 1, shown as "1 Tag / 1Std. / 01 Min.". Under 60 seconds this block is skipped
        // and all three stay 0.
        if (seconds >= 60) {
            days = seconds / 86400;
            seconds = seconds - (86400 * days);
            hours = seconds / 3600;
            seconds = seconds - (3600 * hours);
            minutes = seconds / 60;
        }

        StringBuilder builder = new StringBuilder();

        builder.append(days);
        if (days == 1)
            builder.append(" Tag / ");
        else
            builder.append(" Tage / ");

        builder.append(hours);
        builder.append("Std. / ");

        // Only minutes are padded to two digits, so 5 shows as 05; days and hours are not padded.
        if (minutes < 10) {
            builder.append('0');
        }
        builder.append(minutes);
        builder.append(" Min.");

        setText(builder.toString());
    }

    void notifyTick() {
        if (onChronometerTickListener != null) {
            onChronometerTickListener.onTick(this);
        }
    }

    public interface OnTickListener {
        void onTick(CountdownView chronometer);
    }
}
