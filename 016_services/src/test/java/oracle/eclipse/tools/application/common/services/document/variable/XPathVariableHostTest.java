/*
 * Resolves an XPath template variable against the DOM of a web.xml opened through the structured
 * model manager. The template context is an anonymous subclass whose evaluate returns null and
 * whose canEvaluate returns true; the resolver only needs the context's document. A path that
 * finds text resolves the variable to that text. A path that finds nothing leaves the variable
 * unresolved with the value it was given.
 */
package oracle.eclipse.tools.application.common.services.document.variable;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.jupiter.api.Test;

class XPathVariableHostTest
{
    private static XPathExpressionVariable variable(final String xpath)
    {
        // The second argument is what getValues returns when the expression finds nothing, as the
        // missing case shows. The third argument is an empty int array.
        final XPathExpressionVariable variable = new XPathExpressionVariable("servlet", "none", new int[0]); //$NON-NLS-1$ //$NON-NLS-2$
        variable.setXPathExpression(xpath);
        return variable;
    }

    @Test
    void templateVariableTakesTheTextTheXPathFindsInTheDocument() throws Exception
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("xpathVariables"); //$NON-NLS-1$
        project.create(null);
        project.open(null);
        final IFile file = project.getFile("web.xml"); //$NON-NLS-1$
        file.create(new ByteArrayInputStream("<web-app><servlet><servlet-name>Faces</servlet-name></servlet></web-app>".getBytes(StandardCharsets.UTF_8)), true, null); //$NON-NLS-1$
        // The cast holds because the file is XML. Getting a model for read has to be paired with
        // releaseFromRead in the finally block.
        final IDOMModel model = (IDOMModel) StructuredModelManager.getModelManager().getModelForRead(file);
        try
        {
            final DOMDocumentTemplateContext context = new DOMDocumentTemplateContext(new TemplateContextType("test"), model.getDocument()) //$NON-NLS-1$
            {
                @Override
                public TemplateBuffer evaluate(final Template template)
                {
                    return null;
                }

                @Override
                public boolean canEvaluate(final Template template)
                {
                    return true;
                }
            };
            final XPathExpressionVariableResolver resolver = new XPathExpressionVariableResolver();
            final XPathExpressionVariable found = variable("/web-app/servlet/servlet-name"); //$NON-NLS-1$
            resolver.resolve(found, context);
            assertTrue(found.isResolved());
            // The text content of the servlet-name element becomes the variable's single value.
            assertArrayEquals(new String[] { "Faces" }, found.getValues()); //$NON-NLS-1$

            final XPathExpressionVariable missing = variable("/web-app/filter/filter-name"); //$NON-NLS-1$
            resolver.resolve(missing, context);
            assertFalse(missing.isResolved());
            // Nothing matches /web-app/filter, so the value given at construction stays.
            assertArrayEquals(new String[] { "none" }, missing.getValues()); //$NON-NLS-1$
        }
        finally
        {
            // The model is released before the project is deleted, so the file is no longer held
            // when it goes.
            model.releaseFromRead();
            project.delete(true, null);
        }
    }
}
