package oracle.eclipse.tools.webtier.jsf.model.facestagbase;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>ValueHolderTag</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.facestagbase.FacesTagBasePackage#getValueHolderTag()
 * @model interface="true" abstract="true" extendedMetaData="name='ValueHolderTag' kind='mixed'"
 * @generated
 */
public interface ValueHolderTag extends EObject {

    /** The '<em><b>Value</b></em>' attribute. @model */
    String getValue();

    void setValue(String value);

    /** The '<em><b>Converter</b></em>' attribute. @model */
    String getConverter();

    void setConverter(String value);
} // ValueHolderTag
