/*
 * Singleton factory that maps a requested creator interface to a concrete creator. The AMX, local
 * HTML and mobile task flow interfaces each get a fresh instance on every call.
 */
package oracle.eclipse.tools.adf.view.ui.util;

import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.AMXCreator;
import oracle.eclipse.tools.adf.common.ui.quickstart.wizard.LocalHTMLCreator;
import oracle.eclipse.tools.adf.controller.ui.util.DTRTMobileTaskFlowCreator;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobileFeatureContext;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreator;
import oracle.eclipse.tools.adf.dtrt.context.util.IContentCreatorProvider;
import oracle.eclipse.tools.adf.dtrt.context.util.ILocalHTMLCreator;

public final class ContentCreatorProvider implements IContentCreatorProvider
{
	public static final IContentCreatorProvider INSTANCE = new ContentCreatorProvider();

	private ContentCreatorProvider() {}

	@Override
	public <T extends IContentCreator> T create( Class<T> clazz )
	{
		// Matching compares Class objects by identity, so a subtype or any other interface falls
		// through to null rather than being matched.
		if( IMobileFeatureContext.IAMXCreator.class == clazz )
		{
			return clazz.cast( new AMXCreator() );
		}
		else if( ILocalHTMLCreator.class == clazz )
		{
			return clazz.cast( new LocalHTMLCreator() );
		}
		else if( IMobileFeatureContext.ITaskFlowCreator.class == clazz )
		{
			return clazz.cast( new DTRTMobileTaskFlowCreator() );
		}

		// Callers must handle null for unsupported types.
		return null;
	}

}
