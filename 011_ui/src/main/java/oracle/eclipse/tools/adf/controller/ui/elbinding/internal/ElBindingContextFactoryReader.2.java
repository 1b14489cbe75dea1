package oracle.eclipse.tools.adf.controller.ui.elbinding.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.controller.ui.ADFControllerUiPlugin;
import oracle.eclipse.tools.adf.controller.ui.elbinding.IElBindingContextFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.util.PluginUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.ui.bindedit.IElBindingContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * Facade onto "elBindingContextFactory" extension point.
 *
 */
public class ElBindingContextFactoryReader
{
	private static final String ADF_CONTROLLER_UI_PLUGIN = "oracle.eclipse.tools.adf.controller.ui";
	
	private static final String EXT_ID = "elBindingContextFactory";
	
	private static final String CLASS_ATTR = "class";
	
	/**
	 * Loaded lazily on first use and never reloaded, so later-installed extensions are not seen.
	 */
	private static List<IElBindingContextFactory> _factories;
	
	/**
	 * Look for IElBindingContextFactory implementations from other plugins and return the
	 * context of the appropriate one for whatever action handler is currently being evaluated.
	 * @param actionHandlerClassName name of Action Handler implementation class.
	 * @param document Currently active document
	 * @return el binding context from the appropriate factory of another plugin, or null if none exists.
     * @param acceptsEarlyBoundVariables if false this tells the factory that the variable context
     * is not interested in early-bound variables (i.e. those from parsing the faces-config.xml).
     * @param acceptsLateBoundVariables if false this tells the factory that the variable context
     * is not interested in late-bound variables (i.e. those from parsing the pagedefs).
	 * @param acceptsJspVariables if false this tells the factory that the variable context
	 * is not interested in bindings for jsp variables.
	 * @param variableSource file on behalf of which variables are being determined.
	 */
	public static IElBindingContext getElBindingContext( String actionHandlerClassName, 
		IDocument document, boolean acceptsEarlyBoundVariables, 
		boolean acceptsLateBoundVariables, boolean acceptsJspVariables, IFile variableSource )
	{
		// Factories are tried in extension read order and the first that claims the class name
		// wins; later matches are ignored.
		for( IElBindingContextFactory factory : getAllFactories() ) 
		{
			if( factory.isFactoryFor( actionHandlerClassName ) ) {
			
				return factory.getContext( document, acceptsEarlyBoundVariables, 
					acceptsLateBoundVariables, acceptsJspVariables, variableSource );
			}
		}
		// Null when no factory claims the class name, including when no extensions are installed.
		return null;
	}
	
	/**
	 * Synchronized so concurrent first callers read the extensions only once.
	 */
	private static synchronized List<IElBindingContextFactory> getAllFactories()
	{
		if( _factories == null )
		{
			_factories = readAllFactories();
		}
		// Callers get a read-only view, so the cached list cannot be changed through it.
		return Collections.unmodifiableList( _factories );
	}
	
	private static List<IElBindingContextFactory> readAllFactories()
	{
		List<IElBindingContextFactory> factories = new ArrayList<>();
	    
	    Collection<IExtension> extensions = 
	    	PluginUtil.findExtensions( ADF_CONTROLLER_UI_PLUGIN, EXT_ID );
	    
	    for( IExtension ext : extensions )
	    {
	    	IConfigurationElement[] configurations = ext.getConfigurationElements();
    	    for( IConfigurationElement configuration : configurations ) 
    	    {
    	        try 
    	        {
    	            final IElBindingContextFactory factory = 
    	            	(IElBindingContextFactory) configuration.createExecutableExtension( CLASS_ATTR );
    	            factories.add( factory );
    	        } 
    	        catch( CoreException e ) 
    	        {
    	            // A factory that fails to load is logged and skipped so the remaining
    	            // factories still register.
    	            LoggingService.logException( ADFControllerUiPlugin.getDefault(), e );
    	        }
    	    }
	    }
	    
	    return factories;
	}

	private ElBindingContextFactoryReader()
	{
		// Throws even for reflective instantiation; the class only has static members.
		throw new IllegalStateException( "Should not be instantiated!" );
	}
}
