/*
 * Static metadata whose EL prefix is always ELUtil's bindings prefix for the owner.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

public abstract class BaseStaticMetadata implements IStaticMetadata {
  protected BaseStaticMetadata() {
    super();
  }
  
  public final String getELPrefix(final Object owner) {
    return ELUtil.getBindingsELPrefix(owner);
  }
}
