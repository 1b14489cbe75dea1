/*
 * Supplies the display label for a facet runtime component. Factory adapts an IRuntimeComponent
 * into this provider, and getLabel fills the externalized label pattern with the component's
 * version string.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.ui.IRuntimeComponentLabelProvider;

public final class WebLogicServerAdfComponentLabelProvider implements
		IRuntimeComponentLabelProvider {
	
	public static final class Factory implements IAdapterFactory {
		
		/**
		 * The cast is unchecked, so this factory must only be registered for IRuntimeComponent
		 * adaptables.
		 */
		public Object getAdapter( Object adaptable, Class adapterType ) {
			final IRuntimeComponent rc = (IRuntimeComponent) adaptable;			
			return new WebLogicServerAdfComponentLabelProvider( rc );
		}
		
		public Class<?>[] getAdapterList() {
			return ADAPTER_TYPES;
		}
		
	}
	
	/**
	 * NLS fills the static label field from the message bundle named after the outer class when
	 * Resources is first used.
	 */
	private static final class Resources extends NLS {
		public static String label;
		static {
			initializeMessages(WebLogicServerAdfComponentLabelProvider.class.getName(), Resources.class);
		}
	}
	
	private static final Class<?>[] ADAPTER_TYPES
		= new Class<?>[] { IRuntimeComponentLabelProvider.class }; 
	
	private final IRuntimeComponent rc;
	
	public WebLogicServerAdfComponentLabelProvider( final IRuntimeComponent rc ) {
		this.rc = rc;
	}
	
	public String getLabel() {
		// NLS.bind replaces the {0} placeholder with the version; for example, a pattern "X {0}"
		// with version "1.0" gives "X 1.0".
		return NLS.bind(Resources.label, rc.getRuntimeComponentVersion().getVersionString());
	}
	
}
