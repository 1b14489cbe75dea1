/*
 * Declares the Sapphire model for the "create WLST file" operation. It reuses the folder and file
 * properties of CreateWorkspaceFileOp but attaches its own validators, a .py extension filter and
 * a default name. It adds a transient project that template listing reads and a template name
 * whose choices come from TemplateNamesValueProvider. Sapphire routes execute to
 * CreateWLSTFileOpMethods, passing this element as the operation.
 */
package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Transient;
import org.eclipse.sapphire.TransientProperty;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.ProgressMonitor;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.DelegateImplementation;
import org.eclipse.sapphire.modeling.annotations.FileExtensions;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.workspace.CreateWorkspaceFileOp;

public interface ICreateWLSTFileOp extends CreateWorkspaceFileOp
{
	public static ElementType TYPE = new ElementType( ICreateWLSTFileOp.class );	
	
	@Service( impl = CreateWLSTOpFolderValidator.class )
    ValueProperty PROP_FOLDER = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FOLDER );
    
    /**
     * The project is held in memory only and is never serialized; TemplateNamesValueProvider reads
     * it to detect the WebLogic Server version.
     */
    @Type( base = IProject.class )
    TransientProperty PROP_PROJECT = new TransientProperty(TYPE, "Project");
    
    Transient<IProject> getProject();    

    void setProject( IProject project );
	
    /**
     * File names are restricted to the py extension, and newWlst.py is offered when the user has
     * entered nothing.
     */
    @FileExtensions( expr = "py")
    @DefaultValue( text = "newWlst.py")
    @Service( impl = CreateWLSTOpFileNameValidator.class )   
    ValueProperty PROP_FILE = new ValueProperty( TYPE, CreateWorkspaceFileOp.PROP_FILE );
    
    @Label( standard = "templateName")
    @Service(impl = TemplateNamesValueProvider.class)
    @DefaultValue(text = "Default: WLST Online Edit Mode")
    ValueProperty PROP_TEMPLATE_NAME = new ValueProperty( TYPE, "TemplateName" );

    Value<String> getTemplateName();
    void setTemplateName(String templateName);
    
    /**
     * Sapphire calls the static CreateWLSTFileOpMethods.execute(operation, monitor) with this
     * element as the first argument.
     */
    @DelegateImplementation( CreateWLSTFileOpMethods.class )
    Status execute( ProgressMonitor monitor );
}
