/*
 * Creates a faceted web project that targets a WebLogic runtime, with a managed bean whose getter
 * returns an array of a two-getter class, and a .jspx page, then waits until the page's variable
 * cache lists the bean. It asks the content provider of the page's document for the enumeration
 * generators of the bean's depts property and keeps the table generator. It sets that generator's
 * row variable, two field references and the collection, then builds the fragment inside a realm
 * that always reports itself current. The tag tree is checked for a table bound to #{hr.depts}
 * with var row and one column per field. The finally block deletes the project and the runtime.
 */
package oracle.eclipse.tools.adf.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.jsp.document.TableGenerator;
import oracle.eclipse.tools.application.common.services.appservices.IDatatypeProvider;
import oracle.eclipse.tools.application.common.services.techextservices.EnumVarGenerator;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.application.common.services.documentservices.IDocumentContentProvider;
import oracle.eclipse.tools.webtier.jsp.model.jsptagbase.AbstractBaseTag;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.junit.jupiter.api.Test;

/**
 * A collection of a managed bean inserted into a .jspx page of an ADF web project, as the Data palette's insert wizard
 * asks the page's content providers: the ADF table generator makes an af:table with a column per field of its rows.
 */
class AdfTableGeneratorHostTest
{
    @Test
    void aBeanCollectionInsertedIntoAnAdfPageBecomesAnAfTableWithAColumnPerField() throws Exception
    {
        // Walks up from the platform install location to the nearest ancestor holding
        // stubs/weblogic/target/adfhome/wlserver, so the folder is found wherever the installation
        // sits below it.
        File dir = new File( Platform.getInstallLocation().getURL().getPath() );
        while( !new File( dir, "stubs/weblogic/target/adfhome/wlserver" ).isDirectory() )
        {
            dir = dir.getParentFile();
        }
        // The runtime is saved before any project exists, because the faceted project below looks
        // it up by name through RuntimeManager to target it.
        final IRuntimeWorkingCopy wc = ServerCore.findRuntimeType( "com.bea.weblogic1213" ).createRuntime( "ADF Table Runtime", null );
        wc.setName( "ADF Table Runtime" );
        wc.setLocation( new Path( new File( dir, "stubs/weblogic/target/adfhome/wlserver" ).getAbsolutePath() ) );
        final IRuntime runtime = wc.save( true, null );
        // The project handle is taken outside the try so that the finally block can delete it even
        // when creation or a facet install throws.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "adfTable" );
        try
        {
            project.create( null );
            project.open( null );
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.setTargetedRuntimes( Collections.singleton( RuntimeManager.getRuntime( runtime.getName() ) ), null );
            // Each pair gives a facet id and a version string, and the facets are installed in
            // array order: Java and web first, then the WebLogic web, JSF and ADF web facets.
            for( String[] facet : new String[][] { { "jst.java", "1.8" }, { "jst.web", "2.5" }, { "wls.web", "12.1.2" }, { "jst.jsf", "2.0" }, { "oracle.adf.web", "12.1.3" } } )
            {
                fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( facet[ 0 ] ).getVersion( facet[ 1 ] ), null, null );
            }
            project.getFolder( "src/model" ).create( true, true, null );
            // Hr.getDepts returns Dept[], and Dept has exactly the getters getId and getName;
            // these two properties are the fields the table is given later.
            AdfViewHostTest.write( project.getFile( "src/model/Hr.java" ), "package model;\npublic class Hr {\n  public Dept[] getDepts() { return null; }\n}\n" );
            AdfViewHostTest.write( project.getFile( "src/model/Dept.java" ),
                "package model;\npublic class Dept {\n  public String getId() { return null; }\n  public String getName() { return null; }\n}\n" );
            // The faces-config.xml left by the facet installs is deleted first because write uses
            // IFile.create, which fails on an existing file; the replacement registers model.Hr as
            // the request-scoped bean hr.
            project.getFile( "WebContent/WEB-INF/faces-config.xml" ).delete( true, null );
            AdfViewHostTest.write( project.getFile( "WebContent/WEB-INF/faces-config.xml" ), "<faces-config xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.0\">"
                + "<managed-bean><managed-bean-name>hr</managed-bean-name><managed-bean-class>model.Hr</managed-bean-class>"
                + "<managed-bean-scope>request</managed-bean-scope></managed-bean></faces-config>" );
            final IFile page = project.getFile( "WebContent/main.jspx" );
            AdfViewHostTest.write( page, "<jsp:root xmlns:jsp=\"http://java.sun.com/JSP/Page\" xmlns:f=\"http://java.sun.com/jsf/core\""
                + " xmlns:af=\"http://xmlns.oracle.com/adf/faces/rich\" version=\"2.1\"><f:view><af:document id=\"d1\"><af:form id=\"f1\"></af:form></af:document></f:view></jsp:root>" );
            // the page's bean, as the Data palette lists it
            Variable hr = null;
            // Polls every 200 ms for up to 60 seconds and rescans the page's variable cache each
            // round, because the variables appear only after background discovery of the new page;
            // the loop ends as soon as hr is found.
            for( long end = System.currentTimeMillis() + 60000; hr == null && System.currentTimeMillis() < end; Thread.sleep( 200 ) )
            {
                for( Variable v : VariablesController.getInstance().getFileCache( page, true ).getVariables() )
                {
                    // Keeps the last variable named hr; a variable of any other name leaves the
                    // previous value in place.
                    hr = "hr".equals( v.getName() ) ? v : hr;
                }
            }
            assertNotNull( hr );
            // its departments inserted with the ADF table, rows named row, all fields
            final IDocument document = page.getAdapter( IDocument.class );
            // The reference to the depts property of hr is the collection being inserted, and it
            // renders as #{hr.depts} in the table's value attribute.
            final ValueReference depts = new ValueReference( hr, "depts" );
            TableGenerator table = null;
            // Scans every enumeration generator offered for the collection and keeps the last
            // TableGenerator among them; generators of other kinds are ignored, and the assertion
            // fails if none is a table generator.
            for( EnumVarGenerator g : document.getAdapter( IDocumentContentProvider.class ).getEnumVarGenerators( depts ) )
            {
                table = g instanceof TableGenerator ? (TableGenerator) g : table;
            }
            assertNotNull( table );
            final IDatatypeProvider types = document.getProject().getAppService( IDatatypeProvider.class );
            // The row variable takes model.Dept, the array's element type, from the project's
            // datatype provider. It uses the nested scope and hr's resolution type, and its name
            // row becomes the table's var attribute.
            final Variable row = new Variable( "row", types.getDataType( "model.Dept", null ), Variable.SCOPE.NESTED_SCOPE, hr.getResolutionType(), null );
            // The iteration variable is set before the fields because each field is a value
            // reference on row; id and name, in that order, become the two columns in that order.
            table.setIterationVariable( row );
            table.setFields( List.of( new ValueReference( row, "id" ), new ValueReference( row, "name" ) ) );
            table.setEnumeration( depts );
            // the wizard's Finish, in the realm its thread has
            final TableGenerator generator = table;
            // A one-element array carries the fragment out of the lambda, whose captured locals
            // must be effectively final.
            final AbstractBaseTag[] made = new AbstractBaseTag[ 1 ];
            // getFragment runs under Realm.runWithDefault with an anonymous realm whose isCurrent
            // always returns true, so any data binding code that checks the default realm during
            // generation finds one current on this thread.
            Realm.runWithDefault( new Realm()
            {
                public boolean isCurrent()
                {
                    return true;
                }
            }, () -> made[ 0 ] = (AbstractBaseTag) generator.getFragment() );
            final AbstractBaseTag fragment = made[ 0 ];
            // Joins tag name, value and var with spaces so one assertion checks all three, giving
            // table #{hr.depts} row for this bean.
            assertEquals( "table #{hr.depts} row", fragment.getTagName() + " " + value( fragment, "value" ) + " " + value( fragment, "var" ) );
            final List<String> columns = new ArrayList<String>();
            // Each child of the table is read as a column whose first child is its output tag. For
            // the field id the expected line is column Id outputText #{row.id}: the header is the
            // field name with a capital first letter, and the value binds row.id.
            for( EObject column : fragment.getChildTags() )
            {
                final AbstractBaseTag tag = (AbstractBaseTag) column;
                final AbstractBaseTag output = tag.getChildTags().get( 0 );
                columns.add( tag.getTagName() + " " + value( tag, "headerText" ) + " " + output.getTagName() + " " + value( output, "value" ) );
            }
            assertEquals( List.of( "column Id outputText #{row.id}", "column Name outputText #{row.name}" ), columns );
        }
        finally
        {
            project.delete( true, null );
            runtime.delete();
        }
    }

    /**
     * Reads an attribute by name through EMF reflection: the tag's EClass supplies the structural
     * feature of that name, and eGet returns its current value, so every tag type is read the same
     * way.
     */
    private static Object value( EObject tag, String attribute )
    {
        return tag.eGet( tag.eClass().getEStructuralFeature( attribute ) );
    }
}
