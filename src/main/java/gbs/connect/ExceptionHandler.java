package gbs.connect;

import android.app.Activity;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Process-wide handler for uncaught exceptions, set in onCreate of each screen. It logs the
 * stack trace under the screen's class name and ends the process.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

	private final Activity myContext;

	public ExceptionHandler(Activity context) {
		myContext = context;
	}

	public void uncaughtException(Thread thread, Throwable exception) {
		StringWriter stackTrace = new StringWriter();
		exception.printStackTrace(new PrintWriter(stackTrace));
		Log.e("ExceptionHandler", myContext.getClass().getSimpleName() + " on " + thread.getName()
				+ ":\n" + stackTrace);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
