/*
 * Builds a three-column SWT panel where the user picks a target runtime and, optionally, a server
 * that uses it, and writes both choices into the shared data model. Only runtimes with a detected
 * WebLogic version newer than the highest version detected among the model's PROJECTS are offered.
 * The server list is rebuilt from the selected runtime, so it must be filled after the runtime
 * combo. Maps beside each combo turn the chosen label back into an IRuntime or IServer. One
 * listener handles every combo and button event, runs the new-runtime or new-server wizard,
 * refreshes enablement and pushes the selection into the model.
 */
package oracle.eclipse.tools.weblogic.ui.migration.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.CollectionsUtil;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.ServerUIUtil;

public class RuntimeMigrationServerPage extends Composite
{
  // Private data members
  private Combo serverCombo;
  private Combo runtimeCombo;
  private Button newRuntimeButton;
  private Button newServerButton;
  
  private final IDataModel model;
  private final WebLogicServerVersion highestWLSVersion;
  
  /**
   * Keyed by display name; a later runtime with the same name replaces the earlier one here, while
   * the combo shows both entries.
   */
  private Map<String, IRuntime> runtimeNameMap = new HashMap<String, IRuntime>();
  /**
   * Holds no entry for the leading "None" item, so looking that label up yields a null server.
   */
  private Map<String, IServer> serverNameMap = new HashMap<String, IServer>();
  
  
  /**
   * Constructor for the class
   */
  public RuntimeMigrationServerPage(Composite parent, int style, IDataModel dm)
  {
    super(parent, style);
    
    this.model = dm;
    
    // Needs the PROJECTS property to hold a Set of projects before construction. It is computed
    // here, ahead of populateRuntimeCombo, because it filters the runtime list.
    this.highestWLSVersion = getHighestSelectedRuntime((Set<IProject>) model.getProperty( "IRuntimeMigrationDataModelProperties.PROJECTS" ));

    GridLayout layout = new GridLayout(3, false);
    setLayout(layout);
    GridData layoutData = new GridData( SWT.FILL, SWT.FILL, true, true);
    setLayoutData(layoutData);
    
    // There are a set of changes that need to be made whenever something is selected.  Create a single listener
    // to handle them all.
    
    EventListener listener = new EventListener();
    GridData buttonGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    buttonGridData.horizontalAlignment = GridData.FILL;
    
    Label runtimeLabel = new Label(this, SWT.NONE);
    runtimeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    runtimeLabel.setText(RuntimeMigrationResources.TargetRuntime);
    runtimeCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    runtimeCombo.addSelectionListener(listener);
    newRuntimeButton = new Button(this, SWT.NONE);
    newRuntimeButton.setText(RuntimeMigrationResources.NewRuntime);
    newRuntimeButton.addSelectionListener(listener);
    newRuntimeButton.setLayoutData(buttonGridData);
    
    Label serverLabel = new Label(this, SWT.NONE);
    serverLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
    serverLabel.setText( RuntimeMigrationResources.Server );
    serverCombo = new Combo(this, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
    serverCombo.addSelectionListener(listener);
    newServerButton = new Button(this, SWT.NONE);
    newServerButton.setText(RuntimeMigrationResources.NewServer);
    newServerButton.addSelectionListener(listener);
    newServerButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
    
    serverCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    runtimeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Populate the runtime and server combos
    populateRuntimeCombo();
    // The runtime combo is filled first because servers are filtered by the selected runtime. The
    // null-event call that follows skips every branch in the listener and only sets enablement and
    // the model properties.
    populateServerCombo();
    
    // We need to set our initial state.  Call the listener and have it update things.
    listener.widgetSelected(null);
  }

  // Accessor methods
  protected IRuntime getSelectedRuntime()
  {
    String runtimeName = null;
    // Falls back to the combo text when nothing is selected; a name missing from runtimeNameMap
    // yields null.
    int selectionIndex = runtimeCombo.getSelectionIndex();
    if(selectionIndex > -1)
    {
      runtimeName = runtimeCombo.getItem(selectionIndex);
    }
    else
    {
      runtimeName = runtimeCombo.getText();
    }
    
    return ((runtimeName == null) ? null : runtimeNameMap.get(runtimeName));
  }
  
  
  /**
   * Selects the first item whose text equals the runtime's name; a null or unlisted runtime leaves
   * the current selection unchanged.
   */
  private void setSelectedRuntime( IRuntime runtime )
  {
    if( runtime != null )
    {
      int selectionIndex = -1;
      String[] items = runtimeCombo.getItems();
      for( int i=0; i<items.length; i++ )
      {
        if( items[i].equals( runtime.getName() ))
        {
          selectionIndex = i;
          break;
        }
      }
      if( selectionIndex != -1 )
      {
        runtimeCombo.select( selectionIndex );
      }
    }
  }
  
  
  /**
   * True only when the runtime's name is in the combo, that is, it passed the version filter in
   * populateRuntimeCombo; the runtime must be non-null.
   */
  private boolean isValidRuntime( IRuntime runtime )
  {
    for( String runtimeName : runtimeCombo.getItems() )
    {
      if( runtimeName.equals( runtime.getName() ))
      {
        return true;
      }
    }
    return false;
  }
  
  
  protected IServer getSelectedServer()
  {
    String serverName = null;
    int selectionIndex = serverCombo.getSelectionIndex();
    if(selectionIndex > -1)
    {
      serverName = serverCombo.getItem( selectionIndex);
    }
    else
    {
      serverName = serverCombo.getText();
    }
    
    return ((serverName == null) ? null : serverNameMap.get(serverName));
  }
  

  /**
   * An unlisted server also falls back to index 0, because the search starts at 1 and skips
   * "None".
   */
  private void setSelectedServer( IServer server )
  {
    // The first item in the combo is the "None" selection.  Make sure that it is 
    // selected if passed server is null.
    int selectionIndex = 0;
    if( server != null )
    {
      String[] items = serverCombo.getItems();
      for( int i=1; i<items.length; i++ )
      {
        if( items[i].equals( server.getName() ))
        {
          selectionIndex = i;
          break;
        }
      }
    }
    serverCombo.select( selectionIndex );
  }


  /**
   * Matches by name among the items after "None", so a null server or the "None" entry is never
   * valid.
   */
  private boolean isValidServer( IServer server )
  {
    if( server != null )
    {
      String[] items = serverCombo.getItems();
      for( int i=1; i<items.length; i++ )
      {
        if( items[i].equals( server.getName() ))
        {
          return true;
        }
      }
      return false;
    }
    else
    {
      return false;
    }
  }


  /**
   * Keeps the greatest version that detect returns for any project. For example, projects detected
   * at A and B with A before B give B. The result is null for an empty set or when no project is
   * detected.
   */
  private WebLogicServerVersion getHighestSelectedRuntime(Set<IProject> selectedProjects)
  {
    WebLogicServerVersion highestVersion = null;
    for(IProject selectedProject : selectedProjects)
    {
      WebLogicServerVersion version = WebLogicServerVersion.detect(selectedProject);
      if(version != null)
      {
        if(highestVersion == null || (version.compareTo(highestVersion) > 0))
        {
          highestVersion = version;
        }
      }
    }
    return highestVersion;
  }

  
  private void populateRuntimeCombo()
  {
    // Read before the combo is cleared, so the earlier choice can be selected again after the
    // rebuild.
    IRuntime selectedRuntime = getSelectedRuntime();
    
    runtimeNameMap.clear();
    runtimeCombo.removeAll();
    
    for( org.eclipse.wst.common.project.facet.core.runtime.IRuntime runtime : RuntimeManager.getRuntimes() )
    {
      WebLogicServerVersion version = WebLogicServerVersion.detect(runtime);
      if( version != null )
      {
        // A strict comparison: a runtime at exactly the projects' highest version gets compareTo 0
        // and is skipped. When no project version was detected, every detected WebLogic runtime is
        // listed.
        if( highestWLSVersion == null || highestWLSVersion.compareTo( version ) < 0 )
        {
          String name = runtime.getName();
          // The facet runtime is bridged to a server-core IRuntime, the type that
          // getSelectedRuntime returns and that server runtimes are compared against.
          runtimeNameMap.put( name, RuntimeBridgeUtil.bridge(runtime) );
          runtimeCombo.add(name);
        }
      }
    }
    
    // The first entry is chosen only when nothing was selected before; a previous runtime that is
    // no longer listed leaves the combo with no selection.
    if( selectedRuntime == null && runtimeCombo.getItemCount() > 0 )
    {
      selectedRuntime = runtimeNameMap.get( runtimeCombo.getItem( 0 ) );
    }
    
    setSelectedRuntime( selectedRuntime );
  }
  

  private void populateServerCombo()
  {
    // Save off the previously selected server.  We'll want to try to select it again.                
    IServer selectedServer = getSelectedServer();
    
    serverNameMap.clear();
    serverCombo.removeAll();
    
    // Add a "None" option to the combo.
    serverCombo.add( RuntimeMigrationResources.NoServer );
    
    // Add all of the available WebLogic servers that are using the selected runtime.
    Set<IServer> servers = WebLogicServerUtil.getWebLogicServers();
    for(IServer server : servers)
    { 
      IRuntime runtime = server.getRuntime();
      // Compares each server's runtime with the bridged runtime currently selected; if no runtime
      // is selected, only "None" is listed.
      if( runtime != null && runtime.equals( getSelectedRuntime()))
      {
        String serverName = server.getName();
        serverNameMap.put(serverName, server);
        serverCombo.add(serverName);
      }
    }
    
    // The previous server is restored only if it is still listed for the current runtime;
    // otherwise "None" is selected.
    setSelectedServer( ( isValidServer( selectedServer ) ? selectedServer : null ) );
  }


  private void handleWidgetEnablement()
  {
    // The runtime combo is disabled when no runtime passes the filter. The server combo is
    // disabled when only "None" is present. New Server needs a selected runtime.
    runtimeCombo.setEnabled(!runtimeNameMap.isEmpty());
    serverCombo.setEnabled(!serverNameMap.isEmpty());
    newServerButton.setEnabled(getSelectedRuntime() != null);
  }


  /**
   * Finds the created runtime by comparing the runtime set before and after the wizard. Returns
   * the first runtime not in the old set, or null if the wizard returns false or nothing new
   * appears.
   */
  private IRuntime launchNewRuntimeWizard(Shell shell)
  {
    // Save off the known runtimes.
    Set<IRuntime> oldRuntimes = CollectionsUtil.set( ServerCore.getRuntimes() );

    // Run the new runtime wizard.
    if(  ServerUIUtil.showNewRuntimeWizard(shell, null, null))
    {
      // Look for the new runtime.
      for( IRuntime runtime : ServerCore.getRuntimes() )
      {
        if( ! oldRuntimes.contains( runtime ) )
        {
          return runtime;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Same before/after set comparison as launchNewRuntimeWizard, applied to servers.
   */
  private IServer launchNewServerWizard( Shell shell )
  {
    // Save off the known servers.
    Set<IServer> oldServers = CollectionsUtil.set( ServerCore.getServers() );

    // Run the new server wizard.
    if( ServerUIUtil.showNewServerWizard(shell, null, null, null))
    {
      // Look for the new server.
      for( IServer server : ServerCore.getServers() )
      {
        if( ! oldServers.contains( server ) )
        {
          return server;
        }
      }
    }
    
    return null;
  }
  
  /**
   * Dispatches by the widget that fired the event; a null event skips dispatch and only refreshes
   * enablement and the model.
   */
  private final class EventListener extends SelectionAdapter
  {
    @Override
    public void widgetSelected( SelectionEvent selEvent )
    {
      if(selEvent != null)
      {
        if(selEvent.widget.equals(runtimeCombo))
        {
          int selIndex = runtimeCombo.getSelectionIndex();
          
          // An index of -1 means no runtime is chosen, so the server list is left as it is.
          if(selIndex >= 0)
          {         
            populateServerCombo();
          }
        }
        else if(selEvent.widget.equals(newRuntimeButton))
        {
          IRuntime newRuntime = launchNewRuntimeWizard(getShell());
          if(newRuntime != null)
          {       
            // The combo is refilled first so the new runtime's name exists before it is selected.
            // A runtime outside the version filter is not found, and the selection stays
            // unchanged.
            populateRuntimeCombo();
            setSelectedRuntime(newRuntime);
            populateServerCombo();
          }
        }
        else if(selEvent.widget.equals(newServerButton))
        {
          IServer newServer = launchNewServerWizard(getShell());
          
          // Runs even when the wizard is cancelled, since runtimes may have been added from inside
          // the server wizard.
          populateRuntimeCombo();
          
          if(newServer != null)
          {
            IRuntime runtime = newServer.getRuntime();

            // Only a runtime that passed the version filter is adopted; otherwise the refreshed
            // runtime combo is kept and the server list is not rebuilt.
            if( runtime != null && isValidRuntime( runtime ) )
            {
              setSelectedRuntime( runtime );
              populateServerCombo();
              // A new server not listed for that runtime is not found by setSelectedServer, which
              // then selects "None".
              setSelectedServer( newServer );
            }
          }
        }
      }
      
      // Runs for every event, including the initial null one, so the model always mirrors the
      // combos; "None" is stored as a null server.
      handleWidgetEnablement();  
      model.setProperty( "IRuntimeMigrationDataModelProperties.SELECTED_RUNTIME", getSelectedRuntime() );
      model.setProperty( "IRuntimeMigrationDataModelProperties.SELECTED_SERVER", getSelectedServer() );
    }
  }
}
