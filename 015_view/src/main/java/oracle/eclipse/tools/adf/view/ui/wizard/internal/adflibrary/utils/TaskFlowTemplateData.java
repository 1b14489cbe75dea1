/*
 * Reads a task flow template's id, page-fragment flag and train flag from an XML file, and renders
 * them as a task-flow-descriptor element. create opens the file contents and SAX-parses them with
 * external entities and DTD loading off. An inner handler, bound to the new instance, sets its
 * fields as elements arrive. The result is discarded as null when no task-flow-template element
 * follows an adfc-config element, or when anything throws. getDescriptorString reads only the
 * fields, so it reflects whatever the parse or the setters left.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.adflibrary.utils;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import oracle.eclipse.tools.adf.dtrt.util.IgnoreCloseExceptionHelper;

import org.eclipse.core.resources.IFile;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// Task flow template data
public class TaskFlowTemplateData
{
    // relative path of task flow template
    private String location;
    // task flow template ID
    private String id;
    // use page fragments
    private boolean usesPageFragments;
    // train
    private boolean isTrain;

    // constructor
    public TaskFlowTemplateData (String location)
    {
        this.setLocation(location);
    }

    /**
     * Builds an instance from a file, or returns null when either argument is null, when the
     * contents cannot be read or parsed, or when the file holds no template. All exceptions are
     * caught, so the method never throws.
     */
    public static TaskFlowTemplateData create (String location, IFile file)
    {
        TaskFlowTemplateData data = null;

        if ((location != null) && (file != null))
        {
            // The true argument reads the file even if it is out of sync with the file system. The
            // helper closes the stream at the end of the try. Exceptions from getContents are
            // caught by the same catch clause and give null.
            try (IgnoreCloseExceptionHelper<InputStream> helper = new IgnoreCloseExceptionHelper<>(file.getContents(true)))
            {
                if (helper.get() != null)
                {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    if (factory != null)
                    {
                        // do not resolve external entities or DTDs
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        // A parser that does not support one of these features throws here, which
                        // is caught and gives null rather than a parse with entities enabled.
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        SAXParser parser = factory.newSAXParser();
                        if (parser != null)
                        {
                            // The instance must exist before parsing because the handler is an
                            // inner class that writes straight into it.
                            data = new TaskFlowTemplateData(location);

                            // The data.new form binds the handler to this particular instance, so
                            // its setter calls fill data.
                            TaskFlowTemplateHandler handler = data.new TaskFlowTemplateHandler();
                            parser.parse(helper.get(), handler);

                            // The outer class can read the handler's private flag because it is
                            // nested.
                            if (!handler.isTaskFlowTemplate)
                            {
                                // not task flow template
                                // reset data
                                data = null;
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // not task flow template
                // reset data
                data = null;
            }
        }
        return data;
    }

    // set task flow template location
    public void setLocation (String location)
    {
        this.location = location;
    }

    // get task flow template location
    public String getLocation()
    {
        return this.location;
    }

    // set task flow template ID
    public void setID (String id)
    {
        this.id = id;
    }

    // get task flow template ID
    public String getID()
    {
        return this.id;
    }

    // flag to indicate task flow template uses page fragments
    public void setUsesPageFragments (boolean usesPageFragments)
    {
        this.usesPageFragments = usesPageFragments;
    }

    // check if task flow template uses page fragments
    public boolean isUsesPageFragments()
    {
        return this.usesPageFragments;
    }

    // flag to indicate task flow template is a train
    public void setTrain (boolean isTrain)
    {
        this.isTrain = isTrain;
    }

    // check if task flow template is a train
    public boolean isTrain()
    {
        return this.isTrain;
    }

    // get task flow template descriptor string
    public String getDescriptorString()
    {
        // Example: location /WEB-INF/t.xml, id t1 and both flags false give <task-flow-descriptor
        // path="/WEB-INF/t.xml" id="t1" type="task-flow-template" uses-page-fragments="false"
        // library-internal="false" train="false"/>. A null id is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("<task-flow-descriptor path=\"");
        sb.append(this.getLocation());
        sb.append("\" id=\"");
        sb.append(this.getID());
        sb.append("\" type=\"task-flow-template\" uses-page-fragments=\"");
        sb.append(this.isUsesPageFragments());
        sb.append("\" library-internal=\"false\" train=\"");
        sb.append(this.isTrain());
        sb.append("\"/>");

        return sb.toString();
    }

    // TaskFlowTemplateHandler
    class TaskFlowTemplateHandler extends DefaultHandler
    {
        // flag for adfc-config
        private boolean isADFcConfig;
        // flag for task-flow-template
        private boolean isTaskFlowTemplate;

        /**
         * Flags are set in order and never cleared, since no endElement is handled. adfc-config is
         * recognised first. Then only the first task-flow-template is taken. After that, any
         * use-page-fragments or train element sets its flag, however deeply nested and even after
         * the template element has ended.
         */
        @Override
        public void startElement (String uri, String localName, String qName, Attributes attributes)
            throws SAXException
        {
            if (!isADFcConfig && matches("adfc-config", localName, qName))
            {
                isADFcConfig = true;
            }
            else if (isADFcConfig && !isTaskFlowTemplate && matches("task-flow-template", localName, qName))
            {
                isTaskFlowTemplate = true;
                // look for task-flow-template id attribute
                if (attributes != null)
                {
                    // Every attribute that matches id is applied, so the last match wins.
                    for (int i = 0; i < attributes.getLength(); i++)
                    {
                        if (matches("id", attributes.getLocalName(i), attributes.getQName(i)))
                        {
                            TaskFlowTemplateData.this.setID(attributes.getValue(i));
                        }
                    }
                }
            }
            else if (isTaskFlowTemplate && matches("use-page-fragments", localName, qName))
            {
                TaskFlowTemplateData.this.setUsesPageFragments(true);
            }
            else if (isTaskFlowTemplate && matches("train", localName, qName))
            {
                TaskFlowTemplateData.this.setTrain(true);
            }
        }

        private boolean matches (String name, String localName, String qName)
        {
            boolean matches = false;
            if (name != null)
            {
                // Checking both names works whether or not the parser is namespace-aware. A
                // default SAXParserFactory is not, and may give an empty localName, so the
                // qualified name does the matching.
                matches = name.equals(localName) || name.equals(qName);
            }
            return matches;
        }
    }
}
