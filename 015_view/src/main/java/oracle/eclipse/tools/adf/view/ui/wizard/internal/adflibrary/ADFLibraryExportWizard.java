package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import lombok.SneakyThrows;
import oracle.eclipse.tools.adf.controller.model.TaskFlowType;
import oracle.eclipse.tools.adf.controller.util.TaskFlowUtil;
import oracle.eclipse.tools.adf.dtrt.util.IgnoreCloseExceptionHelper;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.ADFmADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.ResourceServiceADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.TaskFlowADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.listeners.WebIndexADFLibraryListener;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.ADFLibraryUtils;
import oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils.TaskFlowTemplateData;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * This class defines the IWizard for this plugin, which allows for users to export an ADF library based on an
 * ADF-enabled project
 */
public class ADFLibraryExportWizard extends Wizard implements IExportWizard {

    // File scoped variables
    private IProject project;
    private ADFLibraryWizardPageOne pageOne;
    
    /**
     * Constructor for objects of type <code>ADFLibraryExportWizard</code>
     */
    public ADFLibraryExportWizard() {
        super();
        setWindowTitle(Resources.TITLE_WIZARD);
        setDefaultPageImageDescriptor(Activator.imageDescriptorFromPlugin(
        		"oracle.eclipse.tools.adf.view.ui", "icons/wizards/export-adf-library-banner.png"));
        pageOne = new ADFLibraryWizardPageOne(1);
        addPage(pageOne);
    }

    @Override
    public void init(IWorkbench theWorkbench, IStructuredSelection selection) {
        // The selection only preselects a project; performFinish reads the project back from page
        // one.
        project = ADFLibraryUtils.getProject(selection);
        pageOne.setProject(project);
    }

    /**
     * SneakyThrows lets checked exceptions leave performFinish without a throws clause.
     */
    @Override
    @SneakyThrows
    public boolean performFinish() {
        // Get the selected project
        project = pageOne.getProject();
        // If there is no project, or it is not a dynamic web project, nothing is written and the
        // wizard still closes.
        if ((project != null) && WtpProjectUtil.isDynamicWebProject(project)) {
            IPath absoluteWebContentPath = ADFLibraryUtils.getWebContentPath(project);
            if (absoluteWebContentPath != null) {
                // findMember expects a project-relative path. For example, location
                // /ws/proj/WebContent relative to /ws/proj gives WebContent.
                IPath relativeWebContentPath = absoluteWebContentPath.makeRelativeTo(project.getLocation());
                // Scan the JSF project for an ADF library
                ADFLibrary adfLibrary = new ADFLibrary();
                // These listeners are called in this order for every added entry and again after
                // writing.
                adfLibrary.addADFLibraryListener(new WebIndexADFLibraryListener(absoluteWebContentPath.toOSString()));
                adfLibrary.addADFLibraryListener(new ResourceServiceADFLibraryListener(project));
                adfLibrary.addADFLibraryListener(new TaskFlowADFLibraryListener(project));
                adfLibrary.addADFLibraryListener(new ADFmADFLibraryListener());
                try {
                    // Add all Web Content resources, excluding those under WEB-INF and META-INF
                    project.findMember(relativeWebContentPath).accept(new WebContentResourceVisitor(adfLibrary));
                    // Add WEB-INF resources of interest
                    project.findMember(relativeWebContentPath.append("WEB-INF")).accept(new WEBINFResourceVisitor(adfLibrary)); //$NON-NLS-1$
                    // Add META-INF resources of interest
                    IResource metaInfFolder = project.findMember(relativeWebContentPath.append("META-INF")); //$NON-NLS-1$
                    if (metaInfFolder != null) metaInfFolder.accept(new METAINFResourceVisitor(adfLibrary));
                    // Iterate through all build output paths of the project and its dependent projects
                    List<IProject> depProjects = new ArrayList<IProject>(pageOne.getDependentProjects());
                    // The exported project is scanned first, ahead of the dependent projects
                    // chosen on page one.
                    depProjects.add(0, project);
                    for (IProject depProject : depProjects) {
                        List<IPath> outputPaths = ADFLibraryUtils.getOutputLocations(depProject);
                        for (IPath outputPath : outputPaths) {
                            // Add all resources under the build output location
                            IResource outputFolder = depProject.findMember(outputPath.makeRelativeTo(depProject.getFullPath()));
                            if (outputFolder != null)
                                outputFolder.accept(new BuildOutputLocationResourceVisitor(adfLibrary, outputPath));
                        }
                    }
                } catch (CoreException cex) {
                    // A scan failure is only logged, and the library is still written from the
                    // entries gathered so far.
                    ADFLibraryUtils.log(IStatus.ERROR, Resources.ERROR_SCANNING_PROJECTS, cex);
                }
                // Create the ADF library
                File file = new File(pageOne.getADFLibraryFilename());
                // This replaces any earlier file. The result of delete is not checked.
                if (file.exists()) file.delete();
                // Any failure to create or write the file is logged and keeps the wizard open, and
                // a partly written file may remain.
                try {
                    file.createNewFile();
                    // Build base manifest
                    Manifest manifest = new Manifest();
                    // The JarOutputStream constructor writes this manifest as the jar's
                    // META-INF/MANIFEST.MF. Manifest files found in the project are skipped for
                    // that reason.
                    manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
                    // Write all entries of the ADF library
                    try (final IgnoreCloseExceptionHelper<JarOutputStream> helper = 
                                 new IgnoreCloseExceptionHelper<JarOutputStream>(
                                     new JarOutputStream(new FileOutputStream(file), manifest))) {
                        adfLibrary.write(helper.get());
                    }
                } catch (IOException ioex) {
                    ADFLibraryUtils.log(IStatus.ERROR, Resources.ERROR_WRITING_LIBRARY, ioex);
                    return false;
                }
            }
        }
        // This returns true unless writing the library failed, so the wizard closes even after
        // scan errors that were only logged.
        return true;
    }
    
    /**
     * This class defines a resource visitor for the web content files
     */
    private class WebContentResourceVisitor implements IResourceVisitor {

        // File scoped variables
        private ADFLibrary adfLibrary;
        private IPath webContentPath;
        private IPath pathWEBINF;
        private IPath pathMETAINF;

        /**
         * Constructor for objects of type <code>WebContentResourceVisitor</code>
         * 
         * @param adfLibrary
         */
        public WebContentResourceVisitor(ADFLibrary adfLibrary) {
            super();
            this.adfLibrary = adfLibrary;
            // This reads the outer project field, so init or performFinish must have set it first.
            // The web content path is recomputed for each visitor.
            this.webContentPath = ADFLibraryUtils.getWebContentPath(project);
            this.pathWEBINF = webContentPath.append("WEB-INF"); //$NON-NLS-1$
            this.pathMETAINF = webContentPath.append("META-INF"); //$NON-NLS-1$
        }

        @Override
        public boolean visit(IResource resource) throws CoreException {
            boolean visitMembers = true;
            IPath resourceLocation = resource.getLocation();
            switch (resource.getType()) {
                case IResource.FILE :
                    // We do not want to include "JAR" or "ZIP" files in the library
                    String resourceExtension = resource.getFileExtension();
                    // The test ignores case. A file with no extension is included.
                    if (!"JAR".equalsIgnoreCase(resourceExtension) && !"ZIP".equalsIgnoreCase(resourceExtension)){ //$NON-NLS-1$ //$NON-NLS-2$
                        // The destination is relative to web content. For example,
                        // /ws/proj/WebContent/pages/a.jspx becomes pages/a.jspx.
                        adfLibrary.addEntry(resourceLocation.toOSString(), resourceLocation
                            .makeRelativeTo(webContentPath).toString());
                    }
                    break;
                case IResource.FOLDER :
                    // Returning false prunes the folder's whole subtree. WEB-INF and META-INF are
                    // handled by their own visitors instead.
                    if (pathWEBINF.equals(resourceLocation) || pathMETAINF.equals(resourceLocation)) {
                        // Skip visiting members under the WEB-INF and META-INF folders
                        visitMembers = false;
                    } 
                    break;
            }
            return visitMembers;
        }
    }

    /**
     * This class defines a resource visitor for the WEB-INF files
     */
    private class WEBINFResourceVisitor implements IResourceVisitor {

        // File scoped variables
        private ADFLibrary adfLibrary;
        private IPath webContentPath;

        /**
         * Constructor for objects of type <code>WEBINFResourceVisitor</code>
         * 
         * @param adfLibrary
         */
        public WEBINFResourceVisitor(ADFLibrary adfLibrary) {
            super();
            this.adfLibrary = adfLibrary;
            this.webContentPath = ADFLibraryUtils.getWebContentPath(project);
        }

        @Override
        public boolean visit(IResource resource) throws CoreException {
            // Subfolders of WEB-INF are still visited, but non-XML files are never added.
            boolean visitMembers = true;
            IPath resourceLocation = resource.getLocation();
            switch (resource.getType()) {
                case IResource.FILE :
                    // Under WEB-INF only XML files are included: task flows, task flow templates and the
                    // faces and ADFc configuration files (the latter two are moved to META-INF)
                    String resourceExtension = resource.getFileExtension();
                    if ("xml".equalsIgnoreCase(resourceExtension)) { //$NON-NLS-1$
                        // Bounded task flows, unbounded ones other than adfc-config.xml, and task
                        // flow templates keep their WEB-INF path.
                        if (TaskFlowUtil.getTaskFlowType((IFile)resource) == TaskFlowType.Bounded ||  
                            (!resource.getName().equalsIgnoreCase("adfc-config.xml") && TaskFlowUtil.getTaskFlowType((IFile)resource) == TaskFlowType.Unbounded) ||
                            TaskFlowTemplateData.create(resourceLocation.toOSString(), (IFile)resource) != null) {
                                
                            adfLibrary.addEntry(resourceLocation.toOSString(), resourceLocation
                                .makeRelativeTo(webContentPath).toString());
                        } else {
                            // This is reached only for XML that matched none of the rules above,
                            // including in subfolders, since only the name is compared. For
                            // example, WEB-INF/faces-config.xml becomes META-INF/faces-config.xml.
                            // replace rewrites every "WEB-INF" in the path and is case-sensitive.
                            if(resource.getName().equalsIgnoreCase("faces-config.xml")){
                                String oldFCPath = resourceLocation.makeRelativeTo(webContentPath).toString();                     
                                String newFCPath = oldFCPath.replace("WEB-INF", "META-INF"); //$NON-NLS-1$ //$NON-NLS-2$                   
                                adfLibrary.addEntry(resourceLocation.toOSString(), newFCPath);                                                              
                            }                              
                            if(resource.getName().equalsIgnoreCase("adfc-config.xml")){
                                String oldADFcPath = resourceLocation.makeRelativeTo(webContentPath).toString();                     
                                String newADFcPath = oldADFcPath.replace("WEB-INF", "META-INF");                                     
                                adfLibrary.addEntry(resourceLocation.toOSString(), newADFcPath);
                            }                              
                        } 
                    }
                    break;
            }
            return visitMembers;
        }
    }

    /**
     * This class defines a resource visitor for the META-INF files
     */
    private class METAINFResourceVisitor implements IResourceVisitor {

        // File scoped variables
        private ADFLibrary adfLibrary;
        private IPath webContentPath;

        /**
         * Constructor for objects of type <code>METAINFResourceVisitor</code>
         * 
         * @param adfLibrary
         */
        public METAINFResourceVisitor(ADFLibrary adfLibrary) {
            super();
            this.adfLibrary = adfLibrary;
            this.webContentPath = ADFLibraryUtils.getWebContentPath(project);
        }

        @Override
        public boolean visit(IResource resource) throws CoreException {
            boolean visitMembers = true;
            IPath resourceLocation = resource.getLocation();
            switch (resource.getType()) {
                case IResource.FILE :
                    // The suffix test ignores case, so any file whose name ends in MANIFEST.MF is
                    // skipped, because the jar already receives its manifest from the stream
                    // constructor.
                    if (!resourceLocation.toOSString().toUpperCase().endsWith("MANIFEST.MF")) { //$NON-NLS-1$
                        adfLibrary.addEntry(resourceLocation.toOSString(), resourceLocation
                            .makeRelativeTo(webContentPath).toString());
                    }
                break;
            }
            return visitMembers;
        }
    }
    
    /**
     * This class defines a resource visitor for the build output locations
     */
    private static class BuildOutputLocationResourceVisitor implements IResourceVisitor {

        // File scoped variables
        private ADFLibrary adfLibrary;
        private IPath buildOutputPath;

        /**
         * Constructor for objects of type <code>BuildOutputLocationResourceVisitor</code>
         * 
         * @param adfLibrary
         * @param buildOutputPath
         */
        public BuildOutputLocationResourceVisitor(ADFLibrary adfLibrary, IPath buildOutputPath) {
            super();
            this.adfLibrary = adfLibrary;
            this.buildOutputPath = buildOutputPath;
        }

        @Override
        public boolean visit(IResource resource) throws CoreException {
            boolean visitMembers = true;
            switch (resource.getType()) {
                case IResource.FILE :
	                // This class is static, so it uses only the output path it is given, never the
	                // outer project.
	                String sourceLocation = resource.getLocation().toOSString();
	                // Skip any manifest files found
                    if (!sourceLocation.toUpperCase().endsWith("MANIFEST.MF")) { //$NON-NLS-1$
	                    // This uses the workspace path so it matches buildOutputPath. For example,
	                    // /proj/build/classes/a/B.class becomes a/B.class.
	                    adfLibrary.addEntry(sourceLocation, resource
	                        .getFullPath().makeRelativeTo(buildOutputPath).toString());
                    }
                    break;
            }
            return visitMembers;
        }       
    }

    /**
     * This class defines a repository for accessing externalized strings
     * 
     */
    private static class Resources extends NLS {

        /**
         * NLS fills these from the properties bundle named after the wizard class, so each field
         * name must match a key there.
         */
        public static String TITLE_WIZARD;
        public static String ERROR_SCANNING_PROJECTS;
        public static String ERROR_WRITING_LIBRARY;

        static { NLS.initializeMessages(ADFLibraryExportWizard.class.getName(), Resources.class); }
    }
}
