package oracle.eclipse.tools.adf.dtrt.vcommon.bindingobject.el;

import java.util.Comparator;

/**
 * Order of the EL properties of a metadata package.
 */
public final class ELMetadataPackageGenerator
{
  /**
   * Orders property ids, or properties by their ids, ignoring case.
   */
  public static final Comparator<Object> PROPERTIES_COMPARATOR = new Comparator<Object>()
  {
    public int compare(Object o1, Object o2)
    {
      return String.CASE_INSENSITIVE_ORDER.compare(toId(o1), toId(o2));
    }

    private String toId(Object o)
    {
      String id = o instanceof AbstractProperty ? ((AbstractProperty)o).getId() : (String)o;
      return id != null ? id : ""; //$NON-NLS-1$
    }
  };

  private ELMetadataPackageGenerator()
  {
  }
}
