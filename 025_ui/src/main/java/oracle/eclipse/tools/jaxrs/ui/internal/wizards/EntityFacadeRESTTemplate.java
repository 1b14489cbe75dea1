/*
 * Builds the Java source of a JAX-RS resource class that is also a @Stateless bean wrapping a JPA
 * EntityManager for one entity type. generate reads the model's ClassNode and entity name, then
 * writes the package line, the imports, the class-level annotations, an injected EntityManager, an
 * entityClass field and a default constructor. Each accepted method node becomes an annotated
 * method whose single-statement body is picked by its EntityMethodType: persist, merge, remove,
 * find, or a criteria query that returns all rows.
 */
package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.Collection;

public class EntityFacadeRESTTemplate
{
    /**
     * Shared static that is read when NL is initialized; create assigns it around construction and
     * then resets it.
     */
    static String nl;

    /**
     * Fixed once, at class initialization: nl if it is non-null then, otherwise the system
     * line.separator property.
     */
    public static final String NL = nl == null ? (System.getProperties().getProperty( "line.separator" )) : nl;

    protected static final String TEXT_1 = "package ";
    protected static final String TEXT_2 = ";";
    protected static final String TEXT_3 = NL;
    protected static final String TEXT_4 = NL + "import ";
    protected static final String TEXT_5 = ";";
    protected static final String TEXT_6 = NL + NL
            +  NL + "@Stateless"
            +  NL + "@Path(\"";
    protected static final String TEXT_7 = "\")";
    protected static final String TEXT_8 = NL + "@Consumes(";
    protected static final String TEXT_9 = ")";
    protected static final String TEXT_10 = NL + "@Produces(";
    protected static final String TEXT_11 = ")";
    protected static final String TEXT_12 = NL;
    protected static final String TEXT_13 = "public class ";
    protected static final String TEXT_14 = " {"
            +  NL + "\t@PersistenceContext(unitName = \"";
    protected static final String TEXT_15 = "\")"
            +  NL + "\tprivate EntityManager entityManager;"
            +  NL + "\tprivate Class<";
    protected static final String TEXT_16 = "> entityClass = ";
    protected static final String TEXT_17 = ".class;"
            +  NL + "\t";
    protected static final String TEXT_18 = NL;
    protected static final String TEXT_19 = "\t/**"
            +  NL + "     * Default constructor. "
            +  NL + "     */"
            +  NL + "    public ";
    protected static final String TEXT_20 = "() {"
            +  NL + "        // TODO Auto-generated constructor stub"
            +  NL + "    }"
            +  NL;
    protected static final String TEXT_21 = NL + "\t@";
    protected static final String TEXT_22 = NL + "\t@Path(\"";
    protected static final String TEXT_23 = "\")";
    protected static final String TEXT_24 = NL + "\t@Consumes(";
    protected static final String TEXT_25 = ")";
    protected static final String TEXT_26 = NL + "\t@Produces(";
    protected static final String TEXT_27 = ")";
    protected static final String TEXT_28 = NL + "\tpublic ";
    protected static final String TEXT_29 = " ";
    protected static final String TEXT_30 = "(";
    /**
     * Ends with a line break and two tabs so that the body statement from TEXT_32 to TEXT_37
     * starts indented.
     */
    protected static final String TEXT_31 = ") {"
            +  NL + "\t\t";
    /**
     * The persist and merge bodies use a variable named entity, and the remove and find bodies use
     * one named id. The generated code compiles only if the parameter list declares those names.
     */
    protected static final String TEXT_32 = "entityManager.persist(entity);";
    protected static final String TEXT_33 = "entityManager.merge(entity);";
    /**
     * The generated remove looks the entity up by its id so that remove receives a managed instance.
     */
    protected static final String TEXT_34 = "entityManager.remove(entityManager.find(entityClass, id));";
    protected static final String TEXT_35 = "return entityManager.find(entityClass, id);";
    /**
     * FINDALL body: for entity Book it declares CriteriaQuery<Book> cquery over entityClass,
     * selects from that root and returns the query's result list.
     */
    protected static final String TEXT_36 = "CriteriaQuery<";
    protected static final String TEXT_37 = "> cquery = entityManager.getCriteriaBuilder().createQuery(entityClass);"
            +  NL + "        cquery.select(cquery.from(entityClass));"
            +  NL + "        return entityManager.createQuery(cquery).getResultList();";
    /**
     * Closes every generated method, including one whose switch case added no statement.
     */
    protected static final String TEXT_38 = " "
            +  NL + "\t}"
            +  NL + "\t";
    protected static final String TEXT_39 = NL + "}";

    /**
     * Assigns the shared nl only during construction and then clears it; synchronized so that
     * concurrent callers do not overlap on that static.
     */
    public static synchronized EntityFacadeRESTTemplate create( String lineSeparator )
    {
        nl = lineSeparator;
        EntityFacadeRESTTemplate result = new EntityFacadeRESTTemplate();
        nl = null;
        return result;
    }

    /**
     * argument must be a RESTServiceTemplateModel. Returns an empty string when the class node or
     * the entity name is null; otherwise returns the full source.
     */
    public String generate( Object argument )
    {
        final StringBuilder stringBuffer = new StringBuilder();

        RESTServiceTemplateModel model = (RESTServiceTemplateModel) argument;
        // Unlike the container template, the class name comes from the model itself rather than
        // from the class node.
        final String className = model.getClassName();
        Node.ClassNode classNode = model.getClassNode();
        if ( classNode == null )
        {
            return "";
        }

        String entityName = model.getEntityName();
        if ( entityName == null )
        {
            return "";
        }

        final String rootPath = classNode.getPath();
        final String classConsumedMimeTypes = classNode.getConsumedMimeTypeString();
        final String classProducedMimeTypes = classNode.getProducedMimeTypeString();

        // Package Declaration
        String pkgName = model.getJavaPackageName();
        // A null or empty package name omits the package line; TEXT_3 still adds the line break.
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
            // Blank imports are skipped so that no empty import statement is written.
            if ( !importRes.isEmpty() )
            {
                stringBuffer.append( TEXT_4 );
                stringBuffer.append( importRes );
                stringBuffer.append( TEXT_5 );
            }
        }
        stringBuffer.append( TEXT_6 );
        stringBuffer.append( rootPath );
        stringBuffer.append( TEXT_7 );
        if ( classConsumedMimeTypes != null && !classConsumedMimeTypes.isEmpty() )
        {
            stringBuffer.append( TEXT_8 );
            stringBuffer.append( classConsumedMimeTypes );
            stringBuffer.append( TEXT_9 );
        }
        if ( classProducedMimeTypes != null && !classProducedMimeTypes.isEmpty() )
        {
            stringBuffer.append( TEXT_10 );
            stringBuffer.append( classProducedMimeTypes );
            stringBuffer.append( TEXT_11 );
        }
        stringBuffer.append( TEXT_12 );
        stringBuffer.append( TEXT_13 );
        stringBuffer.append( className );
        stringBuffer.append( TEXT_14 );
        // The persistence unit name is inserted verbatim into the annotation; StringBuilder would
        // write a null name as the text null.
        stringBuffer.append( model.getPersistanceUnitName() );
        stringBuffer.append( TEXT_15 );
        stringBuffer.append( entityName );
        stringBuffer.append( TEXT_16 );
        stringBuffer.append( entityName );
        stringBuffer.append( TEXT_17 );
        stringBuffer.append( TEXT_18 );
        stringBuffer.append( TEXT_19 );
        stringBuffer.append( className );
        stringBuffer.append( TEXT_20 );
        // Methods
        for ( Node.MethodNode methodNode : classNode.getMethodNodes() )
        {
            // Rejected method nodes produce no output.
            if ( !model.shouldGenerateMethodNode( methodNode ) )
            {
                continue;
            }
            String methodConsumedMimeTypes = methodNode.getConsumedMimeTypeString();
            String methodProducedMimeTypes = methodNode.getProducedMimeTypeString();
            String methodPath = methodNode.getPath();
            String httpType = methodNode.getHttpMethodType();
            // An empty HTTP type drops only the @ annotation line; the method is still generated.
            if ( !httpType.isEmpty() )
            {
                stringBuffer.append( TEXT_21 );
                stringBuffer.append( httpType );
            }
            if ( methodPath != null && methodPath.length() > 0 )
            {
                stringBuffer.append( TEXT_22 );
                stringBuffer.append( methodPath );
                stringBuffer.append( TEXT_23 );
            }
            if ( methodConsumedMimeTypes != null && !methodConsumedMimeTypes.isEmpty() )
            {
                stringBuffer.append( TEXT_24 );
                stringBuffer.append( methodConsumedMimeTypes );
                stringBuffer.append( TEXT_25 );
            }
            if ( methodProducedMimeTypes != null && !methodProducedMimeTypes.isEmpty() )
            {
                stringBuffer.append( TEXT_26 );
                stringBuffer.append( methodProducedMimeTypes );
                stringBuffer.append( TEXT_27 );
            }
            stringBuffer.append( TEXT_28 );
            stringBuffer.append( methodNode.getUnqualifiedReturnType() );
            stringBuffer.append( TEXT_29 );
            stringBuffer.append( methodNode.getName() );
            stringBuffer.append( TEXT_30 );
            stringBuffer.append( methodNode.buildCommaSeparatedParamList() );
            stringBuffer.append( TEXT_31 );

            // Every method node that reaches this point must be a Node.EntityMethodNode, otherwise
            // the cast throws ClassCastException.
            Node.EntityMethodNode entityMethodNode = (Node.EntityMethodNode) methodNode;
            Node.EntityMethodType entityMethodType = entityMethodNode.getMethodType();

            // Each case appends exactly one statement. An unmatched type appends nothing, which
            // leaves the method body empty before TEXT_38 closes it.
            switch ( entityMethodType )
            {
                case PERSIST:
                {
                    stringBuffer.append( TEXT_32 );
                    break;
                }
                case MERGE:
                {
                    stringBuffer.append( TEXT_33 );
                    break;
                }
                case REMOVE:
                {
                    stringBuffer.append( TEXT_34 );
                    break;
                }
                case FIND:
                {
                    stringBuffer.append( TEXT_35 );
                    break;
                }
                case FINDALL:
                {
                    stringBuffer.append( TEXT_36 );
                    stringBuffer.append( entityName );
                    stringBuffer.append( TEXT_37 );
                    break;
                }
                default:
                    break;
            }

            stringBuffer.append( TEXT_38 );
        }
        // Closes the generated class after the last method.
        stringBuffer.append( TEXT_39 );
        return stringBuffer.toString();
    }
}
