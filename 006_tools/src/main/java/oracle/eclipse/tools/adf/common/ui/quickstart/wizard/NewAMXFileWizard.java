package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.jsp.ui.internal.editor.JSPEditorPluginImageHelper;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;

/**
 * Wizard that creates a new AMX page or AMX page fragment
 */
public class NewAMXFileWizard extends NewFileWizard {

	/**
	 * Fragment creation is allowed by default; use the boolean constructor to offer only full
	 * pages.
	 */
	public  NewAMXFileWizard() {
		this( true );
	}

	public NewAMXFileWizard( final boolean allowFragCreation ) {
		super();

		this._allowFragCreation = allowFragCreation;
	}

	@Override
	public void dispose() {
		this.container = null;
		super.dispose();
	}

	@Override
	protected NewFileWizardPage createFilePage() {
		NewAMXFileWizardPage filePage;

		// A target container set through setTargetContainer takes precedence over the workbench
		// selection and also restricts where the page lets the file be created.
		if (this.container != null) {
			filePage = new NewAMXFileWizardPage(this.container,
					this._allowFragCreation);
		} else {
			filePage = new NewAMXFileWizardPage(getSelection(),
					this._allowFragCreation);
		}

		if (this._initialFileName != null) {
			filePage.setFileName(this._initialFileName);
		}

		// The title and banner image are set again here, so they also apply when the page is
		// created without init running first.
		initWizardVisuals();

		return filePage;
	}

	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		initWizardVisuals();
	}

	private void initWizardVisuals() {
		setWindowTitle(Messages.NewAMXFileWizard_wizard_title);

		ImageDescriptor descriptor = JSPEditorPluginImageHelper.getInstance()
				.getImageDescriptor("icons/full/wizban/newjspfile_wiz.png"); //$NON-NLS-1$
		setDefaultPageImageDescriptor(descriptor);
	}

	@Override
	public boolean performFinish() {
		_file = getFilePage().createNewFile();
		if (_file == null)
			return false;

		// The file is formatted and its ids fixed before its editor opens it. Failures of either
		// are only printed, so the file is still opened.
		try {
			new FormatProcessorXML().formatFile(_file);
			//fix the ADF fragment ids of the new file
			TagIDUtils.fixFragmentIdsForFile(_file);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		openEditor(getShell(), new IFile[] { _file });
		updatePerspective();
		return true;
	}

	/**
	 * Set the target container for the wizard
	 */
	public void setTargetContainer(IContainer c) {
		this.container = c;
	}

	/**
	 * Get the current target container for the wizard
	 */
	IContainer getTargetContainer() {
		return this.container;
	}

	public void setInitialFileName(String typedText) {
		_initialFileName = typedText;
	}

	private String _initialFileName;
	private IContainer container;
	private boolean _allowFragCreation;
}
