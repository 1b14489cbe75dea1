/*
 * Models a named source that holds a set of Package objects and links each added package back to
 * itself. Equality and hashing use the source name alone, so two sources with the same name are
 * equal whatever packages they hold.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

public class Source
{
  /**
   * Package-private, so only classes in this package create sources; a null name fails the Eclipse
   * assertion before any field is set.
   */
  Source( final String sourceName )
  {
    Assert.isNotNull( sourceName );
    _sourceName = sourceName;
  }
  
  public String getSourceName()
  {
    return _sourceName;
  }
  
  public boolean addBaseName( final Package newPackage )
  {  
    // The passed package gets this source as parent even when add returns false because an equal
    // package was already held.
    final boolean added = _packages.add( newPackage );
    newPackage.setParent( this );
    return added;
  }
  
  public Set<Package> getPackages()
  {
    return Collections.unmodifiableSet( _packages );
  }
  
  /**
   * Linear scan that returns the first package whose name equals the argument, or null when none
   * does.
   */
  public Package getPackage( String packageName )
  {
    for ( Package p : _packages )
    {
      if ( p.getPackageName().equals( packageName ) )
        return p;
    }
    return null;
  }
  
  @Override
  public boolean equals( final Object obj )
  {
    if ( this == obj )
    {
      return true;
    }
    else if ( ! ( obj instanceof Source ) )
    {
      return false;
    }
    else
    {
      final Source other = (Source) obj;
      return
        getSourceName().equals( other.getSourceName() );
    }
  }
  
  @Override
  public int hashCode()
  {
    return getSourceName().hashCode();
  }
  
  @Override
  public String toString()
  {
    return super.toString() + '[' + getSourceName() + ']';
  }
  
  private Set<Package> _packages = new HashSet<Package>();
  private final String _sourceName;
}
