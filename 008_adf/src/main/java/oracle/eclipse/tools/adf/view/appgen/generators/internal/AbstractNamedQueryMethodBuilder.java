/*
 * Turns a JPA named query into the parts of a generated finder method: the return type, the
 * parameter list with and without types, and a body that calls em.createNamedQuery. The
 * constructor first has the nested JPQLHelper parse the query against the project's persistence
 * unit. The helper records the statement kind, the distinct input parameters, their resolved types
 * and the Java names chosen for them, and computeMethodInfo then reads that data. Only a SELECT
 * statement fills the four method fields; for any other statement they stay null. The signature
 * and the body loop over the same parameter collection, so arguments and setParameter calls appear
 * in the same order.
 */
package oracle.eclipse.tools.adf.view.appgen.generators.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.eclipse.tools.adf.view.appgen.templating.EntityTemplateBean;
import oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder;

import org.eclipse.jpt.jpa.core.JpaProject;
import org.eclipse.jpt.jpa.core.context.NamedQuery;
import org.eclipse.jpt.jpa.core.jpql.spi.GenericMappingBuilder;
import org.eclipse.jpt.jpa.core.jpql.spi.JpaManagedTypeProvider;
import org.eclipse.jpt.jpa.core.jpql.spi.JpaQuery;
import org.eclipse.jpt.jpa.gen.internal.util.EntityGenTools;
import org.eclipse.jpt.jpa.gen.internal.util.StringUtil;
import org.eclipse.persistence.jpa.jpql.parser.AbstractTraverseChildrenVisitor;
import org.eclipse.persistence.jpa.jpql.parser.AnonymousExpressionVisitor;
import org.eclipse.persistence.jpa.jpql.parser.DefaultJPQLGrammar;
import org.eclipse.persistence.jpa.jpql.parser.DeleteStatement;
import org.eclipse.persistence.jpa.jpql.parser.Expression;
import org.eclipse.persistence.jpa.jpql.parser.InputParameter;
import org.eclipse.persistence.jpa.jpql.parser.JPQLExpression;
import org.eclipse.persistence.jpa.jpql.parser.SelectStatement;
import org.eclipse.persistence.jpa.jpql.parser.UpdateStatement;
import org.eclipse.persistence.jpa.jpql.tools.DefaultJPQLQueryHelper;
import org.eclipse.persistence.jpa.jpql.tools.spi.IType;

public abstract class AbstractNamedQueryMethodBuilder implements IMethodBuilder {

    /**
     * Prefix cut from resolved parameter type names so that java.lang types appear by simple name
     * in the signature; for example, java.lang.String becomes String.
     */
    private static final String JAVA_LANG_STR = "java.lang."; //$NON-NLS-1$
    /**
     * Parse results shared by both compute methods; parseQuery fills them in the constructor
     * before anything reads them.
     */
    private final JPQLHelper _jpqlHelper = new JPQLHelper();

    /**
     * These four method parts are written once during construction, and only when the query is a
     * SELECT.
     */
    private String _returnType;
    private String _signature;
    private String _signatureNoTypes;
    private String _impl;

    
    @SuppressWarnings("static-access")
    public AbstractNamedQueryMethodBuilder(final EntityTemplateBean entityTB, final NamedQuery query, final JpaProject jpaProject) {
        // Parsing must come first, because computeMethodInfo reads the statement kind and the
        // parameter maps that the helper sets here.
        this._jpqlHelper.parseQuery(jpaProject, query);
        computeMethodInfo(entityTB, query);
    }

    private void computeMethodInfo(final EntityTemplateBean entityTB, final NamedQuery query) {
        // Only SELECT gets a method; DELETE, UPDATE and UNKNOWN fall to the default branch, so
        // every getter returns null.
        switch (this._jpqlHelper.queryType) {
        case SELECT:
            StringBuilder sb = new StringBuilder();
            // For an entity whose simple name is Employee this gives List<Employee>, which matches
            // the getResultList call in the body.
            sb.append("List<").append(entityTB.getSimpleName()).append('>');
            this._returnType = sb.toString();
            computeSelectStmtSignature(query);
            computeSelectStmtImpl(query);
            break;
        default:
            break;
        }
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getAccess()
     */
    @Override
    public String getAccess() {
        return "public"; //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getReturnType()
     */
    @Override
    public String getReturnType() {
        return this._returnType;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getSignature()
     */
    @Override
    public String getSignature() {
        return this._signature;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getSignatureNoTypes()
     */
    @Override
    public String getSignatureNoTypes() {
        return this._signatureNoTypes;
    }

    /* (non-Javadoc)
     * @see oracle.eclipse.tools.common.services.appgen.templating.IMethodBuilder#getImpl()
     */
    @Override
    public String getImpl() {
        return this._impl;
    }
    
    private void computeSelectStmtSignature(final NamedQuery query) {
        StringBuilder signature = new StringBuilder();
        StringBuilder signatureNoTypes = new StringBuilder();
        signature.append("get"); //$NON-NLS-1$
        String queryName = query.getName();
        // The query name is turned into a Java identifier with no names to avoid, then underscores
        // are removed, giving the part after get.
        queryName = EntityGenTools.convertToUniqueJavaStyleIdentifier(queryName, true, Collections.<String> emptySet());
        queryName = removeUnderscore(queryName, true);

        signature.append(queryName);
        signature.append('(');
        // The typeless form shares the same prefix up to the open parenthesis.
        signatureNoTypes.append(signature.toString());

        // parameters may be an empty list; paramNameMap is only created once a parameter exists,
        // so this guard also keeps it from being read while null.
        if (this._jpqlHelper.parameters != null && this._jpqlHelper.parameters.size() > 0) {
            for (final InputParameter param : this._jpqlHelper.parameters) {
                String paramName = this._jpqlHelper.paramNameMap.get(param);
                // Parameters that are neither named nor positional get no name in parseQuery, so
                // they are left out here and in the body alike.
                if (paramName == null) {
                    continue;
                }
                IType type = this._jpqlHelper.paramMap.get(param);
                String typeName = type.getName();
                // Example: named :name of type java.lang.String and positional ?1 of type
                // java.lang.Integer give (String name, Integer param1) and (name, param1).
                if (typeName.startsWith(JAVA_LANG_STR)) {
                    signature.append(typeName.substring(JAVA_LANG_STR.length()));
                } else {
                    signature.append(typeName);
                }
                signature.append(' ').append(paramName);
                signatureNoTypes.append(paramName);
                signature.append(", "); //$NON-NLS-1$
                signatureNoTypes.append(", ");
            }
            // Each parameter appends a trailing separator, so the last ", " is cut; when every
            // parameter was skipped, none was added and nothing is removed.
            if (signature.toString().endsWith(", ")) { //$NON-NLS-1$
                int len = signature.length();
                signature.delete(len - 2, len);
            }
            if (signatureNoTypes.toString().endsWith(", ")) {
                int len = signatureNoTypes.length();
                signatureNoTypes.delete(len - 2, len);
            }
        }
        signature.append(')');
        signatureNoTypes.append(')');
        this._signature = signature.toString();
        this._signatureNoTypes = signatureNoTypes.toString();
    }

    private void computeSelectStmtImpl(final NamedQuery query) {
        StringBuilder impl = new StringBuilder();
        // The body is one chained return that uses the raw query name rather than the converted
        // identifier; with the example parameters it reads return
        // em.createNamedQuery("Q").setParameter("name", name).setParameter(1,
        // param1).getResultList();
        impl.append("return em.createNamedQuery(\"").append(query.getName()).append("\")"); //$NON-NLS-1$ //$NON-NLS-2$

        if (this._jpqlHelper.parameters != null && this._jpqlHelper.parameters.size() > 0) {
            for (final InputParameter param : this._jpqlHelper.parameters) {
                String paramName = this._jpqlHelper.paramNameMap.get(param);
                if (paramName == null) {
                    continue;
                }
                impl.append(".setParameter(");
                // Named parameters are bound by name as a string literal, and positional ones by
                // the number after the ?, so ?1 becomes the int literal 1.
                if (param.isNamed()) {
                    impl.append("\"").append(paramName).append("\"");
                } else if (param.isPositional()) {
                    impl.append(param.getParameter().substring(1));
                }
                impl.append(", ").append(paramName).append(")");
            }
        }
        impl.append(".getResultList();");
        this._impl = impl.toString();
    }

    /**
     * Splits on underscores and joins the tokens, passing each through StringUtil.initUpper when
     * the flag is set; StringTokenizer drops empty tokens, so "a__b" yields only "a" and "b", and
     * leading or trailing underscores vanish.
     */
    @SuppressWarnings("static-access")
    private static String removeUnderscore(String str, final boolean capitalizeTokensFirstLetter) {
        StringBuilder sb = new StringBuilder();

        StringTokenizer st = new StringTokenizer(str, "_"); //$NON-NLS-1$
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (capitalizeTokensFirstLetter) {
                token = StringUtil.initUpper(token);
            }
            sb.append(token);
        }
        return sb.toString();
    }

    /**
     * Statement kinds the visitor can report; only SELECT leads to generated code.
     */
    private enum QueryType {
        DELETE, SELECT, UNKNOWN, UPDATE
    };

    /**
     * Query helper that parses one named query and keeps what the builder needs; setQuery must run
     * before the query context or parameter types can be read.
     */
    private static class JPQLHelper extends DefaultJPQLQueryHelper {
        private QueryType queryType;
        /**
         * Distinct input parameters, in the order the traversal meets them.
         */
        private Collection<InputParameter> parameters;
        /**
         * Both maps stay null until the first parameter is seen, so a query without parameters
         * leaves them null.
         */
        private Map<InputParameter, IType> paramMap = null;
        private Map<InputParameter, String> paramNameMap = null;
        
        JPQLHelper() {
            super(DefaultJPQLGrammar.instance());
        }
        
        private void parseQuery(final JpaProject jpaProject, final NamedQuery namedQuery) {
            // A managed type provider scoped to the query's persistence unit lets parameter types
            // resolve against the project's mapped types.
            JpaManagedTypeProvider jpaManagedTypeProvider = new JpaManagedTypeProvider(jpaProject, namedQuery.getPersistenceUnit(), new GenericMappingBuilder());
            JpaQuery jpaQuery = new JpaQuery(jpaManagedTypeProvider, namedQuery);
            setQuery(jpaQuery);

            QueryStatementVisitor visitor = new QueryStatementVisitor();
            // The visitor takes the statement kind from the parsed top-level expression.
            getQueryContext().getJPQLExpression().accept(visitor);
            this.queryType = visitor.queryType;

            this.parameters = getInputParameters(getQueryContext().getJPQLExpression());
            for (final InputParameter param : this.parameters) {
                if (this.paramMap == null) {
                    this.paramMap = new HashMap<InputParameter, IType>();
                }
                if (this.paramNameMap == null) {
                    this.paramNameMap = new HashMap<InputParameter, String>();
                }
                // The type is looked up by the parameter text, such as :name, and is stored even
                // for a parameter that gets no name below.
                IType type = getParameterType(param.getParameter());
                this.paramMap.put(param, type);
                String paramName = "";
                // ?2 becomes param2 because a bare number is not a Java identifier; :name becomes
                // name.
                if (param.isPositional()) {
                    paramName = param.getParameter().substring(1);
                    paramName = "param" + paramName; //$NON-NLS-1$
                } else if (param.isNamed()) {
                    paramName = param.getParameter().substring(1);
                } else {
                    continue;
                }
                this.paramNameMap.put(param, paramName);
            }
        }
        
        private Collection<InputParameter> getInputParameters(final JPQLExpression jpqlExpression) {
            InputParameterVisitor visitor = new InputParameterVisitor();
            jpqlExpression.accept(visitor);
            return visitor.inputParameters;
        }

        /**
         * Walks every child expression and keeps the first InputParameter for each distinct text,
         * so :id used twice yields one method argument and one setParameter call.
         */
        private static class InputParameterVisitor extends AbstractTraverseChildrenVisitor {
            private HashSet<String> uniqueParams = new HashSet<String>();
            Collection<InputParameter> inputParameters = new ArrayList<InputParameter>();

            /** {@inheritDoc} */
            @Override
            public void visit(final InputParameter param) {
                if (!this.uniqueParams.contains(param.getParameter())) {
                    this.inputParameters.add(param);
                    this.uniqueParams.add(param.getParameter());
                }
            }
        }
    }

    /**
     * Sets the kind from the top-level statement; AnonymousExpressionVisitor routes any expression
     * type without its own override to visit(Expression), which reports UNKNOWN.
     */
    private static class QueryStatementVisitor extends AnonymousExpressionVisitor {

        private QueryType queryType;

        /** {@inheritDoc} */
        @Override
        public void visit(final DeleteStatement expression) {
            this.queryType = QueryType.DELETE;
        }

        /** {@inheritDoc} */
        @Override
        protected void visit(final Expression expression) {
            this.queryType = QueryType.UNKNOWN;
        }

        /** {@inheritDoc} */
        @Override
        public void visit(final JPQLExpression expression) {
            // The root only wraps the statement, so it forwards to the statement instead of being
            // classified itself.
            expression.getQueryStatement().accept(this);
        }

        /** {@inheritDoc} */
        @Override
        public void visit(final SelectStatement expression) {
            this.queryType = QueryType.SELECT;
        }

        /** {@inheritDoc} */
        @Override
        public void visit(final UpdateStatement expression) {
            this.queryType = QueryType.UPDATE;
        }
    }
    
}
