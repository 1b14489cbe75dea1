/*
 * Holds three factory settings as plain strings, each bound under the same parser-factory child.
 * IWebLogicAppDescriptor reaches this element through its xml child as an implied element, so the
 * element exists in the model even when the XML has none.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The XML parser factories an application uses (xml/parser-factory).
 */
public interface IXmlProcessingConfiguration

    extends Element

{
    ElementType TYPE = new ElementType( IXmlProcessingConfiguration.class );

    // *** SaxParserFactory ***

    @Label( standard = "SAX parser factory" )
    @XmlBinding( path = "parser-factory/saxparser-factory" )

    ValueProperty PROP_SAX_PARSER_FACTORY = new ValueProperty( TYPE, "SaxParserFactory" ); //$NON-NLS-1$

    /**
     * An unset value reads as null; none of the three carries a default.
     */
    Value<String> getSaxParserFactory();
    void setSaxParserFactory( String value );

    // *** DocumentBuilderFactory ***

    @Label( standard = "document builder factory" )
    @XmlBinding( path = "parser-factory/document-builder-factory" )

    ValueProperty PROP_DOCUMENT_BUILDER_FACTORY = new ValueProperty( TYPE, "DocumentBuilderFactory" ); //$NON-NLS-1$

    Value<String> getDocumentBuilderFactory();
    void setDocumentBuilderFactory( String value );

    // *** TransformerFactory ***

    @Label( standard = "transformer factory" )
    @XmlBinding( path = "parser-factory/transformer-factory" )

    ValueProperty PROP_TRANSFORMER_FACTORY = new ValueProperty( TYPE, "TransformerFactory" ); //$NON-NLS-1$

    /**
     * Like the other two settings, this writes under parser-factory, so the three end up as
     * siblings in one parent element.
     */
    Value<String> getTransformerFactory();
    void setTransformerFactory( String value );
}
