/*
 * Models the terms of a custom task query as a Sapphire element. The terms are a URL, free text
 * with three target fields, a person with four roles, eleven multi-value lists (products,
 * components, releases, iterations, types, priorities, severities, statuses, resolutions, tags,
 * custom fields) and four date bounds. Sapphire builds the implementation from the PROP_ constants
 * and from the accessors whose names match each property string, so renaming only one side breaks
 * the binding. Every property, including those on the nested entry types, registers
 * QueryServices.CustomQueryTermListener, so an edit anywhere in these terms reaches that one
 * listener. The person value and every list except custom fields take their choices from a
 * QueryServices possible-values service.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query;

import java.util.Date;

import oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal.QueryServices;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Serialization;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Enablement;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;

/**
 * The type-level label "custom" is how this subtype is named where Query's Terms property offers
 * it next to SavedQueryTerms.
 */
@Label( standard = "custom" )
public interface CustomQueryTerms extends QueryTerms
{

    /**
     * Metamodel for this interface; each PROP_ constant below is built against it, which is how
     * that property becomes part of this element type.
     */
    ElementType TYPE = new ElementType( CustomQueryTerms.class );

    // URL

    @Label( standard = "&URL" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_URL = new ValueProperty( TYPE, "Url" );

    /**
     * Plain string with no required flag, validation or choices attached; its only hook is the
     * shared listener.
     */
    Value<String> getUrl();
    void setUrl( String url );

    // Text

    @Label( standard = "&text" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_TEXT = new ValueProperty( TYPE, "Text" );

    /**
     * Search text; while it is null the three FilterBy flags below are disabled by their ${ Text
     * != null } expressions, and setting any value enables them.
     */
    Value<String> getText();
    void setText( String text );

    /**
     * Typed as Boolean but stored as text. Because of the "true" default an unset value reads as
     * true, so with only Text entered the summary, description and comments flags all read true.
     */
    @Type( base = Boolean.class )
    @Label( standard = "&summary" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Text != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_SUMMARY = new ValueProperty( TYPE, "FilterBySummary" );

    Value<Boolean> getFilterBySummary();
    /**
     * The String overload takes the serialized form, such as "false", which Sapphire converts to
     * Boolean; the Boolean overload sets the typed value. Every flag below has the same pair.
     */
    void setFilterBySummary( final String value );
    void setFilterBySummary( final Boolean value );

    /**
     * Same pattern as FilterBySummary: true by default and enabled only while Text is non-null.
     */
    @Type( base = Boolean.class )
    @Label( standard = "&description" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Text != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_DESCRIPTION = new ValueProperty( TYPE, "FilterByDescription" );

    Value<Boolean> getFilterByDescription();
    void setFilterByDescription( final String value );
    void setFilterByDescription( final Boolean value );

    /**
     * Third text-scope flag; like the other two it reads true unless it is explicitly set to
     * false.
     */
    @Type( base = Boolean.class )
    @Label( standard = "&comments" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Text != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_COMMENTS = new ValueProperty( TYPE, "FilterByComments" );

    Value<Boolean> getFilterByComments();
    void setFilterByComments( final String value );
    void setFilterByComments( final Boolean value );

    // Person

    @Label( standard = "&person" )
    @Service( impl = QueryServices.PersonPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_PERSON = new ValueProperty( TYPE, "Person" );

    /**
     * Person to match, with choices from PersonPossibleValuesService. A non-null value enables the
     * creator, owner, commenter and observer flags below, each of which defaults to true.
     */
    Value<String> getPerson();
    void setPerson( final String person );

    /**
     * The role flags follow the FilterBySummary pattern but are gated on Person instead of Text.
     * Their mnemonic letters (o, w, m, e) differ, so each checkbox keeps its own accelerator key.
     */
    @Type( base = Boolean.class )
    @Label( standard = "creat&or" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Person != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_CREATOR = new ValueProperty( TYPE, "FilterByCreator" );

    Value<Boolean> getFilterByCreator();
    void setFilterByCreator( final String value );
    void setFilterByCreator( final Boolean value );

    @Type( base = Boolean.class )
    @Label( standard = "o&wner" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Person != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_OWNER = new ValueProperty( TYPE, "FilterByOwner" );

    /**
     * Owner role flag: true by default and disabled while Person is null.
     */
    Value<Boolean> getFilterByOwner();
    void setFilterByOwner( final String value );
    void setFilterByOwner( final Boolean value );

    @Type( base = Boolean.class )
    @Label( standard = "co&mmenter" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Person != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_COMMENTER = new ValueProperty( TYPE, "FilterByCommenter" );

    /**
     * Commenter role flag, with the same default and gating as the other three.
     */
    Value<Boolean> getFilterByCommenter();
    void setFilterByCommenter( final String value );
    void setFilterByCommenter( final Boolean value );

    @Type( base = Boolean.class )
    @Label( standard = "obs&erver" )
    @DefaultValue( text = "true" )
    @Enablement( expr = "${ Person != null }" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_FILTER_BY_OBSERVER = new ValueProperty( TYPE, "FilterByObserver" );

    Value<Boolean> getFilterByObserver();
    void setFilterByObserver( final String value );
    void setFilterByObserver( final Boolean value );

    // Products

    @Type( base = ProductListEntry.class )
    @Label( standard = "products" )
    @Service( impl = QueryServices.ProductPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_PRODUCTS = new ListProperty( TYPE, "Products" );

    ElementList<ProductListEntry> getProducts();

    // Components

    @Type( base = ComponentListEntry.class )
    @Label( standard = "components" )
    @Service( impl = QueryServices.ComponentPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_COMPONENTS = new ListProperty( TYPE, "Components" );

    /**
     * Same structure as the products list: one required, unique string per entry, with choices
     * from ComponentPossibleValuesService.
     */
    ElementList<ComponentListEntry> getComponents();

    // Releases

    @Type( base = ReleaseListEntry.class )
    @Label( standard = "releases" )
    @Service( impl = QueryServices.ReleasePossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_RELEASES = new ListProperty( TYPE, "Releases" );

    /**
     * Releases list; ReleasePossibleValuesService supplies the choices, one release per entry.
     */
    ElementList<ReleaseListEntry> getReleases();

    // Iterations

    @Type( base = IterationListEntry.class )
    @Label( standard = "iterations" )
    @Service( impl = QueryServices.IterationPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_ITERATIONS = new ListProperty( TYPE, "Iterations" );

    /**
     * Iterations list; IterationPossibleValuesService supplies the choices, one iteration per
     * entry.
     */
    ElementList<IterationListEntry> getIterations();

    // Types

    @Type( base = TypeListEntry.class )
    @Label( standard = "types" )
    @Service( impl = QueryServices.TypePossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_TYPES = new ListProperty( TYPE, "Types" );

    /**
     * Types list; TypePossibleValuesService supplies the choices, one type per entry.
     */
    ElementList<TypeListEntry> getTypes();

    // Priorities

    @Type( base = PriorityListEntry.class )
    @Label( standard = "priorities" )
    @Service( impl = QueryServices.PriorityPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_PRIORITIES = new ListProperty( TYPE, "Priorities" );

    /**
     * Priorities list; PriorityPossibleValuesService supplies the choices, one priority per entry.
     */
    ElementList<PriorityListEntry> getPriorities();

    // Severities

    @Type( base = SeverityListEntry.class )
    @Label( standard = "severity" )
    @Service( impl = QueryServices.SeverityPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_SEVERITIES = new ListProperty( TYPE, "Severities" );

    /**
     * Severities list; SeverityPossibleValuesService supplies the choices, one severity per entry.
     */
    ElementList<SeverityListEntry> getSeverities();

    // Statuses

    @Type( base = StatusListEntry.class )
    @Label( standard = "statuses" )
    @Service( impl = QueryServices.StatusPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_STATUSES = new ListProperty( TYPE, "Statuses" );

    /**
     * Statuses list; StatusPossibleValuesService supplies the choices, one status per entry.
     */
    ElementList<StatusListEntry> getStatuses();

    // Resolutions

    @Type( base = ResolutionListEntry.class )
    @Label( standard = "resolutions" )
    @Service( impl = QueryServices.ResolutionPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_RESOLUTIONS = new ListProperty( TYPE, "Resolutions" );

    /**
     * Resolutions list; ResolutionPossibleValuesService supplies the choices, one resolution per
     * entry.
     */
    ElementList<ResolutionListEntry> getResolutions();

    // Tags

    @Type( base = TagListEntry.class )
    @Label( standard = "tags" )
    @Service( impl = QueryServices.TagPossibleValuesService.class )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_TAGS = new ListProperty( TYPE, "Tags" );

    /**
     * Tags list; TagPossibleValuesService supplies the choices, one tag per entry.
     */
    ElementList<TagListEntry> getTags();

    // Custom fields

    @Type( base = CustomFieldListEntry.class )
    @Label( standard = "custom fields" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ListProperty PROP_CUSTOM_FIELDS = new ListProperty( TYPE, "CustomFields" );

    /**
     * The only list with no possible-values service on the list itself. Each entry is a name and
     * value pair, and its choices come from services declared on CustomFieldListEntry.
     */
    ElementList<CustomFieldListEntry> getCustomFields();

    // Created after

    @Type( base = Date.class )
    @Label( standard = "created afte&r" )
    @Serialization( primary = "yyyy-MM-dd" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_CREATED_AFTER = new ValueProperty( TYPE, "CreatedAfter" );

    Value<Date> getCreatedAfter();
    void setCreatedAfter( final String value );
    void setCreatedAfter( final Date value );

    // Created before

    @Type( base = Date.class )
    @Label( standard = "created &before" )
    @Serialization( primary = "yyyy-MM-dd" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_CREATED_BEFORE = new ValueProperty( TYPE, "CreatedBefore" );

    /**
     * Upper bound on the creation date, stored in the same day-only pattern as CreatedAfter.
     */
    Value<Date> getCreatedBefore();
    void setCreatedBefore( final String value );
    void setCreatedBefore( final Date value );

    // Modified after

    @Type( base = Date.class )
    @Label( standard = "modified &after" )
    @Serialization( primary = "yyyy-MM-dd" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_MODIFIED_AFTER = new ValueProperty( TYPE, "ModifiedAfter" );

    /**
     * Lower bound on the modification date, in the same day-only pattern.
     */
    Value<Date> getModifiedAfter();
    void setModifiedAfter( final String value );
    void setModifiedAfter( final Date value );

    // Modified before

    @Type( base = Date.class )
    @Label( standard = "modif&ied before" )
    @Serialization( primary = "yyyy-MM-dd" )
    @Listeners( QueryServices.CustomQueryTermListener.class )
    ValueProperty PROP_MODIFIED_BEFORE = new ValueProperty( TYPE, "ModifiedBefore" );

    /**
     * Upper bound on the modification date. Like the other three date bounds it has no default
     * value, so it stays null until set.
     */
    Value<Date> getModifiedBefore();
    void setModifiedBefore( final String value );
    void setModifiedBefore( final Date value );

    // ProductListEntry (list entry element type)

    public interface ProductListEntry extends Element
    {
        /**
         * Element type for one product entry; wrapping the single string in an element lets
         * ElementList hold it and lets Sapphire validate each value separately.
         */
        ElementType TYPE = new ElementType( ProductListEntry.class );

        @Label( standard = "product" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_PRODUCT = new ValueProperty( TYPE, "Product" );

        Value<String> getProduct();
        void setProduct( String product );
    }

    // ComponentListEntry (list entry element type)

    public interface ComponentListEntry extends Element
    {
        /**
         * Component entry, built like ProductListEntry: one required, unique string per entry.
         */
        ElementType TYPE = new ElementType( ComponentListEntry.class );

        @Label( standard = "component" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_COMPONENT = new ValueProperty( TYPE, "Component" );

        Value<String> getComponent();
        void setComponent( String component );
    }

    // ReleaseListEntry (list entry element type)

    public interface ReleaseListEntry extends Element
    {
        ElementType TYPE = new ElementType( ReleaseListEntry.class );

        @Label( standard = "release" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_RELEASE = new ValueProperty( TYPE, "Release" );

        Value<String> getRelease();
        void setRelease( String release );
    }

    // IterationListEntry (list entry element type)

    public interface IterationListEntry extends Element
    {
        ElementType TYPE = new ElementType( IterationListEntry.class );

        @Label( standard = "iteration" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_ITERATION = new ValueProperty( TYPE, "Iteration" );

        Value<String> getIteration();
        void setIteration( String iteration );
    }

    // TypeListEntry (list entry element type)

    public interface TypeListEntry extends Element
    {
        ElementType TYPE = new ElementType( TypeListEntry.class );

        @Label( standard = "type" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_TYPE = new ValueProperty( TYPE, "Type" );

        Value<String> getType();
        void setType( String type );
    }

    // PriorityListEntry (list entry element type)

    public interface PriorityListEntry extends Element
    {
        ElementType TYPE = new ElementType( PriorityListEntry.class );

        @Label( standard = "priority" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_PRIORITY = new ValueProperty( TYPE, "Priority" );

        Value<String> getPriority();
        void setPriority( String priority );
    }

    // SeverityListEntry (list entry element type)

    public interface SeverityListEntry extends Element
    {
        ElementType TYPE = new ElementType( SeverityListEntry.class );

        @Label( standard = "severity" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_SEVERITY = new ValueProperty( TYPE, "Severity" );

        Value<String> getSeverity();
        void setSeverity( String severity );
    }

    // StatusListEntry (list entry element type)

    public interface StatusListEntry extends Element
    {
        ElementType TYPE = new ElementType( StatusListEntry.class );

        @Label( standard = "status" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_STATUS = new ValueProperty( TYPE, "Status" );

        Value<String> getStatus();
        void setStatus( String status );
    }

    // ResolutionListEntry (list entry element type)

    public interface ResolutionListEntry extends Element
    {
        /**
         * Resolution entry, following the same single required, unique value pattern as the other
         * entry types.
         */
        ElementType TYPE = new ElementType( ResolutionListEntry.class );

        @Label( standard = "resolution" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_RESOLUTION = new ValueProperty( TYPE, "Resolution" );

        Value<String> getResolution();
        void setResolution( String resolution );
    }

    // TagListEntry (list entry element type)

    public interface TagListEntry extends Element
    {
        ElementType TYPE = new ElementType( TagListEntry.class );

        @Label( standard = "tag" )
        @Required
        @Unique
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_TAG = new ValueProperty( TYPE, "Tag" );

        Value<String> getTag();
        void setTag( String tag );
    }

    // CustomFieldListEntry (list entry element type)

    public interface CustomFieldListEntry extends Element
    {
        /**
         * Element type for one custom-field criterion: a Name and a Value, both required.
         */
        ElementType TYPE = new ElementType( CustomFieldListEntry.class );

        @Label( standard = "name" )
        @Required
        @Unique
        @Services
        ({
            // Two services on one property: the first supplies the field names offered, and the
            // second supplies the label shown for each name value.
            @Service( impl = QueryServices.CustomFieldNamePossibleValuesService.class ),
            @Service( impl = QueryServices.CustomFieldNameValueLabelService.class )
        })
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );

        Value<String> getName();
        void setName( String name );

        /**
         * Value is required but not unique, so different fields may share the same value; its
         * choices come from CustomFieldValuePossibleValuesService.
         */
        @Label( standard = "value" )
        @Required
        @Service( impl = QueryServices.CustomFieldValuePossibleValuesService.class )
        @Listeners( QueryServices.CustomQueryTermListener.class )
        ValueProperty PROP_VALUE = new ValueProperty( TYPE, "Value" );

        Value<String> getValue();
        void setValue( String value );
    }

}
