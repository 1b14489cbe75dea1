/*
 * Describes, as a Sapphire element, the inputs for generating a client from a WADL description: a
 * required workspace project, whether the description is a local file or a URL, that file path or
 * URL, and a required Java package name. Each property is a ValueProperty declared on TYPE and
 * paired with a getter and setters that follow its name. The project property takes its name
 * resolution and its list of choices from ProjectServices, and the location reads LOCAL when
 * nothing is stored.
 */
package oracle.eclipse.tools.jaxrs.wadl.model;

import oracle.eclipse.tools.jaxrs.wadl.model.internal.ProjectServices;

import org.eclipse.core.resources.IProject;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ReferenceValue;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaPackageName;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Reference;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/**
 * The settings of generating a REST client from a WADL description: the project and package the
 * classes go to, and the description's file or URL.
 */
public interface IWadl2JavaModel extends Element
{
    /**
     * The property constants below take TYPE as their owner, so it has to be declared first;
     * interface fields initialize in textual order, and a later TYPE would still be null when they
     * are built.
     */
    ElementType TYPE = new ElementType( IWadl2JavaModel.class );

    // *** Project ***

    @Label( standard = "&project" )
    @Reference( target = IProject.class )
    @Required
    @Services( { @Service( impl = ProjectServices.Reference.class ), @Service( impl = ProjectServices.PossibleValues.class ) } )
    ValueProperty PROP_PROJECT = new ValueProperty( TYPE, "Project" );

    /**
     * Holds the project name as text and resolves it through ProjectServices.Reference; the
     * resolved IProject is null when no project of that name exists.
     */
    ReferenceValue<String, IProject> getProject();

    void setProject( String project );

    // *** WadlLocation ***

    @Type( base = WadlLocation.class )
    @Label( standard = "WADL location" )
    @DefaultValue( text = "LOCAL" )
    ValueProperty PROP_WADL_LOCATION = new ValueProperty( TYPE, "WadlLocation" );

    /**
     * Gives LOCAL while no value is stored, because of the default value on the property.
     */
    Value<WadlLocation> getWadlLocation();

    /**
     * The text is the enum constant's name, as in "LOCAL", which is the form
     * Wadl2JavaModelResource stores.
     */
    void setWadlLocation( String location );

    void setWadlLocation( WadlLocation location );

    // *** Wadl ***

    @Type( base = Path.class )
    @Label( standard = "&WADL file" )
    ValueProperty PROP_WADL = new ValueProperty( TYPE, "Wadl" );

    /**
     * When filled from a workbench selection, this is a project-relative path such as
     * "res/shop.wadl".
     */
    Value<Path> getWadl();

    void setWadl( String wadl );

    void setWadl( Path wadl );

    // *** Url ***

    @Label( standard = "&URL" )
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );

    Value<String> getUrl();

    void setUrl( String url );

    // *** Package ***

    @Type( base = JavaPackageName.class )
    @Label( standard = "p&ackage" )
    @Required
    ValueProperty PROP_PACKAGE = new ValueProperty( TYPE, "Package" );

    /**
     * The value is required and is typed as a Java package name.
     */
    Value<JavaPackageName> getPackage();

    void setPackage( String packageName );
}
