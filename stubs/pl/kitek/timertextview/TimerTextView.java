// Stand-in for the TimerTextView library, which no registry here serves: a TextView that
// shows the time left until an end time as H:MM:SS and refreshes it every second until zero.
package pl.kitek.timertextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class TimerTextView extends TextView {

    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
            setText(String.format(Locale.US, "%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(long millis) {
        endTime = millis;
        removeCallbacks(tick);
        tick.run();
    }
}
