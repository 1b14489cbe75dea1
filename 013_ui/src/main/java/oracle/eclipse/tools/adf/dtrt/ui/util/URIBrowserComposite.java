/*
 * Builds a URI entry widget: a bordered text field with an inline clear link, an optional label,
 * and optional links to pick a workspace file, pick an external file, test the URI and open it in
 * an external browser. An Options object decides which of these are built. Every change to the
 * text flows through handleURITextChange into handleURIChange, which parses and validates the
 * text, stores the result in the uri field, reports it through the protected notify hooks and
 * refreshes the links. The file pickers set the text and then call handleURITextSet, which repeats
 * that path with selected set to true.
 */
package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.net.URI;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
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
 * Composite with a URI text field and links to select, test and open the URI.
 */
public class URIBrowserComposite
  extends Composite
{
  /**
   * Lets a caller narrow the workspace file dialog through select, give that dialog its title, and
   * supply the extensions that filter the external file dialog.
   */
  public interface IResourceSelector
  {
    public String getTitle();
    public boolean select(IResource resource);
    public String[] getFilterExtensions();
  }


  /**
   * Holds the layout and link settings; most are read only while the controls are built, but the
   * required flag, the schemes, the selector and the dialog title are read again on later edits
   * and picks.
   */
  public static class Options
  {
    /**
     * Columns used by the label and text field; when the links share their row, the layout adds
     * one column per link.
     */
    private int numberOfColumns = 2;
    private boolean showButtonsOnSameRow;
    private boolean required;
    
    private final List<String> supportedSchemes;
    private boolean showTestButton = true;
    private boolean showBrowserButton = true;
    private boolean showFileBrowserButton = true;
    private String uriLabel;
    private String fileSelectionDialogTitle;
    private IResourceSelector resourceSelector;
    
    public Options(List<String> supportedSchemes)
    {
      // These checks run only when assertions are enabled; otherwise a null list fails at the
      // first contains call instead.
      assert(supportedSchemes != null);
      assert(!supportedSchemes.isEmpty());
      this.supportedSchemes = supportedSchemes;
    }
    
    public void setNumberOfColumns(int numberOfColumns)
    {
      assert(numberOfColumns >= 1);
      this.numberOfColumns = numberOfColumns;
    }
    
    public int getNumberOfColumns()
    {
      return numberOfColumns;
    }
    
    public List<String> getSupportedSchemes()
    {
      return supportedSchemes;
    }
    
    public boolean isSupportWorkspaceFile()
    {
      // The platform scheme turns on the workspace file link and the existence check in
      // validateURI.
      return supportedSchemes.contains("platform");
    }
    
    public boolean isSupportExternalFile()
    {
      return supportedSchemes.contains("file");
    }
    
    public boolean isShowTestButton()
    {
      return showTestButton;
    }
    
    public void setShowTestButton(boolean showTestButton)
    {
      this.showTestButton = showTestButton;
    }
    
    public boolean isShowBrowserButton()
    {
      return showBrowserButton;
    }
    
    public void setShowBrowserButton(boolean showBrowserButton)
    {
      this.showBrowserButton = showBrowserButton;
    }
    
    public boolean isShowFileBrowserButton()
    {
      // The external file link appears only when it is requested and the file scheme is supported,
      // so setting the flag alone has no effect without that scheme.
      if (this.showFileBrowserButton && isSupportExternalFile())
        return true;
      
      return false;
    }
    
    public void setShowFileBrowserButton(boolean showFileBrowserButton)
    {
      this.showFileBrowserButton = showFileBrowserButton;
    }
    
    public String getURILabel()
    {
      // A null label falls back to the shared default message.
      return uriLabel != null ? uriLabel : Messages.uriLabel;
    }
    
    public void setURILabel(String uriLabel)
    {
      this.uriLabel = uriLabel;
    }
    
    public String getFileSelectionDialogTitle()
    {
      return fileSelectionDialogTitle;
    }
    
    public void setFileSelectionDialogTitle(String fileSelectionDialogTitle)
    {
      this.fileSelectionDialogTitle = fileSelectionDialogTitle;
    }
    
    public IResourceSelector getResourceSelector()
    {
      return resourceSelector;
    }
    
    public void setResourceSelector(IResourceSelector resourceSelector)
    {
      this.resourceSelector = resourceSelector;
    }
    
    public boolean isShowButtonsOnSameRow()
    {
      return showButtonsOnSameRow;
    }
    
    public void setShowButtonsOnSameRow(boolean showButtonsOnSameRow)
    {
      this.showButtonsOnSameRow = showButtonsOnSameRow;
    }
    
    public boolean isRequired()
    {
      return required;
    }
    
    public void setRequired(boolean required)
    {
      this.required = required;
    }
  }
  
  private URI uri;
  private Text uriText;
  private ImageHyperlink clearLink;
  private ImageHyperlink testURILink;
  private ImageHyperlink openBrowserLink;
  private Options options; 
  
  /**
   * Default constructor.
   *
   * @param parent Controls parent.
   * @param style Descriptive swt style.
   * @param options Options controlling the layout and the buttons shown.
   */
  public URIBrowserComposite(Composite parent, int style, Options options)
  {
    super(parent, style);
    // options must be stored before initializeControl, which reads it to decide the layout and the
    // links.
    this.options = options;
    initializeControl();
  }

  public void dispose()
  {
    // The fields are cleared before the widgets are disposed; getText and selectAll check uriText
    // for null, so afterwards they return null or do nothing.
    uri = null;
    uriText = null;
    clearLink = null;
    testURILink = null;
    openBrowserLink = null;
    options = null;
    
    super.dispose();
  }
  
  private void initializeControl()
  {
    // A separator goes between the file pickers and the test and browser links only when both
    // groups have at least one link.
    boolean addSeparator =
      (options.isSupportWorkspaceFile() || options.isShowFileBrowserButton()) &&
      (options.isShowTestButton() || options.isShowBrowserButton());

    // controlTotal counts the cells the links need, the separator included. For example, with the
    // platform and file schemes and every link shown, it is 1 + 4 = 5; on the same row with two
    // columns the grid then gets 2 + 5 = 7 columns.
    int controlTotal = addSeparator ? 1 : 0;
    if (options.isSupportWorkspaceFile())
      controlTotal++;
    if (options.isShowFileBrowserButton())
      controlTotal++;
    if (options.isShowTestButton())
      controlTotal++;
    if (options.isShowBrowserButton())
      controlTotal++;

    GridLayoutFactory.fillDefaults().numColumns((options.isShowButtonsOnSameRow() ?
                                                 options.getNumberOfColumns() + controlTotal :
                                                 options.getNumberOfColumns())).applyTo(this);

    // Links on their own row sit in a nested composite that is created first, so it forms a top
    // row spanning all the columns, with the links aligned to the end.
    if (controlTotal > 0 && !options.isShowButtonsOnSameRow())
    {
      Composite buttonComposite = new Composite(this, SWT.NONE);
      GridLayoutFactory.fillDefaults().numColumns(controlTotal).applyTo(buttonComposite);
      GridData gridData = new GridData();
      gridData.horizontalAlignment = SWT.END;
      gridData.horizontalSpan = options.numberOfColumns;
      buttonComposite.setLayoutData(gridData);
      renderImplicitButtons(buttonComposite, addSeparator);
    }
     
    // The label is made only with at least two columns; with three, the label takes one and the
    // text composite spans the other two.
    if (options.getNumberOfColumns() > 1)
    {
      Label uriLabel = new Label(this, SWT.NONE);
      uriLabel.setText(options.getURILabel());
    }
    Composite textComposite = new Composite(this, SWT.BORDER);
    GridLayoutFactory.fillDefaults().numColumns(2).applyTo(textComposite);
    GridData gridData = DTRTUIUtil.applyGrabHorizontallyGridData(textComposite);
    if (options.getNumberOfColumns() > 1)
    {
      gridData.horizontalSpan = options.numberOfColumns - 1;
    }
    // The text has no border of its own; the bordered textComposite holds it together with the
    // clear link so both look like one field.
    uriText = new Text(textComposite, SWT.NONE);
    DTRTUIUtil.applyGrabHorizontallyGridData(uriText);
    // Every change to the text, typed or set by code, re-runs the parse and validate path.
    uriText.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        handleURITextChange();
      }
    });

    clearLink = new ImageHyperlink(textComposite, SWT.CENTER);
    clearLink.setImage(DTRTViewer.ACTION_CLEAR.getImage());
    clearLink.setToolTipText(DTRTViewer.ACTION_CLEAR.getLabel());
    clearLink.addHyperlinkListener(new HyperlinkAdapter()
    {
      public void linkActivated(HyperlinkEvent e)
      {
        // Emptying the field re-runs validation, so with options set as required the hooks receive
        // an empty-URI error.
        uriText.setText("");
        handleURITextChange();
      }
    });
    
    // Ensure the clear link has the same background as the text.
    textComposite.setBackground(uriText.getBackground());
    clearLink.setBackground(uriText.getBackground());
    clearLink.setVisible(false);
    if (options.isShowButtonsOnSameRow())
      renderImplicitButtons(this, addSeparator);
  }

  /**
   * Creates the links in a fixed order: workspace file, external file, separator, test, browser.
   * The number created matches controlTotal, which set the grid column count.
   */
  private void renderImplicitButtons(Composite buttonComposite, boolean addSeparator)
  {
    if (options.isSupportWorkspaceFile())
    {
      ImageHyperlink workspaceFileButton = new ImageHyperlink(buttonComposite, SWT.CENTER);
      workspaceFileButton.setImage(PlatformUI.getWorkbench().getSharedImages().
                                     getImage(ISharedImages.IMG_OBJ_FILE));
      workspaceFileButton.setToolTipText(Messages.selectWorkspaceFile);
      workspaceFileButton.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e)
        {
          selectWorkspaceFile(getShell());
        }
      });
    }

    if (options.isShowFileBrowserButton())
    {
      ImageHyperlink externalFileButton = new ImageHyperlink(buttonComposite, SWT.CENTER);
      externalFileButton.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ENVIRONMENT_OBJECT));
      externalFileButton.setToolTipText(Messages.selectExternalFile);
      externalFileButton.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e)
        {
          selectExternalFile(getShell());
        }
      });
    }
    
    if (addSeparator)
      DTRTUIUtil.createActionSeparator(buttonComposite, true);
    
    if (options.isShowTestButton())
    {
      testURILink = new ImageHyperlink(buttonComposite, SWT.CENTER);
      testURILink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.ACTION_TEST_URI));
      testURILink.setToolTipText(Messages.testURI);
      testURILink.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e)
        {
          testURI();
        }
      });
      // The test and browser links start disabled; updateButtons enables them once the text parses
      // and validates to a URI.
      testURILink.setEnabled(false);
    }
    if (options.isShowBrowserButton())
    {
      openBrowserLink = new ImageHyperlink(buttonComposite, SWT.CENTER);
      openBrowserLink.setImage(DTRTUIUtil.getImage(DTRTBundleIcon.EXTERNAL_BROWSER));
      openBrowserLink.setToolTipText(Messages.openExternalBrowser);
      openBrowserLink.addHyperlinkListener(new HyperlinkAdapter()
      {
        public void linkActivated(HyperlinkEvent e)
        {
          openExternalBrowser();
        }
      });
      openBrowserLink.setEnabled(false);
    }
  }

  public URI getURI()
  {
    return uri;
  }

  public void setURIText(URI uri)
  {
    this.uri = uri;
    // The text change fires the modify listener, which re-parses the text and replaces the uri
    // stored just above with the parsed result.
    uriText.setText(uri != null ? uri.toString() : "");
  }
  
  public void setText(String uriString)
  {
    uriText.setText(uriString != null ? uriString : "");
    // Places the caret after the last character.
    uriText.setSelection(uriText.getText().length());
  }

  public Control getControl()
  {
    // Returns the inner text widget, not this composite, for callers that need the focusable
    // control.
    return uriText;
  }
  
  public String getText()
  {
    return uriText != null ? uriText.getText() : null;
  }
  
  public void selectAll()
  {
    if (uriText != null)
      uriText.selectAll();
  }
  
  protected void selectWorkspaceFile(Shell parent)
  {
    Dialog dialog = createWorkspaceFileSelectDialog(parent);
    // A null dialog from an override, or a cancelled dialog, leaves the URI unchanged.
    if (dialog != null && dialog.open() == Window.OK)
    {
      IFile file = getWorkspaceFile(dialog);
      setURIText(DTRTUtil.toPlatformResourceURI(file));
      // selected is true here, so the hooks can tell a picked file apart from typing.
      handleURITextSet();
    }
  }

  protected Dialog createWorkspaceFileSelectDialog(Shell parent)
  {
    DTRTResourceSelectionDialog dialog = 
      new DTRTResourceSelectionDialog(parent, IResource.FILE)
      {
        protected boolean doSelect(IResource resource)
        {
          // Use the custom selector when one is set.
          return options.getResourceSelector() != null ?
                   options.getResourceSelector().select(resource) : super.doSelect(resource);
        }
      };
    if (options.getResourceSelector() != null)  
      dialog.setTitle(options.getResourceSelector().getTitle());
    else
      dialog.setTitle(Messages.selectWorkspaceFile);
    
    // The file that the current URI resolves to, if any, is passed to setInvalidFiles.
    IFile file = getWorkspaceFile();
    if (file != null)
      dialog.setInvalidFiles(new IFile[]{file});
    DTRTUIUtil.centerDialog(parent, dialog);
    return dialog;
  }

  protected IFile getWorkspaceFile()
  {
    IResource resource = DTRTUtil.toResource(getURI());
    // Any resource other than a file, or none, gives null.
    return resource instanceof IFile ? (IFile) resource : null;
  }

  protected IFile getWorkspaceFile(Dialog dialog)
  {
    // Only a DTRTResourceSelectionDialog with exactly one selected file yields a file; several
    // items, a non-file or any other dialog type gives null.
    if (dialog instanceof DTRTResourceSelectionDialog)
    {
      Object[] result = ((DTRTResourceSelectionDialog) dialog).getResult();
      if (result != null && result.length == 1)
      {
        if (result[0] instanceof IFile)
          return (IFile) result[0];
      }
    }
    return null;
  }

  protected void selectExternalFile(Shell parent)
  {
    FileDialog dialog = createFileDialog(parent);
    if (dialog != null)
    {
      String path = dialog.open();
      // Only a non-empty path becomes a file URI; any failure while doing so is dropped and the
      // field keeps its previous text.
      if (!DTRTUtil.isEmpty(path))
      {
        try
        {
          File file = new File(path);
          setURIText(file.toURI());
          handleURITextSet();
        }
        catch (Exception e)
        {
          //  Ignored.
        }
      }
    }
  }

  protected FileDialog createFileDialog(Shell parent)
  {
    FileDialog dialog = new FileDialog(parent, SWT.OPEN);
    // The title, filter extensions and initial file name are each applied only when available.
    if (options.fileSelectionDialogTitle != null)
      dialog.setText(options.fileSelectionDialogTitle);
    if (options.getResourceSelector() != null)
      dialog.setFilterExtensions(options.getResourceSelector().getFilterExtensions());
    File file = getExternalFile();
    if (file != null)
      dialog.setFileName(file.getPath());
    return dialog;
  }

  protected File getExternalFile()
  {
    IFile file = getWorkspaceFile();
    // A workspace file is first mapped to its location on disk; any other URI is used as it is.
    URI uri = file != null ? file.getLocationURI() : getURI();
    if (uri != null)
    {
      try
      {
        // new File(URI) throws IllegalArgumentException for a URI that is not an absolute,
        // hierarchical file URI; that lands in the catch and yields null.
        return new File(uri).getAbsoluteFile();
      }
      catch (Exception e)
      {
        // Not a file URI.
      }
    }
    return null;
  }

  /**
   * Each call makes exactly one notifyURIChanged call. Empty text gives null, with an error when
   * required and OK otherwise. Unparsable text gives null with an error. Parsed text is then
   * checked by validateURI.
   */
  private void handleURIChange(boolean selected)
  {
    String uriString = uriText.getText().trim();
    if (DTRTUtil.isEmpty(uriString))
    {
      uri = null;
      if (options.isRequired())
        notifyURIChanged(uri, selected, createErrorStatus(Messages.uriCannotBeEmpty));
      else
        notifyURIChanged(uri, selected, Status.OK_STATUS);
    }
    else
    {
      try
      {
        // Text such as "a b" throws URISyntaxException for the space, and that message is bound
        // into the error.
        uri = new URI(uriString.trim());
      }
      catch (Exception e)
      {
        uri = null;
        notifyURIChanged(uri, selected, createErrorStatus(NLS.bind(Messages.uriInvalid,
                                                                   e.getMessage())));
      }
    }
    if (uri != null)
    {
      IStatus status = validateURI(uri);
      // A warning or info status keeps the parsed uri while still being reported; only an error
      // clears it, which disables the test and browser links.
      if (status != null && !status.isOK())
      {
        if (status.getSeverity() == IStatus.ERROR)
          uri = null;
        status = DTRTUtil.getLeafStatus(status);
        notifyURIChanged(uri, selected, status);
      }
      else
        notifyURIChanged(uri, selected, Status.OK_STATUS);
    }
    // Runs on every path, so the links always match the uri just set.
    updateButtons();
  }

  private void handleURITextChange()
  {
    notifyURITextChanged(uriText.getText().trim());
    handleURIChange(false);
  }

  private void handleURITextSet()
  {
    notifyURITextChanged(uriText.getText().trim());
    handleURIChange(true);
  }

  /**
   * A failed scheme check is returned as it is. A platform URI must also resolve to an existing
   * workspace file, and a lookup that throws counts as missing.
   */
  protected IStatus validateURI(URI uri)
  {
    if (uri == null)
      return createErrorStatus(Messages.uriCannotBeEmpty);

    IStatus status = DTRTUtil.isValidAbsoluteURI(uri.toString(), options.getSupportedSchemes());
    if (status.isOK())
    {
      if (uri.getScheme().equals("platform"))
      {
        IResource resource = null;
        try
        {
          resource = DTRTUtil.toResource(uri);
        }
        catch (Exception e)
        {
          //  Ignored.
        }
        if (! (resource instanceof IFile && ((IFile) resource).exists()))
          return createErrorStatus(Messages.fileDoesNotExist);
      }
      // An OK result from isValidAbsoluteURI is replaced by the shared OK status.
      status = Status.OK_STATUS;
    }
    return status;
  }

  private IStatus createErrorStatus(String message)
  {
    return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.dtrt.ui", message);
  }

  protected void updateButtons()
  {
    // The clear link shows for any text, even spaces only, while the other links need a parsed,
    // valid uri; those fields are null when options hide the links.
    clearLink.setVisible(!DTRTUtil.isEmpty(uriText.getText()));
    if (testURILink != null)
      testURILink.setEnabled(uri != null);
    if (openBrowserLink != null)
      openBrowserLink.setEnabled(uri != null);
  }
  
  /**
   * The notify methods do nothing here; subclasses override them to receive text changes,
   * validation results and test results.
   */
  protected void notifyURITextChanged(String text)
  {
    // To be implemented by subclasses.
  }
  
  protected void notifyURIChanged(URI uri, boolean selected, IStatus status)
  {
    // To be implemented by subclasses.
  }

  protected void notifyTestStatus(IStatus testStatus)
  {
    // To be implemented by subclasses.
  }

  protected void testURI()
  {
    if (uri != null)
    {
      // A response code of -1 is treated as none. Together with canOpenStream it picks one of four
      // messages: code with stream opened, stream opened, code without access, or stream not
      // opened.
      int responseCode = DTRTUtil.getHTTPConnectionResponseCode(uri);
      String message;
      if (DTRTUtil.canOpenStream(uri))
        message = responseCode != -1 ? NLS.bind(Messages.uriHTTPResponseCode, responseCode) :
                                       Messages.uriCanOpenStream;
      else
        message = responseCode != -1 ? NLS.bind(Messages.uriHTTPNoAccessResponseCode, responseCode) :
                                       Messages.uriCannotOpenStream;
      // The outcome is always reported as INFO, even when the stream cannot be opened.
      IStatus status = new Status(IStatus.INFO, "oracle.eclipse.tools.adf.dtrt.ui", message);
      notifyTestStatus(status);
    }
  }

  protected void openExternalBrowser()
  {
    if (uri != null)
    {
      // A workspace resource is replaced by its location URI so the browser gets a real file
      // system address; the stored uri field keeps the entered value.
      URI browserURI = uri;
      IResource resource = DTRTUtil.toResource(uri);
      if (resource != null)
        browserURI = resource.getLocationURI();
      try
      {
        IWorkbenchBrowserSupport browserSupport =
          PlatformUI.getWorkbench().getBrowserSupport();
        IWebBrowser webBrowser = browserSupport.getExternalBrowser();
        webBrowser.openURL(browserURI.toURL());
      }
      catch (Exception e)
      {
        // Failures, for example toURL rejecting a scheme without a URL handler, are shown through
        // the shared UIExceptionHandler.
        UIExceptionHandler.DEFAULT.handleException(e);
      }
    }
  }
  
  public final void validate()
  {
    // Lets callers re-run validation on the current text, for example after changing the required
    // option.
    handleURIChange(false);
  }
}
