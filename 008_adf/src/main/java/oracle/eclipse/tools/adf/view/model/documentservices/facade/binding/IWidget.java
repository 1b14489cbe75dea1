package oracle.eclipse.tools.adf.view.model.documentservices.facade.binding;

import org.eclipse.core.runtime.IAdaptable;

/**
 * A widget represents a component on the palette, widget catalog etc. It
 * normally does not represent the physical model of the component being
 * inserted. In other words, inserting an instance of a widget requires the
 * caller to craft the model correctly according to the requirements of the
 * specific environment and technology being used. The "Add" action on an
 * architecture model will create an instance of the matching model for each
 * registered model provider. When nothing is registered on the architecture
 * model, it collects all available component models, finds the associated
 * binding providers and delegates the binding process to them.
 * 
 */
public interface IWidget extends IAdaptable {
	/**
	 * Return the category of the rendered widget.
	 * 
	 * @return the category of the rendered widget
	 */
	public String getCategory();

	/**
	 * Return the plain name of the rendered widget.
	 * 
	 * @return the plain name of the rendered widget
	 */
	public String getName();

	/**
	 * Return the id of the rendered widget. The id uniquely identifies the
	 * widget. No two widget must have the same id. Usually it contains the full
	 * type of the rendered widget.
	 * 
	 * @return the id of the rendered widget
	 */
	public String getId();

	/**
	 * Return the base name of the rendered widget.
	 * 
	 * @return the base name of the rendered widget
	 */
	public String getLocalName();

	/**
	 * Return the namespace URI of the rendered widget.
	 * 
	 * @return the namespace URI of the rendered widget
	 */
	public String getNamespace();

	/**
	 * Return the icon location of the rendered widget.
	 * 
	 * @return the icon location of the rendered widget
	 */
	public String getIconLocation();

	/**
	 * Checks if the inserted model can be configured. Normally, if new model
	 * instance cannot be configured, then it is simply added without additional
	 * ado. If the instance can be configured then the configuration model
	 * controlling the widget is displayed immediately after the insertion and
	 * then added into the editor.
	 * 
	 * @return <code>true</code> when the inserted model can be configures,
	 *         false otherwise
	 */
	public boolean supportsOptions();
}
