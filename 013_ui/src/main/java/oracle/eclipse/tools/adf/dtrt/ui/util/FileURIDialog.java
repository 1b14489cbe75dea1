package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.net.URI;
import java.net.URL;

import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.ImageHyperlink;

/**
 * A dialog for selecting URIs to files in the workspace or external to the workspace.
 */
public class FileURIDialog extends TitleAreaDialog {

	private boolean supportWorkspaceFile;
	private boolean supportExternalFile;
	private String title;
	/**
	 * Default message, restored whenever the text is emptied or validates cleanly. Only the
	 * one-argument setMessage below replaces it.
	 */
	private String message = Messages.fileURIDialogMessage;
	private URI originalURI;
	private URI uri;
	private Text uriText;
	private ImageHyperlink clearLink;
	private ImageHyperlink testURILink;
	private ImageHyperlink openBrowserLink;

	/**
	 * Constructor that sets the parent shell and initially supports selecting
	 * workspace files and external files.
	 * 
	 * @param parentShell
	 *            The parent shell.
	 */
	public FileURIDialog(Shell parentShell) {
		this(parentShell, true, true);
	}

	/**
	 * Constructor that sets the parent shell and whether it initially supports
	 * selecting workspace files and external files.
	 * 
	 * @param parentShell
	 * @param supportWorkspaceFile
	 * @param supportExternalFile
	 */
	public FileURIDialog(Shell parentShell, boolean supportWorkspaceFile, boolean supportExternalFile) {
		super(parentShell);
		this.supportWorkspaceFile = supportWorkspaceFile;
		this.supportExternalFile = supportExternalFile;
		setShellStyle(SWT.TITLE | SWT.CLOSE | SWT.MIN | SWT.MAX | SWT.RESIZE);
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#close()
	 */
	@Override
	public boolean close() {
		// Widget references are dropped so a later setURI only stores the URI and does not write
		// into disposed widgets. The uri field is kept, so getURI still answers after the dialog
		// closes.
		this.uriText = null;
		this.clearLink = null;
		this.testURILink = null;
		this.openBrowserLink = null;
		this.originalURI = null;
		return super.close();
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#setTitle(java.lang.String)
	 */
	@Override
	public void setTitle(String newTitle) {
		this.title = newTitle;
		super.setTitle(newTitle);
	}

	/**
	 * Returns the title.
	 * 
	 * @return The title. If no title has been previously set, then
	 *         {@link Messages#fileURIDialogTitle} is returned.
	 */
	public String getTitle() {
		return title != null ? title : Messages.fileURIDialogTitle;
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#setMessage(java.lang.String)
	 */
	@Override
	public void setMessage(String newMessage) {
		// Only this one-argument form updates the stored default. Errors and test results go
		// through the inherited two-argument form, so they never replace it.
		super.setMessage(newMessage);
		this.message = newMessage;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(getTitle());
	}

	/**
	 * Returns whether it is possible to select an external file.
	 * 
	 * @return True if it is possible to select an external file.
	 */
	public boolean isSupportExternalFile() {
		return supportExternalFile;
	}

	/**
	 * Returns whether it is possible to select a workspace file.
	 * 
	 * @return True if it is possible to select a workspace file.
	 */
	public boolean isSupportWorkspaceFile() {
		return supportWorkspaceFile;
	}

	/**
	 * Sets the URI.
	 * 
	 * @param uri
	 *            The URI. It may be null.
	 */
	public void setURI(URI uri) {
		// The URI given here becomes the baseline: OK stays disabled until the text yields a
		// different, valid URI.
		this.originalURI = uri;
		this.uri = uri;
		// Before the contents exist there is no text widget; createContents copies the URI into it
		// later.
		if (this.uriText != null) {
			uriText.setText(uri != null ? uri.toString() : ""); //$NON-NLS-1$
		}
	}

	/**
	 * The URI.
	 * 
	 * @return The URI. It may be null.
	 */
	public URI getURI() {
		return this.uri;
	}

	private void setURIText(URI uri) {
		uriText.setText(uri != null ? uri.toString() : ""); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// The text is filled only after the button bar exists. The modify listener ends in
		// updateButtons, which looks up the OK button.
		Control control = super.createContents(parent);

		// We will maintain the URI so set the URI text from it.
		setURIText(getURI());

		return control;
	}

	/**
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite main = (Composite) super.createDialogArea(parent);
		// The superclass setter is used so the default title is shown without being stored as an
		// explicit title.
		super.setTitle(getTitle());
		// The stored message is applied only when no message is showing yet.
		if (DTRTUtil.isEmpty(getMessage())) {
			super.setMessage(this.message);
		}

		// Main area
		Composite content = new Composite(main, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(content);
		DTRTUIUtil.applyGrabAllGridData(content);

		// Create the buttons for setting the URI.
		boolean separate = (isSupportWorkspaceFile() || isSupportExternalFile())
				&& (isShowTestURIButton() || isShowOpenExternalBrowserButton());
		int columns = separate ? 1 : 0;
		if (isSupportWorkspaceFile()) {
			columns++;
		}
		if (isSupportExternalFile()) {
			columns++;
		}
		if (isShowTestURIButton()) {
			columns++;
		}
		if (isShowOpenExternalBrowserButton()) {
			columns++;
		}
		// With no buttons at all, no button row is created.
		if (columns > 0) {
			Composite buttonComposite = new Composite(content, SWT.NONE);
			GridLayoutFactory.fillDefaults().numColumns(columns).applyTo(buttonComposite);
			GridData gridData = new GridData();
			gridData.horizontalAlignment = SWT.END;
			buttonComposite.setLayoutData(gridData);
			if (isSupportWorkspaceFile()) {
				ImageHyperlink workspaceFileButton = new ImageHyperlink(buttonComposite, SWT.CENTER);
				workspaceFileButton.setImage(PlatformUI.getWorkbench().getSharedImages()
						.getImage(ISharedImages.IMG_OBJ_FILE));
				workspaceFileButton.setToolTipText(Messages.selectWorkspaceFile);
				workspaceFileButton.addHyperlinkListener(new HyperlinkAdapter() {

					@Override
					public void linkActivated(HyperlinkEvent e) {
						selectWorkspaceFile(getShell());
					}
				});
			}
			if (isSupportExternalFile()) {
				ImageHyperlink externalFileButton = new ImageHyperlink(buttonComposite, SWT.CENTER);
				externalFileButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ENVIRONMENT_OBJECT));
				externalFileButton.setToolTipText(Messages.selectExternalFile);
				externalFileButton.addHyperlinkListener(new HyperlinkAdapter() {

					@Override
					public void linkActivated(HyperlinkEvent e) {
						selectExternalFile(getShell());
					}
				});
			}
			if (separate) {
				DTRTUIUtil.createActionSeparator(buttonComposite, true);
			}
			if (isShowTestURIButton()) {
				this.testURILink = new ImageHyperlink(buttonComposite, SWT.CENTER);
				this.testURILink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_TEST_URI));
				this.testURILink.setToolTipText(Messages.testURI);
				this.testURILink.addHyperlinkListener(new HyperlinkAdapter() {

					@Override
					public void linkActivated(HyperlinkEvent e) {
						testURI();
					}
				});
			}

			if (isShowOpenExternalBrowserButton()) {
				this.openBrowserLink = new ImageHyperlink(buttonComposite, SWT.CENTER);
				this.openBrowserLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.EXTERNAL_BROWSER));
				this.openBrowserLink.setToolTipText(Messages.openExternalBrowser);
				this.openBrowserLink.addHyperlinkListener(new HyperlinkAdapter() {

					@Override
					public void linkActivated(HyperlinkEvent e) {
						openExternalBrowser();
					}
				});
			}

		}
		Composite uriComposite = new Composite(content, SWT.NONE);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(uriComposite);
		DTRTUIUtil.applyGrabAllGridData(uriComposite);

		Label uriLabel = new Label(uriComposite, SWT.NONE);
		uriLabel.setText(Messages.uriLabel);

		Composite textComposite = new Composite(uriComposite, SWT.BORDER);
		GridLayoutFactory.fillDefaults().numColumns(2).applyTo(textComposite);
		DTRTUIUtil.applyGrabHorizontallyGridData(textComposite);

		uriText = new Text(textComposite, SWT.NONE);
		DTRTUIUtil.applyGrabHorizontallyGridData(uriText);
		uriText.addModifyListener(new ModifyListener() {

			@Override
			public void modifyText(ModifyEvent e) {
				handleURITextChange();
			}
		});
		clearLink = new ImageHyperlink(textComposite, SWT.CENTER);
		clearLink.setImage(DTRTViewer.ACTION_CLEAR.getImage());
		clearLink.setToolTipText(DTRTViewer.ACTION_CLEAR.getLabel());
		clearLink.addHyperlinkListener(new HyperlinkAdapter() {

			@Override
			public void linkActivated(HyperlinkEvent e) {
				// Emptying the text fires the modify listener, which clears the URI and restores
				// the default message.
				uriText.setText(""); //$NON-NLS-1$
			}
		});
		// The text, the clear link and their border composite share one background, so they read
		// as a single field.
		textComposite.setBackground(uriText.getBackground());
		clearLink.setBackground(uriText.getBackground());
		return main;
	}

	/**
	 * Returns whether the show test URI button should be displayed.
	 * 
	 * @return The default value is always true.
	 */
	protected boolean isShowTestURIButton() {
		return true;
	}

	/**
	 * Returns whether the open external browser button should be displayed.
	 * 
	 * @return The default value is always true.
	 */
	protected boolean isShowOpenExternalBrowserButton() {
		return true;
	}

	/**
	 * Selects a workspace file.
	 * 
	 * @param parent
	 *            The parent shell for displaying dialogs.
	 */
	protected void selectWorkspaceFile(Shell parent) {
		Dialog dialog = createWorkspaceFileSelectDialog(parent);
		if (dialog != null) {
			if (Window.OK == dialog.open()) {
				IFile file = getWorkspaceFile(dialog);
				// The URI goes through the text widget rather than the field, so the modify
				// listener parses and validates it.
				setURIText(DTRTUtil.toPlatformResourceURI(file));
			}
		}
	}

	/**
	 * Creates a {@link Dialog} for selecting a workspace file.
	 * 
	 * @param parent
	 *            The parent shell for displaying dialogs.
	 * @return A new instance of a {@link DTRTResourceSelectionDialog}. It may
	 *         not be null.
	 */
	protected Dialog createWorkspaceFileSelectDialog(Shell parent) {
		DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(parent, IResource.FILE);
		IFile file = getWorkspaceFile();
		if (file != null) {
			// The workspace file the current URI points to is passed as invalid to the selection
			// dialog.
			dialog.setInvalidFiles(new IFile[] { file });
		}
		DTRTUIUtil.centerDialog(parent, dialog);
		return dialog;
	}

	/**
	 * Returns the current workspace file.
	 * 
	 * @return If the URI is a workspace file, then it is returned. Otherwise
	 *         null is returned.
	 */
	protected IFile getWorkspaceFile() {
		IResource resource = DTRTUtil.toResource(getURI());
		return resource instanceof IFile ? (IFile) resource : null;
	}

	/**
	 * Returns the workspace file from the given dialog.
	 * 
	 * @return If the dialog is a {@link DTRTResourceSelectionDialog} with a
	 *         single selected file, then that file is returned. Otherwise, null
	 *         is returned.
	 */
	protected IFile getWorkspaceFile(Dialog dialog) {
		if (dialog instanceof DTRTResourceSelectionDialog) {
			Object[] result = ((DTRTResourceSelectionDialog) dialog).getResult();
			if ((result != null) && (result.length == 1) && result[0] instanceof IFile) {
				return (IFile) result[0];
			}
		}
		return null;
	}

	/**
	 * Selects an external file.
	 * 
	 * @param parent
	 *            The parent shell for displaying dialogs.
	 */
	protected void selectExternalFile(Shell parent) {
		FileDialog dialog = createFileDialog(parent);
		if (dialog != null) {
			String path = dialog.open();
			if (!DTRTUtil.isEmpty(path)) {
				// If the chosen path cannot become a URI, the text and URI stay unchanged.
				try {
					File file = new File(path);
					setURIText(file.toURI());
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Creates a {@link FileDialog} for selecting an external file.
	 * 
	 * @param parent
	 *            The parent shell for displaying dialogs.
	 * @return A new instance of a {@link FileDialog}. It may not be null.
	 */
	protected FileDialog createFileDialog(Shell parent) {
		FileDialog dialog = new FileDialog(parent, SWT.OPEN);
		File file = getExternalFile();
		if (file != null) {
			dialog.setFileName(file.getPath());
		}
		return dialog;
	}

	/**
	 * Returns the current external file.
	 * 
	 * @return The file at the location of the URI. Otherwise null is returned.
	 */
	protected File getExternalFile() {
		IFile file = getWorkspaceFile();
		// A workspace file is turned into its file-system location; any other URI is used as is.
		// new File(URI) rejects non-file or opaque URIs, and that case returns null.
		URI uri = file != null ? file.getLocationURI() : getURI();
		if (uri != null) {
			try {
				return new File(uri).getAbsoluteFile();
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Validates the URI and calls {@link #updateButtons()}.
	 */
	protected void handleURITextChange() {
		// Empty text clears the URI and shows the default message. Unparsable text clears it and
		// shows the parser's message as an error.
		String uriString = uriText.getText();
		URI uri;
		if (DTRTUtil.isEmpty(uriString)) {
			uri = null;
			super.setMessage(this.message);
		} else {
			try {
				uri = new URI(uriString);
			} catch (Exception e) {
				uri = null;
				setMessage(e.getMessage(), IMessageProvider.ERROR);
			}
		}
		if (uri != null) {
			IStatus status = validateURI(uri);
			// A null status counts as OK. A warning keeps the URI but shows the message; only an
			// error severity clears the URI.
			if (status != null && !status.isOK()) {
				if (status.getSeverity() == IStatus.ERROR) {
					uri = null;
				}
				setMessage(DTRTUtil.getLeafStatus(status).getMessage(), DTRTUIUtil.toMessageProviderType(status));
			} else {
				super.setMessage(this.message);
			}
		}
		this.uri = uri;
		updateButtons();
	}

	/**
	 * Updates the clear link visibility and the enablement of the OK button
	 * and the test and browser links.
	 */
	protected void updateButtons() {
		clearLink.setVisible(!DTRTUtil.isEmpty(uriText.getText()));
		URI uri = getURI();
		// OK needs a valid URI that differs from the one passed to setURI, so confirming the
		// unchanged URI is not possible.
		getButton(IDialogConstants.OK_ID).setEnabled(uri != null && !uri.equals(originalURI));
		if (testURILink != null) {
			testURILink.setEnabled(uri != null);
		}
		if (openBrowserLink != null) {
			openBrowserLink.setEnabled(uri != null);
		}
	}

	/**
	 * Test the current URI.
	 */
	protected void testURI() {
		URI uri = getURI();
		if (uri != null) {
			int responseCode = DTRTUtil.getHTTPConnectionResponseCode(uri);
			
			String message;
			// Any value other than -1 is reported as an HTTP response code; -1 falls through to
			// the stream check.
			if (responseCode != -1) {
				message = NLS.bind(Messages.uriHTTPResponseCode, Integer.valueOf(responseCode));
			} else if (DTRTUtil.canOpenStream(uri)) {
				message = Messages.uriCanOpenStream;
			} else {
				message = Messages.uriCannotOpenStream;
			}
			setMessage(message, IMessageProvider.INFORMATION);
		}
	}

	/**
	 * Open the current URI in an external browser.
	 */
	protected void openExternalBrowser() {
		URI uri = getURI();
		if (uri != null) {
			// A URI that maps to a workspace resource is replaced by that resource's location, so
			// the browser gets a real location. toURL failures go to the exception handler.
			IResource resource = DTRTUtil.toResource(uri);
			if (resource != null) {
				uri = resource.getLocationURI();
			}
			try {
				URL url = uri.toURL();
				IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();
				IWebBrowser webBrowser = browserSupport.getExternalBrowser();
				webBrowser.openURL(url);
			} catch (Exception e) {
				UIExceptionHandler.DEFAULT.handleException(e);
			}
		}
	}

	/**
	 * Validates the current URI.
	 * 
	 * @param uri
	 *            The URI.
	 * @return The default implementation returns {@link Status#OK_STATUS}.
	 */
	protected IStatus validateURI(URI uri) {
		return Status.OK_STATUS;
	}

}
