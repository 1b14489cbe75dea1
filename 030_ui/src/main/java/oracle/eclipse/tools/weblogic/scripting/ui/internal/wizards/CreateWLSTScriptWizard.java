/*
 * Drives a Sapphire workspace-file wizard whose model is an ICreateWLSTFileOp. init seeds the op's
 * project and folder from the selected resource, but only when that project has a Python nature.
 * The folder is the first source path not ending in /classes. After the wizard finishes,
 * performPostFinish shows a help view and fills the active editor from a PyDev module template
 * named by the same op. It then saves and activates that editor, so the template name chosen in
 * the wizard decides what text the new file starts with.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.internal.wizards;

import java.io.File;
import java.util.Iterator;
import java.util.Set;

import oracle.eclipse.tools.weblogic.WebLogicServerVersion;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.scripting.internal.operation.ICreateWLSTFileOp;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.text.Region;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateProposal;
import org.eclipse.jface.text.templates.persistence.TemplatePersistenceData;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.python.pydev.core.IPythonPathNature;
import org.python.pydev.editor.PyEdit;
import org.python.pydev.editor.codecompletion.templates.PyDocumentTemplateContext;
import org.python.pydev.editor.codecompletion.templates.PyTemplateCompletionProcessor;
import org.python.pydev.editor.templates.PyContextType;
import org.python.pydev.editor.templates.TemplateHelper;
import org.python.pydev.plugin.nature.PythonNature;

/*******************************************************************************
 * Wizard to create a wlst script file.
 * 
 *******************************************************************************/
@SuppressWarnings( "restriction" )
public class CreateWLSTScriptWizard extends CreateWorkspaceFileWizard<ICreateWLSTFileOp>
{
    public CreateWLSTScriptWizard()
    {
        // The wizard definition comes from DefinitionLoader for this class, and the op type passed
        // with it is the model the wizard edits.
        super(ICreateWLSTFileOp.TYPE, DefinitionLoader.sdef(CreateWLSTScriptWizard.class).wizard());
    }

    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        // Base initialization runs before the project and folder defaults below are written into
        // the op.
        super.init(workbench, selection);

        // initialize project and folder name
        Object selectedObj = selection.getFirstElement();
        // A selection element that isn't adaptable leaves project and folder unset; this includes
        // an empty selection, where getFirstElement gives null.
        if (selectedObj instanceof IAdaptable)
        {     
            IResource resource = ((IAdaptable)selectedObj).getAdapter(IResource.class);
            if( resource == null )
            {
                return;
            }
            IProject project = resource.getProject();
            
            // Projects without a Python nature get no defaults at all, not even the project.
            PythonNature nature = PythonNature.getPythonNature(project);
            if( nature == null )
            {
                return;
            }

            IPythonPathNature pathNature = PythonNature.getPythonPathNature(project);
            try
            {
                // The set is scanned in its iteration order and the first path not ending in
                // /classes becomes the folder. For example, given /p/WebContent/WEB-INF/classes
                // and /p/src, the folder is /p/src. If every path ends in /classes, the project is
                // set but no folder is.
                Set<String> pySourcePath = pathNature.getProjectSourcePathSet(true);
                ICreateWLSTFileOp op = element();
                op.setProject(project);
                
                for( String wlstSrc : pySourcePath )
                {
                    if( wlstSrc.endsWith("/classes"))
                    {
                        // make sure that we don't add WEB-APP classes folder
                        // as a folder for python src
                    }
                    else
                    {
                        op.setFolder(wlstSrc);
                        break;
                    }
                }
            } 
            catch (CoreException e)
            {
                // intentionally ignored
            }
        }
    }

    @Override
    protected void performPostFinish() 
    { 
        super.performPostFinish();
        
        try
        {
            // A failure to open the help view is swallowed so the template, save and activate
            // steps still run.
            PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView("oracle.eclipse.tools.weblogic.scripting.ui.views.WLSTHelpView", null, IWorkbenchPage.VIEW_VISIBLE);
        }
        catch (PartInitException e)
        {
        }
        // In addition to showing a wlst help view, we also apply a template to
        // serve as an example
        IEditorPart openEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
        // The active editor is taken as the new file's editor. applyTemplate changes nothing for
        // non-PyDev editors or blank template names, yet the save and activate below still run.
        applyTemplate(openEditor);
        
        // Save and activate the newly created editor
        IWorkbenchPage page = openEditor.getEditorSite().getWorkbenchWindow().getActivePage();
        // Passing false saves without asking the user to confirm.
        page.saveEditor(openEditor, false);
        page.activate(openEditor);
    }

    private void applyTemplate(IEditorPart openEditor)
    {
        if( ! (openEditor instanceof PyEdit) )
        {
            return;
        }
        
        ICreateWLSTFileOp op = element();
    
        String templateName = op.getTemplateName().content();
        // A null or blank name means no template was chosen, so the editor keeps its current
        // content.
        if( templateName == null || templateName.trim().length() == 0 )
        {
            return;
        }
        
        TemplateStore templateStore = TemplateHelper.getTemplateStore();
        if (templateStore != null) 
        {
            // Deleted templates are excluded. Only templates in the PyDev modules context whose
            // name equals the trimmed name match, and the first match wins.
            TemplatePersistenceData[] templateData = templateStore.getTemplateData(false);
            TemplatePersistenceData selectedTemplate = null;
            
            for( TemplatePersistenceData data : templateData)
            {
                String contextId = data.getTemplate().getContextTypeId();
                if("org.python.pydev.editor.templates.python.modules".equals(contextId))
                {
                    String name = data.getTemplate().getName();
                    if (name.equals(templateName.trim()))
                    {
                        selectedTemplate = data;
                        break;
                    }
                }
            }
            
            // An unknown template name inserts nothing.
            if( selectedTemplate == null )
            {
                return;
            }
            
            Template template = selectedTemplate.getTemplate();
            
            PyEdit pyEdit = (PyEdit) openEditor;
            // A zero-length region at offset 0 makes the template go in at the start of the
            // document without replacing any text.
            Region region = new Region(0, 0);
            PyDocumentTemplateContext context = PyTemplateCompletionProcessor.createContext(new PyContextType(), pyEdit.getPySourceViewer(), region);
            // create TemplateProposal instance
            FileEditorInput fi = (FileEditorInput) openEditor.getEditorInput();
            IProject project = fi.getFile().getProject();
            File wlsPath = WlsRuntimeUtil.getWlsRuntimePath(project);
            // When no runtime path is found, WL_HOME, BEA_HOME and WLS_JAR_PATH are left unset in
            // the context.
            if (wlsPath != null)
            {
                // Backslashes become forward slashes, so C:\wls\wlserver gives WL_HOME
                // C:/wls/wlserver and BEA_HOME, its parent, C:/wls.
                String wlsHome = wlsPath.getAbsolutePath().replace('\\', '/');
                context.setVariable("WL_HOME", wlsHome);
                context.setVariable("BEA_HOME", wlsPath.getParentFile().getAbsolutePath().replace('\\', '/'));
                WebLogicServerVersion wlsVer = WebLogicServerVersion.detect(wlsPath);
                // Runtimes at or above 12.1.2 use the jar under templates/wls; earlier ones use
                // the one under templates/domains.
                if (wlsVer.compareTo(WebLogicServerVersion.VERSION_12_1_2) >= 0)
                {
                    context.setVariable("WLS_JAR_PATH", "/common/templates/wls/wls.jar");
                }
                else
                {
                    context.setVariable("WLS_JAR_PATH", "/common/templates/domains/wls.jar");
                }
            }
            // apply proposal
            TemplateProposal templateProposal = new TemplateProposal(template, context, region, null);
            // The proposal writes the template into the viewer at the region prepared above, using
            // the variables set on the context.
            templateProposal.apply(pyEdit.getPySourceViewer(), '\n', 0, 0);
        }
    }
}
