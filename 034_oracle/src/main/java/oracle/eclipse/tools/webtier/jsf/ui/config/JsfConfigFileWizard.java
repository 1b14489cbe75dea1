package oracle.eclipse.tools.webtier.jsf.ui.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URISyntaxException;

import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizard;
import oracle.eclipse.tools.common.ui.wizards.NewFileWizardPage;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUpdater;
import oracle.eclipse.tools.webtier.common.services.util.FacetUtil;
import oracle.eclipse.tools.webtier.jsf.Activator;
import oracle.eclipse.tools.webtier.jsf.JsfUtil;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Wizard that creates a new faces config file. It fills the file from a template matching the
 * project's JSF version and registers the file's path in web.xml under javax.faces.CONFIG_FILES.
 */
public class JsfConfigFileWizard extends NewFileWizard {
    /**
     * Templates are read from the JSF core plugin, but errors are logged against the UI plugin's
     * activator.
     */
    private static final Activator PLUGIN_CONTAINING_JSF_TEMPLATES = Activator.getDefault();
    private static final String FACES_CONFIG_XML_RELATIVE_PATH_FOR_J2EE = "templates/new-app/web-app_1.1/web/WEB-INF/faces-config.xml";
    private static final String FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_1_2 = "templates/new-app/web-app_1.2/web/WEB-INF/faces-config.xml";
    private static final String FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_0 = "templates/new-app/web-app_2.0/web/WEB-INF/faces-config.xml";
    private static final String FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_1= "templates/new-app/web-app_2.1/web/WEB-INF/faces-config.xml";
    private static final String FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_2= "templates/new-app/web-app_2.2/web/WEB-INF/faces-config.xml";
    private static final String CONTEXT_PARAM_NAME_FOR_CONFIG_FILES = "javax.faces.CONFIG_FILES"; 
    private IProject _project;
    // new jsf config file wizard page
    private NewJsfConfigFileWizardPage _page; 

    public JsfConfigFileWizard() {
        setWindowTitle(Messages.JsfConfigFileWizard_WindowTitle);
        setDefaultPageImageDescriptor(
                oracle.eclipse.tools.webtier.ui.internal.Activator.Images.NEW_PROJECT_WIZARD_BANNER.getImageDescriptor());
        setNeedsProgressMonitor(true);
    }
    
    /**
     * Defaults the target folder to WEB-INF under the project's web root.
     */
    public JsfConfigFileWizard(IProject project) {
        this();
        this._project = project;
        setInitialContainerFullPath(getWebContentWEBINFFolder());
    }
    
    protected NewFileWizardPage createFilePage() {
        _page = new NewJsfConfigFileWizardPage("FilePage", getSelection());
        _page.setTitle(Messages.JsfConfigFileWizard_NewFileWizardPageTitle);
        _page.setDescription(Messages.JsfConfigFileWizard_NewFileWizardPageDescription);
        return _page;
    }
    
    private IPath getWebContentWEBINFFolder() {
        // Falls back to the project path when the project has no component or no underlying
        // root folder.
        IVirtualComponent component = ComponentCore.createComponent(_project);
        IContainer webContentFolder = (component != null) ? component.getRootFolder().getUnderlyingFolder() : null;
        if (webContentFolder != null) {
            return webContentFolder.getFullPath().append(new Path("WEB-INF"));
        }
        else {
            return _project.getFullPath();
        }
    }
    
    /**
     * If successful, processes the jsf-config file. Puts relevant template content in the file 
     * and adds relevant context param in the web.xml file. 
     */
    @Override
    public boolean performFinish() {
        // The base wizard creates the file first. The template content only replaces its contents
        // afterwards.
        boolean canFinish = super.performFinish();

        if (!canFinish) {
            return false;
        }
    
        IFile facesConfigFile = getFile();
        
        if (null == facesConfigFile) {
            // A file that was created but cannot be retrieved aborts with an exception, not a
            // false result.
            throw new IllegalArgumentException("Cannot read selected file.");
        }
        
        IProject project = facesConfigFile.getProject();
        if (null == project) {
            throw new IllegalArgumentException("Invalid project.");
        }
        
        
        // Copy the template matching the project's JSF version
        try {
            // locate the template file in the plugin
            File facesConfigTemplateFile = FacetUtil.getFileFromPlugin(PLUGIN_CONTAINING_JSF_TEMPLATES, getFacesConfigTemplateFilePath());
            // import content from template file into the newly created file
            facesConfigFile.setContents(new FileInputStream(facesConfigTemplateFile), IResource.FORCE, null);
            
            // Add context param (config file location in web.xml)
            
            // determine context relative location of faces-config.xml        
            IContainer root = IWebRootResolver.Util.getRoot(project);
            if (root != null) { 
                IPath contextRoot = root.getRawLocation();
                // The path is made relative to the web root and given a leading slash. For
                // example, root /ws/app/WebContent and file
                // /ws/app/WebContent/WEB-INF/my-config.xml give /WEB-INF/my-config.xml.
                String facesConfigContextRelativePath = "/" + facesConfigFile.getLocation().makeRelativeTo(contextRoot).toString();
                
                WebXmlUpdater webXmlUpdater = new WebXmlUpdater(project, new NullProgressMonitor());
                // The path is appended to any existing comma-separated list in the context
                // parameter.
                webXmlUpdater.addCommaSeparatedValueToContextParam(CONTEXT_PARAM_NAME_FOR_CONFIG_FILES, facesConfigContextRelativePath);
            } 
        } catch (IOException e) {
            // I/O, URI, core and JSF version failures are only logged. The wizard still finishes and returns
            // true, even if the file keeps its default contents or web.xml is unchanged.
            LoggingService.logError(oracle.eclipse.tools.webtier.jsf.ui.internal.Activator.getDefault(), e.getLocalizedMessage());
        } catch (URISyntaxException e) {
            LoggingService.logError(oracle.eclipse.tools.webtier.jsf.ui.internal.Activator.getDefault(), e.getLocalizedMessage());
        } catch (CoreException e) {
            LoggingService.logError(oracle.eclipse.tools.webtier.jsf.ui.internal.Activator.getDefault(), e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            LoggingService.logError(oracle.eclipse.tools.webtier.jsf.ui.internal.Activator.getDefault(), e.getLocalizedMessage());
        }
        
        return true;
    }
    
    
    /**
     * Version matching is case-insensitive and exact: only 1.1, 1.2, 2.0, 2.1 and 2.2 map to a
     * template. Any other value, or a missing version, throws IllegalArgumentException. That
     * exception is logged in performFinish.
     */
    private String getFacesConfigTemplateFilePath() {
        // Determine which template needs to be used, 
        // based on the project's JSF version (1.1, 1.2, 2.0, 2.1 or 2.2)
                
        String jsfVersion = JsfUtil.getJsfTechExtensionVersion(this.getFile().getProject());
        if ( jsfVersion == null ) {
            // Not a jsf project. Was expecting a JSF project
            throw new IllegalArgumentException("Not a JSF project. Was expecting a JSF project");
        }
        else if ( jsfVersion.equalsIgnoreCase("1.1") ) {
            return FACES_CONFIG_XML_RELATIVE_PATH_FOR_J2EE;
        }
        else if ( jsfVersion.equalsIgnoreCase("1.2") ) {
            return FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_1_2;
        }
        else if ( jsfVersion.equalsIgnoreCase("2.0") ) {
            return FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_0;
        } 
        else if ( jsfVersion.equalsIgnoreCase("2.1") ) {
            return FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_1;
        }
        else if ( jsfVersion.equalsIgnoreCase("2.2") ) {
            return FACES_CONFIG_XML_RELATIVE_PATH_FOR_JAVAEE_2_2;
        }
        else {
            // unknown JSF version,  
            throw new IllegalArgumentException("Cannot determine version of JSF tech extension in project");
        }
    }
    
}
