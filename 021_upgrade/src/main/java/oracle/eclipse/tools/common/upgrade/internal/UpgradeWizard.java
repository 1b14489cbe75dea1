/*
 * Lets a non-UI thread show the upgrade wizard and then run the upgrade itself, reporting to the
 * wizard's progress monitor. show queues the dialog on the UI thread, then blocks until Finish
 * hands over a monitor or the dialog closes. On Finish, a forked job publishes the monitor, wakes
 * the caller and blocks until the caller calls done on that monitor. After show returns, the
 * caller reads isCanceled and getProgressMonitor. Every hand-off is a wait and notify on the
 * wizard instance.
 */
package oracle.eclipse.tools.common.upgrade.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Wrapper class responsible for proxying the upgrade wizard back to the calling
 * thread
 */

public final class UpgradeWizard extends Wizard {

    private final Set<IProject> projects;
    /**
     * Starts true, so closing the dialog any way other than Finish reads as canceled.
     */
    private boolean isCanceled;
    /**
     * Null until Finish is pressed.
     */
    private IProgressMonitor monitor;

    public UpgradeWizard(final Set<IProject> projects) {
        this.projects = projects;
        this.isCanceled = true;
        this.monitor = null;

        setNeedsProgressMonitor(true);

        setWindowTitle(Resources.windowTitle);
    }

    @Override
    public void addPages() {
        final UpgradeWizardPage page = new UpgradeWizardPage(this.projects);
        addPage(page);
    }

    @Override
    public boolean performFinish() {
        final IRunnableWithProgress op = new IRunnableWithProgress() {

            @Override
            public void run(final IProgressMonitor monitor) {
                final UpgradeWizard wizard = UpgradeWizard.this;

                synchronized (wizard) {
                    wizard.isCanceled = false;
                    // Wrapping the dialog's monitor makes the caller's done call wake this job.
                    wizard.monitor = new NotifyWhenDoneProgressMonitor(monitor, wizard);

                    // Wakes the thread blocked in show. That thread can take the lock only after
                    // this job enters wait below.
                    wizard.notify();

                    boolean keepWaiting = true;

                    // An interrupt just repeats the wait. Any normal return from wait ends the
                    // loop.
                    while (keepWaiting) {
                        try {
                            wizard.wait();
                            keepWaiting = false;
                        }
                        catch (final InterruptedException e) {
                        }
                    }
                }
            }
        };

        try {
            // Forking runs the job on another thread, so the UI thread stays free while the job
            // blocks. The false argument makes the operation non-cancelable.
            getContainer().run(true, false, op);
            return true;
        }
        catch (final InterruptedException e) {
            return false;
        }
        catch (final InvocationTargetException e) {
            throw new RuntimeException(e.getTargetException());
        }
    }

    @Override
    public synchronized boolean performCancel() {
        this.isCanceled = true;
        this.notify();
        MessageDialog.openWarning(getShell(), Resources.upgradeCancelWarningDialogTitle, Resources.upgradeCancelWarningMessage);

        return true;
    }

    public synchronized void show() {
        final Display display = PlatformUI.getWorkbench().getDisplay();

        display.asyncExec(new Runnable() {

            @Override
            public void run() {
                final UpgradeWizard wizard = UpgradeWizard.this;

                try {
                    final Shell shell = display.getActiveShell();
                    final WizardDialog dialog = new WizardDialog(shell, wizard);
                    dialog.open();
                }
                finally {
                    synchronized (wizard) {
                        wizard.notify();
                    }
                }
            }
        });

        // wait releases the wizard's lock, which lets the UI thread's Finish and cancel paths
        // synchronize on it.
        boolean keepWaiting = true;

        while (keepWaiting) {
            try {
                wait();
                keepWaiting = false;
            }
            catch (final InterruptedException e) {
            }
        }
    }

    public synchronized boolean isCanceled() {
        return this.isCanceled;
    }

    public synchronized IProgressMonitor getProgressMonitor() {
        return this.monitor;
    }

    /**
     * Passes every call through to the wrapped monitor. On done it also notifies the given lock
     * object.
     */
    private static final class NotifyWhenDoneProgressMonitor extends ProgressMonitorWrapper {

        private final Object monitor;

        public NotifyWhenDoneProgressMonitor(final IProgressMonitor progressMonitor, final Object monitor) {
            super(progressMonitor);
            this.monitor = monitor;
        }

        @Override
        public void done() {
            super.done();

            // Wakes the Finish job waiting in performFinish, so the container's run returns and
            // the dialog can close.
            synchronized (this.monitor) {
                this.monitor.notify();
            }
        }
    }

    private static final class Resources extends NLS {

        public static String windowTitle;

        static {
            // Fills the three message fields from the bundle named after the wizard class.
            initializeMessages(UpgradeWizard.class.getName(), Resources.class);
        }

        public static String upgradeCancelWarningDialogTitle;
        public static String upgradeCancelWarningMessage;
    }

}
