package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.swt.graphics.Image;

/**
 * The abstract superclass for all tree nodes
 */
@SuppressWarnings("nls")
public abstract class Node implements INode {

    // constants indicating standard EJB entity methods
    enum EntityMethodType {
        PERSIST, MERGE, REMOVE, FIND, FINDALL, FINDRANGE, COUNT;
    }

    // Instance data members
    private String name = ""; //$NON-NLS-1$
    private List<INode> children;
    private INode parent;
    private boolean isNameEnabled = true;

    /**
     * Constructor
     *
     * @param name the name of the node
     */
    public Node(String name) {
        this.name = name;
    }

    @Override
	public String toString() {
        return getName();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<? extends INode> getChildren() {
        List<? extends INode> EMPTY_LIST = Collections.emptyList();
        return children == null ? EMPTY_LIST : Collections.unmodifiableList(children);
    }

    @Override
    public INode getParent() {
        return parent;
    }

    /**
     * Set the node's name
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Return whether the name is enabled
     * 
     * @return whether the name is enabled
     */
    public boolean isNameEnabled() {
    	return isNameEnabled;
    }

    /**
     * Whether the name can be edited
     * 
     * @param isNameEnabled whether the name can be edited
     */
    public void setNameEnabled( boolean isNameEnabled ) {
    	this.isNameEnabled = isNameEnabled;
    }
    /**
     * Remove all children nodes
     */
	public void removeAllChildren() {
        if ( children != null ) {
            children.clear();
        }
    }    

    /**
     * Add a child node to this node
     *
     * @param node the node to be added
     */
    protected void addNode( Node node ) throws InvalidChildException {
        if ( children == null ) {
            children = new ArrayList<INode>();
        }

        if ( isValidChild(node)) {
            children.add( node );
            node.parent = this;
        }
        else {
            throw new InvalidChildException(
            		"Invalid child node '" +  //$NON-NLS-1$
                     node.getName() +
                    "' for parent '" +  //$NON-NLS-1$
                     getName() + 
                    "'" );  //$NON-NLS-1$
        }
    }
    
    /**
     * Return whether the node is a valid child of it's parent
     * 
     * @param child the child node
     * @return whether the node is a valid child of it's parent
     */
    protected abstract boolean isValidChild(INode child);
 
    /**
     * Remove the node as a child from this node
     *
     * @param node the node to be removed
     * @return whether the node was removed
     */
    protected boolean removeNode( INode node ) {
        if ( children == null ) {
            return false;
        }
        return children.remove(node);
    }
    
    static class InvalidChildException extends Exception {
		private static final long serialVersionUID = 1L;
		
		InvalidChildException(String msg) {
			super(msg);
		}
    }
    
    /**
     * Root Node class; all ClassNodes must be children of this node
     *
     */
    public static class RootNode extends Node {
        
        public RootNode(String name) {
            super(name);
        }
        
        public boolean removeClassNode(ClassNode classNode) {
            return removeNode(classNode);
        }

		@Override
		public Image getImage() {
			return null;
		}

		@Override
		protected boolean isValidChild(INode child) {
			return child instanceof ClassNode;
		}
    }
    
    /**
     * The ClassNode is a child of the RootNode, and it is the parent of
     * either MethodNodes or other ClassNodes (see isSubResource) for a 
     * similar fashion to inner classes.
     */
    static class ClassNode extends MimeTypePathNode {
        // Indicate whether this ClassNode is a sub-resource
        private boolean isSubResource = false;
        
        // A list of the Method nodes which are children of this node
        private List<MethodNode> methodNodes = new ArrayList<MethodNode>();

        /** Constructor 
         * @param rootPath the class's root path
        */
        ClassNode(String rootPath) {
            super(rootPath);
        }

        public void setIsSubResource(boolean isSubResource) {
            this.isSubResource = isSubResource;
        }

        public boolean isSubResource() {
            return isSubResource;
        }

        public boolean removeMethod(MethodNode node) {
            return removeNode(node);
        }

		@Override
		public Image getImage() {
			return Activator.Images.CLASS.getImage();
		}
		
		public List<MethodNode> getMethodNodes() {
			methodNodes.clear();
			List<? extends INode> childen = getChildren();
			if ( childen != null ) {
				for ( INode node : childen ) {
					if ( node instanceof MethodNode ) {
						methodNodes.add((MethodNode)node);
					}
				}
			}
			return methodNodes;
		}

		@Override
		protected boolean isValidChild(INode child) {
			if ( !(child instanceof ClassNode) &&
				 !(child instanceof MethodNode )) {
				return false;
			}
				
			return true;
		}
    }
    
    /**
     * The MethodNode is a child of a ClassNode, 
     * and it is the parent of ParamNodes.
     */
    static class MethodNode extends MimeTypePathNode {
        
        // Data members
        private String returnType = ""; //$NON-NLS-1$
        // Values of this field correspond with the HTTP method types
        private String httpMethodType = ""; //$NON-NLS-1$
        // What return value the method should return
        private String defaultReturnValue = "null"; //$NON-NLS-1$

        // Http Method types
        final static String GET = "GET"; //$NON-NLS-1$
        final static String PUT = "PUT"; //$NON-NLS-1$
        final static String POST = "POST"; //$NON-NLS-1$
        final static String DELETE = "DELETE"; //$NON-NLS-1$
        
        // Controls as to whether the return type field is enabled
        private boolean isReturnTypeEnabled = true;
        // Controls as to whether the http method type field is enabled
        private boolean isHttpMethodTypeEnabled = false;

        private boolean isSubResourceMethod = false;
        	
        	
        MethodNode(String methodName) {
            super(methodName);
        }
        
        public String getReturnType() {
            return returnType;
        }
        
        public String getHttpMethodType() {
            return httpMethodType;
        }
        
        public void setReturnType(String returnType) {
            this.returnType = returnType;
        }
        
        public void setHttpMethodType(String httpMethodType) {
        	this.httpMethodType = httpMethodType;
        }
        
        public boolean isReturnTypeEnabled() {
        	return isReturnTypeEnabled;
        }
        
        public void setReturnTypeEnabled(boolean isEnabled) {
        	isReturnTypeEnabled = isEnabled;
        }
        
        public boolean isHttpMethodTypeEnabled() {
        	return isHttpMethodTypeEnabled;
        }
        
        public void setHttpMethodTypeEnabled(boolean isEnabled) {
        	isHttpMethodTypeEnabled = isEnabled;
        }
        
        public boolean isSubResourceMethod() {
        	return isSubResourceMethod;
        }
        
        public void setIsSubResourceMethod(boolean isSubResourceMethod) {
        	this.isSubResourceMethod = isSubResourceMethod;
        }

        @Override
		public Image getImage() {
            String httpMethodType = getHttpMethodType();
            if ( httpMethodType == null ) {
                return Activator.Images.METHOD.getImage();
            }
            if ( httpMethodType.equals(GET) ) {
                return Activator.Images.METHOD_GET.getImage();
            }
            if ( httpMethodType.equals(PUT) ) {
                return Activator.Images.METHOD_PUT.getImage();
            }
            if ( httpMethodType.equals(POST) ) {
                return Activator.Images.METHOD_POST.getImage();
            }
            if ( httpMethodType.equals(DELETE) ) {
                return Activator.Images.METHOD_DELETE.getImage();
            }
            
            return Activator.Images.METHOD.getImage();
        }
        
        /**
         * Return the method's parameter names
         * 
         * @return the method's parameter names
         */
        public List<String> getParamNames() {
            List<String> EMPTY_LIST = Collections.emptyList();
            List<String> paramNames = EMPTY_LIST;
            
            // loop through the children nodes and build the list
            List<? extends INode> childen = getChildren();
            for ( INode node : childen ) {
                if ( node instanceof ParamNode ) {
                    ParamNode paramNode = (ParamNode)node;
                    String name = paramNode.getName();
                    if ( paramNames.size() == 0 ) {
                        paramNames = new ArrayList<String>();
                    }
                    paramNames.add(name);
                }
            }
            return paramNames;
        }

        /**
         * Return the comma delimited parameter list
         * 
         * @return the comma delimited parameter list
         */
        public String buildCommaSeparatedParamList() {
            StringBuilder buffer = new StringBuilder();
            List<? extends INode> children = getChildren();
            for ( INode node : children ) {
                if ( node instanceof ParamNode ) {
                    ParamNode paramNode = (ParamNode)node;
                    String pathParam = paramNode.getPathParamValue();
                    String name = paramNode.getName();
                    String type = paramNode.getDataType();
                    
                    if (!pathParam.isEmpty() ) {
                        String pathParamAnnon = "@"+ //$NON-NLS-1$
                        		WizardUtils.getUnqualifiedDataTypeStr( "javax.ws.rs.PathParam" )+ //$NON-NLS-1$
                        		"(\""+pathParam+"\") "; //$NON-NLS-1$//$NON-NLS-2$
                        buffer.append(pathParamAnnon);
                    }
                    buffer.append(WizardUtils.getUnqualifiedDataTypeStr(type)).append(" ").append(name); //$NON-NLS-1$
                    buffer.append(", "); //$NON-NLS-1$
                }
            }
            
            if ( buffer.length() > 0 ) {
                buffer.delete(buffer.length()-2, buffer.length());
            }
            
            return buffer.toString();
        }
        
        public void setDefaultReturnValue(String value) {
            defaultReturnValue = value;
        }
    	
    	public String getDefaultReturnValue() {
    		if (returnType.equals("void")) {
    			// void methods do not have a default return value
    			return null;
    		}
    		return defaultReturnValue;
    	}
        
        public String getUnqualifiedReturnType() {
        	return WizardUtils.getUnqualifiedDataTypeStr(returnType);
        }
        
        @Override
        protected boolean isValidChild(INode child) {
        	return child instanceof ParamNode;
        }
    }
    
    /*
     * The ContainerOnlyMethodNode is a MethodNode distinguished only by its type
     */
    static class ContainerOnlyMethodNode extends MethodNode {
    	
    	ContainerOnlyMethodNode(String methodName) {
    		super(methodName);
    	}
    }
    
    /**
     * EntityClassNode - A ClassNode that stores the name of the
     * associated entity bean
     */
    static class EntityClassNode extends ClassNode {
    	
    	private String entityName;
    	
    	
    	public EntityClassNode(String rootPath, String entityName) {
    		super(rootPath);
    		this.entityName = entityName;
    	}
    	
    	public String getEntityName() {
    		return entityName;
    	}
    }
    
    /**
     * Entity Method Node class - a MethodNode representing a standard
     * entity method
     *
     */
    static class EntityMethodNode extends MethodNode {
    	
        // the type of method represented by this node
        private EntityMethodType entityMethodType;

        
    	public EntityMethodNode(String methodName, EntityMethodType entityMethodType) {
    		super(methodName);
            this.entityMethodType = entityMethodType;
    	}

        /**
         * Return the method type
         *
         * @return the method type
         */
        public EntityMethodType getMethodType() {
            return entityMethodType;
        }
    }

    
    /**
     * The ParamNode class is child of the MethodNode
     */
    static class ParamNode extends Node {
        
        // Data members
        private String dataType = ""; //$NON-NLS-1$
        private String pathParamValue = ""; // If non-empty defines an initial @PathParam annotation //$NON-NLS-1$
        
        // Field enablement controls
        private boolean isDataTypeEnabled = true;
        private boolean isPathParamEnabled = true;
        
        public ParamNode(String paramName) {
            super(paramName);
        }

		@Override
		public Image getImage() {
			return Activator.Images.PARAMETER.getImage();
		}
        
        public String getDataType() {
            return dataType;
        }
        
        public void setDataType(String dataType) {
            this.dataType = dataType;
        }
        
        public boolean isDataTypeEnabled() {
        	return isDataTypeEnabled;
        }
        
        public void setDataTypeEnabled(boolean isDataTypeEnabled) {
        	this.isDataTypeEnabled = isDataTypeEnabled;
        }
        
        public String getPathParamValue() {
            return pathParamValue;
        }
        
        public void setPathParamValue(String pathParamValue) {
            this.pathParamValue = pathParamValue;
        }
        
        public boolean isPathParamValueEnabled() {
        	return isPathParamEnabled;
        }
        
        public void setPathParamValueEnable(boolean isPathParamEnabled) {
        	this.isPathParamEnabled = isPathParamEnabled;
        }
        
        @Override
        protected boolean isValidChild(INode child) {
        	return false;
        }
    }
    
    /**
     * The MimeTypePathNode is the root class for nodes which perform Producer and
     * Consumer Mime Type Actions.  I.e. it is the superclass of MethodNodes and ClassNodes
     */
    abstract static class MimeTypePathNode extends Node {
        
        // Data members
        // consumed MimeTypes
        private Set<String> consumesMimeTypes;

        // produced MimeTypes
        private Set<String> producesMimeTypes;

    	// root path
    	private String path = ""; //$NON-NLS-1$
    	    	
    	// Field enablement controls
    	private boolean isPathEnabled = true;
    	private boolean isConsumedMimeTypesEnabled = true;
    	private boolean isProducedMimeTypesEnabled = true;
        
        MimeTypePathNode(String name) {
            super(name);
        }
        
        public Set<String> getConsumedMimeTypes() {
            return consumesMimeTypes;
        }
        
        public Set<String> getProducedMimeTypes() {
            return producesMimeTypes;
        }        
        
        public String getConsumedMimeTypeString() {
        	return getMimeTypeString( consumesMimeTypes );
        }
        
        public String getProducedMimeTypeString() {
        	return getMimeTypeString( producesMimeTypes );
        }
        
        public String getPath() {
            return path;
        }        
        
        public void setPath(String rootPath) {
            this.path = rootPath;
        }        
        
        public void addConsumeMimeType(String mimeType) {
            if ( consumesMimeTypes == null ) {
                consumesMimeTypes = new LinkedHashSet<String>();
            }
            
            consumesMimeTypes.add(mimeType);
        }
        
        public boolean removeConsumeMimeType(String mimeType) {
            if ( consumesMimeTypes == null ) {
                return false;
            }
            
            return consumesMimeTypes.remove(mimeType);
        }

        public boolean removeProduceMimeType(String mimeType) {
            if ( producesMimeTypes == null ) {
                return false;
            }
            
            return producesMimeTypes.remove(mimeType);
        }
        
        
        public void addProduceMimeType(String mimeType) {
            if ( producesMimeTypes == null ) {
                producesMimeTypes = new LinkedHashSet<String>();
            }
            
            producesMimeTypes.add(mimeType);
        }
        
        
    	public boolean isPathEnabled() {
    		return isPathEnabled;
    	}

    	public void setPathEnabled(boolean isPathEnabled) {
    		this.isPathEnabled = isPathEnabled;
    	}    	
        
    	public boolean isConsumedMimeTypesEnabled() {
    		return isConsumedMimeTypesEnabled;
    	}

    	public void setConsumedMimeTypesEnabled(boolean isConsumedMimeTypesEnabled) {
    		this.isConsumedMimeTypesEnabled = isConsumedMimeTypesEnabled;
    	}    	
    	
    	public boolean isProducedMimeTypesEnabled() {
    		return isProducedMimeTypesEnabled;
    	}

    	public void setProducedMimeTypesEnabled(boolean isProducedMimeTypesEnabled) {
    		this.isProducedMimeTypesEnabled = isProducedMimeTypesEnabled;
    	} 
    	
    	private String getMimeTypeString(Set<String> mimeTypes ) {
    		// Set label to empty if no associated mime types
    		if ( mimeTypes == null || mimeTypes.size() == 0 ) {
    			return ""; //$NON-NLS-1$
    		}
    
    		// if one mime type
    		if ( mimeTypes.size() == 1 ) {
    			String mimeType = mimeTypes.iterator().next();
    			return "\""+mimeType+ //$NON-NLS-1$
    					"\""; //$NON-NLS-1$
    		}
    
    		// if multiple mime types
    		StringBuilder mimeTypeStr = new StringBuilder("{"); //$NON-NLS-1$
    			for ( String mimeType : mimeTypes ) {
    				mimeTypeStr.append("\""); //$NON-NLS-1$
    				mimeTypeStr.append(mimeType);
    				mimeTypeStr.append("\""); //$NON-NLS-1$
    				mimeTypeStr.append(", "); //$NON-NLS-1$
    			}
    			int len = mimeTypeStr.length();
    			mimeTypeStr.delete(len-2, len);
    
    			mimeTypeStr.append("}"); //$NON-NLS-1$
    
    		return mimeTypeStr.toString();
    	}

    }
}
