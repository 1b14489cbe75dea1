package oracle.eclipse.tools.adf.dtrt.object.mobile;

/**
 * A plugin added to a mobile application.
 */
public interface IMobileExternalPlugin extends IMobileChild {
}
