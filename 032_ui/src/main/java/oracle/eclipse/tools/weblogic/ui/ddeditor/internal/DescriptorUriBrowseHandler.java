/*
 * Supplies the browse button for a module descriptor's URI in a deployment plan, opening a list
 * dialog of descriptor file names and returning the first chosen name, or null when nothing is
 * chosen. The list starts with descriptors found in the workspace project that matches the plan's
 * application name and the descriptor's module. A checkbox below the list switches it to all
 * descriptor names known to the WebLogic and Java EE catalogs for the module's type, and back.
 * Catalog lookups use the server version handed to the dialog, which browse sets to
 * VERSION_10_3_0.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import oracle.eclipse.tools.weblogic.J2EEDescriptorCatalog;
import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsDescriptorCatalog;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleDescriptor;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IModuleOverride;
import oracle.eclipse.tools.weblogic.descriptors.deploy.IWeblogicDeploymentPlan;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.wst.common.project.facet.core.util.internal.FileUtil;

public final class DescriptorUriBrowseHandler extends BrowseActionHandler
{

    /**
     * Dialog that remembers the server version, module type and model element so its checkbox can
     * rebuild the list on every toggle.
     */
    private final class DescriptorUriSelectionDialog extends ElementListSelectionDialog
    {
        WebLogicServerVersion   wlsServerVersion = null;
        String moduleType = null;
        private Element modelElement;
        DescriptorUriSelectionDialog( Shell shell, final WebLogicServerVersion wlsServerVersion, String moduleType, Element modelElement )
        {
            // Rows are the elements' toString values with no image, so plain file-name strings
            // display as they are.
            super( shell, new ILabelProvider()
            {
                @Override
                public Image getImage( Object element )
                {
                    return null;
                }
                @Override
                public String getText( Object element )
                {
                    return element.toString();
                }
                @Override
                public void addListener( ILabelProviderListener listener )
                {
                }
                @Override
                public void dispose()
                {
                }
                @Override
                public boolean isLabelProperty( Object element, String property )
                {
                    return false;
                }
                @Override
                public void removeListener( ILabelProviderListener listener )
                {
                }
            } );
            this.wlsServerVersion = wlsServerVersion;
            this.moduleType = moduleType;
            this.modelElement = modelElement;
            setTitle( Resources.dlgTitle );
        }

        @Override
        protected Control createDialogArea( Composite parent )
        {
            Control ret = super.createDialogArea( parent );
            
            // Added after the superclass builds the filter and list, so the checkbox sits below
            // them in the same parent.
            createShowDescriptorCheckbox( parent );
            
            return ret;
        }
        
        private void createShowDescriptorCheckbox(Composite parent)
        {
            final Button showExistingOnlyBtn = new Button( parent, SWT.CHECK );
            final GridData data = new GridData();
            data.grabExcessVerticalSpace = false;
            data.grabExcessHorizontalSpace = true;
            data.horizontalAlignment = SWT.FILL;
            data.verticalAlignment = SWT.BEGINNING;
            data.horizontalIndent = 10;
            showExistingOnlyBtn.setText( Resources.showExistingOnly );
            showExistingOnlyBtn.setLayoutData( data );
            showExistingOnlyBtn.setFont( parent.getFont() );
            // Starts checked to match the existing-descriptor list that browse places in the
            // dialog before opening it.
            showExistingOnlyBtn.setSelection( true );
            // Toggle between the existing descriptors and all known descriptor names
            showExistingOnlyBtn.addSelectionListener( new SelectionListener()
            {
                @Override
                public void widgetDefaultSelected( SelectionEvent e )
                {
                }

                @Override
                public void widgetSelected( SelectionEvent e )
                {
                    // When unchecked, lists WebLogic catalog names for the version and module type
                    // followed by Java EE catalog names for the module type.
                    if( !showExistingOnlyBtn.getSelection() )
                    {
                        final ArrayList<String> ret = new ArrayList<String>();

                        ret.addAll( WlsDescriptorCatalog.getInstance().getDescriptorFileNames( wlsServerVersion,
                            moduleType ) );
                        ret.addAll( J2EEDescriptorCatalog.getInstance().getDescriptorFileNames( moduleType ) );
                        setListElements( ret.toArray() );
                    }
                    else
                    {
                    	// When checked again, the workspace search is rerun rather than reusing
                    	// the first result.
                    	Collection<String> existingDescriptors = findExisitingDescriptors( modelElement );
                    	final Object[] list = existingDescriptors.toArray();
                    	if(list.length > 0)
                    	{
                    		setListElements(list);
                    	}
                    	else
                    	{
                    		// With no existing descriptors the list is cleared through the
                    		// dialog's filtered list directly.
                    		fFilteredList.setElements(null);
                    	}
                    }
                }
            } );
        }
    }

    @Override
	public String browse( Presentation context )
    {
    	// Must be a module descriptor nested in a module override, since getModuleOverride casts
    	// it and reads the module type from the override.
    	final Element element = getModelElement();

    	DescriptorUriSelectionDialog dlg = 
    			new DescriptorUriSelectionDialog( Display.getDefault().getActiveShell(), 
                                                  WebLogicServerVersion.VERSION_10_3_0, 
    			getModuleOverride( element ).getModuleType().text(), element );
        dlg.setElements( findExisitingDescriptors( element ).toArray() );
        dlg.open();

        String ret = null;
        // getResult is null when the dialog is cancelled; otherwise only the first selected entry
        // is used.
        if( dlg.getResult() != null )
        {
            ret = dlg.getResult()[0].toString();
        }

        return ret;
    }
    
    /**
     * Casts the element to a module descriptor, so any other element type throws
     * ClassCastException, then walks up to its enclosing module override.
     */
    private IModuleOverride getModuleOverride( Element modelElement )
	{
    	final IModuleDescriptor descriptor = (IModuleDescriptor)modelElement;
        final IModuleOverride moduleElm = descriptor.nearest( IModuleOverride.class );
        
        return moduleElm;
	}
    
    /**
     * Returns an empty list when the plan file is outside the workspace or has no application
     * name; otherwise the catalog search is handed ret together with the plan file's project, the
     * project name derived below and the module name, and ret is returned.
     */
    public Collection<String> findExisitingDescriptors( Element modelElement )
    {
        final ArrayList<String> ret = new ArrayList<String>();

        final String moduleName = getModuleOverride( modelElement ).getModuleName().text();
        final IWeblogicDeploymentPlan plan = modelElement.nearest( IWeblogicDeploymentPlan.class );
        final File file = plan.adapt( File.class );
        // Only deployment plans located in the workspace can be searched
        final IFile workspaceFile = FileUtil.getWorkspaceFile( file );
        if( workspaceFile == null )
        {
        	return ret;
        }
        final IProject proj = workspaceFile.getProject();
        
        final String appName = plan.getApplicationName().text();
        if(appName == null)
        {
        	return ret;
        }
        // If the application-name has a file extension, strip it out
        final String projectName = appName.indexOf( '.' ) > 0 ? appName.substring( 0, appName.lastIndexOf( '.' ) ) : appName;

        WlsDescriptorCatalog.findDescriptorsInModule( proj, projectName, moduleName, ret );
        
        return ret;
    }
	
    /**
     * NLS fills the dialog title and checkbox text from a bundle named after
     * DescriptorUriBrowseHandler.
     */
    private static final class Resources extends NLS
    {    
    	public static String dlgTitle;
    	public static String showExistingOnly;
    			

        static
        {
            initializeMessages( DescriptorUriBrowseHandler.class.getName(),
                Resources.class );
        }
    }
}
