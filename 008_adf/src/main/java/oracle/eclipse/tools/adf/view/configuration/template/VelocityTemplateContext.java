/*
 * Runs a template against values resolved from an XML DOM document and returns the generated text.
 * Callers pass a list of template variables to evaluate, which resolves each one through the
 * context type's resolvers and keeps it by name. Only when validation passes does it ask
 * TemplateService to generate text from the template id and bean, and it then strips blank lines
 * from the result. Beans and isValid read the stored variables afterwards, so evaluate must run
 * before them.
 */
package oracle.eclipse.tools.adf.view.configuration.template;

import com.bea.wlw.template.ITemplateBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.application.common.services.document.variable.DOMDocumentTemplateContext;
import oracle.eclipse.tools.common.templating.template.core.TemplateService;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class VelocityTemplateContext extends DOMDocumentTemplateContext
{

    /**
     * Variables keyed by name; the map is never cleared, so entries from earlier evaluate calls
     * stay, and a later variable with the same name replaces the earlier one.
     */
    private Map templateVariables;

    public VelocityTemplateContext(TemplateContextType contextType,
            IDOMDocument document)
    {
        super(contextType, document);
        this.templateVariables = new HashMap();
    }

    /**
     * A context type with no id is rejected before generation; a null result from TemplateService
     * is passed through unchanged.
     */
    private final String translate(String templateID, ITemplateBean bean)
            throws Exception
    {
        // Translate contents of TemplateContext
        if (getContextType().getId() == null)
        {
            throw new Exception(
                    "Unable to identify configuration template");
        }

        // get contents of the template after resolving all doc variables
        String template;
        template = TemplateService.generate(templateID, bean);
        if (template != null)
        {
            template = removeBlankLines(template);
        }

        return template;
    }
    
    /**
     * Keeps each line that holds at least one non-whitespace character, drops the rest, and then
     * trims the whole result. For "a\n  \nb\n" the middle line is all spaces and is dropped,
     * giving "a\nb"; trimming also removes the first line's leading indent and the final newline.
     */
    private static String removeBlankLines(String s)
    {
        // The assertion is checked only when assertions are enabled; otherwise an empty string
        // produces an empty result.
        assert ((s != null) && (s.length() > 0)) : "null or zero length codegen string";
        StringBuilder result = new StringBuilder();

        BufferedReader reader = new BufferedReader(new StringReader(s));
        String currentLine;
        try {
            while ((currentLine = reader.readLine()) != null) {
                for (final char c : currentLine.toCharArray()) {
                    if (!Character.isWhitespace(c)) {
                        result.append(currentLine + '\n');
                        break;
                    }
                }
            }
        } catch (IOException e) {
           LoggingService.logException(ADFPlugin.getDefault(), e);
        }
        finally
        {
            // Closing is wrapped separately, so a close failure is logged without discarding the
            // lines already collected.
            try
            {
                reader.close();
            }
            catch (IOException e)
            {
                LoggingService.logException(ADFPlugin.getDefault(), e);
            }
        }
   
        return result.toString().trim();
    }


    public String evaluate(List<TemplateVariable> variables,
            String velocityTemplateID, ITemplateBean bean)
            throws Exception
    {

        for (final TemplateVariable variable : variables)
        {
            // Resolve the value for the template variable..
            if (!variable.isResolved())
            {
                // Unresolved variables are resolved against this context, which gives the
                // resolvers the document; variables that are already resolved keep their values.
                getContextType().resolve(variable, this);
            }
            templateVariables.put(variable.getName(), variable);
        }

        // When the validation variable marks the document invalid, generation is skipped and null
        // is returned.
        return this.isValid() ? this.translate(velocityTemplateID, bean)
                : null;
    }

    public boolean canEvaluate(Template template)
    {
        return true;
    }

    public TemplateBuffer evaluate(Template template)
            throws BadLocationException, TemplateException
    {
        return null;
    }

    public TemplateVariable getTemplateVariable(Object key)
    {

        return (TemplateVariable) templateVariables.get(key);
    }

    /**
     * Returns false only when a resolved variable named validation has a non-empty first value. A
     * missing or unresolved variable, null or empty values, or an empty first value all count as
     * valid, so values {"x"} give false and {""} give true.
     */
    public boolean isValid()
    {
        TemplateVariable variable = getTemplateVariable("validation");

        if ((variable != null) && (variable.isResolved()))
        {

            String[] values = variable.getValues();
            if ((values != null) && (values.length > 0)
                    && (!"".equals(values[0])))
            {
                return false;
            }
        }

        return true;
    }
}
