/*
 * Round-trips query settings between the editable query model, the Mylyn query object and parsed
 * criteria. Each test starts from a fresh operation bound to a project repository. Custom terms
 * travel as a browser URL for that project, and saved built-in queries travel as a
 * predefined-query attribute with no URL. Reading back goes through a second fresh operation, so
 * the assertions check what survives the round trip rather than the object that was written.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tasktop.c2c.server.common.service.domain.criteria.CriteriaParser;

import oracle.eclipse.tools.cloud.dev.tasks.CloudDevRepositoryConnector;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.CustomQueryTerms;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.EditQueryOp;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.SavedQueryTerms;

import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.junit.jupiter.api.Test;

class QueryConverterTest
{
    private static final String REPOSITORY = "http://localhost/s/alpha/tasks";

    /**
     * Every test needs its own operation, because the repository set here is where custom terms
     * take the project for the query URL, as the expected URL of the first test shows.
     */
    private static EditQueryOp op()
    {
        final EditQueryOp op = EditQueryOp.TYPE.instantiate();
        op.setTaskRepository( new TaskRepository( "CloudDev", REPOSITORY ) );
        return op;
    }

    @Test
    void termsBecomeTheQueryUrlTheConnectorReads()
    {
        final EditQueryOp op = op();
        final CustomQueryTerms terms = (CustomQueryTerms) op.getTerms().content( true, CustomQueryTerms.TYPE );
        terms.setText( "login" );
        terms.setFilterByDescription( false );
        terms.setFilterByComments( false );
        terms.getStatuses().insert().setStatus( "NEW" );
        terms.getStatuses().insert().setStatus( "STARTED" );
        terms.setCreatedAfter( "2026-01-01" );

        // Only the summary clause appears because description and comment search were switched off
        // while summary stays on. The two statuses are joined by OR inside one group, clauses are
        // joined by AND, spaces become plus signs and the greater-than sign is percent-encoded.
        assertEquals( "http://localhost/#projects/alpha/tasks/s/(summary+~+'login'+AND+(status+=+'NEW'+OR+status+=+'STARTED')+AND+creationDate+%3E+'2026-01-01')",
            terms.getUrl().text() );

        final RepositoryQuery query = new RepositoryQuery( "CloudDev", "q" );
        op.setName( "Login bugs" );
        QueryConverter.convertToMylynQuery( op, query );
        assertEquals( terms.getUrl().text(), query.getUrl() );
        // A custom query is stored as its URL alone, and the predefined-query attribute is left
        // unset.
        assertNull( query.getAttribute( CloudDevRepositoryConnector.ATTR_PREDEFINED_QUERY ) );

        final EditQueryOp back = op();
        back.setTaskRepositoryQuery( query );
        assertEquals( "Login bugs", back.getName().text() );
        final CustomQueryTerms read = (CustomQueryTerms) back.getTerms().content();
        assertEquals( "login", read.getText().text() );
        assertEquals( Boolean.TRUE, read.getFilterBySummary().content() );
        assertEquals( Boolean.FALSE, read.getFilterByDescription().content() );
        assertEquals( 2, read.getStatuses().size() );
        assertEquals( "STARTED", read.getStatuses().get( 1 ).getStatus().text() );
        assertEquals( "2026-01-01", read.getCreatedAfter().text() );
    }

    @Test
    void personRolesAndCustomFieldsReadFromCriteria()
    {
        final CustomQueryTerms terms = (CustomQueryTerms) op().getTerms().content( true, CustomQueryTerms.TYPE );
        QueryConverter.convertFromMylynQuery( CriteriaParser.parse( "(owner = 'jane' OR watchers = 'jane') AND os = 'linux'" ), terms );

        assertEquals( "jane", terms.getPerson().text() );
        // Of the two roles in the OR group, watchers sets the observer flag, while owner does not
        // set the creator flag.
        assertEquals( Boolean.FALSE, terms.getFilterByCreator().content() );
        assertEquals( Boolean.TRUE, terms.getFilterByObserver().content() );
        // The os clause matches no built-in term, so it lands in the custom field list as its
        // first entry.
        assertEquals( "os", terms.getCustomFields().get( 0 ).getName().text() );
        // The regular expression drops one outer pair of parentheses, so the comparison holds
        // whether or not the rebuilt criteria wraps the whole expression.
        assertEquals( "(owner = 'jane' OR watchers = 'jane') AND os = 'linux'",
            QueryConverter.readCriteriaFromQuery( terms ).toString().replaceAll( "^\\((.*)\\)$", "$1" ) );
    }

    @Test
    void builtInQueriesAreSavedByName()
    {
        final EditQueryOp op = op();
        op.setName( "Mine too" );
        ( (SavedQueryTerms) op.getTerms().content( true, SavedQueryTerms.TYPE ) ).setReference( "Mine" );
        final RepositoryQuery query = new RepositoryQuery( "CloudDev", "q" );
        // A URL is set beforehand to show that saving a built-in query clears it instead of
        // keeping a stale custom search.
        query.setUrl( "http://localhost/#projects/alpha/tasks/s/summary+~+'x'" );
        QueryConverter.convertToMylynQuery( op, query );

        assertNull( query.getUrl() );
        // The reference is what goes into the attribute, not the different name given to the
        // operation above.
        assertEquals( "Mine", query.getAttribute( CloudDevRepositoryConnector.ATTR_PREDEFINED_QUERY ) );

        final EditQueryOp back = op();
        back.setTaskRepositoryQuery( query );
        assertTrue( back.getTerms().content() instanceof SavedQueryTerms );
        assertEquals( "Mine", ( (SavedQueryTerms) back.getTerms().content() ).getReference().text() );
    }

    @Test
    void httpsUrlFillsTheTerms()
    {
        final CustomQueryTerms terms = (CustomQueryTerms) op().getTerms().content( true, CustomQueryTerms.TYPE );
        terms.setUrl( "https://localhost/#projects/alpha/tasks/s/summary+~+'login'" );
        assertEquals( "login", terms.getText().text() );
    }

    @Test
    void noTermsGiveNoUrl()
    {
        final CustomQueryTerms terms = (CustomQueryTerms) op().getTerms().content( true, CustomQueryTerms.TYPE );
        // Setting text and then clearing it checks that the URL is reset after a change, not
        // merely absent from the start.
        terms.setText( "x" );
        terms.setText( null );
        assertNull( QueryConverter.readCriteriaFromQuery( terms ) );
        assertNull( terms.getUrl().text() );
    }
}
