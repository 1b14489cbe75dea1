/*
 * Builds the launch configuration dialog for a WebLogic server from four tabs: a main server tab,
 * source lookup, an environment tab and the common tab. Each tab reaches the launch settings
 * through the delegate that the configuration type registers for debug mode, cast to
 * IWeblogicServerLaunchConfiguration. The main tab fills a server combo from the supported
 * servers. It shows the host, domain path, runtime name and runtime location of the selected
 * server, and lists start scripts found in the domain folder. The main tab and the environment tab
 * call each other when applying, so both must exist before either is used.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.io.File;
import java.io.FilenameFilter;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerLaunchConfiguration;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTabGroup;
import org.eclipse.debug.ui.CommonTab;
import org.eclipse.debug.ui.EnvironmentTab;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.debug.ui.sourcelookup.SourceLookupTab;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.ui.internal.ImageResource;
import org.eclipse.wst.server.ui.internal.Messages;

public class WeblogicLaunchConfigurationTabGroup extends AbstractLaunchConfigurationTabGroup {
  /**
   * Shared empty item list used to clear the script combo when no server is selected.
   */
  private static final String[] EMPTY_STRINGS = new String[0];    
  /**
   * Both tab fields are set only in createTabs, and each inner tab reaches the other through them,
   * so they are null until the dialog has asked for its tabs.
   */
  private WeblogicServerLaunchConfigurationTab mainTab;
  private EnhancedEnvironmentTab envTab;
  
  /**
   * The delegate fills its defaults first, then the superclass passes the working copy to each
   * tab's own setDefaults. The main tab's setDefaults does nothing, so the delegate alone decides
   * the main settings.
   */
  public void setDefaults(ILaunchConfigurationWorkingCopy config) {
      IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
      lc.setDefaults(config);
      super.setDefaults(config);
  }
  
  /**
   * Asks the configuration's type for its debug-mode delegate. Returns null when that delegate is
   * not an IWeblogicServerLaunchConfiguration or when getType or getDelegate throws CoreException.
   * isValid and verifyConfiguration check for null; the other callers use the result directly.
   */
  protected static IWeblogicServerLaunchConfiguration getWeblogicServerLaunchConfiguration(ILaunchConfiguration config) {
      try {
          ILaunchConfigurationType type = config.getType();
          ILaunchConfigurationDelegate delegate = type.getDelegate(ILaunchManager.DEBUG_MODE);
          if (!(delegate instanceof IWeblogicServerLaunchConfiguration))
              return null;
          return (IWeblogicServerLaunchConfiguration) delegate;
      } catch (CoreException ce) {
          return null;
      }
  }

  /**
   * The two fields are assigned before the array is built, so the inner tabs can find each other
   * as soon as the dialog calls them. The array order is the order the tabs appear in, and every
   * tab gets the dialog before setTabs hands them over.
   */
  public void createTabs(ILaunchConfigurationDialog dialog, String mode) {
      envTab = new EnhancedEnvironmentTab();
      mainTab =  new WeblogicServerLaunchConfigurationTab();
      ILaunchConfigurationTab[] tabs = new ILaunchConfigurationTab[] {
          mainTab,
          new SourceLookupTab(),
          envTab,          
          new CommonTab()
      };
      for (ILaunchConfigurationTab tab : tabs)
          tab.setLaunchConfigurationDialog(dialog);
      setTabs(tabs);
  }
  
  /**
   * Reloads from the working copy each time the tab is shown and applies back when it is left.
   * Edits made here are therefore already in the working copy when the main tab is shown.
   */
  class EnhancedEnvironmentTab extends EnvironmentTab {
      @Override
      public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
          initializeFrom(workingCopy);
      }

      @Override
      public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
          this.performApply(workingCopy);
      }

      @Override
      public void updateEnvironment(ILaunchConfiguration configuration) {
          super.updateEnvironment(configuration);
      }

      /**
       * After the superclass writes the environment variables, the main tab is told to refresh
       * from the same working copy.
       */
      @Override
      public void performApply(ILaunchConfigurationWorkingCopy configuration) {
          super.performApply(configuration);
          mainTab.updateEnviornment(configuration);
      }
  }
  
  /**
   * Server tab: selecting a server refreshes the info labels and the script list, and applying
   * stores the server and the script text.
   */
  class WeblogicServerLaunchConfigurationTab extends AbstractLaunchConfigurationTab {
      /**
       * Index i of this array is the server shown at combo index i; getServer depends on that
       * match, so both are filled together in initializeFrom.
       */
      private IServer[] servers;        
      /**
       * Kept so createLaunchOptionControl can add its composite to the tab's parent rather than to
       * this tab's own composite.
       */
      private Composite parent;
      private Combo serverCombo;
      private Label runtimeLabel;
      private Label hostLabel;
      private Label serverLocationLabel;
      private Label wlhomeLabel;
      private Combo scriptCombo;
      private Button launchButton;           
      /**
       * False while initializeFrom is filling widgets, so selection and modify events raised by
       * that code do not reach the handlers; it becomes true only at the end of initializeFrom.
       */
      private boolean inAction;
      
      public Image getImage() {
          return ImageResource.getImage("server");
      }

      public String getName() {
          return Messages.serverLaunchConfigurationTab;
      }

      public void createControl(Composite parent) {
          this.parent = parent;
          Composite composite = new Composite(parent, SWT.NONE);
          composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
          GridLayout layout = new GridLayout();
          layout.marginWidth = 10;
          layout.marginHeight = 10;
          layout.numColumns = 1;
          composite.setLayout(layout);

          Label label = new Label(composite, SWT.WRAP);
          // The leading "&" makes the label's first character a keyboard mnemonic.
          label.setText("&" + Messages.serverLaunchServer);
          label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

          serverCombo = new Combo(composite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
          serverCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
          serverCombo.addSelectionListener(new SelectionListener() {  
            // Pressing Enter in the combo is handled the same as picking an item.
            public void widgetDefaultSelected(SelectionEvent e) {
                widgetSelected(e);
            }  
            public void widgetSelected(SelectionEvent e) {
                if (!inAction)
                    return;
                handleServerSelection();
            }  
          });
          
          serverLocationLabel = new Label(composite, SWT.WRAP);
          serverLocationLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

          runtimeLabel = new Label(composite, SWT.NONE);
          runtimeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

          wlhomeLabel = new Label(composite, SWT.WRAP);
          wlhomeLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
          
          hostLabel = new Label(composite, SWT.NONE);
          hostLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

          // The script combo sits in this group, and the group is hidden together with the combo
          // for remote servers.
          Group border = new Group(composite, SWT.SHADOW_ETCHED_IN);
          border.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
          border.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.startScript.label"));
          border.setLayout(new GridLayout(2, false));

          // Not READ_ONLY, so the user may type a script name that is not in the list; the modify
          // listener catches typing and the selection listener catches picks.
          scriptCombo = new Combo(border, SWT.DROP_DOWN);
          scriptCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
          scriptCombo.addSelectionListener(new SelectionAdapter() {
              public void widgetSelected(SelectionEvent e) {
                  if (!inAction)
                      return;
                  handleScriptNameChange();
              }
          });
          
          scriptCombo.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                if (!inAction)
                    return;
                handleScriptNameChange();
            }
          });
          // setControl comes before the launch option composite, which is made on the parent
          // rather than inside this tab's composite.
          setControl( composite );
          Control launchOptionControl = createLaunchOptionControl();
          launchOptionControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      }

    private Composite createLaunchOptionControl() {
        Composite launchComposite = new Composite(parent, SWT.NO_FOCUS);
        launchComposite.setLayout(new RowLayout(SWT.HORIZONTAL));
        
        launchButton = new Button(launchComposite, SWT.CHECK);
        launchButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                if (!inAction)
                    return;
                handleLaunchOptionSelection();
            }
        });
        launchButton.setText(Resources.launchInEclipseCheckbox + "(to be moved to LaunchConfigurationTab??)");
        // The check box starts disabled, and nothing in this class reads its state.
        launchButton.setEnabled(false);
        
        return launchComposite;
        
    }

    public void setDefaults( ILaunchConfigurationWorkingCopy config ) {
      // do nothing   
    }

    /**
     * Stores the server at the combo's selected index, or null when none is selected, and the
     * script combo's raw text, which may be typed or empty. It then has the environment tab apply
     * into the same working copy.
     */
    public void performApply( ILaunchConfigurationWorkingCopy config ) {
        IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
        lc.setServer(config, getServer());
        lc.setStartScript(config, scriptCombo.getText());
        envTab.updateEnvironment(config);
    }

    public void initializeFrom( ILaunchConfiguration config ) {
        // Listeners are muted first because every widget change below would otherwise trigger
        // handlers against half-filled state.
        inAction = false;
        serverCombo.setEnabled(true);
        setErrorMessage(null); 
        IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
        // The supported servers' order becomes the combo order; servers and combo items are
        // rebuilt together.
        servers = lc.getSupportedServers(config);
        serverCombo.removeAll();
        for (IServer server : servers) {
            serverCombo.add(server.getName());
        }
   
        IServer server = lc.getServer(config);
        IRuntime runtime = null;
        // With no stored server, the first entry is selected, and getServer reads it back through
        // the selection index. With a stored server, setText on a read-only combo selects the item
        // whose text matches the server name.
        if (server == null) {
            if (servers.length > 0) {
                serverCombo.select(0);
                server = getServer();
            }
        } else {
            serverCombo.setText(server.getName());
        }
        
        if (server != null) {
            runtime = server.getRuntime();
            IWeblogicServer weblogic = (IWeblogicServer) server
                    .loadAdapter(IWeblogicServer.class, null);
            // For a remote server only the script group is hidden; the host and domain path labels
            // are not updated and keep their earlier text.
            if (weblogic.isRemote()) {
                scriptCombo.setVisible(false);
                scriptCombo.getParent().setVisible(false);                
            } else {
                scriptCombo.setVisible(true);
                scriptCombo.getParent().setVisible(true);
                String host = server.getHost();
                hostLabel
                        .setText(Messages.serverLaunchHost + " " + host);
                
                String label = oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.domainPath.label");
                serverLocationLabel.setText(label + ": "
                        + weblogic.getDomainPath().toOSString());
                // getScripts returns null when the domain path is not a readable folder, and that
                // case is handled like an empty list.
                String[] items = getScripts(weblogic.getDomainPath());
                String setScript = lc.getStartScript(config);
                // Both branches restore a non-empty stored script into the combo text even when it
                // is not in the list; they differ only in whether the list is replaced or emptied.
                if (items != null && items.length > 0) {
                    scriptCombo.setItems(items);
                    if (setScript != null && setScript.length() > 0) {
                        scriptCombo.setText(setScript);
                    } else {
                        scriptCombo.clearSelection();
                    }
                } else {
                    scriptCombo.removeAll();
                    if (setScript != null && setScript.length() > 0) {
                        scriptCombo.setText(setScript);
                    } else {
                        scriptCombo.clearSelection();
                    }
                }
            }
        } else {
             hostLabel
                    .setText(Messages.serverLaunchHost);
            serverLocationLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources
                    .getString("launchWizard.domainPath.label") + ": ");
            // No server is selected or available, so the host and domain labels are reset and the
            // script list is emptied.
            scriptCombo.setItems(EMPTY_STRINGS);
        }
        if (runtime != null) {            
            runtimeLabel.setText(Messages.serverLaunchRuntime + " " + runtime.getName());
            wlhomeLabel.setText(
                    oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.weblogicHome.label")
                            + ": " + runtime.getLocation().toOSString());
        } else {
            runtimeLabel.setText(Messages.serverLaunchRuntime);
            wlhomeLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources
                    .getString("launchWizard.weblogicHome.label") + ": ");
        }
        
        updateEnviornment(config);

        // Lets the dialog revalidate and refresh its buttons before listeners are turned back on.
        updateLaunchConfigurationDialog();
        inAction = true;
    }

    
    /**
     * Returns null when there are no servers or when the selection index is out of range. For
     * example, with three servers and index -1 (no selection) it returns null; with index 2 it
     * returns the third server.
     */
    private IServer getServer() {
    	if (servers == null || servers.length == 0)
    		return null;
    	int i = serverCombo.getSelectionIndex();
    	if (i < 0 || i >= servers.length)
    		return null;
    	return servers[i];
    }

    private void handleScriptNameChange() {
        updateLaunchConfigurationDialog();
    }  
    
    
    protected void handleDebugPort() {
        updateLaunchConfigurationDialog();        
    }
    
    protected void handleLaunchOptionSelection() {
        updateLaunchConfigurationDialog();
    }

    protected void handleAllowAttachSelection() {
        updateLaunchConfigurationDialog();
    }
    
    /**
     * Runs only after initializeFrom has finished, because the combo listener checks inAction.
     */
    protected void handleServerSelection() {
    	updateServerChange();
        updateLaunchConfigurationDialog();
    }

	/**
	 * Unlike initializeFrom, this uses isRemote only to show or hide the script group. It
	 * preselects the first script, and clears the combo when the new domain folder has no scripts.
	 */
	private void updateServerChange() {
        IServer server = getServer();                     
        IRuntime runtime = null;
        if (server != null) {
            runtime = server.getRuntime();                         
            hostLabel.setText(Messages.serverLaunchHost + " " + server.getHost());
            IWeblogicServer weblogic = (IWeblogicServer) getServer().loadAdapter(IWeblogicServer.class, null);
            scriptCombo.setVisible(!weblogic.isRemote());
            scriptCombo.getParent().setVisible(!weblogic.isRemote());
            serverLocationLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.domainPath.label") + ": " + 
                    weblogic.getDomainPath().toOSString());
            String[] items = getScripts(weblogic.getDomainPath());
            // When the new domain folder has scripts, the first one becomes the combo text; when
            // it has none or cannot be listed, the combo is emptied.
            if (items != null && items.length > 0) {
                scriptCombo.setItems(items);
                // default to the first one
                scriptCombo.select(0);
            } else {
                scriptCombo.removeAll();
                scriptCombo.setText("");
            }
        } else {
            hostLabel.setText(Messages.serverLaunchHost);
            serverLocationLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.domainPath.label") + ": ");
            scriptCombo.setItems(EMPTY_STRINGS);
        }
        if (runtime != null) {
            runtimeLabel.setText(Messages.serverLaunchRuntime + " " + runtime.getName());
            wlhomeLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.weblogicHome.label") + ": " + runtime.getLocation().toOSString());
        } else {
            runtimeLabel.setText(Messages.serverLaunchRuntime);
            wlhomeLabel.setText(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("launchWizard.weblogicHome.label") + ": ");
        }
    }
    
    /**
     * Fetches the delegate and calls isRunWithDebug; the returned value is not used here.
     */
    public void updateEnviornment(ILaunchConfiguration config) {
        IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
        lc.isRunWithDebug(config);
    }

      /**
       * Shows the delegate's validateStartable message as the tab error, or a fixed resource
       * message when no WebLogic delegate is found; the dialog uses the result to enable
       * launching.
       */
      public boolean isValid(ILaunchConfiguration config) {
          IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
          if (lc == null) {
              setErrorMessage(oracle.eclipse.tools.weblogic.ui.server.internal.Resources.getString("errorServerStateInvalid"));
              return false;
          }
          IStatus status = lc.validateStartable(config);
          if (status.isOK()) {
              setErrorMessage(null);
              return true;
          } else {
              setErrorMessage(status.getMessage());
              return false;
          }
      }

      /**
       * Same check as isValid, but it only sets or clears the error message and does nothing when
       * no delegate is found.
       */
      protected void verifyConfiguration(ILaunchConfiguration config) {
          IWeblogicServerLaunchConfiguration lc = getWeblogicServerLaunchConfiguration(config);
          if (lc == null)
              return;
          IStatus status = lc.validateStartable(config);
          if (status.isOK())
                  setErrorMessage(null);
          else
                  setErrorMessage(status.getMessage());
      }

      /**
       * Picks the Windows or Unix extension set from CorePlugin.IS_WINDOWS. It returns the bare
       * matching file names in the domain folder, or null when File.list cannot list the folder.
       */
      private String[] getScripts(IPath path) {
          File folder = path.toFile();          
          String[] exts;
          if (CorePlugin.IS_WINDOWS) {
              exts = CorePlugin.SHELLSCRIPT_WINDOWS_EXT.toArray(new String[CorePlugin.SHELLSCRIPT_WINDOWS_EXT.size()]);
          } else {
              exts = CorePlugin.SHELLSCRIPT_UNIX_EXT.toArray(new String[CorePlugin.SHELLSCRIPT_UNIX_EXT.size()]);
          }
          FilenameFilter filter = new ScriptFilter(folder, exts);
          return folder.list(filter);          
      }

      /**
       * Accepts names in the given folder that end with one of the extensions; the match is
       * case-sensitive. For example, with ".sh" in the list, "run.sh" passes but "RUN.SH" does
       * not.
       */
      class ScriptFilter implements FilenameFilter {
          private final String[] exts;          
          private final File dir;
          ScriptFilter(File dir, String[] exts) {
              this.dir = dir;
              this.exts = exts;
          }
          public boolean accept(File dir, String name) {
              // File.list passes the folder the filter was built for, so this check passes for the
              // call in getScripts.
              if (!this.dir.equals(dir)) {
                  return false;
              }
              for (String ext: exts) {
                  if (name.endsWith(ext)) {
                      return true;
                  }
              }              
              return false;
          }
          /**
           * Overload taking a full path; it splits the path into parent folder and name and reuses
           * the two-argument check.
           */
          public boolean accept(File pathname) {           
              return accept(pathname.getParentFile(), pathname.getName());
          }
      }
  }
  
  /**
   * NLS fills the static fields from the message bundle named after the outer class. Inside the
   * outer class the plain name Resources means this nested class, which is why other lines use the
   * package-qualified name for the getString resources.
   */
  private static final class Resources extends NLS {
      public static String launchInEclipseCheckbox;
      static {
          initializeMessages(WeblogicLaunchConfigurationTabGroup.class.getName(), Resources.class);
      }
  }
  
}
