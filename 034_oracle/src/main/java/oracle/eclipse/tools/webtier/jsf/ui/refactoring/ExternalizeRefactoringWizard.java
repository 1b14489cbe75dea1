/*
 * Wizard and entry points for the string-externalizing refactoring on a JSF file. Callers use
 * open, which saves dirty editors under a busy indicator and then runs the wizard through
 * RefactoringWizardOpenOperation. The wizard keeps the file and builds its single input page from
 * the NLSRefactoring it was given.
 */
package oracle.eclipse.tools.webtier.jsf.ui.refactoring;

import java.text.MessageFormat;

import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jdt.ui.refactoring.RefactoringSaveHelper;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The wizard that requests user input for externalizing strings and non-
 * externalized strings.
 */
public class ExternalizeRefactoringWizard extends RefactoringWizard {
	/**
	 * The editor's input file
	 */
	private IFile jsfFile;

	/**
	 * Constructor
	 * 
	 * @param refactoring
	 *            NLSRefactoring
	 * @param file
	 *            the jsf file for refactoring
	 */
	public ExternalizeRefactoringWizard(Refactoring refactoring, IFile file) {
		super(refactoring, 3);
		setDefaultPageTitle(MessageFormat.format(
				Messages.ExternalizeWizardPage_title, file.getName()));
		setWindowTitle(Messages.ExternalizeWizard_name);
		setDefaultPageImageDescriptor(JavaPluginImages.DESC_WIZBAN_EXTERNALIZE_STRINGS);
		jsfFile = file;
	}

	protected IFile getFile() {
		return jsfFile;
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 */
	protected void addUserInputPages() {
		// The refactoring passed to the constructor must be an NLSRefactoring, or this cast throws
		// ClassCastException.
		final NLSRefactoring nlsRefac = (NLSRefactoring) getRefactoring();
		final ExternalizeWizardPage page = new ExternalizeWizardPage(nlsRefac, jsfFile);
		page.setMessage(Messages.ExternalizeWizard_select);
		addPage(page);
	}

	public static void open(IFile file, final Shell shell) {
		// The refactoring is created from the file before the null and existence checks in the
		// three-argument open run.
		open(file, shell, NLSRefactoring.create(file));
	}
	
	public static void open(final IFile file, final Shell shell, final NLSRefactoring refactoring) {
		// A null or nonexistent file opens nothing and shows no message.
		if (file == null || !file.exists()) {
			return;
		}
		
		// The busy cursor uses the shell's display, or the calling thread's current display when
		// no shell is given.
		Display display = null;
		if (shell != null) {
			display = shell.getDisplay();
		} else {
			display = Display.getCurrent();
		}
		
		BusyIndicator.showWhile(display, new Runnable() {
			public void run() {
				// Save the open editors before turning to externalization.
				RefactoringSaveHelper saveHelper= new RefactoringSaveHelper(RefactoringSaveHelper.SAVE_ALL_ALWAYS_ASK);
				if (!saveHelper.saveEditors(shell)) {
					return;
				}
				
				// Checked after saving, so even a null refactoring still prompts the user to save
				// editors first.
				if (refactoring == null) {
					return;
				}
				
				ExternalizeRefactoringWizard wiz = new ExternalizeRefactoringWizard(refactoring,
						file);
				RefactoringWizardOpenOperation op = new RefactoringWizardOpenOperation(wiz);
				try {
					int result = op.run(shell,
							Messages.ExternalizeRefactoringWizard_title);
					// Only a cancelled wizard or a failed initial condition check triggers a
					// build; any other result skips it.
					if (result == IDialogConstants.CANCEL_ID
							|| result == RefactoringWizardOpenOperation.INITIAL_CONDITION_CHECKING_FAILED) {
						saveHelper.triggerIncrementalBuild();
					}
				} catch (InterruptedException e) {
					// An interrupted run is logged and not rethrown, so the caller sees a normal
					// return.
					Activator.log(e);
				}
			}
		});
	}
}
