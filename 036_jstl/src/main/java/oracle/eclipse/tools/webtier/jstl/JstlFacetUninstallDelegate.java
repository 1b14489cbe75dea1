/*
 * Uninstalls the JSTL facet by undoing the install. It first removes the facet libraries, then
 * deletes the fmt localization-context parameter from web.xml. Last, it deletes the index.jsp and
 * application.properties files that install copied. The 360 progress units are split into three
 * 120-unit thirds. The monitor is marked done even when a step throws.
 */
package oracle.eclipse.tools.webtier.jstl;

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
import org.eclipse.jst.common.project.facet.core.libprov.LibraryFacetUninstallConfig;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JstlFacetUninstallDelegate implements IDelegate
{

    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
        throws CoreException
    {
        ProgressMonitorUtil.beginTask( monitor, 360 );

        try 
        {
            // config must be a LibraryFacetUninstallConfig, and the cast throws for any other
            // type.
            FacetUtil.uninstallLibraries( (LibraryFacetUninstallConfig)config, ProgressMonitorUtil.submon(monitor,120) );
            
            updateWebXml(project, ProgressMonitorUtil.submon(monitor,120));
            
            ICompoundOperation compoundOperation = new CompoundOperation(Strings.compoundOperationTitle);
            compoundOperation.add(new DeleteFileOperation(project, 
                    OperationUtil.getWebContentFolderName( project ) + "/index.jsp", true));
            compoundOperation.add(new DeleteFileOperation(project, 
                    OperationUtil.getSrcFolderName( project )+ "/resources/application.properties", true));            
            
            // Both deletions run together as one compound operation through
            // CompoundOperationExecutor.executeWithPrompt.
            CompoundOperationExecutor.executeWithPrompt(ProgressMonitorUtil.submon(monitor, 120), 
                compoundOperation);
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
    }
    
    /**
     * Brackets the edit with aboutToChangeModel and changedModel and saves web.xml before
     * signalling the change. An IOException from the model calls becomes a CoreException carrying
     * the plugin id.
     */
    private void updateWebXml(IProject project, IProgressMonitor monitor) throws CoreException 
    {
        ProgressMonitorUtil.beginTask( monitor, 10 );
        
        try 
        {
            IDOMModel model = WebXmlUtils.getWebXmlModelForEdit(project);
            model.aboutToChangeModel();
            
            // Removes the context-param whose param-name is the localization key that install
            // added.
            WebXmlUtils.removeNodes(model, "context-param", "param-name", 
                    "javax.servlet.jsp.jstl.fmt.localizationContext");
            
            WebXmlUtils.saveWebXmlModel (model);
            model.changedModel ();
            
            ProgressMonitorUtil.worked( monitor, 10 );
        }
        catch (java.io.IOException e)
        {
            throw new CoreException(new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, JSTLPlugin.getPluginId(), e.getLocalizedMessage(), e));
        }
        finally
        {
            ProgressMonitorUtil.done( monitor );
        }
        
    }
    
      
    static final class Strings extends NLS 
    {
        public static String compoundOperationTitle;
        
        static 
        {
            // initialize Strings according to NLS specification
            initializeMessages(JstlFacetUninstallDelegate.class.getName(), Strings.class);
        }
   }
}
