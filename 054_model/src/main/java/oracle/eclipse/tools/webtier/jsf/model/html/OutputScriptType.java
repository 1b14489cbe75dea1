package oracle.eclipse.tools.webtier.jsf.model.html;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.ResourceTag;
import oracle.eclipse.tools.webtier.jsf.model.facestagbase.UIOutputTag;

/**
 * A representation of the model object '<em><b>OutputScriptType</b></em>'.
 *
 * @see oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage#getOutputScriptType()
 * @model extendedMetaData="name='outputScript_._type' kind='mixed'"
 * @generated
 */
public interface OutputScriptType extends UIOutputTag, ResourceTag {

    /** The '<em><b>Target</b></em>' attribute. @model */
    String getTarget();

    void setTarget(String value);
} // OutputScriptType
