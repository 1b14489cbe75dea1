/*
 * Wraps an APT mirror type declaration of a session bean. At construction it caches holder objects
 * for the class-level session kind, transaction and concurrency annotations, plus one
 * MethodElement per method of the type. The base TypeElement constructor calls initialize(), so
 * every cache is filled before the constructor returns, and the getters only hand back those
 * objects. The two find methods filter the cached method wrappers by whether a method-level
 * annotation is present, keeping declaration order.
 */
package oracle.eclipse.tools.adf.view.appgen.utils;

import com.sun.mirror.declaration.MethodDeclaration;
import com.sun.mirror.declaration.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.ConcurrencyAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.ExcludeClassInterceptorsAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.SingletonAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.StatefulAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.StatelessAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.TransactionAttributeAnnotation;
import oracle.eclipse.tools.adf.view.appgen.utils.SessionBeanAnnotations.TransactionManagementAnnotation;

@SuppressWarnings("restriction")
public class SessionBeanElement extends TypeElement {
	/**
	 * These fields must stay without initializers: the super constructor runs initialize() first,
	 * and an initializer here would run afterwards and overwrite the value set there.
	 */
	private StatelessAnnotation statelessAnnotation;
	private StatefulAnnotation statefulAnnotation;
	private SingletonAnnotation singletonAnnotation;
	private TransactionManagementAnnotation transactionAnnotation;
	private TransactionAttributeAnnotation transactionAttrAnnotation;
	private ConcurrencyAnnotation concurrencyAnnotation;
	private List<MethodElement> methodElements;
	
	public SessionBeanElement(TypeDeclaration typeDeclaration) {
		super(typeDeclaration);
	}
	
	@Override
	protected void initialize() {
		super.initialize();
		statelessAnnotation = new StatelessAnnotation(getTypeDeclaration());
		statefulAnnotation = new StatefulAnnotation(getTypeDeclaration());
		singletonAnnotation = new SingletonAnnotation(getTypeDeclaration());
		transactionAnnotation = new TransactionManagementAnnotation(getTypeDeclaration());
		transactionAttrAnnotation = new TransactionAttributeAnnotation(getTypeDeclaration());
		concurrencyAnnotation = new ConcurrencyAnnotation(getTypeDeclaration());
		// With a null declaration this list stays empty, because getMethodDeclarations falls back
		// to an empty collection.
		methodElements = new ArrayList<MethodElement>();
		Collection<? extends MethodDeclaration> methods = this.getMethodDeclarations();
		for (MethodDeclaration method : methods) {
			methodElements.add(new MethodElement(this, method));
		}
	}
	
	/**
	 * Gives the empty string rather than null when no declaration was supplied.
	 */
	@Override
	public String getSimpleName() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getSimpleName();
		}
		return "";
	}
	
	public StatelessAnnotation getStatelessAnnotation() {
		return statelessAnnotation;
	}
	
	public StatefulAnnotation getStatefulAnnotation() {
		return statefulAnnotation;
	}
	
	public SingletonAnnotation getSingletonAnnotation() {
		return singletonAnnotation;
	}
	
	public TransactionManagementAnnotation getTransactionMgmtAnnotation() {
		return transactionAnnotation;
	}
	
	public TransactionAttributeAnnotation getTransactionAttrAnnotation() {
		return transactionAttrAnnotation;
	}

	public ConcurrencyAnnotation getConcurrencyAnnotation() {
		return concurrencyAnnotation;
	}

	/**
	 * Returns the list built by initialize() itself, so a caller that modifies it changes what the
	 * find methods below scan.
	 */
	public List<MethodElement> getMethodElements() {
		return methodElements;
	}
	
	/**
	 * Repeated here because the base class version is private; a null declaration yields an empty
	 * collection.
	 */
	private Collection<? extends MethodDeclaration> getMethodDeclarations() {
		if (getTypeDeclaration() != null) {
			return getTypeDeclaration().getMethods();
		}
		
		return Collections.emptyList();
	}
	
	/**
	 * Collects, in declaration order, the methods whose ExcludeClassInterceptors holder reports
	 * the annotation present; when none do, the result is a new empty list.
	 */
	public List<MethodElement> findExcludeClassInterceptorsMethods() {
		List<MethodElement> methods = new ArrayList<MethodElement>();
		
		for (MethodElement method : methodElements) {
			if (method.getExcludeClassInterceptorsAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		
		return methods;
	}
	
	/**
	 * Same filter as above, but applied to each method's TransactionAttribute holder.
	 */
	public List<MethodElement> findTransactionAttributeMethods() {
		List<MethodElement> methods = new ArrayList<MethodElement>();
		
		for (MethodElement method : methodElements) {
			if (method.getTransactionAttributeAnnotation().hasAnnotation()) {
				methods.add(method);
			}
		}
		
		return methods;
	}
	
	/**
	 * Holds one method declaration and the two method-level annotation holders that are built from
	 * it during construction.
	 */
	public static final class MethodElement {
		private final MethodDeclaration methodDeclaration;
		private ExcludeClassInterceptorsAnnotation excludeClassInterceptorAnnotation;
		private TransactionAttributeAnnotation transactionAttrAnnotation;
		
		public MethodElement(TypeElement parent, MethodDeclaration methodDeclaration) {
			this.methodDeclaration = methodDeclaration;
			initialize();
		}
		
		protected void initialize() {
			excludeClassInterceptorAnnotation = new ExcludeClassInterceptorsAnnotation(getMethodDeclaration());
			transactionAttrAnnotation = new TransactionAttributeAnnotation(getMethodDeclaration());
		}
		
		public MethodDeclaration getMethodDeclaration() {
			return methodDeclaration;
		}
		
		public ExcludeClassInterceptorsAnnotation getExcludeClassInterceptorsAnnotation() {
			return excludeClassInterceptorAnnotation;
		}
		
		public TransactionAttributeAnnotation getTransactionAttributeAnnotation() {
			return transactionAttrAnnotation;
		}
	}
}
