package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.adf.dtrt.ui.util.PageDefinitionMarkerManager;
import oracle.eclipse.tools.adf.view.ui.internal.bind.BindingSelectionValidator;
import oracle.eclipse.tools.adf.view.ui.internal.launch.UITaskFlowLaunchClient;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.WebPageContextManager;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin
{

  /**
   * Each constant names an icon path inside this plug-in, and that path also serves as its image
   * registry key.
   */
  public enum Images
  {
    COMMAND_LINK(COMMAND_LINK_PATH), DATACONTROL_ATTR_ICON(DATACONTROL_ATTR_ICON_PATH),
    DATACONTROL_ACCESSOR_ICON(DATACONTROL_ACCESSOR_ICON_PATH), DATACONTROL_ACTION_ICON(DATACONTROL_ACTION_ICON_PATH),
    DATACONTROL_CONSTRUCTOR_ICON(DATACONTROL_CONSTRUCTOR_ICON_PATH),
    DATACONTROL_METHOD_ICON(DATACONTROL_METHOD_ICON_PATH),
    DATACONTROL_PARAMETER_ICON(DATACONTROL_PARAMETER_ICON_PATH),
    DATACONTROL_RETURN_VALUE_ICON(DATACONTROL_RETURN_VALUE_ICON_PATH), DATACONTROL_FOLDER(DATACONTROL_FOLDER_PATH),
    DATACONTROL_BINDING_CONTEXT(DATACONTROL_BINDING_CONTEXT_ICON_PATH),
    DATABINDING_NUMBER_ICON(DATABINDING_NUMBER_ICON_PATH), DATABINDING_STRING_ICON(DATABINDING_STRING_ICON_PATH),
    DATABINDING_NUMERIC_AS_STRING(DATABINDING_NUMERIC_AS_STRING_ICON_PATH), OPEN_TYPE(OPEN_TYPE_PATH),
    OPEN_DECLARATION(OPEN_DECLARATION_PATH), DATA_CONTROLS(DATA_CONTROLS_PATH), OEPE_FOLDER(OEPE_FOLDER_PATH),
    EDIT_ICON(EDIT_ICON_PATH), CONNECTIONS_ICON(CONNECTIONS_PATH);

    private String _path;

    private Images(String path)
    {
      _path = path;
    }

    /**
     * Only the descriptor is registered; the registry creates the image when it is first
     * requested.
     */
    private void init(ImageRegistry registry)
    {
      ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, _path);
      registry.put(_path, descriptor);
    }

    /**
     * Both accessors need the plug-in to be started, since getDefault returns null before start
     * and after stop.
     */
    public Image getImage()
    {
      return Activator.getDefault().getImageRegistry().get(_path);
    }

    public ImageDescriptor getImageDescriptor()
    {
      return Activator.getDefault().getImageRegistry().getDescriptor(_path);
    }
  }

  public static final String PLUGIN_ID = "oracle.eclipse.tools.adf.view.ui";

  // The shared instance
  private static Activator plugin;

  private WPEOpenCloseListener _wpeOpenCloseListener;

  private BindingSelectionValidator _selectionValidator;

  private ISelectionService _selectionService;

  private PageDefinitionMarkerManager pageDefinitionMarkerManager;

  /**
   * Constructor.
   */
  public Activator()
  {
  }

  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    // Set right after super.start so getDefault is non-null for everything created below.
    plugin = this;
    
    // create the listener for the WPE to notify
    // when WPE's are opened and closed for a given page
    _wpeOpenCloseListener = new WPEOpenCloseListener();

    // register the wpe manager to listen to
    // WPE opens/close events. Note we make a single "get"
    // call here to the instance of the ViewPageContextManager
    // so that the singleton is created and the listener server
    // holds an instance of it on initialization.
    ViewPageContextManager.getInstance();
    // The same for the manager of the web page contexts, which the drops on a page read.
    WebPageContextManager.getInstance();

    // create the selection validator that listens to selection changes
    // (or post selection changes, to be exact) so that we can make
    // the binding action enabled or disabled depending on the current
    // selection in the page and whether or not its contained in a table or not
    _selectionValidator = new BindingSelectionValidator();

    // register the WPE open close listener so that it gets activated
    // when a WPE is opened and closed.
    oracle.eclipse.tools.webtier.ui.internal.Activator.getDefault()
                                                      .addWPEOpenCloseListener(_wpeOpenCloseListener, null);

    // Monitoring starts last in start, and stop ends it first.
    pageDefinitionMarkerManager = new PageDefinitionMarkerManager();
    pageDefinitionMarkerManager.setPreferredEditorId(
        "oracle.eclipse.tools.adf.view.ui.editors.PageDefinitionEditor");
    pageDefinitionMarkerManager.startMonitoring();
  }

  /*
   * (non-Javadoc)
   * @see Plugin#stop(BundleContext)
   */
  public void stop(BundleContext context) throws Exception
  {
    // Assumes start ran to the end; otherwise this field is null.
    pageDefinitionMarkerManager.stopMonitoring();
    pageDefinitionMarkerManager = null;
    
    ViewPageContextManager wpContextManager = ViewPageContextManager.getInstance();
    if (wpContextManager!=null)
    {
      wpContextManager.dispose();
    }
    WebPageContextManager.getInstance().dispose();
    
    // From here on getDefault returns null, so Images.getImage, getImageDescriptor and getShell
    // can no longer be used.
    plugin = null;
    UITaskFlowLaunchClient.clearCachedValues();
    super.stop(context);
    oracle.eclipse.tools.webtier.ui.internal.Activator.getDefault()
                                                      .removeWPEOpenCloseListener(_wpeOpenCloseListener, null);
    // Remove the selection post selection listner that will apply the binding
    // selection validator on the currently active table column in the page.
    if (_selectionService != null)
    {
      if (_selectionValidator != null)
      {
        _selectionService.removePostSelectionListener(_selectionValidator);
      }
    }

  }

  /**
   * Returns the shared instance.
   */
  public static Activator getDefault()
  {
    return plugin;
  }

  // platform log
  private static final ILog platformLog =
    Platform.getLog(Platform.getBundle(PLUGIN_ID));

  private static final String COMMAND_LINK_PATH =
    "icons/oracle/adfdtinternal/view/rich/metadata/icons/commandLink.png";
  private static final String DATACONTROL_ATTR_ICON_PATH =
    "icons/datacontrols/attribute.png";
  private static final String DATACONTROL_ACCESSOR_ICON_PATH =
    "icons/datacontrols/accessorattribute.png";
  private static final String DATACONTROL_ACTION_ICON_PATH =
    "icons/datacontrols/action.png";
  private static final String DATACONTROL_CONSTRUCTOR_ICON_PATH =
    "icons/datacontrols/constructor.png";
  private static final String DATACONTROL_METHOD_ICON_PATH =
    "icons/datacontrols/method.png";
  private static final String DATACONTROL_PARAMETER_ICON_PATH =
    "icons/datacontrols/parameter.png";
  private static final String DATACONTROL_RETURN_VALUE_ICON_PATH =
    "icons/datacontrols/return-value.png";
  private static final String DATACONTROL_FOLDER_PATH =
    "icons/datacontrols/folder.png";
  private static final String DATACONTROL_BINDING_CONTEXT_ICON_PATH =
    "icons/datacontrols/bindingcontext.png";

  private static final String DATABINDING_NUMBER_ICON_PATH =
    "icons/databinding/number.png";
  private static final String DATABINDING_STRING_ICON_PATH =
    "icons/databinding/string.png";
  private static final String DATABINDING_NUMERIC_AS_STRING_ICON_PATH =
    "icons/databinding/numeric-as-string.png";

  private static final String OPEN_TYPE_PATH =
    "icons/small/opentype.gif";
  private static final String OPEN_DECLARATION_PATH =
    "icons/small/open-declaration.gif";
  private static final String DATA_CONTROLS_PATH =
    "icons/small/data-control-view.gif";
  private static final String OEPE_FOLDER_PATH = "icons/oracle/oepe-folder.png";
  private static final String EDIT_ICON_PATH = "icons/oracle/edit.png";
  private static final String CONNECTIONS_PATH = "icons/oracle/connections.png";
  
  /**
   * Logs a {@code Throwable} to this plugin's log.
   * <p>
   * This is equivalent to calling {@code log(new Status(IStatus.ERROR,
   * Activator.PLUGIN_ID, 0, e.getMessage(), e))}.
   * <p>
   * @param e The {@code Throwable} to log. Must not be {@code null}.
   * @pre e != null
   */
  public static void log(Throwable e)
  {
    // Concatenation turns a null message into the text "null", so the status always carries a
    // message string.
    String msg = e.getMessage() + "";
    log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, e));
  }

  /**
   * Logs a {@code Throwable} with a custom message to this plugin's log.
   * <p>
   * This is equivalent to calling {@code log(new Status(IStatus.ERROR,
   * Activator.PLUGIN_ID, 0, msg, e))}.
   * <p>
   * @param e The {@code Throwable} to log. Must not be {@code null}.
   * @param msg The custom message to associate with the {@code Throwable}.
   * Must not be {@code null}.
   * @pre e != null
   * @pre msg != null
   */
  public static void log(Throwable e, String msg)
  {
    log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, e));
  }

  /**
   * Logs an {@code IStatus} to this plugin's log.
   * <p>
   * @param status The status object to log. Must not be {@code null}.
   * @pre status != null
   */
  public static void log(IStatus status)
  {
    // platformLog is bound once, when the class loads, to the bundle named by PLUGIN_ID.
    platformLog.log(status);
  }

  /*
   * (non-Javadoc)
   * @see
   * org.eclipse.ui.plugin.AbstractUIPlugin#initializeImageRegistry(org.eclipse.jface.resource.ImageRegistry)
   */
  @Override
  protected void initializeImageRegistry(ImageRegistry registry)
  {
    // The base class calls this on first registry access; every enum constant gets registered.
    for (Images image : Images.values())
    {
      image.init(registry);
    }
  }

  /**
   * On the first call that finds a workbench window, the validator is registered with that
   * window's post-selection service. With no window yet, it is returned unregistered and the next
   * call tries again.
   */
  public BindingSelectionValidator getSelectionValidator()
  {
    if (_selectionService == null)
    {
      IWorkbenchWindow[] workbenchWindows =
        PlatformUI.getWorkbench().getWorkbenchWindows();
      if (workbenchWindows.length > 0)
      {
        // Only the first window's selections are watched.
        _selectionService = workbenchWindows[0].getSelectionService();
        _selectionService.addPostSelectionListener(_selectionValidator);
      }
    }
    return _selectionValidator;
  }

  public static Shell getShell()
  {
    // Needs an active workbench window, which the workbench reports only on the UI thread.
    return getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
  }

}
