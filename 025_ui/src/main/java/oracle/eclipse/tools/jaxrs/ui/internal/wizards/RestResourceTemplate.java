/*
 * Builds the Java source text of a JAX-RS resource class from a RESTServiceTemplateModel by
 * appending fixed text fragments and model values to one StringBuilder. The create method sets the
 * shared static nl only while it constructs an instance. generate then writes, in order: the
 * package clause, the imports, the class-level annotations, the class header, and a constructor.
 * For container resources it also writes a field and a static getInstance factory. After that come
 * one annotated method per selected MethodNode and the closing brace. If the class node is
 * missing, including when the model is neither root nor container, the result is an empty string.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.Collection;
import java.util.List;

/**
 * Template class which is responsible for generating JAX-RS Rest Service code
 */

public class RestResourceTemplate
{
  /**
   * Shared across all callers. It is non-null only inside create, between the assignment and the
   * reset.
   */
  static String nl;
  /**
   * Synchronized so that concurrent calls cannot overwrite each other's nl while the constructor
   * runs. nl is cleared again before the instance is returned.
   */
  public static synchronized RestResourceTemplate create(String lineSeparator)
  {
    nl = lineSeparator;
    RestResourceTemplate result = new RestResourceTemplate();
    nl = null;
    return result;
  }

  /**
   * Evaluated once, when the class is initialized. It takes nl if nl is set at that moment,
   * otherwise the JVM "line.separator" system property. Every TEXT_ constant built from NL shares
   * that single separator.
   */
  public static final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * The TEXT_ fragments are pieces of the generated source. generate interleaves them with model
   * values, so changing one alters the layout of every generated class.
   */
  protected static final  String TEXT_1 = " ";  
  protected static final  String TEXT_2 = NL + "package ";
  protected static final  String TEXT_3 = ";";
  protected static final  String TEXT_4 = NL;
  protected static final  String TEXT_5 = NL + "import ";
  protected static final  String TEXT_6 = ";";
  protected static final  String TEXT_7 = NL + NL;
  protected static final  String TEXT_8 = NL + "@Path(\"";
  protected static final  String TEXT_9 = "\")";
  protected static final  String TEXT_10 = NL + "@Consumes(";
  protected static final  String TEXT_11 = ")";
  protected static final  String TEXT_12 = NL + "@Produces(";
  protected static final  String TEXT_13 = ")";
  protected static final  String TEXT_14 = NL;
  protected static final  String TEXT_15 = "public class ";
  protected static final  String TEXT_16 = " {";
  /**
   * Together with TEXT_18 this wraps the plain parameter names into one field declaration. For
   * example, "id, header" becomes "private String id, header;".
   */
  protected static final  String TEXT_17 = NL + "\t@SuppressWarnings(\"unused\")" + NL + "\tprivate String ";
  protected static final  String TEXT_18 = ";" + NL + "\t" + NL + "    /** Creates a new instance of ";
  protected static final  String TEXT_19 = " */" + NL + "    private ";
  protected static final  String TEXT_20 = "(";
  protected static final  String TEXT_21 = ") {" + NL + "\t\t";
  protected static final  String TEXT_22 =  NL + "    }";
  protected static final  String TEXT_23 = NL;
  protected static final  String TEXT_24 = "\t/**" + NL + "     * Default constructor. " + NL + "     */" + NL + "    public ";
  protected static final  String TEXT_25 = "() {" + NL + "        // TODO Auto-generated constructor stub" + NL + "    }";
  protected static final  String TEXT_26 = NL;
  protected static final  String TEXT_27 =  NL + "    /** Get instance of the ";
  protected static final  String TEXT_28 = " */" + NL + "    public static ";
  protected static final  String TEXT_29 = " getInstance(";
  /**
   * The factory body emitted here is only a comment plus a "return new" built from TEXT_31 to
   * TEXT_33. No persistence code is generated.
   */
  protected static final  String TEXT_30 = ") {" + NL + "        // The user may use some kind of persistence mechanism" + NL + "        // to store and restore instances of ";
  protected static final  String TEXT_31 = " class." + NL + "        return new ";
  protected static final  String TEXT_32 = "(";
  protected static final  String TEXT_33 = ");" + NL + "    }";
  protected static final  String TEXT_34 = NL;
  protected static final  String TEXT_35 = NL + "    /**" + NL + "     * Retrieves representation of an instance of ";
  protected static final  String TEXT_36 = NL + "     * @return an instance of ";
  protected static final  String TEXT_37 = NL + "     */";
  protected static final  String TEXT_38 = NL + "\t/**" + NL + "     * PUT method for updating or creating an instance of ";
  protected static final  String TEXT_39 = NL + "     * @";
  protected static final  String TEXT_40 = " content representation for the resource" + NL + "     * @return an HTTP response with content of the updated or created resource." + NL + "     */";
  protected static final  String TEXT_41 = NL + "\t/**" + NL + "     * DELETE method for resource ";
  protected static final  String TEXT_42 = NL + "     */";
  protected static final  String TEXT_43 = NL + "   /**" + NL + "     * POST method for creating an instance of ";
  protected static final  String TEXT_44 = NL + "     * @";
  protected static final  String TEXT_45 = " content representation for the new resource" + NL + "     * @return an HTTP response with content of the created resource" + NL + "     */";
  protected static final  String TEXT_46 = NL + "\t@";
  protected static final  String TEXT_47 = NL + "\t@Path(\"";
  protected static final  String TEXT_48 = "\")";
  protected static final  String TEXT_49 = NL + "\t@Consumes(";
  protected static final  String TEXT_50 = ")";
  protected static final  String TEXT_51 = NL + "\t@Produces(";
  protected static final  String TEXT_52 = ")";
  protected static final  String TEXT_53 = NL + "\tpublic ";
  protected static final  String TEXT_54 = " ";
  protected static final  String TEXT_55 = "(";
  protected static final  String TEXT_56 = ") { ";
  protected static final  String TEXT_57 = NL + "\t\treturn ";
  protected static final  String TEXT_58 = ".getInstance(";
  protected static final  String TEXT_59 = ");" + NL + "\t}" + NL + "\t";
  /**
   * The body for ordinary, non-sub-resource methods is a stub that throws
   * UnsupportedOperationException at runtime.
   */
  protected static final  String TEXT_60 = NL + "\t\t// TODO Auto-generated method stub" + NL + "\t\tthrow new UnsupportedOperationException();" + NL + "\t}";
  protected static final  String TEXT_61 = NL + "}";

	

	
	/**
	generate a string containing code for the jax-rs based service
	*/	
	public String generate(Object argument)
	  {
	    // Everything is appended to this single builder, and its content is returned only at the
	    // end. The leading TEXT_1 space therefore starts every non-empty result.
	    final StringBuilder stringBuffer = new StringBuilder();
	    stringBuffer.append(TEXT_1);
	 
	    /** The RESTServiceTemplateModel for this template instance */
	    RESTServiceTemplateModel model = (RESTServiceTemplateModel)argument;
	    // These flags drive every later branch. If both were true, the root branch below would
	    // still decide where the class node comes from.
	    boolean isRootResourceTypePattern = model.isRootResourceType();
	    boolean isContainerResourceTypePattern = model.isContainerResourceType();
	    
	    // resolve the class name for this template
	    String className = model.getClassName();
	    // Equals the class name, so POST comments refer to the generated class itself.
	    String itemClassName = className;
	    
	    // the class node for this template; stays null
	    // if the model is neither a root nor a container resource
	    
	    Node.ClassNode classNode = null;
	      
	    // resolve additional parameter list for each method
      // that should be lifted up onto the item resource class
	    // can be an empty string or NULL
	    
	    String commaSeperatedParamsWithType = null; 
	      // would look like: @PathParam("id") String id, @HeaderParam("basket") String header
	    String commaSeperatedParams = null; 
	      // would look like: id, header
	    
	    String[] paramsForItemConstructor = null;  
	      // an array of the parameter names following the above example would look like: {"id", "header"} 
	    
	    if (model.isRootResourceType()) 
	    {
	        // Root resources take no constructor parameters, so the three parameter variables stay
	        // null.
	        classNode = model.getClassNode();
	    } 
	    else if (model.isContainerResourceType()) 
	    {
	        // Container resources also take the constructor parameter strings. These are pasted
	        // verbatim into the field, the constructor and getInstance.
	        classNode = model.getClassNode();
	        commaSeperatedParamsWithType = model.getCommaSeperatedParamsForItemConstructorWithType();
	        commaSeperatedParams = model.getCommaSeperatedParamsForItemConstructor();
	        paramsForItemConstructor = model.getParamListForItemConstructor();
	    }
	      
	    // This covers models that are neither root nor container, and any model that returns no
	    // class node.
	    if(classNode == null)
	    {
	    	return "";
	    }
	    
	    String rootPath = classNode.getPath();
	    
	    // write the new java source file contents
	    String classConsumedMimeTypes = classNode.getConsumedMimeTypeString();
	    String classProducedMimeTypes = classNode.getProducedMimeTypeString();
	    StringBuilder stmts = new StringBuilder();
	    // Only the container branch sets paramsForItemConstructor, so a root resource never gets
	    // assignment statements.
	    boolean hasParameters = paramsForItemConstructor != null;
	      
	    if (hasParameters) 
	    {
	        // Builds one assignment per parameter, separated by a literal "\n" plus four spaces
	        // rather than NL. For example, {"id", "header"} gives "this.id = id;\n    this.header
	        // = header;".
	        int len = paramsForItemConstructor.length;
	        for (int i = 0 ; i < len ; i++) 
	        {
	            stmts.append("this.")
	                .append(paramsForItemConstructor[i])
	                .append(" = ")
	                .append(paramsForItemConstructor[i])
	                .append(';');
	            
	            // The separator is added only between entries, so the last assignment has no
	            // trailing newline.
	            if (i < paramsForItemConstructor.length - 1) 
	            {
	                stmts.append("\n    ");
	            }
	        }
	    }
	    
	    // When the name is null or empty, no package clause is written and the class lands in the
	    // default package.
	    String pkgName = model.getJavaPackageName();
	    if(pkgName != null && pkgName.length() > 0)
	    {
	    	stringBuffer.append(TEXT_2);
	    	stringBuffer.append(pkgName);
	    	stringBuffer.append(TEXT_3);
	    }
	    // Always written, so the imports start on a new line even without a package clause.
	    stringBuffer.append(TEXT_4);
	    // The collection must be non-null. Empty entries are skipped so that no bare "import ;" is
	    // written.
	    Collection<String> imports = model.getImports();
	    for (String importRes : imports)
	    {
	    	if(!importRes.isEmpty())
	    	{
	    		stringBuffer.append(TEXT_5);
	    		stringBuffer.append(importRes);
	    		stringBuffer.append(TEXT_6);
	    	}
	    }
	    	    
	    // Two line breaks separate the imports from the class annotations.
	    stringBuffer.append(TEXT_7);
	    
	    // Only root resources get a class-level @Path. A container's path comes from the method
	    // that returns it.
	    if(isRootResourceTypePattern)
	    {
	    	stringBuffer.append(TEXT_8);
	    	stringBuffer.append(rootPath);
	    	stringBuffer.append(TEXT_9);
	    }
	    
	    // The MIME string is inserted unchanged between the parentheses, so it must already be a
	    // valid annotation argument.
	    if(classConsumedMimeTypes != null && !classConsumedMimeTypes.isEmpty())
	    {
	    	stringBuffer.append(TEXT_10);
	    	stringBuffer.append(classConsumedMimeTypes);
	    	stringBuffer.append(TEXT_11);
	    }
	    if(classProducedMimeTypes != null && !classProducedMimeTypes.isEmpty())
	    {
	    	stringBuffer.append(TEXT_12);
	    	stringBuffer.append(classProducedMimeTypes);
	    	stringBuffer.append(TEXT_13);
	    }
	    // The class header always follows the optional annotations. TEXT_16 opens the class body,
	    // and TEXT_61 at the end closes it.
	    stringBuffer.append(TEXT_14);
	    stringBuffer.append(TEXT_15);
	    stringBuffer.append(className);
	    stringBuffer.append(TEXT_16);
	    
	    // A container gets a private constructor taking the typed parameters and running the
	    // assignments in stmts. A root gets a public no-argument constructor.
	    if (isContainerResourceTypePattern) 
	    {
	    	stringBuffer.append(TEXT_17);
	    	stringBuffer.append(commaSeperatedParams);
	    	stringBuffer.append(TEXT_18);
	    	stringBuffer.append(className);
	    	stringBuffer.append(TEXT_19);
	    	stringBuffer.append(className);
	    	stringBuffer.append(TEXT_20);
	    	stringBuffer.append(commaSeperatedParamsWithType);
	    	stringBuffer.append(TEXT_21);
	    	stringBuffer.append(stmts);
	    	stringBuffer.append(TEXT_22);
	    } 
	    else 
	    {
	        stringBuffer.append(TEXT_23);
	        stringBuffer.append(TEXT_24);
	        stringBuffer.append(className);
	        stringBuffer.append(TEXT_25);
	    }
	    stringBuffer.append(TEXT_26);
	    
	    // The static factory uses the same typed parameter list as the private constructor and
	    // forwards the plain names. Sub-resource methods elsewhere call it.
	    if (isContainerResourceTypePattern) 
	    {
	    	stringBuffer.append(TEXT_27);
	    	stringBuffer.append(className);
	    	stringBuffer.append(TEXT_28);
	    	stringBuffer.append(className);
	    	stringBuffer.append(" getInstance(");
	    	stringBuffer.append(commaSeperatedParamsWithType);
	    	stringBuffer.append(TEXT_30);
	    	stringBuffer.append(className);
	    	stringBuffer.append(TEXT_31);
	    	stringBuffer.append(className);
	    	stringBuffer.append(TEXT_32);
	    	stringBuffer.append(commaSeperatedParams);
	    	stringBuffer.append(TEXT_33);
	    }
	    	
    	// now we list that methods that exist on the 
	    // root class, possibly being lifted down onto this
	    // sub-resource level
	    List<Node.MethodNode> methodNodes = classNode.getMethodNodes();
	    // Methods are emitted in the order returned by the class node. The model decides which
	    // ones to skip.
	    for(Node.MethodNode methodNode : methodNodes)
	    {
	    	if(!model.shouldGenerateMethodNode(methodNode))
	        {
	        	continue;
	        }
	    		    
	        String methodConsumedMimeTypes = methodNode.getConsumedMimeTypeString();
	        String methodProducedMimeTypes = methodNode.getProducedMimeTypeString();    
	        String methodPath = methodNode.getPath();
	        String httpType = methodNode.getHttpMethodType();
	        String returnType = methodNode.getReturnType();
	        List<String> paramNames = methodNode.getParamNames();
	        // Only the first parameter name is used. It goes after "@" in the PUT and POST
	        // Javadoc. With no parameters it stays empty.
	        String paramName = "";
	        if (paramNames != null && paramNames.size() > 0)
	        {
	        	paramName = paramNames.get(0);
	        }
	        // newline
	        stringBuffer.append(TEXT_34);
	        
	        // httpType must be non-null because equals is called on it. Verbs other than GET, PUT,
	        // DELETE and POST get no Javadoc but still get their annotation below.
	        if(httpType.equals("GET"))
	        {
	        	stringBuffer.append(TEXT_35);
	        	stringBuffer.append(className);
	        	stringBuffer.append(TEXT_36);
	        	stringBuffer.append(returnType);
	        	stringBuffer.append(TEXT_37);
	        }
	        if(httpType.equals("PUT"))
	        {
	        	stringBuffer.append(TEXT_38);
	        	stringBuffer.append(className);
	        	stringBuffer.append(TEXT_39);
	        	stringBuffer.append(paramName);
	        	stringBuffer.append(TEXT_40);
	        }
	        if(httpType.equals("DELETE"))
	        {
	        	stringBuffer.append(TEXT_41);
	        	stringBuffer.append(className);
	        	stringBuffer.append(TEXT_42);
	        }
	        if(httpType.equals("POST"))
	        {
	        	stringBuffer.append(TEXT_43);
	        	// itemClassName equals className, so the POST comment names the generated class
	        	// itself.
	        	stringBuffer.append(itemClassName);
	        	stringBuffer.append(TEXT_44);
	        	stringBuffer.append(paramName);
	        	stringBuffer.append(TEXT_45);
	        }
	        // An empty verb writes no HTTP annotation. For example, "GET" produces "@GET".
	        if(!httpType.isEmpty())
	        {
	        	stringBuffer.append(TEXT_46);
	        	stringBuffer.append(httpType);
	        }
	        // A method-level @Path appears only for a non-empty path. It is appended to the class
	        // or container path.
	        if(methodPath != null && methodPath.length() > 0)
	        {
	        	stringBuffer.append(TEXT_47);
	        	stringBuffer.append(methodPath);
	        	stringBuffer.append(TEXT_48);
	        }
	        
	        if(methodConsumedMimeTypes != null && !methodConsumedMimeTypes.isEmpty())
	        {
	        	stringBuffer.append(TEXT_49);
	        	stringBuffer.append(methodConsumedMimeTypes);
	        	stringBuffer.append(TEXT_50);
	        }
	        	if(methodProducedMimeTypes != null && !methodProducedMimeTypes.isEmpty())
	            {
	        	stringBuffer.append(TEXT_51);
	        	stringBuffer.append(methodProducedMimeTypes);
	        	stringBuffer.append(TEXT_52);
	        	}
	        	// newline
	        	stringBuffer.append(TEXT_53);
	        	// The unqualified return type relies on the imports written earlier to resolve in
	        	// the generated file.
	        	stringBuffer.append(methodNode.getUnqualifiedReturnType());
	        	stringBuffer.append(TEXT_54);
	        	stringBuffer.append(methodNode.getName());
	        	stringBuffer.append(TEXT_55);
	        	stringBuffer.append(methodNode.buildCommaSeparatedParamList());
	        	stringBuffer.append(TEXT_56);
	        	
	        	// We have to work out whether this is a traditional method
	            // or a sub-resource method, so that we can add in the necessary
	            // passthrough call.
	            if (methodNode.isSubResourceMethod())
	            {
	            	// this is a sub-resource method
	            	stringBuffer.append(TEXT_57);
	            	// Sub-resource methods delegate to the static getInstance of the item class
	            	// they return, passing their own parameter names.
	            	stringBuffer.append(methodNode.getUnqualifiedReturnType());
	            	// Produces, for example, "return ItemResource.getInstance(id, header);" from
	            	// the parameter names ["id", "header"]. The arguments must match the item
	            	// class's factory signature.
	            	stringBuffer.append(TEXT_58);
	            	stringBuffer.append(String.join(", ", paramNames));
	            	stringBuffer.append(TEXT_59);
	            }
	            else
	            {
	            	// this is any other method
	            	stringBuffer.append(TEXT_60);
	            }
	        
			}

			// Closes the class body opened by TEXT_16.
			stringBuffer.append(TEXT_61);
			return stringBuffer.toString();
		}
		
	
	
}
