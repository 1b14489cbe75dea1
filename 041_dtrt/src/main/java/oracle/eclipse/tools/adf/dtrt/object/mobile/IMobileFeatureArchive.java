package oracle.eclipse.tools.adf.dtrt.object.mobile;

/**
 * A feature archive used by a mobile application.
 */
public interface IMobileFeatureArchive extends IMobileChild {
}
