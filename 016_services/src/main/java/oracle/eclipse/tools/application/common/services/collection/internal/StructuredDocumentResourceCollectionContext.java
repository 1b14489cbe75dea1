/*
 * Wraps a resource collection context, passing resource, property, reset and content-type calls
 * straight to it, and adds a visitable DOM model of the context's file. getVisitableModel loads
 * the model for read on first use and caches it; dispose releases it and clears the cache. Both
 * are synchronized on this object, so a load and a dispose never overlap.
 */
package oracle.eclipse.tools.application.common.services.collection.internal;

import java.io.IOException;

import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

class StructuredDocumentResourceCollectionContext implements
    IStructuredDocumentResourceCollectionContext
{

  /**
   * The wrapped context, fixed at construction; every delegating method goes through it.
   */
  private final IResourceCollectionContext context;
  /**
   * Cached model; it is null until the first successful load and again after dispose.
   */
  private IVisitableDOMModel model = null;


  /*
   * The constructor of this class
   */
  StructuredDocumentResourceCollectionContext(
      IResourceCollectionContext context )
  {
    this.context = context;
  }

  /*
   * ( non-Javadoc )
   * @see
   * oracle.eclipse.tools.application.common.services.collection.
   * IStructuredDocumentResourceCollectionContext#getVisitableModel()
   */
  synchronized public IVisitableDOMModel getVisitableModel()
  {
    // A load is tried only when nothing is cached. When the resource is missing or not a file, or
    // loading fails, null is returned and the next call tries again.
    if ( model == null )
    {
      IResource resource = context.getResource();
      if ( resource != null && resource.getType() == IResource.FILE )
      {
        try
        {
          // The model is opened for read and stays open until dispose releases it.
          model = StructuredModelFactory.getVisitableModelForRead( (IFile) resource );
        }
        catch ( CoreException ce )
        {
          // Failures are logged rather than thrown, so a caller sees only a null model.
          LoggingService.logException( "oracle.eclipse.tools.application.common.services", ce );
        }
        catch ( IOException ioe )
        {
          LoggingService.logException( "oracle.eclipse.tools.application.common.services", ioe );
        }
      }
    }
    return model;
  }

  /*
   * ( non-Javadoc )
   * @see
   * oracle.eclipse.tools.common.services.dependency.artifact.collection.
   * IResourceCollectionContext#getResource()
   */
  public IResource getResource()
  {
    return context.getResource();
  }

  /*
   * ( non-Javadoc )
   * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.
   * IResourceCollectionContext#resetCollection(java.lang.String)
   */
  public void resetCollection( String artifactCollectorID )
  {
    context.resetCollection( artifactCollectorID );
  }

  /*
   * ( non-Javadoc )
   * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.
   * IResourceCollectionContext#getProperty(java.lang.String)
   */
  public Object getProperty( String key )
  {
    return context.getProperty( key );
  }

  /*
   * ( non-Javadoc )
   * @see oracle.eclipse.tools.common.services.dependency.artifact.collection.
   * IResourceCollectionContext#setProperty(java.lang.String, java.lang.Object)
   */
  public void setProperty( String key, Object value )
  {
    context.setProperty( key, value );
  }

  /**
   * Disposes the current visitable dom model
   */
  synchronized public void dispose()
  {
    // The reference is cleared after disposal, so a later getVisitableModel loads a new model
    // rather than returning the disposed one.
    if ( model != null )
    {
      model.dispose();
      model = null;
    }
  }

  /**
   * Reports only whether a model is cached; it never triggers a load.
   */
  public String toString()
  {
    return context.toString()
        + " -- Model is " + ( model == null
        ? "null." : "non-null." );
  }

  public String getContentTypeId()
  {
    return context.getContentTypeId();
  }
}
