/*
 * Marker element type for redirect; it adds no properties to its base.
 */
package oracle.eclipse.tools.adf.controller.model;

import org.eclipse.sapphire.ElementType;

/**
 * <p>
 *    <code>redirect</code> element
 * </p>
 */
public interface IRedirect extends IRedirectOrBookmark
{
    ElementType TYPE = new ElementType( IRedirect.class );
}
