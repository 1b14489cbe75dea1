/*
 * Turns a base-name string into a ResourceBaseName, but only when the project's IAppLocalizer
 * reports an entry with exactly that base name. The result is tied into a freshly built Source and
 * Package taken from the matching entry, so each call makes new objects that are shared with no
 * earlier result.
 */
package oracle.eclipse.tools.webtier.ui.resource.internal;

import java.util.Set;

import oracle.eclipse.tools.application.common.services.appservices.IAppLocalizer;
import oracle.eclipse.tools.application.common.services.webapp.javasrc.ParentAndResource;
import oracle.eclipse.tools.common.services.document.IDocument;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Converts a fully-qualified ResourceBundle base name to a ResourceBaseName.
 */

public class StringToResourceBaseNameConverter
  extends Converter
{
  /**
   * The document, its project and that project's IAppLocalizer are all dereferenced during convert
   * without null checks.
   */
  public StringToResourceBaseNameConverter( final IDocument iDocument )
  {
    super( String.class, ResourceBaseName.class );
    _iDocument = iDocument;
  }

 public Object convert(Object fromObject)
  {
    Object retval = null;
    if ( fromObject instanceof String )
    {
      String fullBaseName = (String) fromObject;
      fullBaseName = fullBaseName.trim();
      // Input made only of whitespace trims to the empty string and gives null, as does any input
      // that is not a String.
      if ( fullBaseName.length() == 0 )
        return null;
      
      // Only base names known to the application's localizer are accepted.
        
      IAppLocalizer iAppLocalizer = 
        _iDocument.getProject().getAppService( IAppLocalizer.class );     
      
      Set<ParentAndResource> baseNames = iAppLocalizer.getAllBaseNamesWithParents( true );
      
      ParentAndResource validity = null;
      // The loop stops at the first entry with an equal base name in the set's iteration order,
      // and that entry's simple parent name becomes the source name.
      for ( ParentAndResource parentAndResource : baseNames )
      {
        if ( fullBaseName.equals( parentAndResource.getBaseName() ) )
        {
          validity = parentAndResource;
          break;
        }
      }
      
      // Names the localizer does not report give null, so nothing is built for them.
      if ( validity == null )
        return null;

      // Build the Source -> Package -> ResourceBaseName hierarchy
      
      final Source source = new Source( validity.getSimpleParentName() );
         
      final ResourceBaseName resBaseName = new ResourceBaseName( fullBaseName );
      
      final Package newPackage = new Package( resBaseName.getPackage() );
      
      // The source is linked to the package, and then the package to the base name, so the
      // returned object sits at the bottom of a source, package and name chain.
      source.addBaseName( newPackage );
      newPackage.addBaseName( resBaseName );
      
      retval = resBaseName;
    }
    
    return retval;
  }

  private final IDocument _iDocument;
}
