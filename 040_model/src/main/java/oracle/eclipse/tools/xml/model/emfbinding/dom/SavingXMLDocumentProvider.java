package oracle.eclipse.tools.xml.model.emfbinding.dom;

/**
 * Document provider whose loaded model can also be written back.
 */
public abstract class SavingXMLDocumentProvider<SOURCETYPE> extends XMLDocumentProvider<SOURCETYPE> {
	/**
	 * Saves any changes to the underlying model (if any)
	 */
	public abstract void saveXMLDocument();
}
