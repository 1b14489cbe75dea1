/*
 * Backs a symmetric-encryption filter's properties with XML reached through a ListItem,
 * implementing the read and write hooks of FilterSymmetricEncryptionStub by delegating to
 * ListItemHelper. Filter class, filter name and password are addressed by fixed child paths.
 * Algorithm, iterations and salt are looked up as init params by name. getXmlNode maps each
 * property to its XML node without creating anything.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelStoreForXml;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;

public class FilterSymmetricEncryption extends FilterSymmetricEncryptionStub implements IListItemService, IModelElementForXml {

	/**
	 * Parent path passed to every helper call that can write or create XML.
	 */
	private static final String PATH_PARENT = "cluster-config/filters/filter(2)";
	/**
	 * The password sits at a fixed init-param position, unlike the other init params, which are
	 * found by the names below.
	 */
	private static final String PATH_PASSWORD = "init-params/init-param(1)/param-value";
	/**
	 * Init-param names that the helper's readInitParamPath and writeInitParamPath match against.
	 */
	private static final String	SALT = "salt";
	private static final String	ITERATIONS = "iterations";
	private static final String	ALGORITHM = "algorithm";

	/**
	 * The list item that owns this element's XML. It is set once in the constructor and used by
	 * every read, write and lookup.
	 */
	private ListItem item;

	public FilterSymmetricEncryption(IModelParticle parent, ModelProperty parentProperty, ListItem item) {
		super(parent, parentProperty);
		// The item's DOM node is registered with the XML model store against this element.
		this.item = item;
		((ModelStoreForXml)getModel().getModelStore()).registerModelElement(item.getXmlElement().getDomNode(), this);
	}

	public ListItem getListItem(){
		return this.item;
	}

	/**
	 * Returns the item's element directly, with no helper lookup and no creation.
	 */
	public XmlElement getXmlElement(){
		return this.item.getXmlElement();
	}
	
	/**
	 * Resolves the element through the helper with PATH_PARENT, creating it only when
	 * createIfNecessary is true.
	 */
	public XmlElement getXmlElement( boolean createIfNecessary ) {
		return ListItemHelper.getXmlElement(this, item, PATH_PARENT, createIfNecessary);
	}

	/**
	 * Each lookup passes false, so asking for a property's node never creates XML.
	 */
	public XmlNode getXmlNode(ModelProperty property) {
		property = property.refine(this);
		if (property == PROP_FILTER_CLASS) {
			return ListItemHelper.getChildXmlElement(this, item, "filter-class", PATH_PARENT, false);
		}
		if (property == PROP_FILTER_NAME) {
			return ListItemHelper.getChildXmlElement(this, item, "filter-name", PATH_PARENT, false);
		}
		if (property == PROP_PASSWORD) {
			return ListItemHelper.getChildXmlElement(this, item, PATH_PASSWORD, PATH_PARENT, false);
		}
		if (property == PROP_ALGORITHM) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, ALGORITHM, PATH_PARENT, false);
		}
		if (property == PROP_ITERATIONS) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, ITERATIONS, PATH_PARENT, false);
		}
		if (property == PROP_SALT) {
			return ListItemHelper.getInitParamChildXmlElement(this, item, SALT, PATH_PARENT, false);
		}
		// Any other property maps to this filter's own element, again without creating it.
		return getXmlElement( false );
	}

	@Override
	protected void doRemove() {
		// This runs inside remove's lock, after remove has already called validateEdit once.
		validateEdit();
		ListItemHelper.doRemove(this, item);
	}

	@Override
	protected String readFilterClass() {
		return ListItemHelper.readPath(this.item, "filter-class");
	}

	@Override
	protected String readFilterName() {
		return ListItemHelper.readPath(this.item, "filter-name");
	}

	@Override
	protected String readPassword() {
		return ListItemHelper.readPath(this.item, PATH_PASSWORD);
	}

	@Override
	protected void writeFilterClass(String filterClass) {
		ListItemHelper.writePath(this, this.item, filterClass, "filter-class", PATH_PARENT);
	}

	@Override
	protected void writeFilterName(String filterName) {
		ListItemHelper.writePath(this, this.item, filterName, "filter-name", PATH_PARENT);
	}

	@Override
	protected void writePassword(String password) {
		ListItemHelper.writePath(this, this.item, password, PATH_PASSWORD, PATH_PARENT);
	}

	@Override
	protected String readAlgorithm() {
		// Algorithm, iterations and salt are read by init-param name through readInitParamPath,
		// not by a fixed path.
		return ListItemHelper.readInitParamPath(this.item, ALGORITHM);
	}

	@Override
	protected String readIterations() {
		return ListItemHelper.readInitParamPath(this.item, ITERATIONS);
	}

	@Override
	protected String readSalt() {
		return ListItemHelper.readInitParamPath(this.item, SALT);
	}

	@Override
	protected void writeAlgorithm(String value) {
		ListItemHelper.writeInitParamPath(this, this.item, value, ALGORITHM, PATH_PARENT);
	}

	@Override
	protected void writeIterations(String value) {
		ListItemHelper.writeInitParamPath(this, this.item, value, ITERATIONS, PATH_PARENT);
	}

	@Override
	protected void writeSalt(String value) {
		ListItemHelper.writeInitParamPath(this, this.item, value, SALT, PATH_PARENT);
	}
}
