package oracle.eclipse.tools.webtier.jsf.dependency.collection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.collection.StructuredDocumentResourceLocationFactory;
import oracle.eclipse.tools.application.common.services.variables.JDTDataType;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.document.DocumentAdapterFactory;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.webtier.javawebapp.resource.WebRootUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.DesignTimeContextData;
import oracle.eclipse.tools.webtier.jsf.facelet.dtcontext.ELModelObjectSubExpression;
import oracle.eclipse.tools.xml.model.emfbinding.ExtendedEcoreUtil;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.ReturnStatement;
import org.eclipse.jdt.core.dom.StringLiteral;

/**
 * Collects the dependencies of the attributes of the JSF tags of Facelet pages: the navigation
 * cases an action navigates by (a literal outcome, or the outcomes the action method returns) and
 * the resources a URI attribute names. Collectors of other tag libraries extend it and say which
 * tags they collect from.
 */
public class CoreFaceletTagCollector {
    private static final Set<String> JSF_URIS = new HashSet<String>(Arrays.asList("http://java.sun.com/jsf/html", //$NON-NLS-1$
        "http://java.sun.com/jsf/core", "http://xmlns.jcp.org/jsf/html", "http://xmlns.jcp.org/jsf/core")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    private final String id;

    public CoreFaceletTagCollector() {
        this("JSFFaceletTagCollector"); //$NON-NLS-1$
    }

    protected CoreFaceletTagCollector(final String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    /**
     * True when the collector collects from the attribute of the tag: here, the attributes of the
     * JSF HTML and core tags.
     */
    public boolean supportsCollection(final String uri, final String name, final String attrName) {
        return JSF_URIS.contains(uri);
    }

    /**
     * Collects the dependencies of an attribute of a tag of the page.
     */
    public void collect(final CollectionContext context, final IFile file, final String uri, final String name,
        final DesignTimeContextData.AttributeRange attr, final DesignTimeContextData.TagRange ownerRange) {
        final ResourceArtifact fileArtifact = context.ensureResourceArtifact(file);
        final IXMLMetadataContext mdContext = getMdContext(file);
        final EStructuralFeature feature = ExtendedEcoreUtil.INSTANCE.getFeature(file, uri, name, attr.getName());
        if (fileArtifact == null || mdContext == null || feature == null) {
            return;
        }
        final SubTypes subType = TleiAccess.INSTANCE.getSubtype(mdContext, feature);
        if (SubTypes.JSF_ACTION_SUBTYPE.equals(subType)) {
            collectAction(context, attr.getAttr().getValue(), file, fileArtifact, attr);
        } else if (SubTypes.URI_SUBTYPE.equals(subType) || SubTypes.IMAGE_URI_SUBTYPE.equals(subType)) {
            handleUriSubtype(context, mdContext, feature, attr, fileArtifact, file);
        }
    }

    /**
     * The tag metadata of the page, or null.
     */
    protected IXMLMetadataContext getMdContext(final IFile file) {
        final IDocument document = DocumentAdapterFactory.getDocument(file);
        return document == null ? null : document.getAdapter(IXMLMetadataContext.class);
    }

    /**
     * The location of the attribute's value.
     */
    protected ResourceLocation createLocation(final IFile file, final DesignTimeContextData.AttributeRange attr) {
        return new StructuredDocumentResourceLocationFactory(file).createForAttributeValue(attr.getAttr());
    }

    /**
     * The outcomes an action given by a method expression (#{bean.method}) can return: the string
     * literals the method returns. Empty for a literal action or a method that cannot be found.
     */
    protected Set<String> getActionOutcomes(final IFile file, final DesignTimeContextData.AttributeRange attr) {
        final List<DesignTimeContextData.ELRange> ranges = attr.getELRanges();
        if (ranges.size() != 1 || ranges.get(0).getModelSubExprs().size() != 1) {
            return Collections.emptySet();
        }
        final ELModelObjectSubExpression expr = ranges.get(0).getModelSubExprs().get(0);
        if (expr.getPropertyNames().isEmpty()) {
            return Collections.emptySet();
        }
        // #{bean.method}: the method is the last name of the path
        final String methodName = expr.getPropertyNames().get(expr.getPropertyNames().size() - 1);
        for (Variable var : VariablesController.getInstance().iterator(file, true, false, null).getVariables()) {
            if (var.getName().equals(expr.getVariableName()) && var.getType() instanceof JDTDataType) {
                return returnedLiterals(((JDTDataType) var.getType()).getType(), methodName);
            }
        }
        return Collections.emptySet();
    }

    private static Set<String> returnedLiterals(final IType type, final String methodName) {
        final Set<String> outcomes = new LinkedHashSet<String>();
        final IMethod method = type == null ? null : type.getMethod(methodName, new String[0]);
        final ICompilationUnit unit = method == null || !method.exists() ? null : method.getCompilationUnit();
        if (unit == null) {
            return outcomes;
        }
        final ASTParser parser = ASTParser.newParser(AST.JLS11);
        parser.setSource(unit);
        final CompilationUnit ast = (CompilationUnit) parser.createAST(null);
        ast.accept(new ASTVisitor() {
            @Override
            public boolean visit(final MethodDeclaration node) {
                return node.getName().getIdentifier().equals(methodName) && node.parameters().isEmpty();
            }

            @Override
            public boolean visit(final ReturnStatement node) {
                if (node.getExpression() != null && node.getExpression().getNodeType() == ASTNode.STRING_LITERAL) {
                    outcomes.add(((StringLiteral) node.getExpression()).getLiteralValue());
                }
                return false;
            }
        });
        return outcomes;
    }

    /**
     * Adds the references of the page to the navigation cases of the action: its literal outcome,
     * else the outcomes its action method returns.
     */
    protected void collectAction(final CollectionContext context, final String action, final IFile file, final ResourceArtifact fileArtifact,
        final DesignTimeContextData.AttributeRange attr) {
        if (action == null) {
            return;
        }
        final boolean literal = attr.getELRanges().isEmpty();
        final Set<String> outcomes = literal ? Collections.singleton(action.trim()) : getActionOutcomes(file, attr);
        final ResourceLocation location = createLocation(file, attr);
        for (String outcome : outcomes) {
            context.addReferencedArtifact(fileArtifact, new NavigationCaseArtifact.Ref(outcome,
                new NavigationCaseArtifact.Locator(file, literal ? null : action, outcome), fileArtifact, location, getID()), true, (byte) 0);
        }
    }

    /**
     * Adds the reference of the page to the resource a literal URI attribute names: relative to
     * the web root when it starts with "/", else to the page's folder.
     */
    protected void handleUriSubtype(final CollectionContext context, final IXMLMetadataContext mdContext, final EStructuralFeature feature,
        final DesignTimeContextData.AttributeRange attr, final ResourceArtifact fileArtifact, final IFile file) {
        final String value = attr.getAttr().getValue();
        if (value == null || !attr.getELRanges().isEmpty() || value.trim().length() == 0 || value.contains(":")) //$NON-NLS-1$
        {
            return;
        }
        final String uri = value.trim().replaceAll("[?#].*$", ""); //$NON-NLS-1$ //$NON-NLS-2$
        final IContainer base = uri.startsWith("/") ? WebRootUtil.getWebRoot(file.getProject()) : file.getParent(); //$NON-NLS-1$
        if (base == null || uri.length() == 0) {
            return;
        }
        final IFile target = base.getFile(new Path(uri.startsWith("/") ? uri.substring(1) : uri)); //$NON-NLS-1$
        if (target.exists()) {
            context.addReferencedResource(fileArtifact, target, true, createLocation(file, attr), (byte) 0, getID());
        }
    }
}
