package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IFilePositionContext;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.internal.palette.model.variable.filters.PossibleVariablesMatcher;

/**
 * Tree content provider specific to ManagedBeansContributor, unpacking the managed beans group.
 *  
 */
public class ManagedBeanTreeContentProvider
extends UnpackVarGroupTreeContentProvider
{
	/**
	 * Labels of the groups to unpack; only the managed beans group here. The list is static and
	 * shared by every instance, so changing it affects all providers.
	 */
	private static final List<String> TO_UNPACK = new ArrayList<String>();
	
	static
	{
		TO_UNPACK.add(Messages.VariablesTreeContentProvider_GroupLabel_ManagedBeans);
	}
	
	/**
	 * Construct new instance.
	 * @param context page context
	 * @param matcher variable matcher
	 */
	public ManagedBeanTreeContentProvider(IFilePositionContext context, PossibleVariablesMatcher matcher)
	{
		super(context, matcher, TO_UNPACK);
	}

	/**
	 * Construct new instance.
	 * @param context page context
	 */
	public ManagedBeanTreeContentProvider(IFilePositionContext context)
	{
		super(context, TO_UNPACK);
	}
}
