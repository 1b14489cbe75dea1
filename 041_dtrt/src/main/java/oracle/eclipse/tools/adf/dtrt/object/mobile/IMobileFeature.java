package oracle.eclipse.tools.adf.dtrt.object.mobile;

/**
 * A feature of a mobile application.
 */
public interface IMobileFeature extends IMobileChild {
}
