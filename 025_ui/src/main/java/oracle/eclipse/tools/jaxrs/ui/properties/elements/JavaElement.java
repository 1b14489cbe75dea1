/*
 * Wraps one Java declaration's annotations for the REST properties view, exposing its list of
 * annotation elements as a JFace structured selection. Subclasses fill the list; refresh(ASTNode)
 * and update(ASTNode) swap in a new AST node and cascade to every element. All AST editing and
 * provider-level refresh is forwarded to the shared RestPropertyContentProvider.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;
import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.elements.IJavaElement;
import oracle.eclipse.tools.jaxrs.ui.properties.context.RestPropertyContentProvider;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jface.viewers.IStructuredSelection;

public abstract class JavaElement implements IStructuredSelection, IJavaElement
{
    /**
     * Target of every rewrite, add, remove and refresh call below; when it is null those calls
     * silently do nothing.
     */
    private final RestPropertyContentProvider restPropertyData;

    /**
     * Backs both the annotation lookups and the IStructuredSelection view; getAnnotations and
     * toList hand out this live list, so callers' changes alter the selection.
     */
    private final List<IAnnotationElement> annotations = new ArrayList<IAnnotationElement>();

    /**
     * Null until refresh(ASTNode) or update(ASTNode) accepts a node.
     */
    private ASTNode astNode;

    public JavaElement(RestPropertyContentProvider webServicePropertyData)
    {
        this.restPropertyData = webServicePropertyData;
    }

    /**
     * Subclasses implement this to build their annotation elements; nothing in this class calls
     * it.
     */
    protected abstract void generateAnnotationElements();

    public List<IAnnotationElement> getAnnotations()
    {
        return this.annotations;
    }

    public void addAnnotationElement(IAnnotationElement e)
    {
        this.annotations.add(e);
    }

    /**
     * Removes only the first element of the given type, and does nothing when none matches.
     */
    public void removeAnnotationElement(IAnnotationType type)
    {
        IAnnotationElement ae = getAnnotation(type);

        if (ae != null)
        {
            this.annotations.remove(ae);
        }
    }

    /**
     * Linear scan returning the first element whose type equals the argument, or null; each
     * element's getAnnotationType() must be non-null or this throws.
     */
    public IAnnotationElement getAnnotation(IAnnotationType type)
    {
        for (IAnnotationElement o : this.annotations)
        {
            if (o.getAnnotationType().equals(type))
            {
                return o;
            }
        }

        return null;
    }

    /**
     * A node rejected by isElementTypeNode is ignored entirely: the stored node stays as it was
     * and no element is refreshed.
     */
    public void refresh(ASTNode node)
    {
        if (isElementTypeNode(node))
        {
            this.astNode = node;

            for (IAnnotationElement element : this.annotations)
            {
                element.refresh();
            }
        }
    }

    /**
     * Same gate as refresh(ASTNode), but cascades update() to each element instead of refresh().
     */
    public void update(ASTNode node)
    {
        if (isElementTypeNode(node))
        {
            this.astNode = node;

            for (IAnnotationElement element : this.annotations)
            {
                element.update();
            }
        }
    }

    public RestPropertyContentProvider getRestPropertyData()
    {
        return this.restPropertyData;
    }

    public ASTNode getASTNode()
    {
        return this.astNode;
    }

    /**
     * True when the list holds no annotations; the selection then reads as empty.
     */
    public boolean isEmpty()
    {
        if (this.annotations == null || this.annotations.size() == 0)
            return true;
        return false;
    }

    /**
     * Returns the first annotation, or null for an empty list.
     */
    public Object getFirstElement()
    {
        return isEmpty() ? null : this.annotations.get(0);
    }

    public Iterator<IAnnotationElement> iterator()
    {
        return this.annotations.iterator();
    }

    public int size()
    {
        return this.annotations == null ? 0 : this.annotations.size();
    }

    /**
     * Returns a new array, zero length when empty, so callers cannot modify the list through it.
     */
    public Object[] toArray()
    {
        return this.annotations == null ? new Object[0] : this.annotations
                .toArray(new AnnotationElement[this.annotations.size()]);
    }

    public List<IAnnotationElement> toList()
    {
        return this.annotations;
    }

    /**
     * Null when the provider has no compilation unit.
     */
    public IJavaProject getJavaProject()
    {
        return restPropertyData.getIcompilationUnit() != null ? restPropertyData
                .getIcompilationUnit().getJavaProject() : null;
    }

    public IResource getResource()
    {
        return restPropertyData.getIcompilationUnit() != null ? restPropertyData
                .getIcompilationUnit().getResource() : null;
    }

    /**
     * Updates annotation attribute with new values
     */
    public void rewriteAnnotation(Annotation annotation, String attrName,
            Object value)
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().rewriteAnnotation(annotation, attrName,
                    value);
        }
    }

    public void rewriteAnnotationAsArrayAttributes(Annotation annotation,
            String attrName, List<Object> value)
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData()
                    .rewriteAnnotationAsArrayAttributes(annotation, attrName,
                            value);
        }
    }

    /**
     * The four add overloads differ only in target (body declaration or parameter) and in whether
     * each attribute is one string or a list written as an array value.
     */
    public void addAnnotation(BodyDeclaration parent,
            String fullyQualifiedName, Map<String, String> attrs)
    {

        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().addAnnotation(parent,
                    fullyQualifiedName, attrs);
        }
    }

    public void addAnnotationAsArrayAttributes(BodyDeclaration parent,
            String fullyQualifiedName, Map<String, List<Object>> attrs)
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().addAnnotationAsArrayAttributes(parent,
                    fullyQualifiedName, attrs);
        }
    }

    public void addAnnotation(SingleVariableDeclaration parent,
            String fullyQualifiedName, Map<String, String> attrs)
    {

        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().addAnnotation(parent,
                    fullyQualifiedName, attrs);
        }
    }

    public void addAnnotationAsArrayAttributes(SingleVariableDeclaration parent,
            String fullyQualifiedName, Map<String, List<Object>> attrs)
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().addAnnotationAsArrayAttributes(parent,
                    fullyQualifiedName, attrs);
        }
    }

    public void removeAnnotation(ASTNode node)
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().removeAnnotation(node);
        }
    }

    /**
     * Unlike refresh(ASTNode), this touches no annotation elements; it only asks the provider to
     * refresh.
     */
    public void refresh()
    {
        if (this.getRestPropertyData() != null)
        {
            this.getRestPropertyData().refresh();
        }
    }
}
