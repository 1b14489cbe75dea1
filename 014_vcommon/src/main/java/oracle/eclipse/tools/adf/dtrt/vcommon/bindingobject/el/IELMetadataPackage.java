package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

/**
 * The EL metadata of the binding kinds and of their shared properties, both known by static ids.
 */
public interface IELMetadataPackage
{
  /**
   * @return a provider of the single property of the static id.
   */
  IPropertyProvider getStaticProperty(short staticPropertyId);

  /**
   * @param create <code>true</code> to build the metadata when it was not built yet.
   * @return the metadata of the static id, <code>null</code> when it is unknown (or not built and
   *         create is <code>false</code>).
   */
  IStaticMetadata getStaticMetadata(short staticMetadataId, boolean create);
}
