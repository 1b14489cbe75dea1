/*
 * Imports a WSDL document from a URI into a workspace file that the user places. init must run
 * before addPages, since it builds the folder tree provider, limited to the given project, that
 * the location page shows. On finish the WSDL is read from the URI and written to a scratch file
 * in the plug-in's state location. That file is streamed in as the initial contents of the new
 * file the page creates, and is then deleted. getNewFile gives the caller the created file.
 */
package oracle.eclipse.tools.common.services.ui.webservice;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.wsdl.Definition;

import oracle.eclipse.tools.common.services.ui.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jst.ws.jaxws.core.utils.WSDLUtils;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.internal.WorkbenchImages;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImportWsdlFileSystemWizard extends Wizard implements INewWizard
{
    private WsdlFileLocationPage newFilePage_;
    private IStructuredSelection selection;
    /**
     * Null until a finish creates the file, and still null after a finish that fails or is
     * cancelled.
     */
    private IFile fNewFile = null;
    private IProject project;
    private URI wsdlURI;
    private WsdlLocatorContentProvider wsdlLocatorContentProvider;
    /**
     * Name of the scratch copy under the plug-in's state location; the same name is used on every
     * finish.
     */
    private String defaultFileName = "temp.wsdl";
    
    public ImportWsdlFileSystemWizard(IProject project, URI wsdlURI)
    {
        this.project = project;
        this.wsdlURI = wsdlURI;
    }
    
    @Override
    public boolean performFinish()
    {
        BufferedInputStream bis = null;
        
        if (defaultFileName != null)
        {
            try
            {
                // Parsing into a Definition and writing it back means the scratch file holds a
                // re-serialized copy of the definition rather than the raw bytes at the URI.
                Definition definition = WSDLUtils.readWSDL(wsdlURI.toURL());
                WSDLUtils.writeWSDL(getOutputStream(defaultFileName).toURL(), definition);
                
                File file = new File(getStateLocation(), defaultFileName);
                bis = new BufferedInputStream(new FileInputStream(file));
                newFilePage_.setInitialContents(bis);
                // createNewFile returns null when the user cancels or the edit is refused, and
                // finish then reports false.
                fNewFile = newFilePage_.createNewFile();
                // The stream opened above is closed first so the delete does not find the file
                // still held open.
                bis.close();
                file.delete();
                return fNewFile != null;
            }
            catch (FileNotFoundException fnfe)
            {
                // Either error is logged and shown on the page, and returning false keeps the
                // wizard open.
                logError(fnfe);
                return false;
            }
            catch (IOException ioe)
            {
                logError(ioe);
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void init(IWorkbench workbench, IStructuredSelection structuredSelection)
    {
        selection = structuredSelection;
        super.setDefaultPageImageDescriptor(WorkbenchImages.getImageDescriptor("IMG_WIZBAN_IMPORT_WIZ")); //$NON-NLS-1$
        super.setWindowTitle(Messages.ImportWsdlFileSystemWizard_title);
        // Created before addPages runs, because addPages passes it to the location page.
        wsdlLocatorContentProvider = new WsdlLocatorContentProvider(project);
    }
    
    @Override
    public void addPages()
    {
        newFilePage_ = new WsdlFileLocationPage(wsdlLocatorContentProvider, selection); // create page
        addPage(newFilePage_); // add page to wizard
    }
    
    public IFile getNewFile(){
        return fNewFile;
    }
    
    @Override
    public boolean canFinish()
    {
        // Finish is enabled exactly when the location page reports itself complete.
        if (newFilePage_.isPageComplete()){
            return true;
        }        
        return false;
    }
    
    /**
     * Shared image descriptors plus a cache that creates each Image once and returns that same
     * instance for later calls with an equal descriptor.
     */
    public static final class Images {
        public static final ImageDescriptor DESC_WSDL = 
            AbstractUIPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.common.services.ui", "images/icons/wsdl.png"); //$NON-NLS-1$ //$NON-NLS-2$

        public static final ImageDescriptor DESC_WSDL_IMPORT = 
            AbstractUIPlugin.imageDescriptorFromPlugin("oracle.eclipse.tools.common.services.ui", "images/icons/import-wsdl.png"); //$NON-NLS-1$ //$NON-NLS-2$
        
        private static Map<ImageDescriptor, Image> cache = new HashMap<ImageDescriptor, Image>();
        public static Image createImage (final ImageDescriptor desc) {
            Image result = null;
            // The lock makes lookup and insert one step, so two threads asking for the same
            // descriptor cannot both create an Image.
            synchronized (cache){
                result = cache.get(desc);
                if (result == null){
                    result = desc.createImage();
                    cache.put(desc, result);
                }
            }
            return result;
        }
    }
    
    /**
     * Returns the file URI of the named file inside the state location; the caller turns it into a
     * URL for writeWSDL.
     */
    private URI getOutputStream(String fileName) {
        File file = new File(getStateLocation(), fileName);
        return file.toURI();
    }

    private void logError(IOException e)
    {
        // Logs under this plug-in's bundle name with the full exception, while the page shows only
        // the localized message.
        Activator.getDefault().getLog().log(new Status(IStatus.ERROR, Activator.getDefault().getBundle().getSymbolicName(), e.getMessage(), e));
        newFilePage_.setErrorMessage(e.getLocalizedMessage());
    }

    private File getStateLocation()
    {
        // The plug-in's own folder in the workspace metadata, used here only for the scratch WSDL
        // copy.
        return Activator.getDefault().getStateLocation().toFile();
    }
}
