/*
 * Lets the user choose a WSDL by URI (http, https, file or platform scheme) and name the file it
 * will be saved as. The embedded URI browser reports each change through notifyURIChanged. That
 * handler records the URI, shows its status, fills an empty name field from the URI's last path
 * segment and rechecks the name. validateWSDLFileName and updateButtons share the dialog's error
 * message: an error from either check blocks OK. OK also needs a URI that differs from the one
 * given to setURI, plus a non-empty name.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.net.URI;
import java.util.Arrays;

import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.URIBrowserComposite;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class WSDLImportDialog extends TitleAreaDialog
{
	private String title;
	private IProject project;
	private WsdlSelectionDialogPage.IWsdlModelHelper helper;
	/**
	 * Fallback for setMessage(null): holds the last text passed to the one-argument setMessage,
	 * starting as the bound OK status text.
	 */
	private String message =
		NLS.bind(Messages.uriDialogOKStatusMessage, "wsdls");
	/**
	 * Baseline URI from setURI; OK stays disabled while the current URI equals it.
	 */
	private URI originalURI;
	private URI uri;
	private String wsdlFileName;
	private URIBrowserComposite uriBrowserComposite;

	private Text wsdlFileNameText;

	public WSDLImportDialog(Shell parentShell, IProject project,WsdlSelectionDialogPage.IWsdlModelHelper helper)
	{
		super(parentShell);

			assert project != null;
			assert helper != null;

			this.project = project;
			this.helper = helper;
			// Replaces the inherited shell style with title bar, close box and border only.
			setShellStyle(SWT.DIALOG_TRIM);
	}

	@Override
	public boolean close()
	{
		// Only uri and wsdlFileName survive closing, so getURI and getFileName still return the
		// user's last choice afterwards.
		if (uriBrowserComposite != null)
		{
			uriBrowserComposite.dispose();
			uriBrowserComposite = null;
		}

		originalURI = null;
		project = null;
		helper = null;

		return super.close();
	}

	@Override
	public void setTitle(String newTitle)
	{
		title = newTitle;
		super.setTitle(newTitle);
	}

	public String getTitle()
	{
		// Falls back to the import title when setTitle was never called.
		return title != null ? title : Messages.importWSDLURI;
	}

	@Override
	public void setMessage(String newMessage)
	{
		if (newMessage == null)
		{
			newMessage = message;
		}
		super.setMessage(newMessage);
		message = newMessage;
	}

	@Override
	protected void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(getTitle());
	}

	public void setURI(URI uri)
	{
		// Setting a URI also makes it the baseline, so the user must pick a different URI before
		// OK is enabled.
		originalURI = uri;
		this.uri = uri;
		if (uriBrowserComposite != null)
		{
			uriBrowserComposite.setURIText(uri);
		}
	}

	public URI getURI()
	{
		return uri;
	}

	public String getFileName()
	{
		return wsdlFileName;
	}

	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);

		// Calls the superclass directly so the title field stays unset and getTitle keeps its
		// fallback.
		super.setTitle(getTitle());

		Composite clientArea = new Composite(composite, SWT.NONE);
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(clientArea);
		DTRTUIUtil.applyGrabAllGridData(clientArea);

		URIBrowserComposite.Options options = new URIBrowserComposite.Options(Arrays
				.asList("http", "https", "file", "platform"));
		options.setShowTestButton(isShowTestURIButton());
		options.setShowBrowserButton(isShowOpenExternalBrowserButton());
		options
				.setResourceSelector(new URIBrowserComposite.IResourceSelector()
				{
					@Override
					public String getTitle()
					{
						return Messages.selectWSDLFile;
					}

					@Override
					public boolean select(IResource resource)
					{
						if (resource instanceof IFile)
						{
							IFile file = (IFile)resource;
							// Excludes files in the dialog's own project. Once close has cleared
							// project, any WSDL file qualifies.
							if (project !=null)
							{
								if(file.getProject()!=project)
								{
									return isWSDL(file);
								}
								else
									return false;
							}
							else
							return isWSDL(file);
						}

						return false;
					}

					@Override
					public String[] getFilterExtensions()
					{
						return new String[] { "*.wsdl" };
					}

					private boolean isWSDL(IFile file)
					{
						// Matches by content type, not by extension, so a WSDL file with another
						// suffix is still accepted.
						return "org.eclipse.wst.wsdl.wsdlsource".equals(DTRTUtil
								.getContentTypeId(file));
					}
				});
		options.setURILabel(Messages.wsdlDataControlSourceURI);
		uriBrowserComposite = new URIBrowserComposite(clientArea, SWT.NONE,
				options)
		{
			@Override
			protected void notifyURIChanged(URI uri, boolean selected,
					IStatus status)
			{
				WSDLImportDialog.this.uri = uri;
				// Clears any earlier error first, so getErrorMessage below is null unless the URI
				// status is an error, and the file name is otherwise checked again on every URI change.
				WSDLImportDialog.this.setErrorMessage(null);
				if (!status.isOK())
				{
					if (status.getSeverity() == IStatus.ERROR)
					{
						WSDLImportDialog.this.setErrorMessage(status.getMessage());
					}
					else
					WSDLImportDialog.this.setMessage(status.getMessage(), DTRTUIUtil
							.toMessageProviderType(status));
				}
				if (selected && status.isOK())
				{
					String uriPath = uriBrowserComposite.getURI().getPath();
					if(wsdlFileNameText.getText() == null || 
							wsdlFileNameText.getText().isEmpty())
					{
					wsdlFileNameText.setText(getWSDLName(uriPath));
				    }
				}				
				// Skips the name check while a URI error is shown, because validateWSDLFileName
				// starts by clearing the error message.
				if(WSDLImportDialog.this.getErrorMessage() == null)
				{
					validateWSDLFileName();
				}
				WSDLImportDialog.this.updateButtons();
			}

			private String getWSDLName(String uriPath) {
				if( !DTRTUtil.isEmpty(uriPath))
				{
					IPath path = new Path(uriPath);
					// A path with no segments, such as "/", gives an empty name.
					return path.segmentCount() > 0 ? path.lastSegment() : "";
				}
					else
					return "";
			}			

			@Override
			protected void notifyTestStatus(IStatus testStatus)
			{
				// Every test result is shown as information, whatever its severity.
				WSDLImportDialog.this.setMessage(testStatus.getMessage(),
						IMessageProvider.INFORMATION);
			}
		};
		DTRTUIUtil.applyGrabHorizontallyGridData(uriBrowserComposite).horizontalSpan = 2;
		// The name label and field are children of the browser composite, not of clientArea.
		new Label(uriBrowserComposite, SWT.NONE).setText(Messages.wsdlFileNameLabel);
		
		wsdlFileNameText = new Text(uriBrowserComposite, SWT.BORDER);
		DTRTUIUtil.applyGrabHorizontallyGridData(wsdlFileNameText);
		// Each edit rechecks the name and refreshes the OK button.
		wsdlFileNameText.addModifyListener(new ModifyListener() {
			
			@Override
			public void modifyText(ModifyEvent e) {
				validateWSDLFileName();
				updateButtons();
			}
		});
		DTRTUIUtil.applyGrabHorizontallyGridData(wsdlFileNameText);
		
		setMessage(message);
		return composite;
	}
	
	/**
	 * Checks run in order and stop at the first hit: an empty name is an error, then an invalid
	 * last segment is an error, then an existing file is a warning. For example, " sub/Order.wsdl
	 * " is trimmed, the helper checks "Order.wsdl", and the folder lookup uses "sub/Order.wsdl".
	 */
	private void validateWSDLFileName()
	{
		wsdlFileName = wsdlFileNameText.getText();
		setErrorMessage(null);
		if(DTRTUtil.isEmpty(wsdlFileName))
		{
			setErrorMessage(Messages.wsdlFileNameCannotBeEmpty);
			return;
		}
		else
			wsdlFileName = wsdlFileName.trim();
		IPath path = new Path(wsdlFileName);
		String fileName = path.lastSegment();
		if(!helper.isValidWSDLFileName(fileName))
		{
			setErrorMessage(Messages.wsdlFileNameInvalid);
			return;
		}
		// An existing file only sets a warning, not an error, so OK can still be enabled.
		IContainer wsdlsFolder = project.getFolder("wsdls");
		if(wsdlsFolder.exists())
		{
			if(wsdlsFolder.findMember(wsdlFileName)!=null)
			{
				setMessage(Messages.wsdlFileNameExists, IMessageProvider.WARNING);
				return;
			}
		}
		// Passes null so the override restores the last stored message.
		setMessage(null);
	}

	protected boolean isShowTestURIButton()
	{
		return true;
	}

	protected boolean isShowOpenExternalBrowserButton()
	{
		return true;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent)
	{
		super.createButtonsForButtonBar(parent);
		// Runs after the buttons exist, because updateButtons reads the OK button.
		updateButtons();
	}

	protected void updateButtons()
	{
		URI uri = getURI();
		// For example, an unchanged URI or a blank name keeps OK disabled even without an error
		// message.
		getButton(IDialogConstants.OK_ID).setEnabled(
				getErrorMessage() == null && uri != null && !uri.equals(originalURI) 
				&& !DTRTUtil.isEmpty(wsdlFileNameText.getText()));
	}
}
