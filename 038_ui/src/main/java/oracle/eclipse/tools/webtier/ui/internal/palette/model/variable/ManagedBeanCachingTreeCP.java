package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.variables.IVariablesListener;
import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;

/**
 * Caching content provider specific to ManagedBeansContributor.
 * <p/>
 * Listens to updates within the given variables model and invalidates
 * the cached tree structures when the model changes.
 *  
 */
public class ManagedBeanCachingTreeCP
extends ManagedBeanTreeContentProvider
implements IVariablesListener
{
	VariablesModel _varModel;
	
	/**
	 * Keyed by parent element, so lookups rely on the elements' equals and hashCode. Entries are
	 * never removed one at a time; the whole map is dropped on any model change.
	 */
	private Map<Object, Object[]> cache = new HashMap<Object, Object[]>(1024);
	private static final Object[] EMPTY = new Object[0];

	/**
	 * Construct new instance.
	 * @param context page context
	 * @param model data model used with this content provider
	 */
	public ManagedBeanCachingTreeCP(IFilePositionContext context, final VariablesModel model)
	{
		super(context);
		_varModel = model;
		// The model keeps a reference to this provider until dispose removes the listener.
		model.addListener(this);
	}
	
	/**
	 * Construct new instance.
	 * @param context page context
	 * @param matcher variable matcher
	 * @param model data model used with this content provider
	 */
	public ManagedBeanCachingTreeCP(IFilePositionContext context, PossibleVariablesMatcher matcher, final VariablesModel model)
	{
		super(context, matcher);
		_varModel = model;
		model.addListener(this);
	}

    
	@Override
	public void dispose() 
	{
		_varModel.removeListener(this);
		_varModel = null;
		super.dispose();
	}


	public void refresh(VariableChangeEvent event)
	{
		// Any change clears every cached parent, whichever variables actually changed.
		cache.clear();
	}


	/**
	 * Caching scheme.
	 * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
	 */
    @Override
	public Object[] getChildren(Object parentElement) 
    {
    	Object[] cached = cache.get(parentElement);
    	if (cached != null)
    	{
    		// The cached array itself is returned, so callers must not modify it.
    		return cached;
    	}
    	Object[] children = super.getChildren(parentElement);
    	// A null result is stored as the shared EMPTY array, so the next lookup hits the cache and
    	// callers never receive null.
    	if(children == null)
    		children = EMPTY;
    	cache.put(parentElement, children);
    	return children;
    }
}
