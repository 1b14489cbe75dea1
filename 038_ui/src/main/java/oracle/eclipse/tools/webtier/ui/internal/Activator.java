/*
 * Plug-in lifecycle object for the web tier UI bundle. It keeps the running instance in a static
 * field, registers the bundle's images, and lazily builds a template store and a context type
 * registry. It also tracks workbench windows so that one shared WPEOpenCloseNotifier listens to
 * the parts of each window. Start must run before the static helpers, since getDefault, the Images
 * accessors and log all go through the stored instance. Stop tears the listening down before
 * clearing that instance, and other code subscribes to open and close events per editor input
 * through the add and remove methods.
 */
package oracle.eclipse.tools.webtier.ui.internal;

import java.io.IOException;

import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.internal.core.manipulation.CodeTemplateContextType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWindowListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin
{
  public static final String PLUGIN_ID = "oracle.eclipse.tools.webtier.ui"; //$NON-NLS-1$;
  
  /**
   * Shared instance, set in start and cleared in stop; null outside that span.
   */
  private static Activator plugin;
  private TemplateStore _templateStore;
  private ContextTypeRegistry _contextTypeRegistry;

  private IWindowListener _windowListener;
  private WPEOpenCloseNotifier _wpeOpenCloseListener;

  /**
   * Icon paths relative to the bundle root; each path is also the key under which its image is
   * stored in the registry.
   */
  private static final String OPEN_TYPE_NAME = "/icons/small/opentype.gif"; //$NON-NLS-1$
  private static final String OPEN_DECLARATION_NAME = "/icons/small/goto-src.gif"; //$NON-NLS-1$
  private static final String DROP_WIZARD_BANNER_NAME = "icons/wizard/DropNewTag.gif"; //$NON-NLS-1$
  private static final String CATEGORY_ICON_NAME = "icons/small/var-view.gif"; //$NON-NLS-1$
  private static final String MANAGED_BEANS_ICON_NAME = "icons/small/managed-beans-view.gif"; //$NON-NLS-1$
  private static final String DATA_CONTROLS_ICON_NAME = "icons/small/data-control-view.gif"; //$NON-NLS-1$
  private static final String DEFAULT_TAGLIB_ICON_NAME = "icons/small/taglib-view.gif"; //$NON-NLS-1$
  private static final String PAGE_VAR_ICON_NAME = "icons/small/page-var.gif"; //$NON-NLS-1$
  private static final String FIELD_ICON_NAME = "icons/small/var-field.gif"; //$NON-NLS-1$
  private static final String METHOD_ICON_NAME = "icons/small/var-meth.gif"; //$NON-NLS-1$
  private static final String SCRIPT_VAR_ICON_NAME = "icons/small/script-var.gif"; //$NON-NLS-1$
  private static final String X_REQUEST_VAR_ICON_NAME =
    "icons/small/external-request-var.gif"; //$NON-NLS-1$
  private static final String X_SESSION_VAR_ICON_NAME =
    "icons/small/external-session-var.gif"; //$NON-NLS-1$
  private static final String X_APP_VAR_ICON_NAME = "icons/small/external-app-var.gif"; //$NON-NLS-1$
  private static final String X_VIEW_VAR_ICON_NAME =
    "icons/small/external-view-var.png"; //$NON-NLS-1$
  private static final String X_BBEAN_VAR_ICON_NAME =
    "icons/small/external-bbean-var.png"; //$NON-NLS-1$
  private static final String X_PAGEFLOW_VAR_ICON_NAME =
    "icons/small/external-pageflow-var.png"; //$NON-NLS-1$
  private static final String PAGE_VARIABLES_ICON_NAME =
    "icons/small/valref-edit.gif"; //$NON-NLS-1$
  private static final String CLEAR_FILTER_ICON_NAME =
    "icons/small/clear-filter.gif"; //$NON-NLS-1$
  private static final String PALETTE_MAXIMIZE_ICON_NAME =
    "icons/small/thin_max_view.gif"; //$NON-NLS-1$
  private static final String PALETTE_RESTORE_ICON_NAME =
    "icons/small/thin_restore_view.gif"; //$NON-NLS-1$
  private static final String NEW_PROJECT_WIZARD_BANNER_NAME =
    "icons/wizard/war_wiz.gif"; //$NON-NLS-1$
  private static final String VARS_TAB_ICON_NAME =
    "icons/small/vars-tab.gif"; //$NON-NLS-1$
  private static final String RSCS_TAB_ICON_NAME =
    "icons/small/rscs-tab.gif"; //$NON-NLS-1$
  private static final String ADD_ICON_NAME =
    "icons/small/add-button.png"; //$NON-NLS-1$
  private static final String MOVEUP_ICON_NAME =
    "icons/small/move-up.png"; //$NON-NLS-1$
  private static final String MOVEDOWN_ICON_NAME =
    "icons/small/move-down.png"; //$NON-NLS-1$
  
  /**
   * Each constant names one bundle icon, and its path doubles as the image registry key.
   */
  public static enum Images {
    DROP_WIZARD_BANNER(DROP_WIZARD_BANNER_NAME),
    OPEN_TYPE (OPEN_TYPE_NAME),
    OPEN_DECLARATION (OPEN_DECLARATION_NAME),
    CATEGORY_ICON (CATEGORY_ICON_NAME),
    MANAGED_BEANS_ICON (MANAGED_BEANS_ICON_NAME),
    DATA_CONTROLS_ICON (DATA_CONTROLS_ICON_NAME),
    DEFAULT_TAGLIB_ICON (DEFAULT_TAGLIB_ICON_NAME),
    PAGE_VAR_ICON (PAGE_VAR_ICON_NAME),
    FIELD_ICON (FIELD_ICON_NAME),
    METHOD_ICON (METHOD_ICON_NAME),
    SCRIPT_VAR_ICON (SCRIPT_VAR_ICON_NAME),
    
    X_REQUEST_VAR_ICON (X_REQUEST_VAR_ICON_NAME),
    X_SESSION_VAR_ICON (X_SESSION_VAR_ICON_NAME),
    X_APP_VAR_ICON (X_APP_VAR_ICON_NAME),
    X_VIEW_VAR_ICON (X_VIEW_VAR_ICON_NAME),
    X_BBEAN_VAR_ICON (X_BBEAN_VAR_ICON_NAME),
    X_PAGEFLOW_VAR_ICON (X_PAGEFLOW_VAR_ICON_NAME),   
    PAGE_VARIABLES_ICON (PAGE_VARIABLES_ICON_NAME), 
    CLEAR_FILTER_ICON (CLEAR_FILTER_ICON_NAME),
    
    PALETTE_MAXIMIZE_ICON (PALETTE_MAXIMIZE_ICON_NAME),
    PALETTE_RESTORE_ICON (PALETTE_RESTORE_ICON_NAME),
    
    NEW_PROJECT_WIZARD_BANNER (NEW_PROJECT_WIZARD_BANNER_NAME),

    VARS_TAB_ICON (VARS_TAB_ICON_NAME),
    RSCS_TAB_ICON (RSCS_TAB_ICON_NAME),

    ADD_ICON (ADD_ICON_NAME),
    MOVEUP_ICON (MOVEUP_ICON_NAME),
    MOVEDOWN_ICON (MOVEDOWN_ICON_NAME);
    
    private final String _key;
    
    private Images(String s)
    {
      _key = s;    
    }
    
    /**
     * Registers only a descriptor; the registry creates the Image from it on the first get.
     */
    private void init(ImageRegistry reg)
    {
      ImageDescriptor desc =
        Activator.imageDescriptorFromPlugin(Activator.PLUGIN_ID,
                                            _key);
      reg.put(_key,
              desc);
    }
    
    /**
     * Goes through the shared instance, so it works only while the plug-in is started.
     */
    public Image getImage()
    {
      return Activator.getDefault().getImageRegistry().get(_key);
    }
    
    public ImageDescriptor getImageDescriptor()
    {
      return Activator.getDefault().getImageRegistry().getDescriptor(_key);
    }
  }
  
  
  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    // The instance is published before listening starts and before the preference default is set,
    // so code reached from those steps can already call getDefault.
    plugin = this;
    startWPEOpenCloseListening();
    // Turns automatic id generation on by default for that preference key; a value the user has
    // stored still takes precedence.
    getPreferenceStore().setDefault("oracle.eclipse.tools.adf.view.auto_generate_ids", true); //$NON-NLS-1$
  }

  @Override
  public void stop(BundleContext context) throws Exception
  {
    // Listeners are removed while the instance is still published, and the super call comes last,
    // reversing the order used in start.
    stopWPEOpenCloseListening();
    plugin = null;
    super.stop(context);
  }
  
  public static Activator getDefault()
  {
    return plugin;
  }

  /**
   * Called by AbstractUIPlugin when the registry is first requested; it fills the registry with a
   * descriptor for each Images constant.
   */
  @Override
  protected void initializeImageRegistry(ImageRegistry reg)
  {
    for( Images img : Images.values() )
      img.init(reg);
  }
  
  /**
   * Wraps the message and exception in a Status under this plug-in's id and writes it to the
   * bundle log; it needs a started plug-in because it reads the shared instance.
   */
  public static void log(int severity, String message, Throwable ex)
  {
    ILog log = getDefault().getLog();
    IStatus status = new Status(severity,
                                PLUGIN_ID, 
                                message,
                                ex);
    log.log(status);
  }
  
  public static void logError(String message, Throwable ex)
  {
    log(IStatus.ERROR, message, ex);
  }
  
  /**
   * Built on the first call from the context type registry and the preference store. If loading
   * fails, the exception is logged and the store is still cached and returned, so later calls do
   * not retry the load.
   */
  public TemplateStore getTemplateStore()
  {
    if (_templateStore == null) {
        _templateStore= new ContributionTemplateStore(getContextTypeRegistry(), getPreferenceStore(), "");
        try {
            _templateStore.load();
        } catch (IOException e) {
          LoggingService.logException(getDefault(), e);
        }
    }
    return _templateStore;
  }
  
  /**
   * Created once, holding a single method-body code template context type.
   */
  public ContextTypeRegistry getContextTypeRegistry()
  {
    if(_contextTypeRegistry == null){
      ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();
      registry.addContextType(new CodeTemplateContextType("methodbody_context")); //$NON-NLS-1$
      _contextTypeRegistry = registry;
    }
    return _contextTypeRegistry;
  }
  
  private void startWPEOpenCloseListening()
  {
    _wpeOpenCloseListener = new WPEOpenCloseNotifier();
    
    IWorkbench workbench = PlatformUI.getWorkbench();
    if( workbench != null )
    {
      // Attaches the notifier when a window is opened or activated and detaches it when the window
      // closes. Activation and close check for null, since stop clears the notifier.
      _windowListener = new IWindowListener()
      {
        public void windowActivated(IWorkbenchWindow window)
        {
          if( _wpeOpenCloseListener != null )
            window.getPartService().addPartListener(_wpeOpenCloseListener);
        }

        public void windowDeactivated(IWorkbenchWindow window)
        {
        }

        public void windowClosed(IWorkbenchWindow window)
        {
          if( _wpeOpenCloseListener != null )
            window.getPartService().removePartListener(_wpeOpenCloseListener);
        }

        public void windowOpened(IWorkbenchWindow window)
        {
          window.getPartService().addPartListener(_wpeOpenCloseListener);
        }      
      };

      workbench.addWindowListener(_windowListener);
      
      // Windows already open get the notifier here, because no open event will arrive for them.
      IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
      for( IWorkbenchWindow window : windows )
      {
        window.getPartService().addPartListener(_wpeOpenCloseListener);
      }
    }
  }
  
  /**
   * Undoes startWPEOpenCloseListening. The window listener is removed first so that no window
   * event re-adds the notifier. The notifier is then detached from each open window, and only
   * after that is it disposed and cleared.
   */
  private void stopWPEOpenCloseListening()
  {
    IWorkbench workbench = PlatformUI.getWorkbench();
    if( workbench != null )
    {
      if( _windowListener != null )
      {
        workbench.removeWindowListener(_windowListener);
        _windowListener = null;
      }

      IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
      for( IWorkbenchWindow window : windows )
      {
        window.getPartService().removePartListener(_wpeOpenCloseListener);
      }
    }
    
    if( _wpeOpenCloseListener != null )
    {
      _wpeOpenCloseListener.dispose();
      _wpeOpenCloseListener = null;
    }
  }

  /**
   * Subscribes a listener to events for the given editor input; before start or after stop there
   * is no notifier and the call does nothing.
   */
  public void addWPEOpenCloseListener(IWPEOpenCloseListener listener,
                                      IEditorInput page)
  {
    if( _wpeOpenCloseListener != null )
      _wpeOpenCloseListener.addListener(listener, page);  
  }

  /**
   * Counterpart of addWPEOpenCloseListener; it is also a no-op when no notifier exists.
   */
  public void removeWPEOpenCloseListener(IWPEOpenCloseListener listener,
                                         IEditorInput page)
  {
    if( _wpeOpenCloseListener != null )
      _wpeOpenCloseListener.removeListener(listener, page);  
  }
}
