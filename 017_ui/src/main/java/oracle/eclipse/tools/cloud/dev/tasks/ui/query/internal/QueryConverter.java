package oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal;

import com.tasktop.c2c.server.common.service.domain.criteria.Criteria;
import com.tasktop.c2c.server.common.service.domain.criteria.CriteriaParser;
import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;
import com.tasktop.c2c.server.tasks.domain.Task;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.cloud.dev.tasks.CloudDevRepositoryConnector;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.CustomQueryTerms;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.Query;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.QueryTerms;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.SavedQueryTerms;

import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.ValueProperty;

/**
 * Converts between the query model and the search criteria of the task service, and between the
 * query model and a Mylyn query. A saved Mylyn query holds custom terms as criteria in its URL
 * (".../tasks/s/" and the encoded criteria), and a built-in query as its name in the
 * {@link CloudDevRepositoryConnector#ATTR_PREDEFINED_QUERY} attribute; both are what the
 * connector reads back.
 * <p>
 * Criteria are the AND of one group per term: the text contained in any of the chosen fields,
 * the person in any of the chosen roles, any of the values of each list, the date bounds and
 * each custom field's value.
 */
public final class QueryConverter {

	private static final Pattern CRITERIA_URL = Pattern.compile(".*/tasks/s/(.+)"); //$NON-NLS-1$

	private static final String COMMENTS = "comments"; //$NON-NLS-1$
	private static final String COMMENTER = "commenter"; //$NON-NLS-1$

	private static final List<String> TEXT_COLUMNS = Arrays.asList(Task.SUMMARY, Task.DESCRIPTION, COMMENTS);
	private static final List<String> PERSON_COLUMNS = Arrays.asList(Task.CREATOR, Task.OWNER, COMMENTER, Task.WATCHERS);

	private static final ValueProperty[] TEXT_FLAGS = { CustomQueryTerms.PROP_FILTER_BY_SUMMARY,
			CustomQueryTerms.PROP_FILTER_BY_DESCRIPTION, CustomQueryTerms.PROP_FILTER_BY_COMMENTS };
	private static final ValueProperty[] PERSON_FLAGS = { CustomQueryTerms.PROP_FILTER_BY_CREATOR,
			CustomQueryTerms.PROP_FILTER_BY_OWNER, CustomQueryTerms.PROP_FILTER_BY_COMMENTER,
			CustomQueryTerms.PROP_FILTER_BY_OBSERVER };

	/**
	 * The task field of each list of values, and the list with the value property of its entries.
	 */
	private static final String[] LIST_COLUMNS = { Task.PRODUCT, Task.COMPONENT, Task.RELEASE, Task.ITERATION,
			Task.TYPE, Task.PRIORITY, Task.SEVERITY, Task.STATUS, Task.RESOLUTION, Task.TAGS };
	private static final ListProperty[] LISTS = { CustomQueryTerms.PROP_PRODUCTS, CustomQueryTerms.PROP_COMPONENTS,
			CustomQueryTerms.PROP_RELEASES, CustomQueryTerms.PROP_ITERATIONS, CustomQueryTerms.PROP_TYPES,
			CustomQueryTerms.PROP_PRIORITIES, CustomQueryTerms.PROP_SEVERITIES, CustomQueryTerms.PROP_STATUSES,
			CustomQueryTerms.PROP_RESOLUTIONS, CustomQueryTerms.PROP_TAGS };
	private static final ValueProperty[] ENTRY_VALUES = { CustomQueryTerms.ProductListEntry.PROP_PRODUCT,
			CustomQueryTerms.ComponentListEntry.PROP_COMPONENT, CustomQueryTerms.ReleaseListEntry.PROP_RELEASE,
			CustomQueryTerms.IterationListEntry.PROP_ITERATION, CustomQueryTerms.TypeListEntry.PROP_TYPE,
			CustomQueryTerms.PriorityListEntry.PROP_PRIORITY, CustomQueryTerms.SeverityListEntry.PROP_SEVERITY,
			CustomQueryTerms.StatusListEntry.PROP_STATUS, CustomQueryTerms.ResolutionListEntry.PROP_RESOLUTION,
			CustomQueryTerms.TagListEntry.PROP_TAG };

	private QueryConverter() {
	}

	/**
	 * The criteria of the terms, or null when no term is set.
	 */
	public static Criteria readCriteriaFromQuery(final CustomQueryTerms qt) {
		final List<Criteria> groups = new ArrayList<Criteria>();

		final String text = qt.getText().text();
		if (text != null) {
			groups.add(any(TEXT_COLUMNS, Criteria.Operator.STRING_CONTAINS, text, qt, TEXT_FLAGS));
		}

		final String person = qt.getPerson().text();
		if (person != null) {
			groups.add(any(PERSON_COLUMNS, Criteria.Operator.EQUALS, person, qt, PERSON_FLAGS));
		}

		for (int i = 0; i < LISTS.length; i++) {
			final List<Criteria> values = new ArrayList<Criteria>();
			for (Element entry : qt.property(LISTS[i])) {
				final String value = entry.property(ENTRY_VALUES[i]).text();
				if (value != null) {
					values.add(new Criteria(LIST_COLUMNS[i], Criteria.Operator.EQUALS, value));
				}
			}
			groups.add(join(Criteria.Operator.OR, values));
		}

		date(groups, Task.CREATION_DATE, Criteria.Operator.GREATER_THAN, qt.getCreatedAfter().text());
		date(groups, Task.CREATION_DATE, Criteria.Operator.LESS_THAN, qt.getCreatedBefore().text());
		date(groups, Task.MODIFICATION_DATE, Criteria.Operator.GREATER_THAN, qt.getModifiedAfter().text());
		date(groups, Task.MODIFICATION_DATE, Criteria.Operator.LESS_THAN, qt.getModifiedBefore().text());

		for (CustomQueryTerms.CustomFieldListEntry field : qt.getCustomFields()) {
			final String name = field.getName().text();
			final String value = field.getValue().text();
			if (name != null && value != null) {
				groups.add(new Criteria(name, Criteria.Operator.EQUALS, value));
			}
		}

		return join(Criteria.Operator.AND, groups);
	}

	/**
	 * Sets the terms from the criteria. Groups that fit no term are ignored.
	 */
	public static void convertFromMylynQuery(final Criteria criteria, final CustomQueryTerms qt) {
		final List<Criteria> groups = criteria.getOperator() == Criteria.Operator.AND ? criteria.getSubCriteria()
				: Arrays.asList(criteria);

		for (Criteria group : groups) {
			final List<Criteria> leaves = group.getOperator() == Criteria.Operator.OR ? group.getSubCriteria()
					: Arrays.asList(group);
			final Criteria first = leaves.get(0);
			final String column = first.getColumnName();

			if (column == null) {
				continue;
			}

			if (first.getOperator() == Criteria.Operator.STRING_CONTAINS && TEXT_COLUMNS.contains(column)) {
				qt.setText(first.getColumnValue());
				flags(qt, leaves, TEXT_COLUMNS, TEXT_FLAGS);
			} else if (first.getOperator() == Criteria.Operator.EQUALS && PERSON_COLUMNS.contains(column)) {
				qt.setPerson(first.getColumnValue());
				flags(qt, leaves, PERSON_COLUMNS, PERSON_FLAGS);
			} else if (column.equals(Task.CREATION_DATE) || column.equals(Task.MODIFICATION_DATE)) {
				final boolean after = first.getOperator() == Criteria.Operator.GREATER_THAN;
				final boolean created = column.equals(Task.CREATION_DATE);
				qt.property(created ? (after ? CustomQueryTerms.PROP_CREATED_AFTER : CustomQueryTerms.PROP_CREATED_BEFORE)
						: (after ? CustomQueryTerms.PROP_MODIFIED_AFTER : CustomQueryTerms.PROP_MODIFIED_BEFORE))
						.write(first.getColumnValue());
			} else if (first.getOperator() == Criteria.Operator.EQUALS) {
				final int list = Arrays.asList(LIST_COLUMNS).indexOf(column);

				for (Criteria leaf : leaves) {
					if (leaf.getColumnName() == null) {
						continue;
					}
					if (list >= 0) {
						final ElementList<Element> entries = qt.property(LISTS[list]);
						entries.insert().property(ENTRY_VALUES[list]).write(leaf.getColumnValue());
					} else {
						final CustomQueryTerms.CustomFieldListEntry field = qt.getCustomFields().insert();
						field.setName(leaf.getColumnName());
						field.setValue(leaf.getColumnValue());
					}
				}
			}
		}
	}

	/**
	 * Sets the query model from a Mylyn query: its name, and custom terms from the criteria of its
	 * URL, or the built-in query it names, or else empty custom terms.
	 */
	public static void convertFromMylynQuery(final IRepositoryQuery repositoryQuery, final Query query) {
		query.setName(repositoryQuery.getSummary());

		final Criteria criteria = criteria(repositoryQuery.getUrl());
		final PredefinedTaskQuery predefined = criteria == null ? predefined(repositoryQuery) : null;

		if (predefined != null) {
			final SavedQueryTerms terms = (SavedQueryTerms) query.getTerms().content(true, SavedQueryTerms.TYPE);
			terms.setReference(predefined.toString());
		} else {
			final CustomQueryTerms terms = (CustomQueryTerms) query.getTerms().content(true, CustomQueryTerms.TYPE);
			for (Property property : terms.properties()) {
				property.clear();
			}
			if (criteria != null) {
				convertFromMylynQuery(criteria, terms);
				terms.setUrl(repositoryQuery.getUrl());
			}
		}
	}

	/**
	 * Writes the query model into the Mylyn query: its name, and the URL of custom terms or the
	 * built-in query of saved terms.
	 */
	public static void convertToMylynQuery(final Query query, final IRepositoryQuery repositoryQuery) {
		repositoryQuery.setSummary(query.getName().text());

		final QueryTerms terms = query.getTerms().content();

		if (terms instanceof SavedQueryTerms) {
			repositoryQuery.setUrl(null);
			repositoryQuery.setAttribute(CloudDevRepositoryConnector.ATTR_PREDEFINED_QUERY,
					((SavedQueryTerms) terms).getReference().text());
		} else {
			String url = null;
			if (terms instanceof CustomQueryTerms) {
				url = ((CustomQueryTerms) terms).getUrl().text();
			}
			repositoryQuery.setUrl(url);
			repositoryQuery.setAttribute(CloudDevRepositoryConnector.ATTR_PREDEFINED_QUERY, null);
		}
	}

	private static Criteria any(final List<String> columns, final Criteria.Operator operator, final String value,
			final CustomQueryTerms qt, final ValueProperty[] flags) {
		final List<Criteria> parts = new ArrayList<Criteria>();
		for (int i = 0; i < flags.length; i++) {
			if (Boolean.TRUE.equals(qt.property(flags[i]).content())) {
				parts.add(new Criteria(columns.get(i), operator, value));
			}
		}
		return join(Criteria.Operator.OR, parts);
	}

	private static void flags(final CustomQueryTerms qt, final List<Criteria> leaves, final List<String> columns,
			final ValueProperty[] flags) {
		for (int i = 0; i < flags.length; i++) {
			boolean found = false;
			for (Criteria leaf : leaves) {
				found |= columns.get(i).equals(leaf.getColumnName());
			}
			qt.property(flags[i]).write(Boolean.toString(found));
		}
	}

	private static void date(final List<Criteria> groups, final String column, final Criteria.Operator operator,
			final String value) {
		if (value != null) {
			groups.add(new Criteria(column, operator, value));
		}
	}

	/**
	 * Null for no parts, the part itself for one; null parts are dropped.
	 */
	private static Criteria join(final Criteria.Operator operator, final List<Criteria> parts) {
		parts.removeIf(p -> p == null);
		if (parts.isEmpty()) {
			return null;
		}
		return parts.size() == 1 ? parts.get(0) : new Criteria(operator, parts);
	}

	private static Criteria criteria(final String url) {
		if (url != null) {
			final Matcher matcher = CRITERIA_URL.matcher(url);
			if (matcher.matches()) {
				try {
					String text = URLDecoder.decode(matcher.group(1), "UTF-8"); //$NON-NLS-1$
					text = URLDecoder.decode(text, "UTF-8"); //$NON-NLS-1$
					return CriteriaParser.parse(text);
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	private static PredefinedTaskQuery predefined(final IRepositoryQuery query) {
		for (String name : new String[] { query.getAttribute(CloudDevRepositoryConnector.ATTR_PREDEFINED_QUERY),
				query.getSummary() }) {
			if (name != null) {
				for (PredefinedTaskQuery q : PredefinedTaskQuery.values()) {
					if (q.name().equalsIgnoreCase(name.trim()) || q.toString().equalsIgnoreCase(name.trim())) {
						return q;
					}
				}
			}
		}
		return null;
	}
}
