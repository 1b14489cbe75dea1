/*
 * Declares the context request class as a scheduling guideline type with no properties of its own.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;

/**
 * A context request class. (context-request-class)
 */
public interface IContextRequestClass

    extends ISchedulingGuideline

{
    ElementType TYPE = new ElementType( IContextRequestClass.class );
}
