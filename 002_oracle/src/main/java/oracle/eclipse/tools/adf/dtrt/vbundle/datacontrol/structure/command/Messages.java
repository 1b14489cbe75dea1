/*
 * Binds each public static String field to the localized text with the same key in the message
 * bundle named after this class, supplying the structure commands' labels and assertion messages.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure.command;

import org.eclipse.osgi.util.NLS;

final class Messages extends NLS {
    public static String objectMustBeStructure;
    public static String objectMustBeStructureChild;
    public static String propertyMustBeSet;
    public static String valueMustBeFeature;
    public static String structureMustBeCustomizable;
    public static String commandDeleteLOV;
    public static String commandCreateLOV;
    public static String commandEditLOV;
    public static String noResovledLOVSourcesCreateMessage;
    public static String noResovledLOVSourcesEditMessage;
    static {
        NLS.initializeMessages(Messages.class.getName(), Messages.class);
    }
}
