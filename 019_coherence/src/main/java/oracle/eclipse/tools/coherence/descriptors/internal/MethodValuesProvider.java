package oracle.eclipse.tools.coherence.descriptors.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.PropertyEvent;
import org.eclipse.sapphire.PropertyValidationEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.services.PossibleValuesService;

/**
 * <code>PossibleValuesService</code> offering the methods of the class factory type
 */
public class MethodValuesProvider extends PossibleValuesService {
	/**
	 * Set by fillPossibleValues and getInvalidValueMessage before validate runs;
	 * validateRequiredType reads it, so validate called without either sees a stale or null list
	 * and accepts any type.
	 */
	private List<String> validBaseTypes;
	private FilteredListener<PropertyEvent> factoryListener;

	protected void init() {
		super.init();

		/**
		 * If the class factory name changes broadcast an update so that the possible values can be
		 * updated
		 */
		this.factoryListener = new FilteredListener<PropertyEvent>() {

			@Override
			protected void handleTypedEvent(PropertyEvent event) {
				// Validation events count too, because a class name that starts or stops resolving
				// changes the method list even when the text is unchanged.
				if (event instanceof PropertyContentEvent || event instanceof PropertyValidationEvent) {
					MethodValuesProvider.this.broadcast();
				}
			}
		};
		getFactory().attach(this.factoryListener);
	}

	@Override
	public void dispose() {
		if (this.factoryListener != null) {
			getFactory().detach(this.factoryListener);
			this.factoryListener = null;
		}
		super.dispose();
	}

	protected void fillPossibleValues(final Set<String> values) {
		IType type = getType();

		// A failed method lookup leaves methods null, and then no possible values are offered at
		// all.
		IMethod[] methods = null;
		try {
			methods = (type != null) ? type.getMethods() : null;
		} catch (JavaModelException e) {
		}
		
		/**
		 * Methods <code>method</code> are added to the list of possible values if
		 * <code>method</code>'s return type is one of the ones specified in the @JavaTypeConstraint annotation
		 * for the property. If there is no @JavaTypeConstraint annotation then all methods whose return type
		 * can be resolved will be included as possible values.
		 */
		if (methods != null) {
			/** Get the root of the Descriptor **/
			final Element descriptor = context( Element.class ).root();		
						
			/** Get possible return type(if any) for the method from @JavaTypeConstraint **/
			validBaseTypes = getReturnTypes();
			
			IMethod[] methodsCopy = methods;
			for (IMethod method : methodsCopy) {		
				String signature = getFullyQualifiedReturnType(type, method);
				
				// Methods whose return type cannot be resolved give a null signature, which
				// validate rejects.
				if (validate(signature, descriptor.adapt(IProject.class))) {
					values.add(method.getElementName());
				}
			}			
		}

	}
	
	/**
	 * Returns the fully qualified name for a method's return type
	 * @param type IType the method belongs to
	 * @param method IMethod whose return type is required
	 * @return String for the return type
	 */
	private String getFullyQualifiedReturnType(IType type, IMethod method) {
		try {
			String signature = method.getReturnType();
			// Signature.getSignatureQualifier gives an empty qualifier for an unqualified type, so
			// no leading dot is added; for a primitive or unresolvable name resolveType may return
			// null and the method gives null.
			String packageName = Signature.getSignatureQualifier( signature );
			String fullName = ( packageName.trim().equals( "" ) ? "" : packageName + "." )
				+ Signature.getSignatureSimpleName( signature );
			String[][] returnType = type.resolveType(fullName);			
				
			if (returnType != null && returnType.length > 0) {
				if (returnType[0][0] != null && returnType[0][0].length() > 0) {
					// resolveType returns pairs of package and simple name; only the first match
					// is used, so ambiguous names take the first candidate.
					return returnType[0][0] + "." + returnType[0][1];
				}
				else{
					/** No package part was resolved, so only the type name is returned **/
					
					return returnType[0][1];
				}
			}
		}catch (JavaModelException e) {			
		}
		
		return null;
	}

	protected Value<?> getFactory() {
		Element elem = context(Element.class);
		
		if (elem instanceof IInstanceBase) {
			return ((IInstanceBase)elem).getClassFactoryName();
		}
		
		// Null when the context element is not an IInstanceBase; init and getInvalidValueMessage
		// call methods on the result without a check.
		return null;
	}

	/**
	 * Get valueProperty for element to check for @JavaTypeConstraint
	 * @param elem Element whose ValueProperty is required
	 * @return the class name property definition (null if the element has none)
	 */
	protected ValueProperty getValueProperty(Element elem) {
		ValueProperty property = null;
		
		if (elem instanceof IInstanceBase) {
			property = ((IInstanceBase)elem).getClassName().definition();
		}
		return property;
	}

	/**
	 * Returns <code>IType</code> where the associated methods will be looked up
	 * 
	 * @return IType (null if non-existent)
	 */
	private IType getType() {
		Value<?> factory = getFactory();

		if (factory != null) {
			String className = factory.text();

			if (className != null) {
				final Element descriptor = context( Element.class ).root();
				IJavaProject javaProject = JavaCore.create( descriptor.adapt( IProject.class ) );

				if (javaProject != null && javaProject.exists()) {
					IType type = null;

					try {
						type = javaProject.findType(className);

						// Types that no longer exist or are anonymous count as not found, so they
						// offer no methods.
						if (type != null && (!type.exists() || type.isAnonymous())) {
							type = null;
						}
					}
					catch (JavaModelException e) {
						return null;
					}

					return type;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the <code>IMethod[]</code> for the type
	 * (<code>getType</code>)
	 * 
	 * @return <code>IMethod</code> array
	 */
	private IMethod[] getAllMethods() {
		IType type = getType();

		try {
			return (type != null) ? type.getMethods() : null;
		}
		catch (JavaModelException e) {
			return null;
		}
	}

	/**
	 * Finds and returns the the possible valid return types list defined by the @JavaTypeConstraint annotation.
	 * @return List<String> of the possible valid return types (empty list if none defined)
	 */
	private List<String> getReturnTypes() {
		/** Get ValueProperty of Element **/
		Element descriptorElement = context( Element.class );
		ValueProperty valueProp = getValueProperty(descriptorElement);
		List<String> types = new ArrayList<String>();
		
		if (valueProp != null) {
			/** Get the JavaTypeConstraint Annotation for the property **/
			JavaTypeConstraint javaTypeConstraintsAnnotation = valueProp.getAnnotation(JavaTypeConstraint.class);
			
			if (javaTypeConstraintsAnnotation != null) {
				// Each type named by the constraint is accepted as a return type; an annotation
				// with no types behaves like no annotation.
				for (String type : javaTypeConstraintsAnnotation.type()) {				
					types.add(type);
				}
				return types;
			}
		}
		return types;
	}

	/**
	 * Validator
	 */
	public boolean validate( String val, final IProject project ) {
		// default values
		boolean typeMustExist = true;
		
		boolean isAbstractClassOk	= true;
		boolean isClassOk			= true;
		boolean isAnnotationOk		= true;
		boolean isInterfaceOk		= true;
		boolean isEnumOk			= true;
		
		if( val == null || project == null ) {
			return false;
		}
		
		
		try {
			IType type = getType( val, project );

			if( type == null || ! type.exists() ) {
				if( typeMustExist ) {
					return false;
				}
				else {
					return true;
				}
			}
			else if( type.isClass() ) {
				boolean isAbstract = Flags.isAbstract( type.getFlags() );

				if( isAbstract ) {
					if( ! isAbstractClassOk ) {
						return false;
					}
				}
				else if( ! isClassOk ) {
					return false;
				}

				boolean st = validateRequiredType( type, val );
				if( ! st ) return st;

				return true;
			}
			else if( type.isAnnotation() ) {
				if( ! isAnnotationOk ) {
					return false;
				}

				return true;
			}
			else if( type.isInterface() ) {
				if( ! isInterfaceOk ) {
					return false;
				}

				boolean st = validateRequiredType( type, val );
				if( ! st ) return st;

				return true;
			}
			else if( type.isEnum() ) {
				if( ! isEnumOk ) {
					return false;
				}

				boolean st = validateRequiredType( type, val );
				if( ! st ) return st;

				return true;
			}
		}
		catch( CoreException e ) {
			return false;
		}
		
		return true;		
	}
	
	/**
	 * Validates if the object <code>type</code> extends or implements the type specified by the @JavaTypeConstraint
	 * @param type IType to validate
	 * @param typeName String that is required
	 * @return boolean true if it matches else false. Always true if there is no @JavaTypeConstraint defined
	 * @throws JavaModelException
	 */
	private boolean validateRequiredType(IType type, String typeName) throws JavaModelException {

		/** If no @JavaTypeConstraint element exists validate to true **/
		if (validBaseTypes == null || validBaseTypes.size() <= 0) {
			return true;
		}
		
		// The type itself is compared first because getAllSupertypes does not include it.
		ITypeHierarchy typeHierarchy = type.newSupertypeHierarchy(null);

		for (String baseType : validBaseTypes) {
			if (type.getFullyQualifiedName().equals(baseType)) {
				return true;
			}

			for (IType t : typeHierarchy.getAllSupertypes(type)) {
				if (t.getFullyQualifiedName().equals(baseType)) {
					return true;
				}				
			}
		}
		return false;

	}
	
	/**
	 * Returns the <code>IType</code> given its fully qualified name.
	 * 
	 * @param fullyQualifiedType
	 * @param project
	 * @return IType (null if non-existent)
	 */
	private static IType getType( final String fullyQualifiedType, final IProject project ) {
		// Blank names and names with a leading or trailing dot are rejected before any lookup in
		// the Java model.
		if( fullyQualifiedType.trim().length() == 0 ||
			fullyQualifiedType.startsWith("." ) ||
			fullyQualifiedType.endsWith( "." ) )
		{
			return null;
		}

		IJavaProject javaProject = JavaCore.create( project );

		if (javaProject != null && javaProject.exists() ) {
			IType type = null;
			
			try {
				type = javaProject.findType( fullyQualifiedType );

				if( type != null && ( ! type.exists() || type.isAnonymous() ) ) {
					type = null;
				}
			}
			catch( JavaModelException e ) {
				// do nothing
			}

			return type;
		}

		return null;
	}

	public String getInvalidValueMessage(String invalidValue) {	
		/**
		 * This section is setup to display an alternative error message if the return type of a value is not valid
		 * i.e. javaType specified by @JavaTypeConstraint(VALUE)
		 */
		final String className = getFactory().text();
		IMethod[] methods = getAllMethods();		
		
		if (methods != null) {
			for (IMethod method: methods) {
				String methodName = method.getElementName();
				
				if (invalidValue.equals(methodName)) {
					try {
						/** Get possible return type(if any) for the method from @JavaTypeConstraint **/
						validBaseTypes = getReturnTypes();
																					
						if (validBaseTypes != null && validBaseTypes.size() > 0) {
							String returnType = Signature.toString(method.getReturnType());
							// Only the first constrained type is named in the message, even when
							// the constraint lists several.
							return Resources.bind(Resources.invalidReturnTypeMessage, returnType, validBaseTypes.get(0));
						}
					}catch (JavaModelException e) {			
					}
				}
			}
		}
		
		/** default behavior **/
		return Resources.bind(Resources.invalidValueMessage, invalidValue, className);		
	}

	private static final class Resources extends NLS {

		public static String invalidValueMessage;
		public static String invalidReturnTypeMessage;

		static {
			initializeMessages( MethodValuesProvider.class.getName(), Resources.class );
		}
	}

}
