/*
 * Builds and caches one annotation model per annotation element, so repeated requests for the same
 * element share a single model. getAnnotation first checks a static map. On a miss it reads the
 * element's annotation type, wraps the element in the matching resource class and instantiates the
 * model through the matching interface's TYPE. The result, null included, is stored under the
 * element before it is returned, so the map is the only state and it lasts as long as the class.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import java.util.HashMap;

import oracle.eclipse.tools.jaxrs.properties.AnnotationType;
import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IApplicationPath;
import oracle.eclipse.tools.jaxrs.properties.model.IConsumes;
import oracle.eclipse.tools.jaxrs.properties.model.ICookieParam;
import oracle.eclipse.tools.jaxrs.properties.model.IDefaultValue;
import oracle.eclipse.tools.jaxrs.properties.model.IDelete;
import oracle.eclipse.tools.jaxrs.properties.model.IEncoded;
import oracle.eclipse.tools.jaxrs.properties.model.IFormParam;
import oracle.eclipse.tools.jaxrs.properties.model.IGet;
import oracle.eclipse.tools.jaxrs.properties.model.IHead;
import oracle.eclipse.tools.jaxrs.properties.model.IHeaderParam;
import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;
import oracle.eclipse.tools.jaxrs.properties.model.IMatrixParam;
import oracle.eclipse.tools.jaxrs.properties.model.IPath;
import oracle.eclipse.tools.jaxrs.properties.model.IPathParam;
import oracle.eclipse.tools.jaxrs.properties.model.IPost;
import oracle.eclipse.tools.jaxrs.properties.model.IProduces;
import oracle.eclipse.tools.jaxrs.properties.model.IProvider;
import oracle.eclipse.tools.jaxrs.properties.model.IPut;
import oracle.eclipse.tools.jaxrs.properties.model.IQueryParam;
import oracle.eclipse.tools.jaxrs.properties.model.internal.ApplicationPathResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.ConsumesResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.CookieParamResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.DefaultValueResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.DeleteResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.EncodedResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.FormParamResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.GetResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.HeadResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.HeaderParamResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.MatrixParamResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.PathParamResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.PathResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.PostResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.ProducesResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.ProviderResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.PutResource;
import oracle.eclipse.tools.jaxrs.properties.model.internal.QueryParamResource;

public class AnnotationFactory {
	
	/**
	 * Static cache shared by every caller. Keys are compared by the element's equals and hashCode,
	 * so two equal elements get one model. The map is private, and this class only ever adds to
	 * it.
	 */
	private static HashMap<IAnnotationElement, IJwsAnnotation> annotationMap = new HashMap<IAnnotationElement, IJwsAnnotation>();
	
	/**
	 * Returns the cached model for the element or builds one, and returns null when the element's
	 * type has no matching case. The element must not be null, because its annotation type is read
	 * on a miss.
	 */
	public static IJwsAnnotation getAnnotation(IAnnotationElement annotationElement){
		
		IJwsAnnotation annotation = annotationMap.get(annotationElement);
		
		// A null from the map means either no entry or an entry stored as null. Both cases take
		// this branch, so a type with no model is examined again on each call.
		if (annotation == null){
			//First time
			IAnnotationType iType = annotationElement.getAnnotationType();
			
			// Only AnnotationType constants are handled. Any other IAnnotationType implementation,
			// or a null type, skips the switch and leaves the model null.
			if(iType instanceof AnnotationType){
				AnnotationType annotationType = (AnnotationType) iType;
				
				// Each case pairs one constant with its resource class and model interface. For
				// example, Path wraps the element in a PathResource, with null as the first
				// argument, and passes it to IPath.TYPE.instantiate. A new annotation kind needs
				// its own case here, or it reaches default.
				switch (annotationType) {
				case Path:
					annotation = IPath.TYPE.instantiate( new PathResource(null, annotationElement ) );
					break;
				case ApplicationPath:
					annotation = IApplicationPath.TYPE.instantiate( new ApplicationPathResource(null, annotationElement ) );
					break;
				case Produces:
					annotation = IProduces.TYPE.instantiate( new ProducesResource(null, annotationElement ) );
					break;
				case Consumes:
					annotation = IConsumes.TYPE.instantiate( new ConsumesResource(null, annotationElement ) );
					break;
				case Encoded:
					annotation = IEncoded.TYPE.instantiate( new EncodedResource(null, annotationElement ) );
					break;
				case Provider:
					annotation = IProvider.TYPE.instantiate( new ProviderResource(null, annotationElement ) );
					break;
				case Get:
					annotation = IGet.TYPE.instantiate( new GetResource(null, annotationElement ) );
					break;
				case Delete:
					annotation = IDelete.TYPE.instantiate( new DeleteResource(null, annotationElement ) );
					break;
				case Head:
					annotation = IHead.TYPE.instantiate( new HeadResource(null, annotationElement ) );
					break;
				case Post:
					annotation = IPost.TYPE.instantiate( new PostResource(null, annotationElement ) );
					break;
				case Put:
					annotation = IPut.TYPE.instantiate( new PutResource(null, annotationElement ) );
					break;
				case PathParam:
					annotation = IPathParam.TYPE.instantiate( new PathParamResource(null, annotationElement ) );
					break;
				case FormParam:
					annotation = IFormParam.TYPE.instantiate( new FormParamResource(null, annotationElement ) );
					break;
				case MatrixParam:
					annotation = IMatrixParam.TYPE.instantiate( new MatrixParamResource(null, annotationElement ) );
					break;
				case CookieParam:
					annotation = ICookieParam.TYPE.instantiate( new CookieParamResource(null, annotationElement ) );
					break;
				case HeaderParam:
					annotation = IHeaderParam.TYPE.instantiate( new HeaderParamResource(null, annotationElement ) );
					break;
				case QueryParam:
					annotation = IQueryParam.TYPE.instantiate( new QueryParamResource(null, annotationElement ) );
					break;
				case DefaultValue:
					annotation = IDefaultValue.TYPE.instantiate( new DefaultValueResource(null, annotationElement ) );
					break;

				// Constants without a case leave the model null.
				default:
					break;
				}
			}
			// Once a non-null model is stored, later calls return that same instance without
			// rebuilding it.
			annotationMap.put(annotationElement, annotation);
		}
		return annotation;
	}

}
