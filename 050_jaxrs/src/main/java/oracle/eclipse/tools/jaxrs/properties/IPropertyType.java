package oracle.eclipse.tools.jaxrs.properties;

/**
 * An attribute of an annotation, named by the identifier used in the source.
 */
public interface IPropertyType
{
    String getIdentifier();
}
