package gbs.connect;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Starts the SQL Server / companion-service stand-in (stubs/sqlserver) as its own process, with
 * its sample data loaded afresh, and stops it when the tests end.
 */
public class StandIn {

	private static Process process;
	private static boolean hooked = false;

	public static synchronized void fresh() throws Exception {
		stop();
		// one left over by an earlier test run ended without its shutdown hooks, or started by
		// another Robolectric sandbox (each has its own copy of this class)
		ProcessHandle.allProcesses()
				.filter(p -> p.info().commandLine().orElse("").contains("sqlserver.SqlServerStandIn"))
				.forEach(p -> {
					p.destroy();
					p.onExit().join();
				});
		// the class path goes by the environment, so that the command line, which the search above
		// reads only so far, stays short
		ProcessBuilder pb = new ProcessBuilder(
				new File(System.getProperty("java.home"), "bin/java").getPath(), "sqlserver.SqlServerStandIn");
		pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
		pb.redirectErrorStream(true);
		process = pb.start();
		BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = out.readLine()) != null && !line.contains("stand-in ready"))
			System.out.println("[stand-in] " + line);
		if (line == null)
			throw new IllegalStateException("the stand-in stopped before it was ready");
		final BufferedReader rest = out;
		Thread echo = new Thread() {
			public void run() {
				try {
					String l;
					while ((l = rest.readLine()) != null)
						System.out.println("[stand-in] " + l);
				} catch (Exception e) {
				}
			}
		};
		echo.setDaemon(true);
		echo.start();
		if (!hooked) {
			hooked = true;
			Runtime.getRuntime().addShutdownHook(new Thread() {
				public void run() {
					stop();
				}
			});
		}
	}

	public static synchronized void stop() {
		if (process != null) {
			process.destroy();
			try {
				process.waitFor();
			} catch (InterruptedException e) {
			}
			process = null;
		}
	}
}
