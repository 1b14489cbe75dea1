/*
 * Checks required-block validation on DOM documents parsed with JAXP. Each rule is built by
 * required, whose problem index uses the XPath as its id, so a reported message shows which path
 * was missing. As the two tests show, validate returns true when it reported a problem and false
 * when none was found.
 */
package oracle.eclipse.tools.application.common.services.document.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.application.common.services.document.ExpressionBuilder;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.common.services.catalogue.message.CataloguedMessage;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;

import org.eclipse.core.runtime.Status;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

class ValidateBlocksTest
{
    private static Document parse(final String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    private static Validate required(final String xpath)
    {
        // The XPath serves both as the rule's expression and as the id of the problem index. The
        // status is OK, and no test checks it.
        return new ValidateRequiredBlock(new ExpressionBuilder(xpath, new MapNamespaceContext()), new ProblemCatalogueIndex("test", xpath, Status.OK_STATUS));
    }

    @Test
    void missingRequiredBlockIsReportedOnce() throws Exception
    {
        final Document doc = parse("<web-app><servlet/></web-app>");
        final List<CataloguedMessage> reporter = new ArrayList<CataloguedMessage>();
        final Validate all = new CompositeValidate(Arrays.asList(required("/web-app/servlet"), required("/web-app/listener")));
        // The composite runs both rules. Only the listener rule finds nothing, so the overall
        // result is true with one message. The first argument is null in both tests.
        assertTrue(all.validate(null, doc, reporter));
        assertEquals(1, reporter.size());
        assertEquals("/web-app/listener", reporter.get(0).getIndex().getId());
    }

    @Test
    void presentRequiredBlockPasses() throws Exception
    {
        final List<CataloguedMessage> reporter = new ArrayList<CataloguedMessage>();
        // The servlet element is there, so the rule reports nothing and returns false.
        assertFalse(required("/web-app/servlet").validate(null, parse("<web-app><servlet/></web-app>"), reporter));
        assertTrue(reporter.isEmpty());
    }
}
