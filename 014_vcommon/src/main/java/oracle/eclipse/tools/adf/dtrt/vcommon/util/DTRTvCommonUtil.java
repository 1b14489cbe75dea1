/*
 * Static helpers shared by the plug-in, covering workspace paths, DOM documents, Java names, EJB
 * session beans and image data. The DOM helpers either walk a tree recursively, as collectValues
 * does for computeUniqueValue, or parse a markup string under a wrapper root and copy its
 * top-level children into a target document. computeFullName depends on computePackageName, and
 * getSessionBean and getSessionBeanTypes both read beans through getSessionBeans. The only state
 * kept is the lazily resolved URL inside each object that createImageData returns.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.util;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.FileMaker;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.application.common.services.appservices.IAppClassLoaderProvider;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.util.Pair;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.javaee.ejb.EJBJar;
import org.eclipse.jst.javaee.ejb.EnterpriseBeans;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class DTRTvCommonUtil {
	
	private DTRTvCommonUtil() {
		// do nothing
	}

	/**
	 * Returns null when the URI is not a platform resource URI; otherwise the workspace root
	 * returns a file handle, whether or not the file exists.
	 */
	public static IFile getFile(URI uri) {
	    IPath path = getPath(uri);
	    
	    return path != null ? ResourcesPlugin.getWorkspace().getRoot().getFile(path) : null;
	}
	
	public static IPath getPath(URI uri) {
		if (uri != null) {
			// Only platform resource URIs map to a workspace path
	        org.eclipse.emf.common.util.URI newURI = org.eclipse.emf.common.util.URI.createURI(uri.toString());
	        if (newURI.isPlatformResource()) {
	        	// Passing true decodes escaped characters, so "platform:/resource/proj/a%20b.xml"
	        	// becomes the path "/proj/a b.xml".
	        	return new Path(newURI.toPlatformString(true));
	        }
		}

		return null;
	}
	
	/**
	 * Searches values in the all elements using the given attribute
	 * 
	 * @return a new unique value based on prefix, this unique value is 
	 * not contained in any element with the given attribute
	 */
	public static String computeUniqueValue(Document document, String attribute, String prefix) {
		// The search covers every element in the document. Because the result is a set, lookups
		// stay cheap while the loop below probes candidates.
		Collection<String> ids = collectValues(document, attribute);
		String id = prefix;
		// Tries the bare prefix first, then appends 1, 2 and so on until a value is free. For
		// example, with prefix "id" and the values "id" and "id1" already used, the loop checks
		// "id" and then "id1", and returns "id2".
		for (int i = 0; ids.contains(id); id = prefix + ++i);

		return id;
	}

	/**
	 * Returns the set of all values for a specific attribute on the document
	 * excluding null or empty. For attributes shared at different nodes, the
	 * returned set collects all the different values. 
	 */
	public static Collection<String> collectValues(Document document, String attribute) {
		Set<String> collectedIds = new HashSet<String>();
		// The walk starts at the root element, so the Document node itself is never examined.
		collectValues(collectedIds, document.getDocumentElement(), attribute);
		return collectedIds;		
	}
	
	public static void collectValues(Collection<String> ids, Node node, String attribute) {
		// Only element nodes carry attributes. Text and other nodes are still descended into,
		// because the loop below visits the children of every node.
		if (Node.ELEMENT_NODE == node.getNodeType()) {
			// Only attributes with no namespace are read. An empty result is treated the same as a
			// missing attribute and is not collected.
			String id = ((Element) node).getAttributeNS(null, attribute);
			if (!DTRTUtil.isEmpty(id)) {
				ids.add(id);
			}
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			collectValues(ids, child, attribute);
		}
	}
	
	public static boolean isSameOrParent(Node parent, Node node) {
		if (parent == null || node == null) {
		    return false;
		}
		// When the parent is a Document, a match is decided by ownership rather than by walking
		// the ancestors, so a node detached from the tree still counts if the document created it.
		if (parent instanceof Document) {
			return parent == node || parent == node.getOwnerDocument();
		}
		// The walk starts at the node itself, so a node counts as its own parent.
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (parent == n) {
				return true;
			}
		}
		return false;
	}
	
	public static String removeFileExtension(String filename) {
		if(filename != null) {			
			int extensionIdx = filename.lastIndexOf('.');
			// A dot at index 0 is not treated as an extension: ".project" is returned unchanged,
			// while "a.b.txt" becomes "a.b".
			return extensionIdx > 0 ? filename.substring(0, extensionIdx) : filename;		
		} else {
			return null;
		}
	}
	
	public static String computePackageName(IPath qualifier, String sourceLevel, String complianceLevel) {
		if (qualifier == null || sourceLevel == null || complianceLevel == null) {
			return null;
		}
		StringBuilder packageName = new StringBuilder();
		for (String segment : qualifier.segments()) {
			// Segments that are not valid Java identifiers at the given source and compliance
			// levels are skipped rather than rejected. For example, "src/com/my-pkg/ui" yields
			// "src.com.ui".
			if (JavaConventions.validateIdentifier(segment,	sourceLevel, complianceLevel).getSeverity() != IStatus.ERROR) {
				packageName.append('.').append(segment);
			}
		}
		// Each segment was appended with a leading dot, so the first character is dropped. If no
		// segment was valid, the result is null.
		return packageName.length() > 0 ? packageName.substring(1) : null;
	}

	public static String computeFullName(IProject project, String referencePath) {
		IJavaProject javaProject = JavaCore.create(project);

		if (javaProject.exists()) {
			// The second argument, true, takes the option from the workspace defaults when the
			// project does not set one.
			String source = javaProject.getOption(JavaCore.COMPILER_SOURCE, true);
			String compliance = javaProject.getOption(JavaCore.COMPILER_COMPLIANCE, true);

			IPath qualifier = new Path(referencePath);
			// Only the parent folders become the package, so a reference path with no valid folder
			// segment yields null.
			String packageName = computePackageName(qualifier.removeLastSegments(1), source, compliance);
			if (packageName != null) {
				String className = qualifier.lastSegment();
				String extension = qualifier.getFileExtension();
				if(extension != null) {
					// Only the parent segments went into packageName; the file extension is cut
					// from the class name, as in "a/b/Foo.java" giving "a.b" plus ".Foo".
					className = className.substring(0, className.lastIndexOf('.'));
				}				
				return packageName + '.' + className;
			}
		}

		return null;
	}
	
	public static String getSimpleName(String fullName) {
		if (fullName != null) {
			int position = fullName.lastIndexOf('.') + 1;
			// The dot must sit at index 1 or later and must not be the last character. "a.B" gives
			// "B", while ".B" and "a." are returned unchanged.
			if (1 < position && position < fullName.length()) {
				return fullName.substring(position);
			}
		}
		return fullName;
	}

	public static IAppClassLoaderProvider.IClassLoader getClassLoader(IResource resource) {
	    if(resource != null) {
	    	IProject project = resource.getProject();
	    	if(project != null) {
		    	// The project is adapted to the application-level Project type. Each step returns
		    	// null as soon as an adapter, service or resource is missing.
		    	Project adfProject = project.getAdapter(Project.class);
		    	if(adfProject != null) {
		        	IAppClassLoaderProvider classLoderProvider = adfProject.getAppService(IAppClassLoaderProvider.class);
		        	if(classLoderProvider != null) {
		        		return classLoderProvider.getAppClassLoader();
		        	}
		    	}
	    	}
	    }
	    return null;	    
	}
	
	public static DocumentFragment createDocumentFragment(Document document, Map<String, String> namespaces, String content) {

		StringBuilder s = new StringBuilder();
		// Every namespace prefix is declared on a wrapper root, so that prefixed names in the
		// content resolve. The content may hold several top-level nodes, because the wrapper
		// supplies the single root that XML requires.
		s.append("<bogusRoot");
		if (namespaces != null) {
			for (Map.Entry<String, String> e : namespaces.entrySet()) {
				s.append(" xmlns:").append(e.getKey()).append("=\"").append(e.getValue()).append("\"");
			}
		}
		s.append('>');
		s.append(content);
		s.append("</bogusRoot>");

		Document d = null;
		try {
			InputSource is = new InputSource(new StringReader(s.toString()));
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder docBuilder = factory.newDocumentBuilder();
			d = docBuilder.parse(is);
		} catch (ParserConfigurationException e) {
			DTRTvCommonBundle.log(e);
			return null;
		} catch (IOException e) {
			DTRTvCommonBundle.log(e);
			return null;
		} catch (SAXException e) {
			DTRTvCommonBundle.log(e);
			return null;
		}

		if (d == null) {
			return null;
		}

		DocumentFragment fragment = document.createDocumentFragment();
		for (Node n = d.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			// For an IDOMDocument, each node is rebuilt with adoptNode, which returns null for
			// anything that is not an element; such nodes are skipped here. Any other document
			// copies the node deeply with importNode.
			Node child = document instanceof IDOMDocument ? adoptNode((IDOMDocument) document, n) : document.importNode(n, true);
			if(child != null){
				fragment.appendChild(child);
			}
		}
		return fragment;
	}

	private static IDOMNode adoptNode(IDOMDocument document, Node toAdopt){
		if(toAdopt instanceof Element){
	        // The qualified node name keeps the prefix from the parsed content, and the namespace
	        // URI comes from the declarations on the wrapper root.
	        IDOMNode newNode = (IDOMNode) document.createElementNS(toAdopt.getNamespaceURI(),toAdopt.getNodeName());
	        //copy the attributes from toAdopt Element to newNode
	        NamedNodeMap nnmap = toAdopt.getAttributes();
	        for(int i=0; i<nnmap.getLength(); i++){
	            Node nnode = nnmap.item(i);
	            if(nnode instanceof Attr){
		            // Each attribute is recreated by the target document so that it belongs to
		            // that document. Its namespace and prefixed name are carried over.
		            Attr attr = document.createAttributeNS(nnode.getNamespaceURI(), nnode.getNodeName());
		            attr.setNodeValue(nnode.getNodeValue());
		            newNode.getAttributes().setNamedItemNS(attr);
	            }
	        }
	        //then adopt and copy all the children
	        for(Node adoptedChild = toAdopt.getFirstChild(); adoptedChild != null; adoptedChild = adoptedChild.getNextSibling()){
	        	// The same element-only rule applies at every depth, so text children come back as
	        	// null and are not appended.
	        	Node child = adoptNode(document, adoptedChild);
	        	if(child != null){
	        		newNode.appendChild(child);
	        	}
	        }
	        return newNode;
		}
		return null;
	}

	public static String computeFeatureKey(EStructuralFeature feature, EClass clazz) {
		// An EClass named "Binding" with a feature named "name" gives "_UI_Binding_name_feature".
		return String.format("_UI_%s_%s_feature", clazz.getName(), feature.getName());
	}

	public static ImageManager.IImageData createImageData(final String path) {
		return new ImageManager.IImageData() {
			private URL url;
	
			@Override
			public String getKey() {
				// The key uses the same prefix-plus-path scheme as DTRTvCommonBundleIcon.getKey,
				// so an icon built here from the same path shares its key.
				return "oracle.eclipse.tools.adf.dtrt.vcommon" + path;
			}
	
			@Override
			public byte[] toBytes() {
				// The URL is resolved on the first call and cached in this instance. If it cannot
				// be resolved, the lookup is tried again on the next call.
				if (url == null) {
					url = DTRTvCommonBundle.getResourceURL(path);
				}
				
				if(url != null) {
					try {
						return DTRTUtil.read(url);
					} catch (IOException e) {
						DTRTvCommonBundle.log(e);
					}
					
				}
				
				// Reached when the resource cannot be found or the read failed. An IOException has
				// already been logged at this point.
				return null;
			}
		};
	}
	
	public static IFileMarker createFileMarker(IFile file, String message, int charStart, int charEnd, int line) {
		// A marker without a position is used only when there is no line and the character range
		// is unusable. A line of -1 with the range 5 to 5 gives a plain marker; the range 2 to 8
		// keeps its position.
		return line < 0 && (charStart < 0 || charEnd <= charStart) ? new FileMaker(file, message) : new FileMaker(file, message, charStart, charEnd, line);
	}

	public static IObject getRootObject(IObject o) {
		if(o != null) {
			// Follows getParent until it reaches the topmost object, which may be the argument
			// itself.
			while(o.getParent() != null) {
				o = o.getParent();
			}
			
			return o;
		}
		
		return null;
	}

  public static IType getLocalInterface(SessionBean ejbBean, IType ejbClass) throws CoreException {
  	for (String local : ejbBean.getBusinessLocals()) {
    	IType type = ejbClass.getJavaProject().findType(local);
      // The first business-local name that resolves to a type in the bean class's own Java project
      // is returned. Types found only on the classpath of another project are passed over.
      if (type != null && ejbClass.getJavaProject().equals(type.getJavaProject())) {
      	return type;
      }
    }
  	return null;
  }
  
  
  public static Pair<SessionBean, String> getSessionBean(IType javaClass) throws CoreException {
    if (javaClass != null && !javaClass.isInterface()) {
      IResource resource = javaClass.getResource();
      if (resource != null) {
        String qualifiedName = javaClass.getFullyQualifiedName();
        
				// The bean is matched by comparing its ejb-class name with the type's fully
				// qualified name. The returned pair also carries the EJB version from
				// getSessionBeans.
				Pair<List<SessionBean>, String> beans = getSessionBeans(resource.getProject());
        if (beans != null) { 
	      	for (SessionBean beanBean : beans.getFirst()) {
	        	if (qualifiedName.equals(beanBean.getEjbClass())) {
	        		return new Pair<SessionBean, String>(beanBean, beans.getSecond());
	        	}
	        }
        }
      }
    }
    return null;
  }

  /**
   * Returns all the ejb classes which have session bean, non empty local business interfaces and are in the same project as the ejb class
   */
  public static Collection<? extends IType> getSessionBeanTypes(IProject project) {
		Pair<List<SessionBean>, String> beans  = getSessionBeans(project);
		
		// Covers a project that is not an EJB project, has no model, or declares no session beans.
		if (beans == null || beans.getFirst().isEmpty()) {
			return Collections.emptySet();
		}
		
  	IJavaProject javaProject = JavaCore.create(project);
  	Set<IType> ejbClasses = new HashSet<IType>();
  	for (SessionBean bean : beans.getFirst()) {
    	if (bean.getBusinessLocals() != null 
    			&& !bean.getBusinessLocals().isEmpty()
    			&& bean.getEjbClass() != null
    			) {
      	try {
					IType type = javaProject.findType(bean.getEjbClass());
					// Only types whose resource lies in this very project are kept. A lookup that
					// throws JavaModelException leaves that bean out.
					if (type != null && type.getResource() != null && project.equals(type.getResource().getProject())) {
						ejbClasses.add(type);
					}
				} catch (JavaModelException e) {
				}
    	}
    }
		return ejbClasses;
	}
  


	/**
	 * Get all the session beans as well as the ejb version from in the project.
	 * 
	 * @return The pair where the first is list of session beans for the given project. If the project has no Session beans
	 *         it will return an empty list. The second is the ejb version. It computed using the ejb version field and if it is null
	 *         it uses the default "NOT SPECIFIED" string. If the project is not a valid EJB project the returned value will be
	 *         null.
	 */
	private static Pair<List<SessionBean>, String> getSessionBeans(IProject project) {
		if (project != null && JavaEEProjectUtilities.isEJBProject(project)) {
			IModelProvider modelProvider = ModelProviderManager.getModelProvider(project);
			Object modelObject = modelProvider.getModelObject();
			if (modelObject instanceof EJBJar) {
				EJBJar ejb = (EJBJar) modelObject;
				EnterpriseBeans beans = ejb.getEnterpriseBeans();
				if (beans != null) {
					String ejbVersion = ejb.getVersion();
					if (ejbVersion == null) {
						// A missing version in the EJB model is reported as this fixed string, so
						// the second element of the pair is never null.
						ejbVersion = "NOT SPECIFIED";
					}
					return new Pair<List<SessionBean>, String>(beans.getSessionBeans(), ejbVersion);
				}
			}
		}
		return null;
	}
	
	public static <T> Set<T> toValuesSet(Map<?, ? extends Collection<? extends T>> map) {
		// Insertion order follows the map's value iteration, and a value present in several
		// collections appears once. A null or empty map gives an empty set.
		Set<T> set = new LinkedHashSet<T>();

		if(map != null && !map.isEmpty()) {
			
			for (Collection<? extends T> values : map.values()) {
				if (values != null) {
					set.addAll(values);
				}
			}
			
		}
		
		return set;
	}
	
	public static boolean isFirstRuntimeVersion(String version) {
		return version == null || version.startsWith("1.") || version.startsWith("2.0.0");
	}
	
}
