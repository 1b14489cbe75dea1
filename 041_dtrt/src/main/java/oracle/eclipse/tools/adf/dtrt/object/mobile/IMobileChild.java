package oracle.eclipse.tools.adf.dtrt.object.mobile;

/**
 * A child of a mobile application (feature, plugin, archive ...).
 */
public interface IMobileChild extends IMobileObject {
}
