/*
 * Holds localized strings that NLS loads from the messages bundle into the public static fields.
 */
package oracle.eclipse.tools.xml.edit.ui.propertypage;

import org.eclipse.osgi.util.NLS;

class Messages extends NLS {
	
	static {
	        // initialize resource bundle
	        NLS.initializeMessages(Messages.BUNDLE_NAME, Messages.class);
	    }

	    private Messages() {
	}

	    /**
	     * A compile-time constant, so the earlier static block can already read it.
	     */
	    private static final String BUNDLE_NAME = "oracle.eclipse.tools.xml.edit.ui.propertypage.messages"; //$NON-NLS-1$  
	    
		public static String FormsBasedEditorTagDescriptor_0;
	public static String OEPETabDescriptorProvider_0;
}
