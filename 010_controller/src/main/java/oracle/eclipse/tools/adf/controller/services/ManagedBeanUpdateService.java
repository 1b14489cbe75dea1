/*
 * Adds one managed bean to an existing task flow XML file, using the file, class, name and scope
 * values that the companion data model provider registers under the keys below. execute opens the
 * file through a Sapphire XML resource store, builds the task flow model on that store, and
 * appends a bean element to the task flow's managed bean list. The bean gets a document-wide
 * unique id, and then the store is saved. A null or missing file returns CANCEL_STATUS without
 * touching anything, and any later failure is wrapped in an ExecutionException.
 */
package oracle.eclipse.tools.adf.controller.services;

import java.util.Set;

import oracle.eclipse.tools.adf.controller.ADFControllerPlugin;
import oracle.eclipse.tools.adf.controller.model.IManagedBean;
import oracle.eclipse.tools.adf.controller.model.ITaskFlowFile;
import oracle.eclipse.tools.common.services.util.DefaultUniqueIdGenerator;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.modeling.ResourceStoreException;
import org.eclipse.sapphire.modeling.xml.RootXmlResource;
import org.eclipse.sapphire.modeling.xml.XmlResourceStore;
import org.eclipse.sapphire.workspace.WorkspaceFileResourceStore;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/*
 * Data model operation to add ADF managed bean to an adfc-config.xml file.
 * 
 */
public class ManagedBeanUpdateService extends AbstractDataModelOperation 
{
    /**
     * These keys must match the names the data model provider adds in getPropertyNames, or
     * getProperty lookups will not find the values; only the file, class, name and scope keys are
     * read by execute.
     */
    public static final String SERVICE_TYPE_PROPERTY      = "ManagedBeanUpdateService.SERVICE_TYPE";
    public static final String SERVICE_TYPE               = "ManagedBeanUpdateService";
    public static final String IFILE_PROPERTY             = "ManagedBeanUpdateService.IFile.FILE";
    public static final String CLASS_PROPERTY             = "ManagedBeanUpdateService.String.CLASS";
    public static final String NAME_PROPERTY              = "ManagedBeanUpdateService.String.NAME";
    public static final String SCOPE_PROPERTY             = "ManagedBeanUpdateService.String.SCOPE";
    
    /**
     * Constructor.
     * 
     * @param dataModel The data model for this operation
     */
    public ManagedBeanUpdateService( final IDataModel dataModel)
    {
        super( dataModel );
    }
   

    @Override
    public IStatus execute(final IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException 
    {
        // These casts run before the try block, so a value of the wrong type raises a
        // ClassCastException directly instead of the wrapped ExecutionException.
        IFile adfcConfigFile = (IFile)getDataModel().getProperty(IFILE_PROPERTY);
        String classVal = (String)getDataModel().getProperty(CLASS_PROPERTY);
        String nameVal  = (String)getDataModel().getProperty(NAME_PROPERTY);
        String scopeVal  = (String)getDataModel().getProperty(SCOPE_PROPERTY);
        try
        {
            // The file is checked before any store is built, so a missing file cancels quietly
            // instead of failing inside the resource store.
            if ((adfcConfigFile == null) || !adfcConfigFile.exists())
            {
                return Status.CANCEL_STATUS;
            }
            XmlResourceStore store = new XmlResourceStore(new WorkspaceFileResourceStore(adfcConfigFile));
            // The model is backed by this store, so the setters below change the store's DOM,
            // which save then writes to the file.
            ITaskFlowFile tfFile = (ITaskFlowFile)ITaskFlowFile.TYPE.instantiate(new RootXmlResource(store));
            ElementList<IManagedBean> managedBeanList = tfFile.getTaskFlow().getManagedBeans();
            IManagedBean managedBean = managedBeanList.insert();
            String id = generateUniqueId(store,"managed_bean");
            // If the generator returns null, the bean is left without an id rather than failing.
            if (id != null) {
                managedBean.setId(id);
            }
            managedBean.setManagedBeanName(nameVal);
            managedBean.setManagedBeanClass(classVal);
            managedBean.setManagedBeanScope(scopeVal);
           
            // A save failure is logged inside save and rethrown, so execute reports it as an
            // ExecutionException.
            save(store, adfcConfigFile);
        } catch (Exception e) {
            // This also catches the RuntimeException that save throws, so callers see one
            // exception type with the cause kept.
            throw new ExecutionException("Error updating adfc-config with managed bean", e);
        } 
        // Success returns an OK status.
        return Status.OK_STATUS;
    }

   
    public String getServiceType() 
    {
        return SERVICE_TYPE;
    }
    
    private void save( XmlResourceStore store, IFile file ) 
    {
        // A null store is skipped without saving or reporting anything.
        if( store != null )
            try
            {
                store.save();
            }
            catch( ResourceStoreException rse )
            {
                LoggingService.logException( ADFControllerPlugin.getDefault(), rse );
                throw new RuntimeException( rse );
            }
    }
    private String generateUniqueId(XmlResourceStore store, String baseName) 
    {
        DefaultUniqueIdGenerator generator = new DefaultUniqueIdGenerator();
        // Ids are collected from the whole document starting at the root element, so the new id is
        // unique across the file and not only among managed beans.
        Set<String> ids = generator.getIDs(store.getDomDocument().getDocumentElement());
        String newId = generator.generateUniqueId(ids, baseName);
        return newId;
    }
}
