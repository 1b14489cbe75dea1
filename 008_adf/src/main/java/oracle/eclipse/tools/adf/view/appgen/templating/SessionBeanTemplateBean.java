package oracle.eclipse.tools.adf.view.appgen.templating;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.appgen.datamodel.ConcurrencyType;
import oracle.eclipse.tools.adf.view.appgen.datamodel.SessionType;
import oracle.eclipse.tools.adf.view.appgen.datamodel.TransactionType;
import oracle.eclipse.tools.common.services.appgen.templating.ClassTemplateBean;
import oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder;
import oracle.eclipse.tools.common.util.jdt.ClassUtil;

import org.eclipse.jpt.jpa.gen.internal.util.StringUtil;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This is a class that provides methods to allow expressions and processor directives
 * in the templates to access information about a Session Bean.
 */
public class SessionBeanTemplateBean extends ClassTemplateBean {

	/**
	 * ID of 'sessionBean' context
	 */
	private final static String ID = "sessionBean"; //$NON-NLS-1$

	private final List<EntityTemplateBean> _entities = new ArrayList<EntityTemplateBean>();
	/**
	 * This is keyed by EntityTemplateBean, so lookups depend on that class's equals and hashCode.
	 */
	private final Map<EntityTemplateBean, List<IMethodBuilder>> _entityMethods = new HashMap<EntityTemplateBean, List<IMethodBuilder>>();

	// The fully quaified name of the class represented by this ClassTemplateBean
	private final String _classname;
	// The data model for the Stateless Session Bean
	private IDataModel _dataModel;
	// The fully quaified name of the local interface interface
	private String _localName;
	// The fully quaified name of the remote interface
	private String _remoteName;
	// The Stateless Session Bean @Name annotation name value
	private String _name;
	// The Stateless Session Bean @MappedName annotation name value
	private String _mappedName;
	// Stateless Session Bean @PersistenceContext name value
	private String _persistenceUnitName;

	/**
	 * Constructor
	 * 
	 * @param classname the fully quaified name of the class represented by this ClassTemplateBean
	 */
	public SessionBeanTemplateBean(final String classname) {
		// The class name is fixed at construction. The other bean settings are filled in later
		// through setters.
		_classname = classname;
	}

	// IClassTemplateBean implementation methods
	@Override
	public String getContextID() {
		// This is the context ID under which templates reach this bean.
		return ID;
	}

	@Override
	public String getClassName() {
		return _classname;
	}
	// IClassTemplateBean implementation methods

	// Stateless Session Bean model data methods
	public void setDataModel(final IDataModel dataModel) {
		_dataModel = dataModel;
	}

	public void setLocalName(final String localName) {
		_localName = localName;
	}

	public boolean hasLocal() {
		// A null or empty name both mean no local interface is generated.
		if (_localName == null || _localName.isEmpty()) {
			return false;
		}
		return true;
	}

	public String getLocalName() {
		return _localName;
	}

	/**
	 * The simple name is derived from the fully qualified local interface name.
	 */
	public String getLocalSimpleName() {
		return ClassUtil.getClassName(_localName);
	}

	public String getLocalPackage() {
		return getPackage(_localName);
	}

	public void setRemoteName(final String remoteName) {
		_remoteName = remoteName;
	}

	public boolean hasRemote() {
		// A null or empty name both mean no remote interface is generated.
		if (_remoteName == null || _remoteName.isEmpty()) {
			return false;
		}
		return true;
	}

	public String getRemoteName() {
		return _remoteName;
	}

	/**
	 * The simple name is derived from the fully qualified remote interface name.
	 */
	public String getRemoteSimpleName() {
		return ClassUtil.getClassName(_remoteName);
	}

	public String getRemotePackage() {
		return getPackage(_remoteName);
	}

	@Override
	public List<String> getImports() {
		// Overides the getImports() method in ClassTemplateBean
		// for the Stateless Session Bean implementation template
		Collection<String> implImports = new HashSet<String>();
		// The superclass imports include entities added through addImport in addEntity.
		implImports.addAll(super.getImports());
		implImports.add("javax.annotation.Resource"); //$NON-NLS-1$
		implImports.add("javax.ejb.SessionContext"); //$NON-NLS-1$
		implImports.add("javax.persistence.EntityManager"); //$NON-NLS-1$
		implImports.add("javax.persistence.PersistenceContext"); //$NON-NLS-1$
		implImports.add("javax.persistence.Query"); //$NON-NLS-1$
		// session
		addSessionTypeImports(implImports);
		// transaction
		addTransactionTypeImports(implImports);
		// concurrency
		addConcurrencyTypeImports(implImports);
		// imports needed by methods
		addMethodImports(implImports);
		// The set is copied into a list only so that it can be sorted.
		List<String> arrayImps = new ArrayList<String>();
		arrayImps.addAll(implImports);
		Collections.sort(arrayImps);
		return arrayImps;
	}

	public List<String> getLocalImports() {
		// Getter for local interface imports
		Collection<String> localImports = new HashSet<String>();
		// Local and remote interfaces reuse the superclass imports but not the implementation-only
		// EJB/JPA imports.
		localImports.addAll(super.getImports());
		localImports.add("javax.ejb.Local"); //$NON-NLS-1$
		// transaciton
		addTransactionTypeInterfaceImports(localImports);
		List<String> arrayLocalImps = new ArrayList<String>();
		arrayLocalImps.addAll(localImports);
		Collections.sort(arrayLocalImps);
		return arrayLocalImps;
	}

	public List<String> getRemoteImports() {
		// Getter for remote interface imports
		Collection<String> remoteImports = new HashSet<String>();
		// This mirrors getLocalImports, with javax.ejb.Remote in place of javax.ejb.Local.
		remoteImports.addAll(super.getImports());
		remoteImports.add("javax.ejb.Remote"); //$NON-NLS-1$
		// transaction
		addTransactionTypeInterfaceImports(remoteImports);
		List<String> arrayRemoteImps = new ArrayList<String>();
		arrayRemoteImps.addAll(remoteImports);
		Collections.sort(arrayRemoteImps);
		return arrayRemoteImps;
	}

	/**
	 * @return the name of the Stateless Session Bean @Name annotation
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Set the name of the Stateless Session Bean @Name annotation
	 */
	public void setName(final String name) {
		_name = name;
	}

	/**
	 * @return the mappedName of the Stateless Session Bean @MappedName annotation
	 */
	public String getMappedName() {
		return _mappedName;
	}

	/**
	 * Set the mappedName of the Stateless Session Bean @MappedName annotation
	 */
	public void setMappedName(final String mappedName) {
		_mappedName = mappedName;
	}

	/**
	 * @return the persistence unit name for the Stateless Session Bean @PersistenceContext annotation
	 */
	public String getPersistenceUnitName() {
		return _persistenceUnitName;
	}

	/**
	 * Set the persistence unit name for the Stateless Session Bean @PersistenceContext annotation
	 */
	public void setPersistenceUnitName(final String persistenceUnitName) {
		_persistenceUnitName = persistenceUnitName;
	}
	// Stateless Session Bean model data methods

	// SessionType methods
	/**
	 * @return the Session Type to be applied to implementaiton class.
	 */
	public String getSessionType() {
		// Without a data model the bean is treated as Stateless. This matches
		// getSessionTypeEnum().
		if (_dataModel == null) {
			return "Stateless"; //$NON-NLS-1$
		}
		SessionType sessionType = getSessionTypeEnum();
		// Each returned string is the simple name of a javax.ejb annotation imported by
		// addSessionTypeImports.
		switch (sessionType) {
		case STATELESS:
			return "Stateless"; //$NON-NLS-1$
		case STATEFUL:
			return "Stateful"; //$NON-NLS-1$
		case SINGLETON:
			return "Singleton"; //$NON-NLS-1$
		}
		return "Stateless"; //$NON-NLS-1$
	}

	/**
	 * @return True if the Session Type is Stateful
	 */
	public boolean hasStatefulSessionType() {
		return SessionType.STATEFUL.equals(getSessionTypeEnum());
	}

	/**
	 * Add the imports for the declared session type
	 * 
	 * @param imports Used to append the new imports
	 */
	private void addSessionTypeImports(final Collection<String> imports) {
		// With no data model, getSessionTypeEnum() returns STATELESS. The switch below therefore
		// still adds javax.ejb.Stateless to the passed collection.
		if (_dataModel == null) {
			imports.add("javax.ejb.Stateless"); //$NON-NLS-1$
		}
		SessionType sessionType = getSessionTypeEnum();
		// STATEFUL also needs PersistenceContextType, for the extended persistence context the
		// stateful template uses.
		switch (sessionType) {
		case STATELESS:
			imports.add("javax.ejb.Stateless"); //$NON-NLS-1$
			break;
		case STATEFUL:
			imports.add("javax.ejb.Stateful"); //$NON-NLS-1$
			imports.add("javax.persistence.PersistenceContextType"); //$NON-NLS-1$
			break;
		case SINGLETON:
			imports.add("javax.ejb.Singleton"); //$NON-NLS-1$
			break;
		default:
			imports.add("javax.ejb.Stateless"); //$NON-NLS-1$
			break;
		}
	}
	// SessionType methods

	// TransactionType methods
	/**
	 * @return the transaction
	 */
	public TransactionType getTransactionType() {
		// This is null when no data model has been set, so callers must handle a missing
		// transaction type.
		if (_dataModel == null) {
			return null;
		}
		// The property key is read as a literal string. The stored value must be an exact
		// TransactionType constant name, otherwise valueOf throws.
		return TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
	}

	/**
	 * Add the necessary imports for the declared transaction type
	 * 
	 * @param imports Used to append new imports
	 */
	private void addTransactionTypeImports(final Collection<String> imports) {
		if (_dataModel == null) {
			return;
		}
		// The same transaction type is decoded again in each method. Every method that switches on
		// it must be kept in step when a TransactionType constant is added.
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// The two container types add the same imports, and so do the two bean types.
		// BEAN_EXPLICIT also adds the exception types that an explicit commit can throw.
		switch (transactionType) {
		case CONTAINER_IMPLICIT:
			imports.add("javax.ejb.TransactionAttribute"); //$NON-NLS-1$
			imports.add("javax.ejb.TransactionAttributeType"); //$NON-NLS-1$
			break;
		case CONTAINER_EXPLICIT:
			imports.add("javax.ejb.TransactionAttribute"); //$NON-NLS-1$
			imports.add("javax.ejb.TransactionAttributeType"); //$NON-NLS-1$
			break;
		case BEAN_IMPLICIT:
			imports.add("javax.ejb.TransactionManagement"); //$NON-NLS-1$
			imports.add("javax.ejb.TransactionManagementType"); //$NON-NLS-1$
			imports.add("javax.interceptor.AroundInvoke"); //$NON-NLS-1$
			imports.add("javax.interceptor.ExcludeClassInterceptors"); //$NON-NLS-1$
			imports.add("javax.interceptor.Interceptors"); //$NON-NLS-1$
			imports.add("javax.interceptor.InvocationContext"); //$NON-NLS-1$
			imports.add("javax.transaction.Status"); //$NON-NLS-1$
			imports.add("javax.transaction.UserTransaction"); //$NON-NLS-1$
			break;
		case BEAN_EXPLICIT:
			imports.add("javax.ejb.TransactionManagement"); //$NON-NLS-1$
			imports.add("javax.ejb.TransactionManagementType"); //$NON-NLS-1$
			imports.add("javax.interceptor.AroundInvoke"); //$NON-NLS-1$
			imports.add("javax.interceptor.ExcludeClassInterceptors"); //$NON-NLS-1$
			imports.add("javax.interceptor.Interceptors"); //$NON-NLS-1$
			imports.add("javax.interceptor.InvocationContext"); //$NON-NLS-1$
			imports.add("javax.transaction.HeuristicMixedException"); //$NON-NLS-1$
			imports.add("javax.transaction.HeuristicRollbackException"); //$NON-NLS-1$
			imports.add("javax.transaction.RollbackException"); //$NON-NLS-1$
			imports.add("javax.transaction.Status"); //$NON-NLS-1$
			imports.add("javax.transaction.SystemException"); //$NON-NLS-1$
			imports.add("javax.transaction.UserTransaction"); //$NON-NLS-1$
			break;
		default:
			break;
		}
	}

	/**
	 * Add the necessary imports for the declared transaction type
	 * 
	 * @param imports Used to append new imports
	 */
	private void addTransactionTypeInterfaceImports(final Collection<String> imports) {
		if (_dataModel == null) {
			return;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// Only BEAN_EXPLICIT adds imports to the interfaces, because only its interface methods
		// declare the commit exceptions.
		switch (transactionType) {
		case BEAN_EXPLICIT:
			imports.add("javax.transaction.HeuristicMixedException"); //$NON-NLS-1$
			imports.add("javax.transaction.HeuristicRollbackException"); //$NON-NLS-1$
			imports.add("javax.transaction.RollbackException"); //$NON-NLS-1$
			imports.add("javax.transaction.SystemException"); //$NON-NLS-1$
			break;
		default:
			break;
		}
	}

	/**
	 * @return The TransactionManagement style to be applied to implementaiton class.
	 */
	public String getTransactionTypeAnnotation() {
		if (_dataModel == null) {
			return null;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// CONTAINER_IMPLICIT returns null, so the template emits no class-level annotation for it.
		switch (transactionType) {
		case CONTAINER_IMPLICIT:
			return null;
		case CONTAINER_EXPLICIT:
			return "@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)"; //$NON-NLS-1$
		case BEAN_IMPLICIT:
			return "@TransactionManagement(TransactionManagementType.BEAN)"; //$NON-NLS-1$
		case BEAN_EXPLICIT:
			return "@TransactionManagement(TransactionManagementType.BEAN)"; //$NON-NLS-1$
		default:
			return null;
		}
	}

	/**
	 * @return True if the Transaction Management is Bean-managed and Explicit
	 */
	public boolean hasBeanExplicit() {
		if (_dataModel == null) {
			return false;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// compareTo returning 0 on enum constants means they are the same constant.
		if (TransactionType.BEAN_EXPLICIT.compareTo(transactionType) == 0) {
			return true;
		}
		return false;
	}

	/**
	 * @return True if the Transaction Attribute is Container-managed and Explicit
	 */
	public boolean hasContainerExplicit() {
		if (_dataModel == null) {
			return false;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		if (TransactionType.CONTAINER_EXPLICIT.compareTo(transactionType) == 0) {
			return true;
		}
		return false;
	}
	// TransactionType methods

	// ConcurrencyType methods
	/**
	 * @return the concurrency type
	 */
	public String getConcurrencyType() {
		// Returns the raw property string, or null without a data model.
		if (_dataModel != null) {
			return _dataModel.getStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Add the necessary imports for the declared concurrnecy type
	 * 
	 * @param imports Used to append new imports
	 */
	private void addConcurrencyTypeImports(final Collection<String> imports) {
		if (_dataModel == null) {
			return;
		}
		// The string is read through getConcurrencyType(), which is non-null only with a data model.
		// Enum valueOf also needs the exact constant name and throws on any other text.
		ConcurrencyType concurrencyType = ConcurrencyType.valueOf(getConcurrencyType());
		switch (concurrencyType) {
		case CONTAINER:
			break;
		case BEAN:
			imports.add("javax.ejb.ConcurrencyManagement"); //$NON-NLS-1$
			imports.add("javax.ejb.ConcurrencyManagementType"); //$NON-NLS-1$
			break;
		default:
			break;
		}
	}

	/**
	 * @return The ConcurrencyManagement style to be applied to implementaiton class.
	 */
	public String getConcurrencyTypeAnnotation() {
		// The CONTAINER type and a missing data model both give null, meaning no annotation.
		if (_dataModel == null) {
			return null;
		}
		ConcurrencyType concurrencyType = ConcurrencyType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.CONCURRENCY_TYPE")); //$NON-NLS-1$
		switch (concurrencyType) {
		case CONTAINER:
			return null;
		case BEAN:
			return "@ConcurrencyManagement(ConcurrencyManagementType.BEAN)"; //$NON-NLS-1$
		default:
			return null;
		}
	}

	public boolean hasCommit() {
		if (_dataModel == null) {
			return false;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// This is true for the two explicit transaction types, so those templates generate commit
		// code.
		switch (transactionType) {
		case CONTAINER_IMPLICIT:
			return false;
		case CONTAINER_EXPLICIT:
			return true;
		case BEAN_IMPLICIT:
			return false;
		case BEAN_EXPLICIT:
			return true;
		default:
			return false;
		}
	}

	public boolean hasInterceptor() {
		if (_dataModel == null) {
			return false;
		}
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// This is true only for bean-managed types, matching the interceptor imports added in
		// addTransactionTypeImports.
		switch (transactionType) {
		case CONTAINER_IMPLICIT:
			return false;
		case CONTAINER_EXPLICIT:
			return false;
		case BEAN_IMPLICIT:
			return true;
		case BEAN_EXPLICIT:
			return true;
		default:
			return false;
		}
	}
	// ConcurrencyType methods

	// Stateless Session Bean transaction methods
	/**
	 * @return The TransactionAttributeType style to be applied to each methods in the implementation class.
	 */
	public String getMethodTransactionAnnotation() {
		// No null check on the data model here. Templates should call this only when a data model
		// has been set.
		TransactionType transactionType = TransactionType.valueOf(_dataModel
				.getStringProperty("IServiceDefinitionDataModelProperties.TRANSACTION_TYPE")); //$NON-NLS-1$
		// CONTAINER_EXPLICIT breaks out of the switch and also returns null, the same as the
		// default case.
		switch (transactionType) {
		case CONTAINER_IMPLICIT:
			return "@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)"; //$NON-NLS-1$
		case CONTAINER_EXPLICIT:
			break;
		case BEAN_IMPLICIT:
			return "@ExcludeClassInterceptors"; //$NON-NLS-1$
		case BEAN_EXPLICIT:
			return "@ExcludeClassInterceptors"; //$NON-NLS-1$
		default:
			return null;
		}
		return null;
	}
	// Stateless Session Bean transaction methods

	// Entity methods
	/**
	 * Add an Entity represented by an EntityTemplateBean.
	 * 
	 * @param entityTB EntityTemplateBean to be added to the list of entities
	 */
	public void addEntity(final EntityTemplateBean entityTB) {
		if (entityTB != null) {
			// Entities are kept in insertion order and duplicates are not filtered. A null entity
			// is ignored.
			_entities.add(entityTB);
			// Entities declared in a different package from that of the
			// session bean need to be imported by the implementation class
			String beanPackage = getPackage();
			String entityPackage = entityTB.getPackage();
			// An import is added only when the packages differ. Two null packages (both in the
			// default package) need no import. Only one of them being null counts as different.
			if (entityPackage != null) {
				if (!entityPackage.equals(beanPackage)) {
					addImport(entityTB.getClassName());
				}
			}
			else {
				if (beanPackage != null) {
					addImport(entityTB.getClassName());
				}
			}
		}
	}

	/**
	 * @return list of selected Entities
	 */
	public List<EntityTemplateBean> getEntities() {
		// This returns the live internal list, not a copy.
		return _entities;
	}

	/**
	 * Add a method bean to an entity.
	 * 
	 * @param entityTB The entity the method bean is to be added into.
	 * @param method The IMethodBuilder represeting the method to be generated.
	 */
	public void addEntityMethod(final EntityTemplateBean entityTB, final IMethodBuilder method) {
		// The per-entity method list is created lazily, the first time a method is added for that
		// entity.
		List<IMethodBuilder> methods = _entityMethods.get(entityTB);
		if (methods == null) {
			methods = new ArrayList<IMethodBuilder>();
			_entityMethods.put(entityTB, methods);
		}
		methods.add(method);
	}

	/**
	 * Return a list of method builders for a given entity
	 * 
	 * @param entityTB The entity whose method builders are returned.
	 */
	public List<IMethodBuilder> getEntityMethods(final EntityTemplateBean entityTB) {
		List<IMethodBuilder> methods = _entityMethods.get(entityTB);
		if (methods == null) {
			// An unknown entity yields an empty list rather than null, so templates can iterate
			// over the result directly.
			return Collections.emptyList();
		}
		// This returns the live internal list, so changes made by the caller affect this bean.
		return methods;
	}

	/**
	 * Append the import statements for all the generated methods to the provided Collection.
	 * 
	 * @param imports A collection of imports to be appended to.
	 */
	private void addMethodImports(final Collection<String> imports) {
		// This gathers the imports of every method builder of every entity. Duplicates collapse in
		// the caller's set.
		Iterator<List<IMethodBuilder>> iterMethods = _entityMethods.values().iterator();
		while (iterMethods.hasNext()) {
			List<IMethodBuilder> methods = iterMethods.next();
			for (final IMethodBuilder method : methods) {
				List<String> impList = method.getImports();
				for (final String imp : impList) {
					imports.add(imp);
				}
			}
		}
	}
	// Entity methods

	// template helper methods
	/**
	 * Helper routine to apply lowercase first char to prop name
	 * 
	 * @param propertyName
	 * @return String with first character converted to lowercase
	 */
	public String propertyLower(final String propertyName) {
		// This lowers only the first character, for example "Customer" becomes "customer".
		return (StringUtil.initLower(propertyName));
	}

	private SessionType getSessionTypeEnum() {
		if (_dataModel == null) {
			return SessionType.STATELESS;
		}
		// The session type flags are checked in a fixed order: STATELESS first, then STATEFUL,
		// then SINGLETON. If more than one flag is true, the earliest one wins. If none is true,
		// the result falls back to STATELESS.
		if (_dataModel.getBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATELESS")) { //$NON-NLS-1$
			return SessionType.STATELESS;
		}
		if (_dataModel.getBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.STATEFUL")) { //$NON-NLS-1$
			return SessionType.STATEFUL;
		}
		if (_dataModel.getBooleanProperty("IServiceDefinitionDataModelProperties.SESSION_TYPE.SINGLETON")) { //$NON-NLS-1$
			return SessionType.SINGLETON;
		}
		return SessionType.STATELESS;
	}
	// template helper methods
}
