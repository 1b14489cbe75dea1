/*
 * Receives a refresh notice that carries a string id.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

public interface IPaletteContributorListener {
	void refresh(String id);
}
