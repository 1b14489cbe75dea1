/*
 * Builds small projects whose configuration, bean structure, mobile fragment or mobile page files
 * lack or break something, validates one file at a time and compares the messages left by one ADF
 * validator. validate first joins the auto-build jobs so a build validation in progress cannot add
 * markers afterwards. It then keeps only the markers whose ValidationId matches the given
 * validator and returns their messages sorted, which is why each expected list is in alphabetical
 * order. Each test deletes its project in a finally block.
 */
package oracle.eclipse.tools.adf.view;

import static oracle.eclipse.tools.adf.view.AdfViewHostTest.adfWebProject;
import static oracle.eclipse.tools.adf.view.AdfViewHostTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.validation.ValidationFramework;
import org.junit.jupiter.api.Test;

/** The ADF validators run by the validation framework on the files they are registered for. */
class AdfValidationHostTest
{
    /** Validates the file as the Validate action does (once the build is done) and returns the sorted messages of the markers the validator of the id left. */
    private static List<String> validate( final String id, final IFile file ) throws Exception
    {
        // after the build the saves started, which validates too
        org.eclipse.core.runtime.jobs.Job.getJobManager().join( ResourcesPlugin.FAMILY_AUTO_BUILD, null );
        // Validates only the one file of its project, so markers on other files of the project are
        // not touched.
        ValidationFramework.getDefault().validate( file.getProject(), List.of( file ), false, new NullProgressMonitor() );
        final List<String> messages = new ArrayList<String>();
        // DEPTH_ZERO limits the search to markers on the file itself, and true also returns
        // markers of subtypes of the validation marker type.
        for( IMarker marker : file.findMarkers( ValidationFramework.MARKER, true, IResource.DEPTH_ZERO ) )
        {
            // A marker counts only when its ValidationId is the plug-in prefix followed by the id,
            // e.g. oracle.eclipse.tools.adf.view.ADFValidator; a marker without that attribute
            // yields the empty default and never matches.
            if( ( "oracle.eclipse.tools.adf.view." + id ).equals( marker.getAttribute( "ValidationId", "" ) ) )
            {
                messages.add( marker.getAttribute( IMarker.MESSAGE, "" ) );
            }
        }
        // Sorting makes the result independent of the order in which markers come back, so callers
        // can compare with List.of in alphabetical order.
        java.util.Collections.sort( messages );
        return messages;
    }

    @Test
    void adfConfigurationValidatorReportsMissingAdfEntriesOfTheWebConfigurationFiles() throws Exception
    {
        // adfWebProject writes web.xml and faces-config.xml and installs the ADF web facet at
        // 11.1.1, so faces-config.xml starts with no ADF problems.
        final IProject project = adfWebProject( "adfConfigValidation", "11.1.1" );
        try
        {
            final IFile faces = project.getFile( "WebContent/WEB-INF/faces-config.xml" );
            assertTrue( validate( "ADFValidator", faces ).isEmpty() );
            final IFile web = project.getFile( "WebContent/WEB-INF/web.xml" );
            // the Faces servlet is the JSF facet's, which the project lacks
            assertEquals( List.of( "web.xml lacks the Faces servlet." ), validate( "ADFValidator", web ) );
            // weblogic.xml does not exist yet, so write can create it, with an empty root element
            // that lacks the ADF shared library reference.
            final IFile weblogic = project.getFile( "WebContent/WEB-INF/weblogic.xml" );
            write( weblogic, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<weblogic-web-app xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-web-app\"/>\n" );
            assertEquals( List.of( "weblogic.xml lacks the ADF domain webapp shared library (adf.oracle.domain.webapp)." ), validate( "ADFValidator", weblogic ) );

            // the same files without the ADF entries, in the namespace of Java EE 7
            faces.setContents( new java.io.ByteArrayInputStream( ( "<faces-config xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"2.2\">"
                + "<application><default-render-kit-id>oracle.adf.rich</default-render-kit-id></application></faces-config>" ).getBytes() ), true, false, null );
            // A Java EE 7 faces-config.xml that sets the rich render kit as the default one yields
            // no messages, so the namespace change alone reports nothing.
            assertTrue( validate( "ADFValidator", faces ).isEmpty() );
            // setContents replaces the existing file, where write would fail. With the render kit
            // element removed, exactly one message is expected.
            faces.setContents( new java.io.ByteArrayInputStream( "<faces-config xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"2.2\"/>".getBytes() ), true, false, null );
            assertEquals( List.of( "faces-config.xml does not set the ADF Faces rich render kit as the default render kit." ), validate( "ADFValidator", faces ) );
            web.setContents( new java.io.ByteArrayInputStream( "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\"/>".getBytes() ), true, false, null );
            final List<String> webProblems = validate( "ADFValidator", web );
            // Only containment is checked, so other messages about the bare web-app root do not
            // fail the assertion; the whole list is given as the failure message.
            assertTrue( webProblems.contains( "web.xml lacks the Trinidad filter." ) && webProblems.contains( "web.xml lacks the Faces servlet." ), webProblems.toString() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void adfConfigurationValidatorReportsMissingXmlFactoriesOfTheWeblogicApplicationDescriptor() throws Exception
    {
        // The EAR project is faceted by hand: the Java EE 6 EAR facet comes first, then the ADF
        // EAR facet at 12.2.1 through its own install config, which receives a working copy of the
        // faceted project and the facet version before the install.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "adfEarValidation" );
        project.create( null );
        project.open( null );
        try
        {
            final IFacetedProject fp = ProjectFacetsManager.create( project, true, null );
            fp.installProjectFacet( ProjectFacetsManager.getProjectFacet( "jst.ear" ).getVersion( "6.0" ), null, new NullProgressMonitor() );
            final IProjectFacetVersion fv = ProjectFacetsManager.getProjectFacet( "oracle.adf.ear" ).getVersion( "12.2.1" );
            final oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig cfg =
                (oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig) new oracle.eclipse.tools.adf.view.internal.ADFEarFacetInstallConfig.Factory().create();
            cfg.setFacetedProjectWorkingCopy( fp.createWorkingCopy() );
            cfg.setProjectFacetVersion( fv );
            fp.installProjectFacet( fv, cfg, new NullProgressMonitor() );
            // The content folder name is asked of OperationUtil rather than assumed. META-INF is
            // created under it before the descriptor is written, because write does not create
            // folders.
            final String content = oracle.eclipse.tools.common.operations.OperationUtil.getContentFolderName( project );
            final IFile descriptor = project.getFile( content + "/META-INF/weblogic-application.xml" );
            project.getFolder( content + "/META-INF" ).create( true, true, null );
            write( descriptor, "<weblogic-application xmlns=\"http://xmlns.oracle.com/weblogic/weblogic-application\">"
                + "<xml><parser-factory><saxparser-factory>oracle.xml.jaxp.JXSAXParserFactory</saxparser-factory></parser-factory></xml></weblogic-application>" );
            // the SAX parser factory is there, the other two factories of the parser are not
            assertEquals( List.of( "weblogic-application.xml lacks the ADF application lifecycle listener.", "weblogic-application.xml lacks the ADF domain shared library.", "weblogic-application.xml lacks the WebLogic lifecycle listener.",
                "weblogic-application.xml lacks the document builder factory.", "weblogic-application.xml lacks the transformer factory." ), validate( "ADFValidator", descriptor ) );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void adfmXmlFilesValidatorWarnsAboutABeanStructureWithoutItsJavaClass() throws Exception
    {
        // A plain Java project whose only source folder is src. Its bean structure files sit under
        // adfmsrc, which is not on the classpath.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "adfmXmlFiles" );
        project.create( null );
        project.open( null );
        try
        {
            final IProjectDescription d = project.getDescription();
            // Setting the Java nature and then a raw classpath with a single source entry makes
            // src the source folder; adfmsrc stays an ordinary folder.
            d.setNatureIds( new String[] { JavaCore.NATURE_ID } );
            project.setDescription( d, null );
            project.getFolder( "src" ).create( true, true, null );
            project.getFolder( "src/model" ).create( true, true, null );
            JavaCore.create( project ).setRawClasspath( new IClasspathEntry[] { JavaCore.newSourceEntry( project.getFullPath().append( "src" ) ) }, null );
            project.getFolder( "adfmsrc" ).create( true, true, null );
            project.getFolder( "adfmsrc/model" ).create( true, true, null );
            final String bean = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<JavaBean xmlns=\"http://xmlns.oracle.com/adfm/beanmodel\" version=\"11.1.1\"/>\n";
            final IFile dept = project.getFile( "adfmsrc/model/Dept.xml" );
            // Both files get the same empty JavaBean content, so only their locations differ.
            // Emp.xml has src/model/Emp.java in the source folder and Dept.xml has no Dept.java,
            // so only Dept.xml draws a warning.
            write( dept, bean );
            final IFile emp = project.getFile( "adfmsrc/model/Emp.xml" );
            write( emp, bean );
            write( project.getFile( "src/model/Emp.java" ), "package model;\npublic class Emp {}\n" );
            assertEquals( List.of( "No Java class of the bean structure file Dept.xml is found under a source folder." ), validate( "ADFXmlFilesValidator", dept ) );
            assertTrue( validate( "ADFXmlFilesValidator", emp ).isEmpty(), validate( "ADFXmlFilesValidator", emp ).toString() );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void mafFragmentValidatorReportsADuplicateAttributeName() throws Exception
    {
        // oepe-metadata.xml with a mobile runtime version is written before the fragment, so the
        // project is a mobile one by the time the fragment is validated.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "mafValidation" );
        project.create( null );
        project.open( null );
        try
        {
            write( project.getFile( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>\n" );
            final IFile fragment = project.getFile( "frag.amxf" );
            // The fragment declares title twice and size once, so exactly one message is expected,
            // naming title; size is declared once and is not reported.
            write( fragment, "<amx:fragmentDef xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><fragment xmlns=\"http://xmlns.oracle.com/adf/mf/amx/fragment\">"
                + "<attribute><attribute-name>title</attribute-name></attribute><attribute><attribute-name>title</attribute-name></attribute>"
                + "<attribute><attribute-name>size</attribute-name></attribute></fragment></amx:fragmentDef>\n" );
            final List<String> fragmentProblems = validate( "MAFFragmentAttributeValidator", fragment );
            assertEquals( List.of( "Duplicate attribute name: title" ), fragmentProblems );
        }
        finally
        {
            project.delete( true, null );
        }
    }

    @Test
    void mobilePageElValidatorMarksAnUnknownVariableOfASavedAmxPage() throws Exception
    {
        // The page is validated first while the project has no metadata file, and no EL marker is
        // expected at that point.
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( "mafPageEl" );
        project.create( null );
        project.open( null );
        try
        {
            final IFile page = project.getFile( "page.amx" );
            write( page, "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:outputText id=\"o1\" value=\"Hello\"/></amx:view>\n" );
            assertTrue( validate( "MobilePageELValidator", page ).isEmpty() );
            // the open project becomes a mobile one, and the page is saved with an expression of an unknown variable
            write( project.getFile( "oepe-metadata.xml" ), "<oepe-metadata><mobile-runtime-version>2.1</mobile-runtime-version></oepe-metadata>\n" );
            // setContents with force and keepHistory both true replaces the existing page, which
            // write could not do. nosuch is defined nowhere in the project, so its single use
            // draws one message with that name.
            page.setContents( new java.io.ByteArrayInputStream( "<amx:view xmlns:amx=\"http://xmlns.oracle.com/adf/mf/amx\"><amx:outputText id=\"o1\" value=\"#{nosuch.title}\"/></amx:view>\n".getBytes() ), true, true, null );
            assertEquals( List.of( "Unknown variable 'nosuch'" ), validate( "MobilePageELValidator", page ) );
        }
        finally
        {
            project.delete( true, null );
        }
    }
}
