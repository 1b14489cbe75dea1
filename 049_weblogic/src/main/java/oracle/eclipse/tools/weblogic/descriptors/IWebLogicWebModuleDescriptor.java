/*
 * Models the weblogic-web-app root, exposing the context root as a plain string next to the
 * version and library references that the root inherits.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The WebLogic web module descriptor (WEB-INF/weblogic.xml).
 */
@RootXmlBinding( namespace = "http://xmlns.oracle.com/weblogic/weblogic-web-app", elementName = "weblogic-web-app" )

public interface IWebLogicWebModuleDescriptor

    extends IWebLogicDescriptor, ILibraryRefDescriptorPart

{
    ElementType TYPE = new ElementType( IWebLogicWebModuleDescriptor.class );

    // *** ContextRoot ***

    @Label( standard = "context root" )
    @XmlBinding( path = "context-root" )

    ValueProperty PROP_CONTEXT_ROOT = new ValueProperty( TYPE, "ContextRoot" ); //$NON-NLS-1$

    /**
     * Null when the context-root element is missing, since the property has no default.
     */
    Value<String> getContextRoot();
    void setContextRoot( String value );
}
