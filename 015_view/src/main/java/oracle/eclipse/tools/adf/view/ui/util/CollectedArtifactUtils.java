package oracle.eclipse.tools.adf.view.ui.util;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.variables.AdfControllerExternalVariable;
import oracle.eclipse.tools.application.common.services.variables.DataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Static helpers that look up ADF controller variables through the variable service and query
 * managed bean artifacts from the dependency model.
 */
public class CollectedArtifactUtils {

	/** The ADF Managed Bean artifact category identifier as defined by the Dependency service */
	private static final String ADF_BEAN_CATEGORY_ID  = "adf-managed-bean"; //NON-NLS-1
	
	/**
	 * Returns the type name of the first variable with this name that is an
	 * AdfControllerExternalVariable, or null for a null file or no match.
	 */
	public static String getTypeName( IFile file, String variable )
	{		
		if( file == null )
			return null;
		
		// Get info about the bean variable from the JSF variable service
		VariablesController variablesController = VariablesController.getInstance();
		// Iterate over the collection		
		List<Variable> variables = variablesController.iterator( file, true ).getVariables();
		// Variables of the same name but another kind are skipped and the search goes on; a null
		// name matches nothing.
		for( Variable var : variables )
		{
			// Found our variable 
			if( var.getName().equals( variable ) ){				
				if( var instanceof AdfControllerExternalVariable ){
					DataType varType = var.getType();
					return varType != null ? varType.getName() : null;
				}					
			}				
		}
		return null;
	}

	/**
	 * Null for a null or non-controller variable, or one with no type.
	 */
	public static String getTypeName( Variable var )
	{		
		if( var instanceof AdfControllerExternalVariable){
			DataType varType = var.getType();
			if ( varType != null )
			return varType.getName();
		}
		return null;
	}
	
	/**
	 * Same matching rule as getTypeName(IFile, String), but returns the variable itself.
	 */
	public static Variable getVariable( IFile file, String variable )
	{		
		if( file == null )
			return null;
		
		// Get info about the bean variable from the JSF variable service
		VariablesController variablesController = VariablesController.getInstance();
		// Iterate over the collection		
		List<Variable> variables = variablesController.iterator( file, true ).getVariables();
		for( Variable var : variables )
		{
			// Found our variable 
			if( var.getName().equals( variable )) 
			{				
				if( var instanceof AdfControllerExternalVariable ){
					return var;
				}					
			}				
		}
		return null;
	}

	public static Variable.SCOPE getScope( Variable var )
	{
		if( var instanceof AdfControllerExternalVariable){
			return var.getScope();
		}
		// Null and non-controller variables get NONE_SCOPE, never null.
		return Variable.SCOPE.NONE_SCOPE;
	}

	/**
	 * Get all Managed Bean artifacts for a given project
	 * @param project a project to get artifacts for
	 * @return the set of ADF Managed Bean artifacts
	 */
	public static final Set<IArtifact> getManagedBeanArtifacts( IProject project )
	{			
		// Grab project artifacts "of interest" that are project specific
		IDependencyModel dependencyModel = DependencyModelManager.getInstance().getModel();
		if (dependencyModel != null)
		{
		     // The filter holds only the bean category, so other artifact types are left out.
		     Set<String> otiIdFilter = Collections.singleton( ADF_BEAN_CATEGORY_ID );
		     Set<IArtifact> artifacts = dependencyModel.queryArtifactsByTypes(otiIdFilter , project );		     
		     return artifacts;
		}
		// Empty immutable set when no model exists, so callers need no null check but must not add
		// to it.
		return Collections.emptySet();		
	}

}
