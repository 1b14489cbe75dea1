/*
 * Offers a one-click action in a property editor's assist popup that adds the WebLogic server jar
 * to a project's system libraries container. contribute runs when the popup is built and offers
 * the action only when the edited element adapts to a project, the edited value has an
 * error-severity validation, and the container holds no path-based library ending in
 * "weblogic.jar". The link's runnable repeats that jar check, inserts a path-based entry and saves
 * the container definition. Every container definition is disposed in a finally block, and store
 * failures are logged rather than rethrown.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal;

import oracle.eclipse.tools.weblogic.syslib.IPathBasedSystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrariesContainerDef;
import oracle.eclipse.tools.weblogic.syslib.ISystemLibrary;
import oracle.eclipse.tools.weblogic.syslib.SystemLibrariesContainer;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContext;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContribution;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistContributor;
import org.eclipse.sapphire.ui.assist.PropertyEditorAssistSection;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;

public final class AddWebLogicJarToBuildPath extends PropertyEditorAssistContributor
{
    @Override
    public void contribute( final PropertyEditorAssistContext context )
    {
        final Element element = context.getPart().getLocalModelElement();
        final IProject project = element.adapt( IProject.class );
        
        if( project != null )
        {
            // The casts assume the assist part is a PropertyEditorPart whose property is a Value,
            // otherwise a ClassCastException is thrown.
            final Value<?> val = (Value<?>) ( (PropertyEditorPart) context.getPart() ).property();
            
            // Because of short-circuiting, the build path is read only when validation already
            // reports an error.
            if( val.validation().severity() == Status.Severity.ERROR && ! isWebLogicJarOnBuildPath( project ) )
            {
                final PropertyEditorAssistContribution.Factory contribution = PropertyEditorAssistContribution.factory();
                
                // The href "action" must match the key given to link below, which is what ties the
                // runnable to this anchor.
                contribution.text
                (
                    "<p><a href=\"action\" nowrap=\"true\">"
                        + escapeForXml( Resources.action )
                        + "</a></p>"
                );
                
                contribution.link
                (
                	"action",
                    new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because the build path may have changed between
                            // showing the popup and clicking the link.
                            if( ! isWebLogicJarOnBuildPath( project ) )
                            {
                                try
                                {
                                    final ISystemLibrariesContainerDef def = SystemLibrariesContainer.getContainerDef( project );
                                    
                                    try
                                    {
                                        final IPathBasedSystemLibrary lib 
                                            = (IPathBasedSystemLibrary) def.getSystemLibraries().insert( IPathBasedSystemLibrary.TYPE );
                                        
                                        // The "weblogic.jar" suffix of this path is what
                                        // isWebLogicJarOnBuildPath looks for, so a later check
                                        // finds this entry.
                                        lib.setRelativePath( "server/lib/weblogic.jar" );
                                        
                                        // The save must happen before dispose in the finally
                                        // block, so the inserted entry is written to the
                                        // definition's resource.
                                        def.resource().save();
                                    }
                                    finally
                                    {
                                        def.dispose();
                                    }
                                }
                                catch( ResourceStoreException e )
                                {
                                    WlsUiPlugin.log( e );
                                }
                            }
                        }
                    }
                );
                
                // The contribution appears in the section registered under "actions".
                final PropertyEditorAssistSection section = context.getSection( "actions" );
                section.addContribution( contribution.create() );
            }
        }
    }
    
    /**
     * Returns true at the first path-based library whose relative path ends with "weblogic.jar",
     * such as "server/lib/weblogic.jar"; non-path libraries and null paths are skipped, and false
     * is returned when nothing matches or the store cannot be read.
     */
    private static boolean isWebLogicJarOnBuildPath( final IProject project )
    {
        try
        {
            final ISystemLibrariesContainerDef def = SystemLibrariesContainer.getContainerDef( project );
            
            try
            {
                for( ISystemLibrary syslib : def.getSystemLibraries() )
                {
                    if( syslib instanceof IPathBasedSystemLibrary )
                    {
                        final IPathBasedSystemLibrary lib = (IPathBasedSystemLibrary) syslib;
                        final String relpath = lib.getRelativePath().text();
                        
                        if( relpath != null && relpath.endsWith( "weblogic.jar" ) )
                        {
                            return true;
                        }
                    }
                }
            }
            finally
            {
                def.dispose();
            }
        }
        catch( ResourceStoreException e )
        {
            WlsUiPlugin.log( e );
        }
        
        return false;
    }
    
    /**
     * NLS fills each static String field from the message bundle named after the outer class, so
     * "action" needs a matching key there.
     */
    private static final class Resources
    
        extends NLS
        
    {
        public static String action;
        
        static
        {
            initializeMessages( AddWebLogicJarToBuildPath.class.getName(), Resources.class );
        }
    }

}
