package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import oracle.eclipse.tools.adf.dtrt.el.IELMetadata;

/**
 * The EL metadata of a kind of binding, from the metadata package.
 */
public interface IStaticMetadata extends IELMetadata, IPropertyProvider
{
  /**
   * @return <code>true</code> when the property of the static id belongs to this metadata.
   */
  boolean hasStaticProperty(short staticPropertyId);
}
