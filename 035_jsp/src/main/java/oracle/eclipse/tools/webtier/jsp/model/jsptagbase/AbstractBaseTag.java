package oracle.eclipse.tools.webtier.jsp.model.jsptagbase;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Abstract
 * Base Tag</b></em>'. <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getMixed
 * <em>Mixed</em>}</li>
 * <li>
 * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getChildTags
 * <em>Child Tags</em>}</li>
 * <li>
 * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag#getTemplateText
 * <em>Template Text</em>}</li>
 * </ul>
 * </p>
 *
 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractBaseTag()
 * @model extendedMetaData="name='AbstractBaseTag' kind='mixed'"
 * @generated
 */
public interface AbstractBaseTag extends EObject {
    /**
     * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The list
     * contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Mixed</em>' attribute list.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractBaseTag_Mixed()
     * @model unique="false" dataType=
     *        "org.eclipse.emf.ecore.EFeatureMapEntry" many="true" extendedMetaData=
     *        "kind='elementWildcard' name=':mixed'"
     * @generated
     */
    FeatureMap getMixed();

    /**
     * Returns the value of the '<em><b>Child Tags</b></em>' reference list. The
     * list contents are of type
     * {@link oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag}.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the value of the '<em>Child Tags</em>' reference list.
     * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractBaseTag_ChildTags()
     * @model volatile="true" keys="name" derived="true"
     *        containment="false" resolveProxies="false" transient="true"
     *        extendedMetaData="kind='element' name='*'"
     * @generated
     */
    EList<AbstractBaseTag> getChildTags();

	/**
	 * Returns the value of the '<em><b>Template Text</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Template Text</em>' attribute list.
	 * @see oracle.eclipse.tools.webtier.jsp.model.jsptagbase.JsptagbasePackage#getAbstractBaseTag_TemplateText()
	 * @model transient="true"
	 * @generated
	 */
	EList<String> getTemplateText();

    /**
     * Returns the name of the tag that this element represents.
     *
     * @return - The name of the tag that this represents in the template
     */
    String getTagName();

    /**
     * Returns the namespace of the tag that this element represents.
     *
     * @return - The namespace URI of the tag that this represents in the
     *         template
     */
    String getNamespaceUri();
} // AbstractBaseTag
