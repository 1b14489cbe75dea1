/*
 * Property-free base type; IRedirect extends it without adding anything.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;

/**
 * <p>
 *    <code>redirect</code> or <code>bookmark</code> element
 * </p>
 */
public interface IRedirectOrBookmark extends Element
{
    ElementType TYPE = new ElementType( IRedirectOrBookmark.class );
}
