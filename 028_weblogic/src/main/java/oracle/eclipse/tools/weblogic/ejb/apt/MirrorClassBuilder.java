/*
 * Builds JAM mutable class models from APT type declarations in the Eclipse APT environment. build
 * resolves a package and class name to a TypeDeclaration, collects the source's import strings
 * from its AST, and creates an MClass carrying the declaration as its artifact. populate later
 * reads that artifact back and fills modifiers, interfaces, fields, methods, constructors, nested
 * types, source positions, annotations and doc comments. Annotation values are copied recursively,
 * and EJBGen Entity or Session classes get a FileGeneration annotation whose missing elements are
 * defaulted from the bean's ejbName. Failures while converting values surface as
 * UnableToConvertTypeException.
 */
package oracle.eclipse.tools.weblogic.ejb.apt;

import com.bea.util.jam.JClass;
import com.bea.util.jam.internal.elements.ElementContext;
import com.bea.util.jam.mutable.MAnnotatedElement;
import com.bea.util.jam.mutable.MAnnotation;
import com.bea.util.jam.mutable.MClass;
import com.bea.util.jam.mutable.MComment;
import com.bea.util.jam.mutable.MConstructor;
import com.bea.util.jam.mutable.MElement;
import com.bea.util.jam.mutable.MField;
import com.bea.util.jam.mutable.MInvokable;
import com.bea.util.jam.mutable.MMethod;
import com.bea.util.jam.mutable.MParameter;
import com.bea.util.jam.mutable.MSourcePosition;
import com.bea.util.jam.provider.JamClassBuilder;
import com.bea.util.jam.provider.JamClassPopulator;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.ClassDeclaration;
import com.sun.mirror.declaration.ConstructorDeclaration;
import com.sun.mirror.declaration.Declaration;
import com.sun.mirror.declaration.EnumConstantDeclaration;
import com.sun.mirror.declaration.EnumDeclaration;
import com.sun.mirror.declaration.ExecutableDeclaration;
import com.sun.mirror.declaration.FieldDeclaration;
import com.sun.mirror.declaration.InterfaceDeclaration;
import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.Modifier;
import com.sun.mirror.declaration.ParameterDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;
import com.sun.mirror.type.AnnotationType;
import com.sun.mirror.type.ArrayType;
import com.sun.mirror.type.ClassType;
import com.sun.mirror.type.InterfaceType;
import com.sun.mirror.type.ReferenceType;
import com.sun.mirror.type.TypeMirror;
import com.sun.mirror.util.SourcePosition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.apt.core.internal.declaration.EclipseMirrorType;
import org.eclipse.jdt.apt.core.internal.env.BaseProcessorEnv;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.ImportDeclaration;

import weblogic.ejbgen.Constants;
import weblogic.ejbgen.Entity;
import weblogic.ejbgen.Session;

/**
 * Used to build a Jam model based on APT
 * {@link AnnotationProcessorEnvironment AnnotationProcessorEnvironment}.
 * 
 * 
 */
public class MirrorClassBuilder extends JamClassBuilder implements
		JamClassPopulator {

	/**
	 * Element names of weblogic.ejbgen.FileGeneration that are filled only when absent; the *_NAME
	 * elements take string defaults and the rest take Constants.Bool.TRUE.
	 */
	private static final String VALUE_CLASS_NAME = "valueClassName";
	private static final String LOCAL_HOME_NAME = "localHomeName";
	private static final String REMOTE_HOME_NAME = "remoteHomeName";
	private static final String LOCAL_CLASS_NAME = "localClassName";
	private static final String JAVA_LANG_STRING = "java.lang.String";
	private static final String REMOTE_CLASS_NAME = "remoteClassName";
	private static final String REMOTE_CLASS = "remoteClass";
	private static final String REMOTE_HOME = "remoteHome";
	private static final String LOCAL_CLASS = "localClass";
	private static final String LOCAL_HOME = "localHome";
	private static final String VALUE_CLASS = "valueClass";
	private static final String CONSTANTS_BOOL_TRUE = "weblogic.ejbgen.Constants.Bool.TRUE";
	/**
	 * Source of type declarations; getImportSpecs casts it to BaseProcessorEnv, so it must be the
	 * Eclipse APT implementation.
	 */
	protected AnnotationProcessorEnvironment _env;
	/**
	 * Set in init; its class loader resolves the JClass for every annotation value type, so init
	 * must run before any annotation is populated.
	 */
	protected ElementContext _ctx;

	/**
	 * Constructs the class builder with the primary info it needs to initialize
	 * itself
	 * 
	 * @param env
	 *            the AnnotationProcessorEnvironment from which to read source
	 *            classes
	 */
	public MirrorClassBuilder(AnnotationProcessorEnvironment env) {
		super();
		_env = env;
	}

	// javadoc inherited
	@Override
	public void init(ElementContext ctx) {
		// Keeps the context for the class-loader lookups done while copying annotation values.
		super.init(ctx);
		_ctx = ctx;
	}

	// javadoc inherited
	public MClass build(String pkgName, String className) {
		// fully qualified name
		String fqname = className;
		// Example: pkgName "a.b" and className "C" give "a.b.C"; an empty or whitespace-only
		// package leaves the name unqualified.
		if (pkgName.trim().length() > 0)
			fqname = pkgName + '.' + className;

		TypeDeclaration td = null;
		// An empty name skips the lookup and leaves td null, so getImportSpecs returns no imports
		// and populate later returns early on the null artifact.
		if (!"".equals(fqname))
			td = getEnv().getTypeDeclaration(fqname);

		String[] importSpecs = getImportSpecs(td);
		// Passing this as the populator lets the JAM framework call populate(MClass) later, which
		// reads back the artifact stored on the next line.
		MClass out = createClassToBuild(pkgName, className, importSpecs, this);
		out.setArtifact(td);
		return out;
	}

	/**
	 * Gets all imports for the source class
	 * 
	 * @param td
	 *            the source class
	 * @return the imports specified in the source class
	 */
	protected String[] getImportSpecs(TypeDeclaration td) {
		if (td == null) {
			return new String[0];
		}
		List<String> result = new ArrayList<String>();
		// These casts assume the Eclipse APT implementation; any other declaration or environment
		// type throws ClassCastException.
		EclipseMirrorType mirrorType = (EclipseMirrorType) td;
		ITypeBinding typeBinding = mirrorType.getTypeBinding();
		BaseProcessorEnv env = (BaseProcessorEnv) _env;
		CompilationUnit astRoot = env.getCompilationUnitForBinding(typeBinding);
		// When the binding has no compilation unit the class is given no imports.
		if( astRoot == null )
			return new String[0];
		@SuppressWarnings("unchecked")
		List<ImportDeclaration> imports = astRoot.imports();
		for (ImportDeclaration imprt : imports) {
			// Rebuilds each import as text, e.g. "import static java.lang.Math.*;" becomes "static
			// java.lang.Math.*" and "import java.util.List;" becomes "java.util.List".
			StringBuilder sb = new StringBuilder();
			if (imprt.isStatic())
				sb.append("static ");
			sb.append(imprt.getName());
			if (imprt.isOnDemand())
				sb.append(".*");
			result.add(sb.toString());
		}
		return result.toArray(new String[result.size()]);
	}

	// javadoc inherited
	public void populate(MClass dest) {
		// The artifact is set by build or by the nested-type loop below; null means no declaration
		// was found, and the class is left empty.
		TypeDeclaration td = (TypeDeclaration) dest.getArtifact();
		if (td == null) {
			return;
		}
		dest.setModifiers(mirrorModifiers2ReflectionModifiers(td));
		dest.setIsInterface(td instanceof InterfaceDeclaration);
		dest.setIsEnumType(td instanceof EnumDeclaration);

		Collection<InterfaceType> interfaces = td.getSuperinterfaces();
		if (interfaces != null) {
			Iterator<InterfaceType> it = interfaces.iterator();
			while (it.hasNext()) {
				// Interfaces are recorded by their declaration's qualified name, so type arguments
				// are dropped.
				dest.addInterface(it.next().getDeclaration().getQualifiedName());
			}
		}

		// fields
		Collection<FieldDeclaration> fields = td.getFields();
		if (fields != null) {
			Iterator<FieldDeclaration> it = fields.iterator();
			while (it.hasNext()) {
				FieldDeclaration f = it.next();
				populate(dest.addNewField(), f);
			}
		}

		// methods
		Collection<? extends MethodDeclaration> methods = td.getMethods();
		if (methods != null) {
			Iterator<? extends MethodDeclaration> it = methods.iterator();
			while (it.hasNext()) {
				MethodDeclaration md = it.next();
				// The interface flag lets methods declared in an interface gain PUBLIC even when
				// the source omits it.
				populate(dest.addNewMethod(), md, dest.isInterface());
			}
		}

		if (td instanceof ClassDeclaration) {
			ClassDeclaration cd = (ClassDeclaration) td;
			ClassType superClass = cd.getSuperclass();
			if (superClass != null) {
				dest.setSuperclass(superClass.getDeclaration()
						.getQualifiedName());
			}

			Collection<ConstructorDeclaration> ctors = cd.getConstructors();
			if (ctors != null) {
				Iterator<ConstructorDeclaration> it = ctors.iterator();
				while (it.hasNext()) {
					populate(dest.addNewConstructor(), it.next());
				}
			}
		}

		// inner classes
		Collection<TypeDeclaration> nestedTypes = td.getNestedTypes();
		if (nestedTypes != null) {
			Iterator<TypeDeclaration> it = nestedTypes.iterator();
			while (it.hasNext()) {
				TypeDeclaration td2 = it.next();
				// Each nested declaration becomes the inner class's artifact and is populated
				// recursively, so nesting depth follows the source.
				MClass inner = dest.addNewInnerClass(td2.getSimpleName());
				inner.setArtifact(td2);
				populate(inner);
			}
		}

		addSourcePosition(dest, td);
		addAnnotations(dest, td);
		addComments(dest, td);
	}

	/**
	 * Populates the target constructor from the source constructor
	 * 
	 * @param dest
	 *            the target constructor
	 * @param cd
	 *            the source constructor
	 */
	protected void populate(MConstructor dest, ConstructorDeclaration cd) {
		dest.setModifiers(mirrorModifiers2ReflectionModifiers(cd));
		addThrows(dest, cd);
		addParams(dest, cd);
		addSourcePosition(dest, cd);
		addAnnotations(dest, cd);
		addComments(dest, cd);
	}

	protected void populate(MMethod dest, MethodDeclaration md,
			boolean isInterface) {
		dest.setSimpleName(md.getSimpleName());
		int modifiers = mirrorModifiers2ReflectionModifiers(md);
		// Interface methods are implicitly public in Java but the source modifiers may not list
		// it; OR-ing is harmless when PUBLIC is already set.
		if (isInterface)
			modifiers = modifiers | java.lang.reflect.Modifier.PUBLIC;
		dest.setModifiers(modifiers);
		dest.setReturnType(getMethodReturnTypeName(md));
		addThrows(dest, md);
		addParams(dest, md);
		addSourcePosition(dest, md);
		addAnnotations(dest, md);
		addComments(dest, md);
	}

	protected void populate(MField dest, FieldDeclaration fd) {
		dest.setSimpleName(fd.getSimpleName());
		dest.setType(getFieldTypeName(fd));
		dest.setModifiers(mirrorModifiers2ReflectionModifiers(fd));

		// these setters may be absent from MField, so they are looked up
		// by reflection and skipped when missing
		try {
			// The setter is looked up by reflection: NoSuchMethodException means it does not exist
			// and the value is skipped, while a failure during the call is wrapped in
			// UnableToConvertTypeException.
			Method setConstantValueM = MField.class.getMethod(
					"setConstantValue", new Class[] { Object.class });
			try {
				setConstantValueM.invoke(dest, new Object[] { fd
						.getConstantValue() });
			} catch (Exception e) {
				throw new UnableToConvertTypeException(e);
			}
		} catch (NoSuchMethodException nsme) {
			/* never mind */
		}
		try {
			// Same pattern for the constant expression; the lookup matches only a setter taking
			// exactly one Object parameter.
			Method setConstantValueExpressionM = MField.class.getMethod(
					"setConstantValueExpression", new Class[] { Object.class });
			try {
				setConstantValueExpressionM.invoke(dest,
						new Object[] { fd.getConstantExpression() });
			} catch (Exception e) {
				throw new UnableToConvertTypeException(e);
			}
		} catch (NoSuchMethodException nsme) {
			/* never mind */
		}
		addSourcePosition(dest, fd);
		addAnnotations(dest, fd);
		addComments(dest, fd);
	}

	/**
	 * Copies each element set in the mirror into dest, choosing by the element's return type:
	 * annotation arrays become nested annotation arrays, other arrays and scalars are stored with
	 * a JClass for their type, and nested annotations recurse. The mirror API's getElementValues
	 * lists only explicitly written elements, so defaulted elements are absent here.
	 */
	protected void populateAnnotation(Declaration d, MAnnotation dest,
			AnnotationMirror am) {
		Map<AnnotationTypeElementDeclaration, AnnotationValue> elementValueMap = am
				.getElementValues();
		Iterator<Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue>> map = elementValueMap
				.entrySet().iterator();
		while (map.hasNext()) {
			Map.Entry<AnnotationTypeElementDeclaration, AnnotationValue> entry = map
					.next();
			AnnotationTypeElementDeclaration key = entry.getKey();
			AnnotationValue val = entry.getValue();

			TypeMirror returnType = key.getReturnType();
			if (null == returnType) {
				continue;
			}
			if (returnType instanceof ArrayType) {
				ArrayType at = (ArrayType) returnType;
				TypeMirror ct = at.getComponentType();

				if (ct instanceof AnnotationType) {
					@SuppressWarnings("unchecked")
					Collection<AnnotationValue> values = getValue(val,
							Collection.class);
					// The nested array is sized from the value count, and i fills it in the
					// collection's iteration order.
					MAnnotation[] nested = dest.createNestedValueArray(
							key.getSimpleName(), ct.toString(), values.size());
					int i = 0;
					Iterator<AnnotationValue> vals = values.iterator();
					while (vals.hasNext()) {
						AnnotationValue val2 = vals.next();

						AnnotationMirror am2 = getValue(val2,
								AnnotationMirror.class);
						// Recursion passes the same declaration d so FileGeneration checks in
						// nested annotations still see the annotated element.
						populateAnnotation(d, nested[i], am2);
						i++;
					}
				} else if (ct instanceof EnumDeclaration) {
					@SuppressWarnings("unchecked")
					Collection<AnnotationValue> c = getValue(val,
							Collection.class);
					Iterator<AnnotationValue> vals = c.iterator();
					Object[] oa = new Object[c.size()];
					int i = 0;
					while (vals.hasNext()) {
						AnnotationValue av2 = vals.next();

						EnumConstantDeclaration ecd = getValue(av2,
								EnumConstantDeclaration.class);
						oa[i] = ecd.getSimpleName();
						i++;
					}
					JClass jclass = _ctx.getClassLoader().loadClass(
							returnType.toString());
					dest.setSimpleValue(key.getSimpleName(), oa, jclass);
				} else {
					@SuppressWarnings("unchecked")
					Collection<AnnotationValue> c = getValue(val,
							Collection.class);
					Iterator<AnnotationValue> vals = c.iterator();
					Object[] oa = new Object[c.size()];
					int i = 0;
					while (vals.hasNext()) {
						AnnotationValue av2 = vals.next();

						oa[i] = getValue(av2, Object.class);
						i++;
					}
					JClass jclass = _ctx.getClassLoader().loadClass(
							returnType.toString());
					dest.setSimpleValue(key.getSimpleName(), oa, jclass);
				}
			} else if (returnType instanceof AnnotationType) {
				// A single nested annotation is created under the element name and filled
				// recursively from its own mirror.
				MAnnotation nested = dest.createNestedValue(
						key.getSimpleName(), returnType.toString());
				AnnotationMirror am2 = getValue(val, AnnotationMirror.class);
				populateAnnotation(d, nested, am2);
			} else if (returnType instanceof EnumDeclaration) {
				JClass jclass = _ctx.getClassLoader().loadClass(
						returnType.toString());
				EnumConstantDeclaration ecd = getValue(val,
						EnumConstantDeclaration.class);
				dest.setSimpleValue(key.getSimpleName(), ecd.getSimpleName(), jclass);
			} else {
				// Scalar values are stored as APT returns them, e.g. an int element keeps its
				// boxed value typed by the JClass for "int".
				JClass jclass = _ctx.getClassLoader().loadClass(
						returnType.toString());
				dest.setSimpleValue(key.getSimpleName(), getValue(val, Object.class),
						jclass);
			}
		}
		// Runs after every explicit value is copied, so default filling touches only elements
		// still unset.
		validateAnnotation(d, dest, am);
	}

	private void validateAnnotation(Declaration d, MAnnotation dest, AnnotationMirror am) {
		// Only FileGeneration annotations are completed; all others keep just their explicit
		// values.
		if (dest.getQualifiedName().equals("weblogic.ejbgen.FileGeneration")) {
		// ensure that all required attributes are set or are set to
		// defaults.
		ensureFileGenerationAttributes(d, dest);
		}
	}
	
	/**
	 * The bean name comes from Entity first, then Session; a declaration with neither throws, so a
	 * FileGeneration on any other element fails conversion. Example: a Session with ejbName "Cart"
	 * gets remoteClassName "CartRemote", remoteHomeName "CartRemoteHome", localClassName
	 * "CartLocal", localHomeName "CartLocalHome", valueClassName "CartValue", plus remoteClass and
	 * remoteHome set to TRUE; an entity instead gets localClass, localHome and valueClass set to
	 * TRUE.
	 */
	private void ensureFileGenerationAttributes(Declaration d, MAnnotation dest) {

		String ejbName = null;
		Entity entity = d.getAnnotation(Entity.class);
		Session session = d.getAnnotation(Session.class);
		boolean isSession = false;
		if( null != entity ) {
			ejbName = entity.ejbName();
		}
		else if( null != session ) {
			isSession = true;
			ejbName = session.ejbName();
		}
		else {
			throw new UnableToConvertTypeException();
		}
		defaultStringValue(dest, REMOTE_CLASS_NAME, ejbName, "Remote");
		defaultStringValue(dest, REMOTE_HOME_NAME, ejbName, "RemoteHome");
		defaultStringValue(dest, LOCAL_CLASS_NAME, ejbName, "Local");
		defaultStringValue(dest, LOCAL_HOME_NAME, ejbName, "LocalHome");
		defaultStringValue(dest, VALUE_CLASS_NAME, ejbName, "Value");

		if( isSession ) {
			defaultEnumValue(dest, REMOTE_CLASS, Constants.Bool.TRUE, CONSTANTS_BOOL_TRUE);
			defaultEnumValue(dest, REMOTE_HOME, Constants.Bool.TRUE, CONSTANTS_BOOL_TRUE);
		}
		else {
			defaultEnumValue(dest, LOCAL_CLASS, Constants.Bool.TRUE, CONSTANTS_BOOL_TRUE);
			defaultEnumValue(dest, LOCAL_HOME, Constants.Bool.TRUE, CONSTANTS_BOOL_TRUE);
			defaultEnumValue(dest, VALUE_CLASS, Constants.Bool.TRUE, CONSTANTS_BOOL_TRUE);
		}
	}

	private void defaultStringValue(MAnnotation dest, String valueName,
			String prefix, String suffix) {
		// An element already present in dest is left untouched, so values written in source win
		// over the generated name.
		if( null == dest.getValue(valueName) ) {
			dest.setSimpleValue(valueName, prefix + suffix, _ctx.getClassLoader().loadClass(JAVA_LANG_STRING) );
		}
	}

	private void defaultEnumValue(MAnnotation dest, String valueName,
			Object enumValue, String enumClass) {
		if( null == dest.getValue(valueName) ) {
			// enumValue must be an Enum; it is stored as its constant name typed by its declaring
			// class, e.g. "TRUE" with weblogic.ejbgen.Constants.Bool.
			Enum<?> constant = (Enum<?>) enumValue;
			dest.setSimpleValue(valueName, constant.name(), _ctx.getClassLoader().loadClass(constant.getDeclaringClass().getCanonicalName()) );
		}
	}

	/**
	 * Any failure, including a ClassCastException when the value is not of the requested type, is
	 * wrapped in UnableToConvertTypeException; a null value passes the cast as null.
	 */
	private <T> T getValue( AnnotationValue val, Class<T> clazz ) {
		try {
			Object value = val.getValue();
			return clazz.cast(value);
		} catch (Exception e) {
			throw new UnableToConvertTypeException(e);
		}
	}

	protected void addAnnotations(MAnnotatedElement dest, Declaration d) {
		// findOrCreateAnnotation reuses an annotation already on dest, and any exception during
		// population, including from default filling, is rethrown wrapped.
		Collection<AnnotationMirror> anns = d.getAnnotationMirrors();
		Iterator<AnnotationMirror> it = anns.iterator();
		while (it.hasNext()) {
			AnnotationMirror am = it.next();
			AnnotationTypeDeclaration atd = am.getAnnotationType()
					.getDeclaration();
			try {
				MAnnotation ann = dest
						.findOrCreateAnnotation(atd.getQualifiedName());
				populateAnnotation(d, ann, am);
			} catch (Exception e) {
				throw new UnableToConvertTypeException(e);
			}
		}

		// Class declarations carrying an EJBGen bean annotation get FileGeneration ensured even
		// when the source omits it; the classes are loaded by name, so a ClassNotFoundException
		// just skips this step.
		if (d instanceof ClassDeclaration) {
			ClassDeclaration cd = (ClassDeclaration) d;
			try {
				// EJBGen class level annotations
				Class[] ejbgenAnnClasses = { Class.forName("weblogic.ejbgen.Entity"), 
						Class.forName("weblogic.ejbgen.Session"),
						Class.forName("weblogic.ejbgen.MessageDriven"), };

				Class ejbgenAnnClass = null;
				// The first match in the order Entity, Session, MessageDriven decides which kind
				// of bean this is.
				for (Class clazz : ejbgenAnnClasses) {
					if (cd.getAnnotation(clazz) != null) {
						ejbgenAnnClass = clazz;
						break;
					}
				}
				if (ejbgenAnnClass != null) {
					updateEJBGenClassAnnotations(dest, cd, ejbgenAnnClass);
				}
			} catch (ClassNotFoundException e) {
				// weblogic.ejbgen package not available
				// do nothing.
			}
		}
	}

	/**
	 * Adds or updates source EJBGen annotations to the output class
	 *
	 * @param dest
	 *            the target class to update
	 * @param cd
	 *            the source class
	 * @param ejbgenAnnClass
	 *            the EJBGen annotation
	 */
	protected void updateEJBGenClassAnnotations(MAnnotatedElement dest,
			ClassDeclaration cd, Class ejbgenAnnClass) {

		// message-driven beans get no FileGeneration defaults
		if( ejbgenAnnClass.getName().equals("weblogic.ejbgen.MessageDriven") ) {
			return;
		}

		// Reuses a FileGeneration already copied from the source, so only its missing elements
		// receive defaults.
		MAnnotation ann = dest
				.findOrCreateAnnotation("weblogic.ejbgen.FileGeneration");

		ensureFileGenerationAttributes(cd, ann);
	}

	/**
	 * Adds the parameters appropriate to the method
	 * 
	 * @param dest
	 *            the target method
	 * @param ed
	 *            the source method
	 */
	protected void addParams(MInvokable dest, ExecutableDeclaration ed) {
		Collection<ParameterDeclaration> params = ed.getParameters();
		if (params != null) {
			Iterator<ParameterDeclaration> it = params.iterator();
			while (it.hasNext()) {
				// Parameters get their annotations through the same addAnnotations path, including
				// its wrapping of failures.
				MParameter p = dest.addNewParameter();
				ParameterDeclaration pd = it.next();
				p.setSimpleName(pd.getSimpleName());
				p.setType(getParameterTypeName(pd));
				addAnnotations(p, pd);
			}
		}
	}

	/**
	 * Adds the checked exceptions appropriate to the method
	 * 
	 * @param dest
	 *            the target method
	 * @param ed
	 *            the source method
	 */
	protected void addThrows(MInvokable dest, ExecutableDeclaration ed) {
		Collection<ReferenceType> exceptions = ed.getThrownTypes();
		if (exceptions != null) {
			Iterator<ReferenceType> it = exceptions.iterator();
			while (it.hasNext()) {
				// Thrown types are recorded by their type text, so type arguments stay as written.
				dest.addException(it.next().toString());
			}
		}
	}

	/**
	 * Gets the return type of the method
	 * 
	 * @param md
	 *            the method
	 * @return the return type
	 */
	protected String getMethodReturnTypeName(MethodDeclaration md) {
		// A missing return type is recorded as an empty string rather than null; the field and
		// parameter helpers below follow the same rule.
		TypeMirror tm = md.getReturnType();
		if (tm != null) {
			return tm.toString();
		}
		return "";
	}

	/**
	 * Gets the type of a field as a String
	 * 
	 * @param fd
	 *            the field
	 * @return the type of the field
	 */
	protected String getFieldTypeName(FieldDeclaration fd) {
		TypeMirror tm = fd.getType();
		if (tm != null) {
			return tm.toString();
		}
		return "";
	}

	/**
	 * Gets the type of parameter as a String
	 * 
	 * @param pd
	 *            the parameter
	 * @return the type of the parameter
	 */
	protected String getParameterTypeName(ParameterDeclaration pd) {
		TypeMirror tm = pd.getType();
		if (tm != null) {
			return tm.toString();
		}
		return "";
	}

	protected static final void addSourcePosition(MElement dest, Declaration d) {
		SourcePosition sp = d.getPosition();
		// Without a source position the element gets none; otherwise column, line and the file's
		// URI are copied.
		if (sp == null) {
			return;
		}
		MSourcePosition msp = dest.createSourcePosition();
		msp.setColumn(sp.column());
		msp.setLine(sp.line());
		msp.setSourceURI(sp.file().toURI());
	}

	// strips the comment delimiters, if present, before storing the text
	protected static final void addComments(MAnnotatedElement dest, Declaration d) {
		// A comment object is created even without a doc comment, in which case its text stays
		// null.
		MComment c = dest.createComment();
		String comment = d.getDocComment();
		if (null != comment && comment.length() > 4) {
			int commentStart = comment.indexOf("/*") + 2;
			int commentEnd = comment.indexOf("*/", commentStart);
			if (commentStart != -1 && commentEnd != -1) {
				comment = comment.substring(commentStart, commentEnd);
			}
		}
		c.setText(comment);
	}

	/**
	 * Converts a collection of APT modifiers to a modifiers integer of the sort
	 * used in Java Reflection and JamClassElementSupport
	 * 
	 * @param d
	 *            The APT reflection handle to a field, constructor or method
	 * @return modifiers integer
	 */
	public static final int mirrorModifiers2ReflectionModifiers(Declaration d) {
		// Each APT modifier adds its reflection bit, and since a modifier appears once the sum
		// equals an OR; modifiers with no branch add nothing. Example: public static final gives 1
		// + 8 + 16 = 25.
		int mods = 0;
		Iterator<Modifier> it = d.getModifiers().iterator();
		while (it.hasNext()) {
			Modifier m = it.next();
			if (Modifier.ABSTRACT == m) {
				mods += java.lang.reflect.Modifier.ABSTRACT;
			} else if (Modifier.FINAL == m) {
				mods += java.lang.reflect.Modifier.FINAL;
			} else if (Modifier.NATIVE == m) {
				mods += java.lang.reflect.Modifier.NATIVE;
			} else if (Modifier.PRIVATE == m) {
				mods += java.lang.reflect.Modifier.PRIVATE;
			} else if (Modifier.PROTECTED == m) {
				mods += java.lang.reflect.Modifier.PROTECTED;
			} else if (Modifier.PUBLIC == m) {
				mods += java.lang.reflect.Modifier.PUBLIC;
			} else if (Modifier.STATIC == m) {
				mods += java.lang.reflect.Modifier.STATIC;
			} else if (Modifier.STRICTFP == m) {
				mods += java.lang.reflect.Modifier.STRICT;
			} else if (Modifier.SYNCHRONIZED == m) {
				mods += java.lang.reflect.Modifier.SYNCHRONIZED;
			} else if (Modifier.TRANSIENT == m) {
				mods += java.lang.reflect.Modifier.TRANSIENT;
			} else if (Modifier.VOLATILE == m) {
				mods += java.lang.reflect.Modifier.VOLATILE;
			}
		}

		if (d instanceof InterfaceDeclaration) {
			// Interface declarations also get the reflection INTERFACE bit, which populate(MClass)
			// relies on together with setIsInterface.
			mods += java.lang.reflect.Modifier.INTERFACE;
		}

		return mods;
	}

	protected final AnnotationProcessorEnvironment getEnv() {
		return _env;
	}
}
