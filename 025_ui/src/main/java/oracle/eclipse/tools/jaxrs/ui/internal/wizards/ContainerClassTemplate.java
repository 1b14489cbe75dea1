/*
 * Builds the Java source text of a JAX-RS container resource class from a RESTServiceTemplateModel
 * by appending fixed text fragments and model values to one StringBuilder. generate reads the
 * model's container ClassNode and writes, in order, the package line, the imports, and the
 * class-level @Path, @Consumes and @Produces annotations. It then writes the class header with an
 * injected UriInfo field and a default constructor, followed by one block for each method node the
 * model accepts. Each method block gets a Javadoc chosen by HTTP type, its annotations and
 * signature, and a body that either returns an item instance or throws
 * UnsupportedOperationException.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.Collection;
import java.util.List;

public class ContainerClassTemplate
{
    /**
     * Shared static that is read when NL is initialized; create assigns it around construction and
     * then sets it back to null.
     */
    static String nl;

    /**
     * Resolved once, at class initialization: nl if it is non-null at that moment, otherwise the
     * system line.separator property. Every fragment below concatenates this value, so all
     * generated lines use the same separator.
     */
    public static final String NL = nl == null ? (System.getProperties().getProperty( "line.separator" )) : nl; //$NON-NLS-1$

    protected static final String TEXT_1 = "package "; //$NON-NLS-1$
    protected static final String TEXT_2 = ";"; //$NON-NLS-1$
    protected static final String TEXT_3 = NL;
    /**
     * Starts with NL so that each import lands on its own line after the package line; TEXT_5
     * closes it with the semicolon.
     */
    protected static final String TEXT_4 = NL + "import "; //$NON-NLS-1$
    protected static final String TEXT_5 = ";"; //$NON-NLS-1$
    protected static final String TEXT_6 = NL + NL + "@Path(\""; //$NON-NLS-1$
    protected static final String TEXT_7 = "\") "; //$NON-NLS-1$
    protected static final String TEXT_8 = NL + "@Consumes("; //$NON-NLS-1$
    protected static final String TEXT_9 = ")"; //$NON-NLS-1$
    protected static final String TEXT_10 = NL + "@Produces("; //$NON-NLS-1$
    protected static final String TEXT_11 = ")"; //$NON-NLS-1$
    protected static final String TEXT_12 = NL;
    protected static final String TEXT_13 = "public class "; //$NON-NLS-1$
    protected static final String TEXT_14 = " {"; //$NON-NLS-1$
    /**
     * Emitted only for the client container pattern, directly before TEXT_16, so it annotates the
     * UriInfo field that is always declared.
     */
    protected static final String TEXT_15 = NL + "    @SuppressWarnings(\"unused\")"; //$NON-NLS-1$
    protected static final String TEXT_16 = NL + "    @Context" + NL + "    private UriInfo context;" + NL + "    "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    protected static final String TEXT_17 = NL;
    /**
     * TEXT_18 and TEXT_19 wrap the class name to form a no-argument constructor; for example,
     * class name Items yields public Items() { ... }.
     */
    protected static final String TEXT_18 = "\t/**" + NL //$NON-NLS-1$
            + "     * Default constructor. "+NL + "     */" + NL //$NON-NLS-1$ //$NON-NLS-2$
            + "    public ";                                                          //$NON-NLS-1$
    protected static final String TEXT_19 = "() {" + NL //$NON-NLS-1$
            + "        // TODO Auto-generated constructor stub" + NL + "    }"; //$NON-NLS-1$ //$NON-NLS-2$
    protected static final String TEXT_20 = NL;
    /**
     * The Javadoc fragments are grouped by HTTP method: GET uses TEXT_21 to TEXT_23, PUT uses 24
     * to 26, DELETE uses 27 and 28, and POST uses 29 to 31.
     */
    protected static final String TEXT_21 = NL + "    /**" + NL //$NON-NLS-1$
            + "     * Retrieves representation of an instance of "; //$NON-NLS-1$
    protected static final String TEXT_22 = NL + "     * @return an instance of "; //$NON-NLS-1$
    protected static final String TEXT_23 = NL + "     */"; //$NON-NLS-1$
    protected static final String TEXT_24 = NL + "\t/**" + NL //$NON-NLS-1$
            + "     * PUT method for updating or creating an instance of "; //$NON-NLS-1$
    protected static final String TEXT_25 = NL + "     * @"; //$NON-NLS-1$
    protected static final String TEXT_26 = " content representation for the resource"+NL + //$NON-NLS-1$
            "     * @return an HTTP response with content of the updated or created resource." + //$NON-NLS-1$
            NL + "     */"; //$NON-NLS-1$
    protected static final String TEXT_27 = NL + "\t/**" + NL //$NON-NLS-1$
            + "     * DELETE method for resource "; //$NON-NLS-1$
    protected static final String TEXT_28 = NL + "     */"; //$NON-NLS-1$
    protected static final String TEXT_29 = NL + "   /**" + NL //$NON-NLS-1$
            + "     * POST method for creating an instance of "; //$NON-NLS-1$
    protected static final String TEXT_30 = NL + "     * @"; //$NON-NLS-1$
    protected static final String TEXT_31 = " content representation for the new resource"+NL + //$NON-NLS-1$
            "     * @return an HTTP response with content of the created resource"+NL+"     */"; //$NON-NLS-1$ //$NON-NLS-2$
    protected static final String TEXT_32 = NL + "\t@"; //$NON-NLS-1$
    protected static final String TEXT_33 = NL + "\t@Path(\""; //$NON-NLS-1$
    protected static final String TEXT_34 = "\")"; //$NON-NLS-1$
    protected static final String TEXT_35 = NL + "\t@Consumes("; //$NON-NLS-1$
    protected static final String TEXT_36 = ")"; //$NON-NLS-1$
    protected static final String TEXT_37 = NL + "\t@Produces("; //$NON-NLS-1$
    protected static final String TEXT_38 = ")"; //$NON-NLS-1$
    /**
     * TEXT_39 to TEXT_42 form the signature public ReturnType name(params) {, and the body
     * fragment that follows closes it.
     */
    protected static final String TEXT_39 = NL + "\tpublic "; //$NON-NLS-1$
    protected static final String TEXT_40 = " "; //$NON-NLS-1$
    protected static final String TEXT_41 = "("; //$NON-NLS-1$
    protected static final String TEXT_42 = ") { "; //$NON-NLS-1$
    /**
     * Sub-resource body: with item class Item and arguments a, b it yields return
     * Item.getInstance(a, b); and TEXT_45 then closes the method.
     */
    protected static final String TEXT_43 = NL + "\t\treturn "; //$NON-NLS-1$
    protected static final String TEXT_44 = ".getInstance("; //$NON-NLS-1$
    protected static final String TEXT_45 = ");" + NL + "\t}" + NL + "\t"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    /**
     * Body for every method that is not a sub-resource method: a stub that throws
     * UnsupportedOperationException, followed by the closing brace.
     */
    protected static final String TEXT_46 = NL + "\t\t// TODO Auto-generated method stub" + NL + "\t\tthrow new UnsupportedOperationException();" + NL + "\t}"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    protected static final String TEXT_47 = NL + "}"; //$NON-NLS-1$

    /**
     * Holds the supplied separator in the shared nl only while the instance is constructed, then
     * resets nl to null. It is synchronized so that concurrent callers do not overlap on that
     * static.
     */
    public static synchronized ContainerClassTemplate create( String lineSeparator )
    {
        nl = lineSeparator;
        ContainerClassTemplate result = new ContainerClassTemplate();
        nl = null;
        return result;
    }

    /**
     * argument must be a RESTServiceTemplateModel, otherwise the cast throws ClassCastException.
     * Returns an empty string when there is no container class node; otherwise returns the
     * complete source text.
     */
    public String generate( Object argument )
    {
        final StringBuilder stringBuffer = new StringBuilder();
        RESTServiceTemplateModel model = (RESTServiceTemplateModel) argument;
        Node.ClassNode classNode = model.getContainerClassNode();
        if ( classNode == null )
        {
            return "";
        }
        // className names the container class and itemClassName names the item class. The POST
        // Javadoc and sub-resource bodies use the item name, while the other Javadocs and the
        // constructor use the container name.
        String className = classNode.getName();
        String itemClassName = model.getClassName();
        String containerPath = classNode.getPath();
        String classConsumedMimeTypes = classNode.getConsumedMimeTypeString();
        String classProducedMimeTypes = classNode.getProducedMimeTypeString();
        boolean isClientContainerPatternType = model.isClientContainerPatternType();
        String commaSeperatedParams = model.getCommaSeperatedParamsForItemConstructor();

        /* Package Declaration */
        String pkgName = model.getJavaPackageName();
        // A null or empty package name skips the package line, which leaves the class in the
        // default package; TEXT_3 still adds a line break.
        if ( pkgName != null && pkgName.length() > 0 )
        {
            stringBuffer.append( TEXT_1 );
            stringBuffer.append( pkgName );
            stringBuffer.append( TEXT_2 );
        }

        stringBuffer.append( TEXT_3 );

        // Imports
        Collection<String> imports = model.getImports();
        for ( String importRes : imports )
        {
            // Empty import strings are skipped so that no bare import ; line is produced.
            if (!importRes.isEmpty( ))
            {
                stringBuffer.append( TEXT_4 );
                stringBuffer.append( importRes );
                stringBuffer.append( TEXT_5 );
            }
        }
        stringBuffer.append( TEXT_6 );
        stringBuffer.append( containerPath );
        stringBuffer.append( TEXT_7 );
        // Mime-type annotations are emitted only for non-null, non-empty strings, and the string
        // is inserted verbatim inside the parentheses.
        if ( classConsumedMimeTypes != null && !classConsumedMimeTypes.isEmpty( ) )
        {
            stringBuffer.append( TEXT_8 );
            stringBuffer.append( classConsumedMimeTypes );
            stringBuffer.append( TEXT_9 );
        }
        if ( classProducedMimeTypes != null && !classProducedMimeTypes.isEmpty( ) )
        {
            stringBuffer.append( TEXT_10 );
            stringBuffer.append( classProducedMimeTypes );
            stringBuffer.append( TEXT_11 );
        }
        stringBuffer.append( TEXT_12 );
        stringBuffer.append( TEXT_13 );
        stringBuffer.append( className );
        stringBuffer.append( TEXT_14 );
        if (isClientContainerPatternType)
        {
            stringBuffer.append( TEXT_15 );
        }
        stringBuffer.append( TEXT_16 );
        stringBuffer.append( TEXT_17 );
        stringBuffer.append( TEXT_18 );
        stringBuffer.append( className );
        stringBuffer.append( TEXT_19 );

        // Methods
        for (Node.MethodNode methodNode: classNode.getMethodNodes( ))
        {
            // Method nodes that the model rejects produce no output at all.
            if (!model.shouldGenerateMethodNode( methodNode )) continue;
            
            
            String methodConsumedMimeTypes = methodNode.getConsumedMimeTypeString( );
            String methodProducedMimeTypes = methodNode.getProducedMimeTypeString( );
            String methodPath = methodNode.getPath( );
            
            String httpType = methodNode.getHttpMethodType();
            String returnType = methodNode.getReturnType();
            List<String> paramNames = methodNode.getParamNames();
            // Only the first parameter name feeds the PUT and POST Javadoc; with no parameters it
            // stays empty.
            String paramName = "";
            if (paramNames!=null && paramNames.size( )>0)
            {
                paramName = paramNames.get( 0 );
            }

            stringBuffer.append( TEXT_20 );
            // httpType must be non-null. These are independent, case-sensitive exact matches, so a
            // type other than GET, PUT, DELETE or POST gets no Javadoc.
            if (httpType.equals( "GET" ))
            {
                stringBuffer.append( TEXT_21 );
                stringBuffer.append( className );
                stringBuffer.append( TEXT_22 );
                stringBuffer.append( returnType );
                stringBuffer.append( TEXT_23 );
            }
            if (httpType.equals( "PUT" ))
            {
                stringBuffer.append( TEXT_24 );
                stringBuffer.append( className );
                stringBuffer.append( TEXT_25 );
                stringBuffer.append( paramName );
                stringBuffer.append( TEXT_26 );
            }
            if (httpType.equals( "DELETE" ))
            {
                stringBuffer.append( TEXT_27 );
                stringBuffer.append( className );
                stringBuffer.append( TEXT_28 );
            }
            
            if (httpType.equals( "POST" ))
            {
                stringBuffer.append( TEXT_29 );
                stringBuffer.append( itemClassName );
                stringBuffer.append( TEXT_30 );
                stringBuffer.append( paramName );
                stringBuffer.append( TEXT_31 );
            }
            
            // An empty HTTP type suppresses only the annotation; the method itself is still
            // emitted.
            if (!httpType.isEmpty( ))
            {
                stringBuffer.append( TEXT_32 );
                stringBuffer.append( httpType );
            }
            if ( methodPath != null && methodPath.length( ) > 0 )
            {
                stringBuffer.append( TEXT_33 );
                stringBuffer.append( methodPath );
                stringBuffer.append( TEXT_34 );
            }
            if ( methodConsumedMimeTypes != null && !methodConsumedMimeTypes.isEmpty( ) )
            {
                stringBuffer.append( TEXT_35 );
                stringBuffer.append( methodConsumedMimeTypes );
                stringBuffer.append( TEXT_36 );
            }
            if ( methodProducedMimeTypes != null && !methodProducedMimeTypes.isEmpty( ) )
            {
                stringBuffer.append( TEXT_37 );
                stringBuffer.append( methodProducedMimeTypes );
                stringBuffer.append( TEXT_38 );
            }
            stringBuffer.append( TEXT_39 );
            stringBuffer.append( methodNode.getUnqualifiedReturnType( ) );
            stringBuffer.append( TEXT_40 );
            stringBuffer.append( methodNode.getName( ) );
            stringBuffer.append( TEXT_41 );
            stringBuffer.append( methodNode.buildCommaSeparatedParamList( ) );
            stringBuffer.append( TEXT_42 );
            // The body is chosen by the node's sub-resource flag and not by its HTTP type.
            if (methodNode.isSubResourceMethod())
            {
              stringBuffer.append( TEXT_43 );
              stringBuffer.append( itemClassName );
              stringBuffer.append( TEXT_44 );
              stringBuffer.append(commaSeperatedParams);
              stringBuffer.append( TEXT_45 );
            }
            else
            {
                stringBuffer.append( TEXT_46 );
            }
        }
        // Closes the generated class after the last method block.
        stringBuffer.append( TEXT_47 );
        return stringBuffer.toString( );
    }
}
