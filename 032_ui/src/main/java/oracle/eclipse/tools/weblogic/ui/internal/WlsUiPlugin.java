/*
 * Plugin activator. It keeps the single instance for static access, publishes image descriptors as
 * static constants, and fills the image registry with keyed images. It also hands out dialog
 * settings sections per class and builds or logs ERROR statuses under PLUGIN_ID. The static
 * descriptors are created when the class initializes, through
 * imageDescriptorFromPluginClassloader. The registry entries are separate descriptors built from
 * the same paths when AbstractUIPlugin first creates its registry. Logging and getDialogSettings
 * dereference getInstance, so they need the framework to have constructed the plugin first.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import oracle.eclipse.tools.common.ui.util.ProblemOverlayImageDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.sapphire.ui.forms.swt.SwtUtil;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class WlsUiPlugin extends AbstractUIPlugin 
{
    /**
     * Used as the plugin ID of every status built here and for the extension point lookup in
     * WebLogicServerComponentHandlersExtPoint.
     */
    public static final String PLUGIN_ID = "oracle.eclipse.tools.weblogic.ui"; 

    public static final String IMG_LOCATION_SHARED_LIB_EAR = "images/ear.gif";
    /**
     * Created during static initialization, so the descriptor exists before the plugin instance
     * does.
     */
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_EAR
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_SHARED_LIB_EAR );
    /**
     * Key under which initializeImageRegistry stores an image for the same path; it is looked up
     * in the registry, not used as a path.
     */
    public static final String IMG_SHARED_LIB_EAR = "j2eelib.ear";
    
    public static final String IMG_LOCATION_SHARED_LIB_EJB = "images/ejb.gif";
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_EJB
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_SHARED_LIB_EJB );
    public static final String IMG_SHARED_LIB_EJB = "j2eelib.ejb";

    public static final String IMG_LOCATION_SHARED_LIB_JAR = "images/jar.gif";
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_JAR
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_SHARED_LIB_JAR );
    /**
     * Wraps the plain JAR descriptor with an ERROR-severity problem overlay; the WAR and
     * classloader variants below follow the same pattern.
     */
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_JAR_WITH_ERROR
        = new ProblemOverlayImageDescriptor( IMG_DESC_SHARED_LIB_JAR, IStatus.ERROR );
    public static final String IMG_SHARED_LIB_JAR = "j2eelib.jar";
    
    public static final String IMG_LOCATION_SHARED_LIB_WAR = "images/war.gif";
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_WAR
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_SHARED_LIB_WAR );
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_WAR_WITH_ERROR
        = new ProblemOverlayImageDescriptor( IMG_DESC_SHARED_LIB_WAR, IStatus.ERROR );
    public static final String IMG_SHARED_LIB_WAR = "j2eelib.war";
    
    public static final String IMG_LOCATION_SHARED_LIB_ERROR = "images/lib-error.gif";
    public static final ImageDescriptor IMG_DESC_SHARED_LIB_ERROR
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_SHARED_LIB_ERROR );
    public static final String IMG_SHARED_LIB_ERROR = "shared.lib.error";
    
    public static final String IMG_SHARED_LIB_WIZBAN = "j2eelib.wizban";
    /**
     * Private because the banner is reached only through the IMG_SHARED_LIB_WIZBAN registry key.
     */
    private static final String IMG_LOCATION_SHARED_LIB_WIZBAN = "images/container_wizban.gif";
    
    /**
     * These two keys have no static descriptor; their images exist only in the image registry.
     */
    public static final String IMG_SHARED_LIB_NEWER_VERSIONS_OK = "j2eelib.newer.versions.ok";
    public static final String IMG_SHARED_LIB_NEWER_VERSIONS_NOT_OK = "j2eelib.newer.versions.not.ok";
    
    private static final String IMG_LOCATION_CLASSLOADER = "images/classloader-16.png";
    public static final ImageDescriptor IMG_DESC_CLASSLOADER
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_CLASSLOADER );
    public static final ImageDescriptor IMG_DESC_CLASSLOADER_WITH_ERROR
        = new ProblemOverlayImageDescriptor( IMG_DESC_CLASSLOADER, IStatus.ERROR );
    
    /**
     * IMG_EAR and IMG_WAR point at the same files as the shared library EAR and WAR images but are
     * registered under their own keys.
     */
    public static final String IMG_EAR = "ear"; 
    private static final String IMG_LOCATION_EAR = "images/ear.gif";
    
    public static final String IMG_WAR = "war"; 
    private static final String IMG_LOCATION_WAR = "images/war.gif"; 
    
    public static final String IMG_LOCATION_FORMS_EDITOR_ADD_CLASS_LOADER
        = "images/forms-editor-add-class-loader.png";
    public static final ImageDescriptor IMG_DESC_FORMS_EDITOR_ADD_CLASS_LOADER
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_FORMS_EDITOR_ADD_CLASS_LOADER );
    
    public static final String IMG_LOCATION_FORMS_EDITOR_ADD_MODULE = "images/forms-editor-add-module.png";
    public static final ImageDescriptor IMG_DESC_FORMS_EDITOR_ADD_MODULE 
        = imageDescriptorFromPluginClassloader( IMG_LOCATION_FORMS_EDITOR_ADD_MODULE );

    /**
     * From here on, most descriptors take their path inline and have no separate location constant
     * or registry key.
     */
    public static final ImageDescriptor IMG_DESC_DATABASE
        = imageDescriptorFromPluginClassloader( "icons/database.png" );
    
    public static final ImageDescriptor IMG_DESC_EJB_ENTITY_BEAN
        = imageDescriptorFromPluginClassloader( "icons/ejb-entity-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_ENTITY_BEAN_WIZ
        = imageDescriptorFromPluginClassloader( "icons/ejb-entity-wiz-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_ENTITY_BEAN_WIZ_PAGE
        = imageDescriptorFromPluginClassloader( "icons/ejb-entity-wiz.gif" );
    
    public static final ImageDescriptor IMG_DESC_EJB_SESSION_BEAN
        = imageDescriptorFromPluginClassloader( "icons/ejb-session-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_SESSION_BEAN_WIZ
        = imageDescriptorFromPluginClassloader( "icons/ejb-session-wiz-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_SESSION_BEAN_WIZ_PAGE
        = imageDescriptorFromPluginClassloader( "icons/ejb-session-wiz.gif" );
    
    public static final ImageDescriptor IMG_DESC_EJB_MESSAGE_BEAN
        = imageDescriptorFromPluginClassloader( "icons/ejb-message-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_MESSAGE_BEAN_WIZ
        = imageDescriptorFromPluginClassloader( "icons/ejb-message-wiz-16.gif" );
    public static final ImageDescriptor IMG_DESC_EJB_MESSAGE_BEAN_WIZ_PAGE
        = imageDescriptorFromPluginClassloader( "icons/ejb-message-wiz.gif" );
    
    public static final ImageDescriptor IMG_DESC_EJB_PROJECT_LABEL_DECORATOR
        = imageDescriptorFromPluginClassloader( "icons/ejb-icon-16.gif" );
    
    public static final ImageDescriptor IMG_DESC_DEPLOY_PLAN_WIZ_PAGE
        = imageDescriptorFromPluginClassloader( "images/descriptors/deployment-plan-wizard-banner.png" );

    public static final ImageDescriptor DESC_VALIDATE_DEPLOY_PLAN
        = imageDescriptorFromPluginClassloader( "icons/validate-deploy-plan.png" );
    
    public static final ImageDescriptor IMG_DESC_REFRESH
        = imageDescriptorFromPluginClassloader( "icons/refresh.gif" );
    
    public static final ImageDescriptor IMG_DESC_BROWSE
        = imageDescriptorFromPluginClassloader( "icons/browse.png" );
    
    public static final ImageDescriptor IMG_DESC_CREATE
        = imageDescriptorFromPluginClassloader( "icons/create.png" );
    
    public static final ImageDescriptor IMG_DESC_MBEAN_HIERARCHY
        = imageDescriptorFromPluginClassloader( "icons/mbean-hierarchy.png" );
    
    public static final ImageDescriptor IMG_DESC_DOMAIN_EXTENSIONS
        = imageDescriptorFromPluginClassloader( "icons/domain-extensions.png" );
    
    public static final ImageDescriptor IMG_DESC_DOMAIN_EXTENSION
        = imageDescriptorFromPluginClassloader( "icons/domain-extension.png" );
    
    public static final ImageDescriptor IMG_DESC_PUBLISHED_MODULES
        = imageDescriptorFromPluginClassloader( "icons/obj16/published-modules.png" );

    public static final ImageDescriptor IMG_DESC_WEB_MODULE
        = imageDescriptorFromPluginClassloader( "icons/obj16/WebModule.png" );

    public static final ImageDescriptor IMG_DESC_WEB_MODULE_INACTIVE
        = imageDescriptorFromPluginClassloader( "icons/obj16/WebModuleInactive.png" );

    public static final ImageDescriptor IMG_DESC_EAR_MODULE
        = imageDescriptorFromPluginClassloader( "icons/obj16/ApplicationModule.png" );

    /**
     * The concatenation gives the path icons/obj16/ApplicationModuleInactive.png.
     */
    public static final ImageDescriptor IMG_DESC_EAR_MODULE_INACTIVE
        = imageDescriptorFromPluginClassloader( "icons/obj16/ApplicationModuleInactive" + ".png" );

    public static final ImageDescriptor IMG_DESC_EJB_MODULE
        = imageDescriptorFromPluginClassloader( "icons/obj16/EjbModule.png" );

    public static final ImageDescriptor IMG_DESC_EJB_MODULE_INACTIVE
        = imageDescriptorFromPluginClassloader( "icons/obj16/EjbModuleInactive.png" );

    public static final ImageDescriptor IMG_DESC_GAR_MODULE
        = imageDescriptorFromPluginClassloader( "icons/obj16/coherence-module.png" );
    
    /**
     * The admin server, managed server and cluster descriptors all load icons/obj16/server.gif;
     * they are separate descriptor objects for one image.
     */
    public static final ImageDescriptor IMG_DESC_ADMIN_SERVER
        = imageDescriptorFromPluginClassloader( "icons/obj16/server.gif" );
    
    public static final ImageDescriptor IMG_DESC_MANAGED_SERVER
        = imageDescriptorFromPluginClassloader( "icons/obj16/server.gif" );
    
    public static final ImageDescriptor IMG_DESC_CLUSTER
        = imageDescriptorFromPluginClassloader( "icons/obj16/server.gif" );

    public static final ImageDescriptor IMG_DESC_WEB_SERVICE
        = imageDescriptorFromPluginClassloader( "icons/web_service.gif" );

    /**
     * Set by the constructor and null until the framework creates the plugin; every static helper
     * that calls getInstance depends on it.
     */
    private static WlsUiPlugin instance;

    public WlsUiPlugin()
    {
        // Stores the instance so static helpers can reach the plugin's log and dialog settings.
        instance = this;
    }

    public static WlsUiPlugin getInstance()
    {
        return instance;
    }
    
    /**
     * Gives each class its own section in the plugin's dialog settings, named by the fully
     * qualified class name, so a class a.b.Foo gets section "a.b.Foo". The section is created on
     * first request and returned as is afterwards.
     */
    public static IDialogSettings getDialogSettings( final Class cl )
    {
        final IDialogSettings settings = getInstance().getDialogSettings(); 
        
        IDialogSettings node = settings.getSection( cl.getName() );
        
        if( node == null )
        {
            node = settings.addNewSection( cl.getName() );
        }
        
        return node;
    }

    /**
     * AbstractUIPlugin calls this once, when the registry is first built. Each put makes a new
     * descriptor, separate from the static IMG_DESC_ constants for the same path.
     */
    protected void initializeImageRegistry( final ImageRegistry imageRegistry) 
    {
        imageRegistry.put( IMG_SHARED_LIB_EAR, createImageDescriptor( IMG_LOCATION_SHARED_LIB_EAR ) );
        imageRegistry.put( IMG_SHARED_LIB_EJB, createImageDescriptor( IMG_LOCATION_SHARED_LIB_EJB ));
        imageRegistry.put( IMG_SHARED_LIB_JAR, createImageDescriptor( IMG_LOCATION_SHARED_LIB_JAR ));
        imageRegistry.put( IMG_SHARED_LIB_WAR, createImageDescriptor( IMG_LOCATION_SHARED_LIB_WAR ));
        imageRegistry.put( IMG_SHARED_LIB_ERROR, createImageDescriptor( IMG_LOCATION_SHARED_LIB_ERROR ));
        imageRegistry.put( IMG_SHARED_LIB_WIZBAN, createImageDescriptor( IMG_LOCATION_SHARED_LIB_WIZBAN ) );
        imageRegistry.put( IMG_EAR, createImageDescriptor( IMG_LOCATION_EAR ) );
        imageRegistry.put( IMG_WAR, createImageDescriptor( IMG_LOCATION_WAR ) );
        // The newer-versions images are registered by inline path only, with no matching location
        // constant.
        imageRegistry.put
        (
            IMG_SHARED_LIB_NEWER_VERSIONS_OK, createImageDescriptor( "images/newer-versions-allowed.gif" )
        );
        imageRegistry.put
        (
            IMG_SHARED_LIB_NEWER_VERSIONS_NOT_OK, createImageDescriptor( "images/newer-versions-not-allowed.gif" )
        );
    }
    
    /**
     * Delegates to imageDescriptorFromPluginClassloader, so registry entries and static constants
     * resolve paths the same way.
     */
    private static ImageDescriptor createImageDescriptor( final String path ) 
    {
        return imageDescriptorFromPluginClassloader( path );
    }

    private static ImageDescriptor imageDescriptorFromPluginClassloader( final String path )
    {
        // The path is resolved through SwtUtil relative to WlsUiPlugin.class.
        final ImageDescriptor imageDescriptor = SwtUtil.createImageDescriptor( WlsUiPlugin.class, path );
        return imageDescriptor;
    }

    /**
     * Same as log(Exception).
     */
    public static void logException( final Exception e )
    {
        log( e );
    }
    
    public static void log( final Exception e )
    {
        // Appending "" turns a null exception message into the text "null", so the status always
        // gets a non-null message.
        final String msg = e.getMessage() + "";
        log( new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, e ) );
    }
    
    public static void log( final IStatus status )
    {
        // Writes to the plugin's log; getInstance() must already be set.
        getInstance().getLog().log( status );
    }
    
    public static void log( final String msg )
    {
        // Logs the text at ERROR severity with no exception attached.
        log( new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, null ) );
    }
    
    /**
     * The createErrorStatus overloads only build ERROR statuses with code 0; they do not log, so
     * callers log or throw the result.
     */
    public static IStatus createErrorStatus( final String msg )
    {
        return createErrorStatus( msg, null );
    }
    
    public static IStatus createErrorStatus( final Exception e )
    {
        // The exception's message is passed through unchanged, without the null-to-"null"
        // conversion that log(Exception) applies.
        return createErrorStatus( e.getMessage(), e );
    }
    
    public static IStatus createErrorStatus( final String msg, final Exception e )
    {
        return new Status( IStatus.ERROR, PLUGIN_ID, 0, msg, e );
    }
    
}
