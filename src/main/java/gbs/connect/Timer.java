package gbs.connect;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread every interval milliseconds, from start() until stop(). The
 * task may call stop() itself.
 */
public class Timer {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final long interval;
	private final Runnable task;
	private boolean running = false;

	private final Runnable tick = new Runnable() {
		public void run() {
			if (!running)
				return;
			task.run();
			if (running)
				handler.postDelayed(this, interval);
		}
	};

	public Timer(long interval, Runnable task) {
		this.interval = interval;
		this.task = task;
	}

	public void start() {
		if (running)
			return;
		running = true;
		handler.postDelayed(tick, interval);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}
}
