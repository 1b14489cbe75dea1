package oracle.eclipse.tools.jaxrs.properties.elements;

import java.beans.PropertyChangeListener;
import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.IAnnotationType;

import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;

/**
 * One annotation of a Java declaration: whether it is present, its attribute values, and how to
 * write them back to the source.
 */
public interface IAnnotationElement
{
    IAnnotationType getAnnotationType();

    IJavaElement getJavaElement();

    /**
     * Whether a simple or fully qualified annotation name denotes this annotation.
     */
    boolean isEqual( String name );

    /**
     * Whether a nested annotation of that name belongs to this one.
     */
    boolean contains( String name );

    String getTabIdentifier();

    // Reading the source

    void setNode( Annotation node );

    Annotation getNode();

    void parseNormalAnnotationMemberPairs( NormalAnnotation annotation );

    void parseSingleMemberAnnotation( SingleMemberAnnotation annotation );

    boolean isSet();

    String getElementValue( String identifier );

    List<Object> getElementValueList( String identifier );

    // Writing the source

    void setElementValue( String identifier, String value );

    void setElementValueList( String identifier, List<Object> values );

    void setAnnotation();

    void clearAnnotation();

    // Life cycle

    /**
     * Makes the element read its declaration again.
     */
    void setInput();

    void update();

    void refresh();

    void addPropertyChangeListener( PropertyChangeListener listener );

    void removePropertyChangeListener( PropertyChangeListener listener );
}
