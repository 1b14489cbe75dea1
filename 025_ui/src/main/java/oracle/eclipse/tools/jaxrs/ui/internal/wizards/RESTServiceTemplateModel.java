/*
 * Supplies the values a code template reads when it generates a JAX-RS resource class from the
 * wizard's data model. It reads the "RestService.*" properties to decide whether a root,
 * container/item or entity resource is being generated. It then picks the class node to describe
 * from the node tree stored under "RestService.treeRootObject". The import list is built from
 * fixed JAX-RS names plus the qualified return and parameter types of that class's methods. For
 * the container pattern, the template reads the container class once setIsContainerClass has been
 * called, and the item class before that. Entity generation needs setEntityClassNode to be called
 * first, because getClassNode returns that stored node.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import oracle.eclipse.tools.common.services.util.JPAUtils;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ClassNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ContainerOnlyMethodNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.EntityClassNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.MethodNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.ParamNode;
import oracle.eclipse.tools.jaxrs.ui.internal.wizards.Node.RootNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jst.j2ee.internal.common.operations.CreateJavaEEArtifactTemplateModel;
import org.eclipse.jst.j2ee.internal.common.operations.ImportsCollection;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class RESTServiceTemplateModel extends CreateJavaEEArtifactTemplateModel
		implements IRESTServiceConstants {

	/**
	 * Qualified names imported only when the container class itself is generated; UriInfo goes
	 * with the Context annotation, and Response goes with POST outside the client pattern.
	 */
	public static final String QUALIFIED_URI_INFO = "javax.ws.rs.core.UriInfo"; //$NON-NLS-1$
	public static final String QUALIFIED_RESPONSE = "javax.ws.rs.core.Response"; //$NON-NLS-1$
	
	/**
	 * Returned by getClassNode for the entity type; while it is null, getEntityName and
	 * getPersistanceUnitName also return null.
	 */
	private EntityClassNode entityClassNode = null;
	
	/**
	 * Constructor - initialize template model
	 * @param aDataModel
	 */
	public RESTServiceTemplateModel( final IDataModel aDataModel ) {
		super( aDataModel );
	}

	/**
	 * Returns the name of the target resource class
	 * @return the class name, or null if there is no target class node
	 */
	public String getClassName() {
		ClassNode classNode = getClassNode();

		return classNode != null ? classNode.getName() : null;
	}

	/**
	 * Builds the imports in layers, and later steps depend on earlier ones: Consumes is added
	 * first so the client-pattern container branch can remove it again. Type imports from method
	 * signatures come last, taken from whichever class node is being generated.
	 */
	@SuppressWarnings("unchecked")
	public Collection<String> getImports() {

		Collection<String> imports = new ImportsCollection(this);

		final String JAVAX_WS_RS_fCONSUMES = "javax.ws.rs.Consumes"; //$NON-NLS-1$
		final String JAVAX_WS_RS_GET = "javax.ws.rs.GET"; //$NON-NLS-1$
		final String JAVAX_WS_RS_PATH = "javax.ws.rs.Path"; //$NON-NLS-1$
		final String JAVAX_WS_RS_PRODUCES = "javax.ws.rs.Produces"; //$NON-NLS-1$
		final String JAVAX_WS_RS_DELETE = "javax.ws.rs.DELETE"; //$NON-NLS-1$
		final String JAVAX_WS_RS_CONTEXT = "javax.ws.rs.core.Context"; //$NON-NLS-1$

		imports.add(JAVAX_WS_RS_fCONSUMES);
		imports.add(JAVAX_WS_RS_GET);
		imports.add(JAVAX_WS_RS_PRODUCES);
		
		// Read once, because it selects both the annotation set and which class node's methods are
		// scanned below.
		boolean isContainerClass = isContainerClass();
		if (isContainerResourceType()) {
			if (isContainerClass) {
				imports.add(JAVAX_WS_RS_CONTEXT);
				imports.add(QUALIFIED_URI_INFO);
			} else {
				imports.add(JAVAX_WS_RS_DELETE);
			}
		}

		// A root class or a container class carries a class-level Path, but an item class
		// (container type without the flag) gets Path only if it is also an entity.
		if (isRootResourceType() || isContainerClass) {
			imports.add(JAVAX_WS_RS_PATH); 
		}

		boolean isClientPattern = isClientContainerPatternType();
		// In the client pattern the container drops POST, Response and Consumes. PathParam is
		// added only when the container has a sub-resource method with at least one parameter.
		if (isContainerClass) {
			if (!isClientPattern) {
				imports.add("javax.ws.rs.POST");
				imports.add(QUALIFIED_RESPONSE);
			} else {
				imports.remove(JAVAX_WS_RS_fCONSUMES);
			}
			
			if (getParamListForItemConstructor() != null) {
				imports.add("javax.ws.rs.PathParam");
			}
			
		} else {
			// Root, item and entity classes all get PUT here.
			imports.add("javax.ws.rs.PUT"); //$NON-NLS-1$
		}
		
		if (isEntityType()){
			imports.add(JAVAX_WS_RS_DELETE);
			imports.add(JAVAX_WS_RS_PATH);
			imports.add("javax.ws.rs.POST"); //$NON-NLS-1$
			imports.add("javax.ws.rs.PathParam"); //$NON-NLS-1$
			imports.add("javax.ws.rs.PUT"); //$NON-NLS-1$
			imports.add("javax.persistence.EntityManager"); //$NON-NLS-1$
			imports.add("javax.persistence.criteria.CriteriaQuery"); //$NON-NLS-1$
			imports.add("java.util.List"); //$NON-NLS-1$
			imports.add("javax.ejb.Stateless");
			imports.add("javax.persistence.PersistenceContext");
		}
		
		// When the container flag is set, method types come from the container; otherwise from
		// getClassNode, which may be null when no resource type flag is set.
		ClassNode classNode = null;
		if (isContainerClass) {
			classNode = getContainerClassNode();
		} else {
			classNode = getClassNode();
		}

		if (classNode != null) {
			List<MethodNode> methodNodes = classNode
					.getMethodNodes();

			// types from subpackages of java.lang; when present, the imports
			// are returned as one sorted set
			Collection<String> rets = new TreeSet<String>();

			for (MethodNode methodNode : methodNodes) {
				String retType = methodNode.getReturnType();
				processReturnOrParamType(retType, imports, rets);

				List<? extends INode> children = methodNode.getChildren();
				for (INode node : children) {
					if (node instanceof ParamNode) {
						ParamNode paramNode = (ParamNode) node;
						String paramType = paramNode.getDataType();
						processReturnOrParamType(paramType, imports, rets);
					}
				}
			}

			// If any type from a java.lang subpackage was found, everything is merged into a
			// TreeSet, giving sorted, duplicate-free imports. For example, a method returning
			// java.lang.reflect.Method triggers this, but java.util.List alone does not.
			if (rets.size() > 0) {
				Collection<String> sortedImports = new TreeSet<String>();
				sortedImports.addAll(imports);
				sortedImports.addAll(rets);
				return sortedImports;
			} else {
				// return as is
				return imports;
			}

		} else {
			return imports;
		}
	}

	boolean isRootResourceType() {
		return dataModel.getBooleanProperty("RestService.rootResourceType"); //$NON-NLS-1$
	}

	boolean isContainerResourceType() {
		return dataModel.getBooleanProperty("RestService.resourceSubResourceType"); //$NON-NLS-1$
	}
	
	boolean isEntityType(){
		return dataModel.getBooleanProperty("RestService.entityType"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the simple name of the entity, e.g. "com.example.Customer" becomes "Customer". It
	 * returns null unless the entity type is set and the stored node is an EntityClassNode.
	 */
	String getEntityName(){
		if (isEntityType()){
			ClassNode classNode = getClassNode();
			if (classNode instanceof EntityClassNode){
				EntityClassNode entityClassNode = (EntityClassNode)classNode;
				String entityName = entityClassNode.getEntityName();
				return getUnqualifiedClassName(entityName);
			}
		}
		return null;
	}
	
	/**
	 * Needs a non-empty "RestService.jpaProject" property. The project is looked up by that name
	 * in the workspace, and the fully qualified entity name is passed to JPAUtils.
	 */
	String getPersistanceUnitName(){
		if (isEntityType()){
			ClassNode classNode = getClassNode();
			if (classNode instanceof EntityClassNode){
				EntityClassNode entityClassNode = (EntityClassNode)classNode;
				String entityName = entityClassNode.getEntityName();
				String jpaProject = dataModel.getStringProperty("RestService.jpaProject"); //$NON-NLS-1$
				if (jpaProject != null && !jpaProject.isEmpty()){
					IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(jpaProject);
					return JPAUtils.getPersistanceUnitName(project,entityName);
				}
			}
		}
		return null;
	}
	
	/**
	 * Checks run in a fixed order, so if several type flags are true, root wins over container,
	 * and container wins over entity. For the container type this returns the item class, not the
	 * container.
	 */
	ClassNode getClassNode() {
		if (isRootResourceType()) {
			return getRootClassNode();
		} else if (isContainerResourceType()) {
			return getItemNode();
		} else if (isEntityType()){
			return  entityClassNode;
		} else {
			return null;
		}
	}
	
	/**
	 * The container is the first ClassNode directly under the tree root, and it exists only for
	 * the container type.
	 */
	ClassNode getContainerClassNode() {
		if (isContainerResourceType()) {
			return getRootClassNode();
		} else {
			return null;
		}
	}

	String getApplicationClassName() {
		return dataModel.getStringProperty("RestService.applicationClass"); //$NON-NLS-1$
	}

	String getApplicationClassPackage() {
		return dataModel.getStringProperty("RestService.applicationClassPkg"); //$NON-NLS-1$
	}
	
	/**
	 * The client URI flag counts only for the container type; otherwise the result is false
	 * whatever the property holds.
	 */
	boolean isClientContainerPatternType() {
		boolean result = false;
		if (isContainerResourceType()) {
			result = dataModel.getBooleanProperty("RestService.clientURIType"); //$NON-NLS-1$
		}
		return result;
	}
	
	/**
	 * In the client pattern, methods that belong only to the container are not generated; every
	 * method is generated in other cases.
	 */
	boolean shouldGenerateMethodNode(MethodNode methodNode) {
		boolean result = true;
		if (isClientContainerPatternType()) {
			result = !(methodNode instanceof ContainerOnlyMethodNode);
		}
		return result;
	}

	/**
	 * Takes the first sub-resource method of the container and collects the names of its ParamNode
	 * children in order. It returns null when there is no such method or no parameter, so a
	 * non-null result always has at least one entry.
	 */
	@SuppressWarnings("unchecked")
	String[] getParamListForItemConstructor() {
		if (isContainerResourceType()) {
			ClassNode containerClassNode = getContainerClassNode();
			MethodNode myNode = null;
			if( containerClassNode != null ) {
				List<MethodNode> methodNodes = containerClassNode.getMethodNodes();
				if( methodNodes != null && methodNodes.size() > 0 ) {
					for ( MethodNode mNode : methodNodes ) {
						if ( mNode.isSubResourceMethod() )
						{
							myNode = mNode;
							break;
						}
					}
				}
			}
			
			if (myNode == null){
				return null;
			}
			
			List<? extends INode> children = myNode.getChildren();
			if (children != null) {
				List<String> params = new ArrayList<String>();
				Iterator<? extends INode> childIt = children.iterator();
				while (childIt.hasNext()) {
					INode child = childIt.next();
					if (child instanceof ParamNode) {
						params.add(child.getName());
					}
				}
				if (params.isEmpty()){
					return null;
				} else {
					return params.toArray(new String[]{});
				}
			}
		}
		return null;
	}
	
	/**
	 * Example: parameters {"id", "name"} give "id, name"; null when getParamListForItemConstructor
	 * returns null.
	 */
	String getCommaSeperatedParamsForItemConstructor(){
		return paramsForItemConstructor(null);
	}
	
	/**
	 * Same list with each name typed as String, e.g. "String id, String name".
	 */
	String getCommaSeperatedParamsForItemConstructorWithType(){
		return paramsForItemConstructor("String"); //$NON-NLS-1$
	}

	/**
	 * Falls back to an empty list when the tree root property has not been set.
	 */
	List<? extends INode> getRootNodeChildren() {
		RootNode rootNode = (RootNode) dataModel
				.getProperty("RestService.treeRootObject"); //$NON-NLS-1$

		List<INode> emptyList = Collections.emptyList();

		return rootNode != null ? rootNode.getChildren() : emptyList;
	}

	/**
	 * Sets the flag read by isContainerClass; nothing in this class clears it again.
	 */
	void setIsContainerClass(){
		dataModel.setBooleanProperty("RestService.isResourceClass", Boolean.TRUE); //$NON-NLS-1$
	}
	
	void setEntityClassNode(EntityClassNode entityClassNode){
		this.entityClassNode = entityClassNode;
	}
	
	/**
	 * Joins the names with ", " and puts no separator after the last one. When type is given, each
	 * name is prefixed with the type and a space. Example: type "String" and {"a","b"} give
	 * "String a, String b".
	 */
	private String paramsForItemConstructor(String type){
		String[] paramList = getParamListForItemConstructor();
		StringBuffer buffer = new StringBuffer();
		if (paramList != null) {
			int count = paramList.length;
			for (int i = 0; i < count; i++) {
				String param = paramList[i];
				if (type != null){
					buffer.append(type);
					buffer.append(" "); //$NON-NLS-1$
				}
				buffer.append(param);
				if (i < (count - 1)) {
					buffer.append(", "); //$NON-NLS-1$	
				}
			}
			return buffer.toString();
		} else {
			return null;
		}
	}
	private boolean isContainerClass(){
		return dataModel.getBooleanProperty("RestService.isResourceClass"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the first ClassNode among the root's children, skipping other node kinds, or null if
	 * there is none.
	 */
	private ClassNode getRootClassNode() {
		RootNode rootNode = (RootNode) dataModel
				.getProperty("RestService.treeRootObject"); //$NON-NLS-1$

		List<? extends INode> children = rootNode.getChildren();
		if (children != null) {
			Iterator<? extends INode> childIt = children.iterator();
			while (childIt.hasNext()) {
				INode child = childIt.next();
				if (child instanceof ClassNode) {
					return (ClassNode) child;
				}
			}
		}

		return null;
	}


	/**
	 * Among the container's direct children, only a ClassNode marked as sub-resource counts as the
	 * item class; the first one found is returned.
	 */
	private ClassNode getItemNode() {
		ClassNode containerNode = getContainerClassNode();
		if (containerNode != null) {
			List<? extends INode> children = containerNode.getChildren();
			if (children != null) {
				Iterator<? extends INode> childIt = children.iterator();

				while (childIt.hasNext()) {
					INode child = childIt.next();
					if (child instanceof ClassNode) {
						ClassNode childClassNode = (ClassNode) child;
						if (childClassNode.isSubResource()) {
							return childClassNode;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The type must be non-null. Unqualified names and direct java.lang types are skipped, and any
	 * other qualified type is imported. Types from java.lang subpackages are also recorded in
	 * rets. Examples: "String" and "java.lang.Integer" add nothing; "java.util.Date" goes to
	 * imports only; "java.lang.reflect.Field" goes to both.
	 */
	private static void processReturnOrParamType(String type,
			Collection<String> imports, Collection<String> rets) {
		final String JAVA_LANG = "java.lang";
		final String JAVA_LANG_DOT = "java.lang.";
		
		int index = type.lastIndexOf("."); //$NON-NLS-1$

		if (type.indexOf('.') == -1) {
			// unqualified type, no import required
			return;
		}
		String pkg = type.substring(0, index);

		if (pkg.equals(JAVA_LANG)) {
			// no need to import java.lang
			return;
		}
		
		imports.add(type);

		// remember types from subpackages of java.lang
		if (type.startsWith(JAVA_LANG_DOT) && !pkg.equals(JAVA_LANG))
			rets.add(type);
	}
	
	/**
	 * Keeps the text after the last dot; names without a dot are returned unchanged and null stays
	 * null.
	 */
	private static String getUnqualifiedClassName(String className){
		if (className != null){
			int dot = className.lastIndexOf("."); //$NON-NLS-1$
			if (dot != -1){
				return className.substring(dot+1);
			} else {
				return className;
			}
		} else {
			return null;
		}
	}
}
