/*
 * Narrows the generic document-and-ID reference to task flow templates. It redeclares both
 * inherited properties and adds template-specific labels, documentation and services, while
 * keeping the base definitions from IReference.
 */
package oracle.eclipse.tools.adf.controller.model;

import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowDocumentListener;
import oracle.eclipse.tools.adf.controller.model.internal.TaskFlowTemplateValidator;
import oracle.eclipse.tools.adf.controller.model.internal.TemplateListener;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Service;

/**
 * Reference to an ADF task flow template by document and ID.
 */
public interface ITemplateReference extends IReference
{
    /**
     * Both redeclared properties are built against this descriptor. The document property gains
     * TaskFlowTemplateValidator as a service and two listeners, TemplateListener and
     * TaskFlowDocumentListener, which run on each change to the file name. The ID only gains a new
     * label and documentation.
     */
    ElementType TYPE = new ElementType( ITemplateReference.class );

// *** Document ***

    @Service( impl = TaskFlowTemplateValidator.class )
    @Listeners( { TemplateListener.class, TaskFlowDocumentListener.class } )
    @Documentation( content =
        "The name of the XML source file containing the id of an ADF task flow " +
        "template. Each ADF task flow template is identified by its task flow " +
        "reference which is comprised of a unique combination of id and document " +
        "name." )
    ValueProperty PROP_DOCUMENT = new ValueProperty( TYPE, IReference.PROP_DOCUMENT );

// *** Id ***

    @Label( standard = "template ID" )
    @Documentation( content =
        "An identifier used to reference the ADF task flow template within ADF " +
        "Controller metadata." )
    ValueProperty PROP_ID = new ValueProperty( TYPE, IReference.PROP_ID );
}
