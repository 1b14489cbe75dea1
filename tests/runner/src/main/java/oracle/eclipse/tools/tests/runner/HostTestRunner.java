package oracle.eclipse.tools.tests.runner;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.engine.JupiterTestEngine;
import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.LauncherDiscoveryRequest;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.core.LauncherConfig;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * When the property host.tests names a result file, runs every *HostTest class found in the project bundles
 * (with their test fragments; only those whose name matches the property host.tests.only when set) once the workbench is up, off the UI thread, prints each failure and the line
 * "N passed, N failed", writes that line to the result file and closes the workbench.
 */
public class HostTestRunner implements IStartup {

	@Override
	public void earlyStartup() {
		String resultFile = System.getProperty("host.tests");
		if (resultFile == null) {
			return;
		}
		// on a thread of its own, not the early startup job's worker: the UI thread runs a worker's syncExec even while it waits
		// for a lock (its guard against deadlock), in the middle of what it was doing
		new Thread(() -> run(resultFile), "host tests").start();
	}

	private void run(String resultFile) {
		String summary;
		try {
			summary = runAll();
		} catch (Throwable t) {
			t.printStackTrace();
			summary = "0 passed, 1 failed";
		}
		try {
			Files.write(Paths.get(resultFile), (summary + "\n").getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
		Display.getDefault().asyncExec(() -> PlatformUI.getWorkbench().close());
	}

	private String runAll() {
		String root = System.getProperty("project.bundles.root", "");
		LauncherDiscoveryRequestBuilder request = LauncherDiscoveryRequestBuilder.request();
		int classes = 0;
		for (Bundle bundle : FrameworkUtil.getBundle(getClass()).getBundleContext().getBundles()) {
			if (!bundle.getLocation().contains(root) || bundle.getHeaders().get("Fragment-Host") != null) {
				continue;
			}
			Enumeration<URL> entries = bundle.findEntries("/", "*HostTest.class", true);
			while (entries != null && entries.hasMoreElements()) {
				String path = entries.nextElement().getPath();
				String name = path.substring(1, path.length() - ".class".length()).replace('/', '.');
				if (!name.matches(System.getProperty("host.tests.only", ".*"))) {
					continue;
				}
				try {
					request.selectors(DiscoverySelectors.selectClass(bundle.loadClass(name)));
					classes++;
				} catch (ClassNotFoundException e) {
					System.out.println("TEST CLASS NOT LOADED " + name + " from " + bundle.getSymbolicName());
				}
			}
		}
		System.out.println("HOST TESTS: " + classes + " classes");
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		Launcher launcher = LauncherFactory.create(LauncherConfig.builder()
				.enableTestEngineAutoRegistration(false)
				.enableLauncherSessionListenerAutoRegistration(false)
				.enableLauncherDiscoveryListenerAutoRegistration(false)
				.enablePostDiscoveryFilterAutoRegistration(false)
				.enableTestExecutionListenerAutoRegistration(false)
				.addTestEngines(new JupiterTestEngine()).build());
		Counter counter = new Counter();
		// a test's assertion that fails in a runnable given to the UI thread goes to the workbench's event loop, which logs it
		org.eclipse.core.runtime.Platform.addLogListener((status, plugin) -> {
			if (status.getException() instanceof org.opentest4j.AssertionFailedError) {
				counter.unhandled.add(status.getException());
			}
		});
		LauncherDiscoveryRequest discovery = request.build();
		launcher.execute(discovery, counter);
		for (String failure : counter.failures) {
			System.out.println(failure);
		}
		String summary = counter.passed + " passed, " + counter.failures.size() + " failed";
		System.out.println(summary);
		return summary;
	}

	private static final class Counter implements TestExecutionListener {
		int passed;
		final List<String> failures = new ArrayList<>();
		final List<Throwable> unhandled = java.util.Collections.synchronizedList(new ArrayList<>());
		final List<String> failedJobs = java.util.Collections.synchronizedList(new ArrayList<>());

		Counter() {
			Job.getJobManager().addJobChangeListener(new JobChangeAdapter() {
				@Override
				public void done(IJobChangeEvent event) {
					// the workbench shows the problem of a failed job unless it is a system job
					if (event.getResult() != null && event.getResult().getSeverity() == IStatus.ERROR && !event.getJob().isSystem()) {
						failedJobs.add(event.getJob().getName());
					}
				}
			});
		}

		@Override
		public void executionStarted(TestIdentifier test) {
			if (test.isTest()) {
				System.out.println("RUNNING " + test.getUniqueId());
				unhandled.clear();
			}
		}

		@Override
		public void executionFinished(TestIdentifier test, TestExecutionResult result) {
			if (test.isTest()) {
				settle(test);
			}
			if (test.isTest() && result.getStatus() == TestExecutionResult.Status.SUCCESSFUL) {
				// the event loop has logged what the test's last UI runnable threw
				Display.getDefault().syncExec(() -> { });
				if (!unhandled.isEmpty()) {
					result = TestExecutionResult.failed(unhandled.get(0));
				}
			}
			if (result.getStatus() == TestExecutionResult.Status.SUCCESSFUL) {
				if (test.isTest()) {
					passed++;
				}
				return;
			}
			StringWriter trace = new StringWriter();
			result.getThrowable().ifPresent(t -> t.printStackTrace(new PrintWriter(trace)));
			failures.add("FAILED " + test.getDisplayName() + " [" + test.getUniqueId() + "]\n" + trace);
		}

		/**
		 * Lets the jobs that the test's last changes started end (such as the platform's source lookup job, which fails
		 * in its own time on a project that the test made and deleted), and closes the problem dialog that a failed job opens, which eclipse.log
		 * keeps, so that no later test takes it for its own.
		 */
		private void settle(TestIdentifier test) {
			long end = System.currentTimeMillis() + 20000;
			for (Job job : Job.getJobManager().find(null)) {
				// the source lookup job, and the jobs a user sees (such as a validation of the test's files)
				if (!job.isSystem() || job.getClass().getName().endsWith(".BackgroundProcessingJob")) {
					try {
						if (!job.join(Math.max(1, end - System.currentTimeMillis()), null)) {
							System.out.println("NOT ENDED " + job.getName() + " after " + test.getDisplayName());
						}
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
			if (failedJobs.isEmpty()) {
				return;
			}
			// the workbench opens the dialog of a failed job in its own time
			Display display = Display.getDefault();
			for (end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end;) {
				boolean[] closed = new boolean[1];
				display.syncExec(() -> {
					for (Shell shell : display.getShells()) {
						String title = shell.getText().trim();
						if (title.equals("Problem Occurred") || title.equals("Multiple problems have occurred")) {
							System.out.println("CLOSED '" + title + "' of " + failedJobs + " after " + test.getDisplayName());
							shell.close();
							closed[0] = true;
						}
					}
				});
				if (closed[0]) {
					break;
				}
				if (System.currentTimeMillis() + 200 >= end) {
					System.out.println("NO DIALOG of " + failedJobs + " after " + test.getDisplayName());
				}
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			failedJobs.clear();
		}

		@Override
		public void executionSkipped(TestIdentifier test, String reason) {
			System.out.println("SKIPPED " + test.getDisplayName() + ": " + reason);
		}
	}
}
