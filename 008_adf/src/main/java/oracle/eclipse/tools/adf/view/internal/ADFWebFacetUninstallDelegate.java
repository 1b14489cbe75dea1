/*
 * Removes the ADF web facet from a project in four steps. It uninstalls the facet libraries,
 * deletes ADF context params, filters, servlets and the lifecycle listener from web.xml, and
 * strips the oracle.adf.rich default render kit from WEB-INF/faces-config.xml. Last, it deletes
 * the page template and trinidad-config.xml through a compound operation. The first three steps
 * edit files directly, and only the deletions go through CompoundOperationExecutor. The 480 ticks
 * are split evenly at 120 per step, and the monitor is closed in a finally block however execute
 * exits.
 */
package oracle.eclipse.tools.adf.view.internal;

import java.util.Iterator;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.common.operations.CompoundOperation;
import oracle.eclipse.tools.common.operations.CompoundOperationExecutor;
import oracle.eclipse.tools.common.operations.DeleteFileOperation;
import oracle.eclipse.tools.common.operations.ICompoundOperation;
import oracle.eclipse.tools.common.operations.OperationUtil;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUtils;
import oracle.eclipse.tools.util.ProgressMonitorUtil;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.DefaultRenderKitIdType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * {@link org.eclipse.wst.common.project.facet.core.IDelegate} for
 * removing the ADF View JSF UIX facet.
 */

public class ADFWebFacetUninstallDelegate implements IDelegate
{
    //
    // Names of the web.xml entries that are removed when the ADF View facet is uninstalled.
    //
    private static final String ADF_VIEW_PARAM_NAME="oracle.adf.view.rich.versionString.HIDDEN";
    private static final String TRINIDAD_FILE_MOD_PARAM_NAME="org.apache.myfaces.trinidad.CHECK_FILE_MODIFICATION";
    private static final String TRINIDAD_FILTER_NAME="trinidad";
    private static final String RESOURCES_SERVLET_NAME="resources";
    private static final String MAP_PROXY_SERVLET_NAME="MapProxyServlet";
    private static final String GATEWAY_SERVLET_NAME="GatewayServlet";
    private static final String BIGRAPH_SERVLET_NAME="BIGRAPHSERVLET";
    private static final String BIGAUGE_SERVLET_NAME="BIGAUGESERVLET";
    private static final String ADF_BINDINGS_FILTER_NAME="adfBindings";
    private static final String SERVLET_ADF_FILTER_NAME="ServletADFFilter";
    /**
     * Listeners are matched by listener-class because a web.xml listener element has no name
     * child.
     */
    private static final String ADF_CONFIG_LIFECYCLE_CALLBACK="oracle.adf.mbean.share.config.ADFConfigLifeCycleCallBack";

    /**
     * config must be a LibraryFacetUninstallConfig. A CoreException from any of the first three
     * steps skips the file deletions, while the finally still ends the monitor.
     */
    public void execute(final IProject project, final IProjectFacetVersion fv,
                        final Object config, final IProgressMonitor monitor)
            throws CoreException
    {
        final String WEB_CONTENT_FOLDER = OperationUtil.getWebContentFolderName(project);

        ProgressMonitorUtil.beginTask( monitor, 480 );

        try
        {
            // Remove the libraries
            FacetUtil.uninstallLibraries
            (
                (LibraryFacetUninstallConfig) config,
                ProgressMonitorUtil.submon( monitor, 120 )
            );

            // Remove rich configuration from the web.xml file
            updateWebXml( project, ProgressMonitorUtil.submon( monitor, 120 ) );

            // Remove the rich default renderkit from the faces-config.xml file
            updateFacesConfigFile( project, ProgressMonitorUtil.submon( monitor, 120 ) );

            // Only the two file deletions are queued. The web.xml and faces-config edits above
            // have already been saved by the time this runs.
            final ICompoundOperation op = new CompoundOperation( Strings.compoundOperationTitle );

            // Remove the template and trinidad configuration files
            op.add
            (
                new DeleteFileOperation
                (
                    project, WEB_CONTENT_FOLDER + "/oracle/templates/threeColumnTemplate.jspx", true
                )
            );

            op.add
            (
                new DeleteFileOperation
                (
                    project, WEB_CONTENT_FOLDER + "/WEB-INF/trinidad-config.xml", true
                )
            );

            // Runs the deletions on the last 120 of the 480 ticks.
            CompoundOperationExecutor.executeWithPrompt
            (
                ProgressMonitorUtil.submon(monitor, 120), op
            );
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }
    

    /**
     * Opens web.xml for editing, removes each ADF entry by matching a named child element, and
     * saves. An IOException is rethrown as a CoreException carrying the plugin id.
     */
    private void updateWebXml(final IProject project, final IProgressMonitor monitor)
        throws CoreException
    {
        ProgressMonitorUtil.beginTask( monitor, 10 );

        IDOMModel model = null;

        try
        {
            model = WebXmlUtils.getWebXmlModelForEdit( project );

            // Paired with changedModel after the save, so the removals are grouped into one batch
            // of model changes.
            model.aboutToChangeModel();

            // Remove context params
            WebXmlUtils.removeNodes
            (
                model, "context-param", "param-name", ADF_VIEW_PARAM_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "context-param", "param-name", TRINIDAD_FILE_MOD_PARAM_NAME
            );
            
            // Remove filters and filter mappings
            WebXmlUtils.removeNodes
            (
                model, "filter", "filter-name", TRINIDAD_FILTER_NAME
            );
            
            // Each filter is removed together with its filter-mapping, because a mapping that
            // names a filter no longer declared would leave web.xml invalid.
            WebXmlUtils.removeNodes
            (
                model, "filter-mapping", "filter-name", TRINIDAD_FILTER_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "filter", "filter-name", ADF_BINDINGS_FILTER_NAME
            );            
            
            WebXmlUtils.removeNodes
            (
                model, "filter-mapping", "filter-name", ADF_BINDINGS_FILTER_NAME
            );

            WebXmlUtils.removeNodes
            (
                model, "filter", "filter-name", SERVLET_ADF_FILTER_NAME
            );               
            
            WebXmlUtils.removeNodes
            (
                model, "filter-mapping", "filter-name", SERVLET_ADF_FILTER_NAME
            );               
            
            // Remove servlets and servlet mappings

            WebXmlUtils.removeNodes
            (
                model, "servlet", "servlet-name", RESOURCES_SERVLET_NAME
            );

            // Servlets are likewise removed together with their servlet-mapping entries, for the
            // same reason.
            WebXmlUtils.removeNodes
            (
                model, "servlet-mapping", "servlet-name", RESOURCES_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet", "servlet-name", MAP_PROXY_SERVLET_NAME
            );
 
            WebXmlUtils.removeNodes
            (
                model, "servlet-mapping", "servlet-name", MAP_PROXY_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet", "servlet-name", GATEWAY_SERVLET_NAME
            );
 
            WebXmlUtils.removeNodes
            (
                model, "servlet-mapping", "servlet-name", GATEWAY_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet", "servlet-name",  BIGRAPH_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet-mapping", "servlet-name", BIGRAPH_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet", "servlet-name", BIGAUGE_SERVLET_NAME
            );
            
            WebXmlUtils.removeNodes
            (
                model, "servlet-mapping", "servlet-name", BIGAUGE_SERVLET_NAME
            );
                                    
            //
            // Remove the listeners
            //
            WebXmlUtils.removeNodes
            (
                model, "listener", "listener-class", ADF_CONFIG_LIFECYCLE_CALLBACK
            );

            // saveWebXmlModel releases the model, so the finally below must not release it again.
            final IDOMModel edited = model;
            model = null;
            WebXmlUtils.saveWebXmlModel( edited );
            // Closes the change batch opened by aboutToChangeModel.
            edited.changedModel();

            ProgressMonitorUtil.worked( monitor, 10 );
        }
        catch( java.io.IOException e )
        {
            throw new CoreException( new Status( IStatus.ERROR, ADFPlugin.PLUGIN_ID, e.getLocalizedMessage(), e ) );
        }
        finally
        {
            // model is non-null here only when an exception struck before the save, so the model
            // is released exactly once on that path.
            if ( model != null )
            {
                model.releaseFromEdit();
            }

            ProgressMonitorUtil.done( monitor );
        }
    }

    /**
     * Always edits WEB-INF/faces-config.xml. It removes each default-render-kit-id equal to
     * oracle.adf.rich from every application element, then saves.
     */
    private void updateFacesConfigFile(final IProject project, final IProgressMonitor monitor)
        throws CoreException
    {
        FacesConfigArtifactEdit facesConfigEdit = null;
        
        ProgressMonitorUtil.beginTask( monitor, 10 );

        try
        {
            facesConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite
            (
                project, "WEB-INF/faces-config.xml"
            );

            // A missing faces-config root is reported as an error, and the finally block still
            // disposes the edit.
            if ( facesConfigEdit.getFacesConfig() == null )
            {
                throw new CoreException
                (
                        new Status
                        (
                                IStatus.ERROR,"oracle.eclipse.tools.adf.view","Non-null FacesConfigArtifactEdit expected"
                        )
                );
            }
            
            final Iterator applications 
                = facesConfigEdit.getFacesConfig().getApplication().iterator();
            
            while ( applications.hasNext() )
            {
                final ApplicationType application = (ApplicationType) applications.next();
                final Iterator rks = application.getDefaultRenderKitId().iterator();
                
                while ( rks.hasNext() )
                {
                    final DefaultRenderKitIdType rk = (DefaultRenderKitIdType) rks.next();
                    
                    if ( rk.getTextContent().equals( "oracle.adf.rich" ) )
                    {
                        // Removing through the iterator keeps the loop valid while entries are
                        // taken out of the list.
                        rks.remove();
                    }
                }
            }
            
            // Saves with a null progress monitor; the outer monitor is advanced separately
            // afterwards.
            facesConfigEdit.save(null);
            
            ProgressMonitorUtil.worked( monitor, 10 );
        }
        finally
        {
            if ( facesConfigEdit != null )
            {
                facesConfigEdit.dispose();
                // The assert is evaluated only when assertions are enabled.
                assert facesConfigEdit.isDisposed();
                
                facesConfigEdit = null;
            }
            
            ProgressMonitorUtil.done( monitor );
        }
    }

    /**
     * NLS fills this field from the bundle named after ADFWebFacetUninstallDelegate.
     */
    private static final class Strings extends NLS
    {
        public static String compoundOperationTitle;

        static
        {
            initializeMessages( ADFWebFacetUninstallDelegate.class.getName(), Strings.class );
        }
    }
}
