package oracle.eclipse.tools.webtier.common.services.jsp.include.model;

import org.eclipse.jface.text.TypedRegion;

/**
 * Extends a TypedRegion to contain the associated IncludeContext with
 * distributed information with the integrated content model.
 */
class MergedModelTypedRegion extends TypedRegion
{
  /**
   * Region type for content of the source file itself.
   */
  public static final String SOURCE = "__source"; //$NON-NLS-1$

  /**
   * Region type for included content.
   */
  public static final String INCLUDE = "__include"; //$NON-NLS-1$

  /**
   * Create the merged model region .
   * 
   * @param offset the offset
   * @param length the length
   * @param type the type
   * @param context the include context associated with the region
   * @param contentOffset the offset of the content within the associated merged model
   */
  MergedModelTypedRegion(int offset, int length, String type,
      IncludeContext context, int contentOffset)
  {
    // Any type other than SOURCE or INCLUDE is stored as null, and known types are stored as the
    // shared constants.
    super(offset, length, normalizeTypeValue(type));
    // Every region must carry an include context; MergedModelNode dereferences it without null
    // checks.
    if (context == null)
    {
      throw new IllegalArgumentException(
          "Program Error: IncludeContext is null"); //$NON-NLS-1$
    }
    _context = context;
    _contentOffset = contentOffset;
  }

  /**
   * get the include context
   * 
   * @return the include context
   */
  public IncludeContext getIncludeContext()
  {
    return _context;
  }

  /**
   * get the content offset
   * 
   * @return the content offset
   */
  public int getContentOffset()
  {
    return _contentOffset;
  }

  private static String normalizeTypeValue(String type)
  {
    if (SOURCE.equals(type))
    {
      return SOURCE;
    }

    else if (INCLUDE.equals(type))
    {
      return INCLUDE;
    }

    else
      return null;

  }

  @Override
  public int hashCode()
  {
    final int prime = 31;
    // Combines the base region's hash with the content offset and context so it stays consistent
    // with equals.
    int result = super.hashCode();
    result = prime * result + _contentOffset;
    result = prime * result + ((_context == null) ? 0 : _context.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
    {
      return true;
    }
    // Offset, length and type are compared first by TypedRegion; the two extra fields follow.
    if (!super.equals(obj))
    {
      return false;
    }
    if (!(obj instanceof MergedModelTypedRegion))
    {
      return false;
    }
    MergedModelTypedRegion other = (MergedModelTypedRegion) obj;
    if (_contentOffset != other._contentOffset)
    {
      return false;
    }
    if (_context == null)
    {
      if (other._context != null)
      {
        return false;
      }
    }
    else if (!_context.equals(other._context))
    {
      return false;
    }
    return true;
  }

  private final IncludeContext _context;

  private final int _contentOffset;
}
