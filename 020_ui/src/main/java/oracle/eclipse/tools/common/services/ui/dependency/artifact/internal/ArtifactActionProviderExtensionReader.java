/*
 * Builds two lookup tables, read once when the class is initialized, that map an artifact type id
 * to the IActionDelegate used to open or to delete artifacts of that type. Each artifact-type
 * contribution gives a required type-id and optional open-action and delete-action children, and
 * each child's class attribute is instantiated. Errors are logged per contribution and the loop
 * moves on. The filled maps are wrapped unmodifiable, and the two getters return them as they are.
 */
package oracle.eclipse.tools.common.services.ui.dependency.artifact.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IActionDelegate;

public class ArtifactActionProviderExtensionReader
{
	// Artifact Action Provider Specific Extension Point and Element Value Definitions
	private static final String EXT_PT_ID = "oracle.eclipse.tools.common.services.ui.artifactActionProvider";
	private static final String ARTIFACT_TYPE = "artifact-type";
	private static final String TYPE_ID = "type-id";
	private static final String OPEN_ACTION = "open-action";
	private static final String DELETE_ACTION = "delete-action";
	private static final String CLASS = "class";
	
	/**
	 * Keys are type-ids in contribution order. A type without an open-action (or delete-action)
	 * has no entry, so a lookup for it returns null.
	 */
	private static final Map< String, IActionDelegate > OPEN_ACTION_DELEGATES;
	private static final Map< String, IActionDelegate > DELETE_ACTION_DELEGATES;
	
	
	static
	{
		Map< String, IActionDelegate > openActionDelegates = new LinkedHashMap<String, IActionDelegate>();
		Map< String, IActionDelegate > deleteActionDelegates = new LinkedHashMap<String, IActionDelegate>();
		
		// The registry is queried only here, so contributions added after class initialization
		// never reach the maps.
		IConfigurationElement[] configElems = 
                            Platform.getExtensionRegistry().getConfigurationElementsFor(EXT_PT_ID);
		
		for(IConfigurationElement configElem : configElems)
        {
            String configElemName = configElem.getName();
            
            try
            {
                // Elements with any other name are skipped without logging.
                if( configElemName.equals( ARTIFACT_TYPE ) )
                {
                	// A missing type-id throws InvalidExtensionException, so neither action is
                	// registered for that element.
                	String typeID = PluginUtil.findRequiredAttribute( configElem, TYPE_ID );
                	
                	IConfigurationElement openActionElem = PluginUtil.findOptionalElement( configElem , OPEN_ACTION );
                	if( openActionElem != null )
                    {
                        Object openActionDelegate = openActionElem.createExecutableExtension(CLASS);
                        // Objects that do not implement IActionDelegate are dropped without a log
                        // entry.
                        if( openActionDelegate instanceof IActionDelegate )
                        {
                        	// A repeated type-id replaces the earlier delegate but keeps the key's
                        	// first position. Contributions A then B for type x leave B's delegate
                        	// in A's slot.
                        	openActionDelegates.put( typeID, (IActionDelegate)openActionDelegate );
                        }
                    }
                	
                	IConfigurationElement deleteActionElem = PluginUtil.findOptionalElement( configElem , DELETE_ACTION );
                	if( deleteActionElem != null)
                	{
                		// If this throws CoreException, an open delegate already stored for the
                		// same type stays, while the delete entry is left out.
                		Object deleteActionDelegate = deleteActionElem.createExecutableExtension(CLASS);
                        if( deleteActionDelegate instanceof IActionDelegate )
                        {
                        	deleteActionDelegates.put( typeID, (IActionDelegate)deleteActionDelegate );
                        }
                	}
                }
                
            }
            catch(PluginUtil.InvalidExtensionException ie)
            {
                LoggingService.logException( 
                        "oracle.eclipse.tools.common.services.ui", 
                        ie );
            }
            catch(CoreException ce)
            {
                LoggingService.logException( 
                        "oracle.eclipse.tools.common.services.ui", 
                        ce );
            }
        }
		
		OPEN_ACTION_DELEGATES = Collections.unmodifiableMap(openActionDelegates);
		DELETE_ACTION_DELEGATES = Collections.unmodifiableMap(deleteActionDelegates);
	}
	
	/**
	 * Returns the same unmodifiable view on every call, so put or remove on it throws
	 * UnsupportedOperationException.
	 */
	public static Map< String, IActionDelegate > getOpenActionDelegates()
	{
		return OPEN_ACTION_DELEGATES;
	}
	
	public static Map< String, IActionDelegate > getDeleteActionDelegates()
	{
		return DELETE_ACTION_DELEGATES;
	}
}
