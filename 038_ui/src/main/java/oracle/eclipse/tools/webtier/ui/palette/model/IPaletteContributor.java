package oracle.eclipse.tools.webtier.ui.palette.model;

/**
 * An interface that contributions must implement.
 */
public interface IPaletteContributor {

}
