/*
 * Checks that ASTPropertyInvocationContext edits source held in a jface Document, with each batch
 * of edits applied by commitRewrite. The test adds an annotation with its import to class A,
 * changes the annotation's value to an array, and removes the annotation again. Before each step
 * it looks up the class declaration afresh through type().
 */
package oracle.eclipse.tools.jaxrs.properties.context;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.Document;
import org.junit.jupiter.api.Test;

class ASTPropertyInvocationContextTest
{
    /**
     * The method already carries a fully qualified annotation, which the final check uses to
     * confirm that removing the class annotation leaves it untouched.
     */
    private static final String SOURCE = "package p;\n\npublic class A {\n  @javax.ws.rs.GET\n  public String get() { return null; }\n}\n";

    /**
     * Walks parent nodes up from the node at the context's position until it reaches a
     * TypeDeclaration; since the position is at "class A", the walk ends at class A.
     */
    private static TypeDeclaration type( final ASTPropertyInvocationContext context )
    {
        ASTNode node = context.findContainingNode();
        while( !( node instanceof TypeDeclaration ) )
        {
            node = node.getParent();
        }
        return (TypeDeclaration) node;
    }

    @Test
    void addsChangesAndRemovesAnAnnotationWithItsImport() throws Exception
    {
        final Document doc = new Document( SOURCE );
        final ASTPropertyInvocationContext context = new ASTPropertyInvocationContext( null, doc, SOURCE.indexOf( "class A" ), 0 );
        context.addPositionUpdater();

        context.addAnnotation( type( context ), "javax.ws.rs.Path", Collections.singletonMap( "value", "hello" ) );
        context.commitRewrite();
        assertTrue( doc.get().contains( "import javax.ws.rs.Path;" ) );
        // The import is added and the annotation is written by its simple name on its own line
        // before "public class A".
        assertTrue( doc.get().contains( "@Path(\"hello\")\npublic class A" ) );

        // Index 0 of the modifiers is the added @Path, since it is written before "public".
        context.setAttributeArray( (Annotation) type( context ).modifiers().get( 0 ), "value", Arrays.<Object>asList( "a", "b" ) );
        context.commitRewrite();
        // A two-element list becomes an array initializer.
        assertTrue( doc.get().contains( "@Path({ \"a\", \"b\" })" ) );

        context.removeAnnotation( (Annotation) type( context ).modifiers().get( 0 ) );
        context.commitRewrite();
        assertTrue( doc.get().contains( "\npublic class A" ) );
        assertFalse( doc.get().contains( "@Path" ) );
        // Counts occurrences: a split with limit -1 keeps trailing pieces, so the number of pieces
        // minus one is the number of matches, and it must be exactly 1.
        assertEquals( 1, doc.get().split( "@javax.ws.rs.GET", -1 ).length - 1 );
        context.removePositionUpdater();
    }
}
