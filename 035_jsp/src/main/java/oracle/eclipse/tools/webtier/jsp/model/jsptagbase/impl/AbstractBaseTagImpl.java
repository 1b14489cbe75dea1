package oracle.eclipse.tools.webtier.jsp.model.jsptagbase.impl;

import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Abstract EMF model class whose feature values are read reflectively through eGet rather than
 * held in Java fields, so storage is left to the node-adapter store superclass.
 */
public abstract class AbstractBaseTagImpl extends NodeAdapterEStoreEObjectImpl implements AbstractBaseTag {
	protected AbstractBaseTagImpl() {
		super();
	}

	@Override
	protected int eStaticFeatureCount() {
		// Zero static features means every feature, including those read below, is resolved
		// dynamically by eGet instead of by a generated field index.
		return 0;
	}

	@Override
	protected EClass eStaticClass() {
		return JsptagbasePackage.Literals.ABSTRACT_BASE_TAG;
	}

	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list.
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 */
	@Override
	public FeatureMap getMixed() {
		return (FeatureMap) eGet(JsptagbasePackage.Literals.ABSTRACT_BASE_TAG__MIXED, true);
	}

	/**
	 * Returns the value of the '<em><b>Child Tags</b></em>' reference list.
	 * @return the value of the '<em>Child Tags</em>' reference list.
	 */
	@Override
	public EList<AbstractBaseTag> getChildTags() {
		// The unchecked cast relies on the CHILD_TAGS feature being many-valued with
		// AbstractBaseTag elements.
		return (EList<AbstractBaseTag>) eGet(JsptagbasePackage.Literals.ABSTRACT_BASE_TAG__CHILD_TAGS, true);
	}

	/**
	 * Returns the value of the '<em><b>Template Text</b></em>' attribute list.
	 * @return the value of the '<em>Template Text</em>' attribute list.
	 */
	@Override
	public EList<String> getTemplateText() {
		return (EList<String>) eGet(JsptagbasePackage.Literals.ABSTRACT_BASE_TAG__TEMPLATE_TEXT, true);
	}
}
