/*
 * Supplies the Sapphire services and listeners behind a task query editor. Most services offer the
 * possible values of a query term, read from the repository configuration that the CloudDev
 * connector returns for the query's repository; with no configuration they offer nothing. Other
 * services check that a query name is unique and label custom field names with their descriptions.
 * One listener loads a saved Mylyn query into the model. Another keeps the URL term and the other
 * query terms in step in both directions, using a shared static set of the terms being updated to
 * ignore the events its own writes cause.
 */
package oracle.eclipse.tools.cloud.dev.tasks.ui.query.internal;

import com.tasktop.c2c.server.common.service.domain.criteria.Criteria;
import com.tasktop.c2c.server.common.service.domain.criteria.CriteriaParser;
import com.tasktop.c2c.server.tasks.domain.Component;
import com.tasktop.c2c.server.tasks.domain.FieldDescriptor;
import com.tasktop.c2c.server.tasks.domain.FieldType;
import com.tasktop.c2c.server.tasks.domain.Iteration;
import com.tasktop.c2c.server.tasks.domain.Keyword;
import com.tasktop.c2c.server.tasks.domain.Milestone;
import com.tasktop.c2c.server.tasks.domain.PredefinedTaskQuery;
import com.tasktop.c2c.server.tasks.domain.Priority;
import com.tasktop.c2c.server.tasks.domain.Product;
import com.tasktop.c2c.server.tasks.domain.RepositoryConfiguration;
import com.tasktop.c2c.server.tasks.domain.TaskResolution;
import com.tasktop.c2c.server.tasks.domain.TaskSeverity;
import com.tasktop.c2c.server.tasks.domain.TaskStatus;
import com.tasktop.c2c.server.tasks.domain.TaskUserProfile;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.cloud.dev.tasks.CloudDevRepositoryConnector;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.CustomQueryTerms;
import oracle.eclipse.tools.cloud.dev.tasks.ui.query.Query;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.mylyn.internal.tasks.core.RepositoryQuery;
import org.eclipse.mylyn.internal.tasks.ui.TasksUiPlugin;
import org.eclipse.mylyn.tasks.core.AbstractRepositoryConnector;
import org.eclipse.mylyn.tasks.core.IRepositoryQuery;
import org.eclipse.mylyn.tasks.core.TaskRepository;
import org.eclipse.mylyn.tasks.ui.TasksUi;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Listener;
import org.eclipse.sapphire.PossibleValuesService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.services.ValidationService;
import org.eclipse.sapphire.services.ValueLabelService;
import org.eclipse.sapphire.util.IdentityHashSet;

public final class QueryServices {

	/**
	 * Offers the component names of the selected products. The list is recomputed whenever the
	 * product list or any product value in it changes.
	 */
	public static final class ComponentPossibleValuesService extends QueryTermsPossibleValuesService {

		/**
		 * Kept in a field so the same listener instance is attached both to each product value and
		 * to the product list itself.
		 */
		Listener productListener;

		@Override
		protected void initPossibleValuesService() {
			this.productListener = new FilteredListener<PropertyContentEvent>() {
				@Override
				protected void handleTypedEvent(final PropertyContentEvent event) {
					ComponentPossibleValuesService.this.refresh();
				}
			};

			// The path form reaches the Product value inside every list entry, so editing an
			// existing entry triggers a refresh. The second attach covers entries being added or
			// removed.
			context(CustomQueryTerms.class).attach(this.productListener, "Products/Product");
			context(CustomQueryTerms.class).getProducts().attach(this.productListener);
		}

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				final CustomQueryTerms queryTerms = context(CustomQueryTerms.class);
				boolean hasProduct = false;

				for (final CustomQueryTerms.ProductListEntry listEntry : queryTerms.getProducts()) {
					// Entries whose text matches no configured product are skipped, so they add no
					// components.
					final Product product = getProduct(listEntry.getProduct().content(), configuration);

					if (product != null) {
						hasProduct = true;

						for (final Component component : configuration.getComponents(product)) {
							final String val = component.getName();

							// The same component name can appear under several products. Such
							// names end up as a single entry.
							if (!values.contains(val)) {
								values.add(val);
							}
						}
					}
				}

				// Without a known product selected, offer the components of all products.
				if (!hasProduct) {
					for (final Component component : configuration.getComponents()) {
						values.add(component.getName());
					}
				}
			}
		}
	}

	/**
	 * Offers values for a custom field term based on the type of the field named in the same list
	 * entry. It refreshes whenever that name changes.
	 */
	public static final class CustomFieldValuePossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void initPossibleValuesService() {
			final CustomQueryTerms.CustomFieldListEntry customFieldQueryTerm = context(CustomQueryTerms.CustomFieldListEntry.class);

			customFieldQueryTerm.getName().attach(new FilteredListener<PropertyContentEvent>() {

				@Override
				protected void handleTypedEvent(PropertyContentEvent event) {
					CustomFieldValuePossibleValuesService.this.refresh();
				}

			});
		}

		@Override
		protected void compute(final Set<String> values) {
			final CustomQueryTerms.CustomFieldListEntry customFieldQueryTerm = context(CustomQueryTerms.CustomFieldListEntry.class);
			final String customFieldName = customFieldQueryTerm.getName().text();

			if (customFieldName != null) {
				final FieldDescriptor fieldDescriptor = findFieldDescriptor(customFieldName);

				if (fieldDescriptor != null) {
					// Only select and checkbox fields have a fixed set of values. Any other type
					// leaves the set empty, so no choices are offered.
					switch (fieldDescriptor.getFieldType()) {

						case SINGLE_SELECT:
						case MULTI_SELECT: {
							values.addAll(fieldDescriptor.getValueStrings());
							break;
						}

						case CHECKBOX: {
							values.add("true");
							values.add("false");
							break;
						}

						default:
							break;

					}
				}
			}
		}

		@Override
		public Status problem(final Value<?> value) {
			final CustomQueryTerms.CustomFieldListEntry customFieldQueryTerm = context(CustomQueryTerms.CustomFieldListEntry.class);
			final String customFieldName = customFieldQueryTerm.getName().text();

			if (customFieldName != null) {
				final FieldDescriptor fieldDescriptor = findFieldDescriptor(customFieldName);

				if (fieldDescriptor != null) {
					final FieldType type = fieldDescriptor.getFieldType();

					if (type == FieldType.CHECKBOX || type == FieldType.SINGLE_SELECT || type == FieldType.MULTI_SELECT) {
						return Status.createErrorStatus(NLS.bind(Resources.invalidCustomFieldValue, value.text(), customFieldName));
					}
				}
			}

			return Status.createOkStatus();
		}

		/**
		 * Linear search of the configured custom fields by exact name. Returns null when the name
		 * is null, there is no configuration, or nothing matches.
		 */
		private FieldDescriptor findFieldDescriptor(final String name) {
			if (name != null) {
				final RepositoryConfiguration configuration = configuration();

				if (configuration != null) {
					for (final FieldDescriptor field : configuration.getCustomFields()) {
						if (name.equals(field.getName())) {
							return field;
						}
					}
				}
			}

			return null;
		}
	}

	/**
	 * Keeps the URL term and the other terms of one query in step. An edited URL is parsed into
	 * terms, and any other edit rebuilds the URL from the terms.
	 */
	public static final class CustomQueryTermListener extends FilteredListener<PropertyContentEvent> {

		/**
		 * Only http and https URLs whose path contains "/tasks/s/" are parsed; the text after the
		 * last such marker is taken as the encoded criteria.
		 */
		private static final Pattern URL_PATTERN = Pattern.compile("https?://.*/tasks/s/(.*)");

		// Query terms currently being updated by this listener, to ignore the events caused by that update.
		private static final Set<CustomQueryTerms> UPDATING = new IdentityHashSet();

		@Override
		protected void handleTypedEvent(final PropertyContentEvent event) {
			// Every event in one query shares this key, however deeply nested the changed property
			// is.
			final CustomQueryTerms qt = event.property().element().nearest(CustomQueryTerms.class);

			synchronized (UPDATING) {
				// Returning here is what stops the recursion. Without it, the clear calls below
				// would fire events that rebuild the URL from half-cleared terms, and setUrl would
				// fire an event that parses the URL back again.
				if (UPDATING.contains(qt)) {
					return;
				}

				UPDATING.add(qt);
			}

			try {
				if (event.property().definition() == CustomQueryTerms.PROP_URL) {
					final String url = qt.getUrl().text();

					// A URL that does not match the pattern, or whose criteria cannot be parsed,
					// leaves the existing terms unchanged.
					if (url != null) {
						final Matcher matcher = URL_PATTERN.matcher(url);

						if (matcher.matches()) {
							final Criteria criteria = decode(matcher.group(1));

							if (criteria != null) {
								// Every term except the URL is cleared first, so terms missing
								// from the URL do not survive alongside the new ones.
								for (Property property : qt.properties()) {
									if (property.definition() != CustomQueryTerms.PROP_URL) {
										property.clear();
									}
								}

								QueryConverter.convertFromMylynQuery(criteria, qt);
							}
						}
					}
				}
				else {
					// Without a repository there is no base address, so the URL is left as it is.
					final TaskRepository repository = qt.nearest(Query.class).getTaskRepository().content();

					if (repository != null) {
						final Criteria criteria = QueryConverter.readCriteriaFromQuery(qt);
						String encoded = encode(criteria);

						// A null criteria encodes to an empty string, and an empty string clears
						// the URL instead of producing a bare address.
						if (encoded.length() == 0) {
							qt.setUrl(null);
						}
						else {
							// The first "/s/" in the repository address becomes "/#projects/", and
							// "/s/" plus the criteria are appended. For example, an address ending
							// ".../s/p" yields ".../#projects/p/s/" followed by the encoded text.
							String url = repository.getRepositoryUrl();
							url = url.replace("/s/", "/#projects/") + "/s/";
							url += encoded;

							qt.setUrl(url);
						}
					}
				}
			}
			finally {
				// Removed in finally so that an exception cannot leave this query marked as
				// updating, which would silence every later event for it.
				synchronized (UPDATING) {
					UPDATING.remove(qt);
				}
			}
		}

		/**
		 * Only spaces and angle brackets are escaped. For example, "a < b" becomes "a+%3C+b".
		 */
		private static final String encode(final Criteria criteria) {
			String result = criteria == null ? "" : criteria.toString();
			result = result.replace(' ', '+');
			result = result.replace("<", "%3C");
			result = result.replace(">", "%3E");
			return result;
		}

		/**
		 * Returns null if decoding or parsing throws. The stack trace is printed and the caller
		 * then leaves the terms alone.
		 */
		private static final Criteria decode(final String value) {
			Criteria criteria = null;

			try {
				// The criteria part of the URL is decoded twice.
				String decoded = URLDecoder.decode(value, "UTF-8");
				// For example, "%253C" turns into "%3C" after the first pass and into "<" after
				// the second. A plain "%3C" is already "<" after the first pass and stays
				// unchanged in the second.
				decoded = URLDecoder.decode(decoded, "UTF-8");
				criteria = CriteriaParser.parse(decoded);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			return criteria;
		}

	}

	/**
	 * Reports an error when another query in the Mylyn task list already has this name as its
	 * summary. A null name is always valid.
	 */
	public static final class NameValidationService extends ValidationService {

		@Override
		protected Status compute() {
			final Query query = context(Query.class);
			final String name = query.getName().content();

			if (name != null) {
				final IRepositoryQuery repositoryQuery = query.getTaskRepositoryQuery().content();

				for (final RepositoryQuery q : TasksUiPlugin.getTaskList().getQueries()) {
					// The comparison is by identity, so the saved query being edited does not
					// clash with itself.
					if (q != repositoryQuery && name.equals(q.getSummary())) {
						return Status.createErrorStatus(Resources.uniqueQueryNameRequired);
					}
				}
			}

			return Status.createOkStatus();
		}

	}

	/**
	 * When the model is bound to an existing Mylyn query, that query's contents are copied into
	 * the model. A null query leaves the model unchanged.
	 */
	public static final class TaskRepositoryQueryListener extends FilteredListener<PropertyContentEvent> {

		@Override
		protected void handleTypedEvent(final PropertyContentEvent event) {
			// Assumes the listener is attached to a property of the Query element itself, since
			// the cast would fail otherwise.
			final Query query = (Query) event.property().element();
			final IRepositoryQuery repositoryQuery = query.getTaskRepositoryQuery().content();

			if (repositoryQuery != null) {
				QueryConverter.convertFromMylynQuery(repositoryQuery, query);
			}
		}

	}

	/**
	 * Base class for the term value services. It shares the lookup of the repository
	 * configuration, and each subclass adds nothing when that lookup returns null.
	 */
	public static abstract class QueryTermsPossibleValuesService extends PossibleValuesService {

		/**
		 * Returns null when the query has no repository, when the repository's connector is not
		 * the CloudDev connector, or when fetching the configuration throws a CoreException.
		 */
		protected final RepositoryConfiguration configuration() {
			final Query query = context(Query.class);
			final TaskRepository repository = query.getTaskRepository().content();

			if (repository != null) {
				final AbstractRepositoryConnector connector = TasksUi.getRepositoryConnector(repository.getConnectorKind());

				if (connector instanceof CloudDevRepositoryConnector) {
					try {
						return ((CloudDevRepositoryConnector) connector).getRepositoryConfiguration(repository, false, null);
					}
					catch (final CoreException e) {
						return null;
					}
				}
			}

			return null;
		}

	}

	/**
	 * The offered names come from the predefined query constants, not from the configuration. The
	 * configuration only decides whether any are offered at all.
	 */
	public static final class SavedQueryPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final PredefinedTaskQuery query : PredefinedTaskQuery.values()) {
					values.add(query.toString());
				}
			}
		}
	}

	public static final class PersonPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final TaskUserProfile userProfile : configuration.getUsers()) {
					values.add(userProfile.getLoginName());
				}
			}
		}
	}

	public static final class ProductPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final Product product : configuration.getProducts()) {
					values.add(product.getName());
				}
			}
		}
	}

	/**
	 * Exact, case-sensitive match on product name, returning the first product found or null. A
	 * null name matches nothing.
	 */
	private static final Product getProduct(final String name, final RepositoryConfiguration configuration) {
		for (final Product product : configuration.getProducts()) {
			if (product.getName().equals(name)) {
				return product;
			}
		}

		return null;
	}

	public static final class ReleasePossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final Milestone milestone : configuration.getMilestones()) {
					values.add(milestone.getValue());
				}
			}
		}

		/**
		 * Reporting the values as ordered keeps them in the order compute adds them, which is the
		 * order the configuration returns the milestones.
		 */
		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class IterationPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final Iteration iteration : configuration.getIterations()) {
					values.add(iteration.getValue());
				}
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class TypePossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				// The task types are already strings, so they are added as they come.
				values.addAll(configuration.getTaskTypes());
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class PriorityPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final Priority priority : configuration.getPriorities()) {
					values.add(priority.getValue());
				}
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}
	}

	public static final class SeverityPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final TaskSeverity severity : configuration.getSeverities()) {
					values.add(severity.getValue());
				}
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class StatusPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final TaskStatus status : configuration.getStatuses()) {
					values.add(status.getValue());
				}
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class ResolutionPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final TaskResolution resolution : configuration.getResolutions()) {
					values.add(resolution.getValue());
				}
			}
		}

		@Override
		public boolean ordered() {
			return true;
		}

	}

	public static final class TagPossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final Keyword kw : configuration.getKeywords()) {
					values.add(kw.getName());
				}
			}
		}
	}

	public static final class CustomFieldNamePossibleValuesService extends QueryTermsPossibleValuesService {

		@Override
		protected void compute(final Set<String> values) {
			final RepositoryConfiguration configuration = configuration();

			if (configuration != null) {
				for (final FieldDescriptor field : configuration.getCustomFields()) {
					values.add(field.getName());
				}
			}
		}
	}

	/**
	 * Shows a custom field's description in place of its name. It uses the same configuration
	 * lookup as the possible values services.
	 */
	public static final class CustomFieldNameValueLabelService extends ValueLabelService {

		protected final RepositoryConfiguration configuration() {
			final Query query = context(Query.class);
			final TaskRepository repository = query.getTaskRepository().content();

			if (repository != null) {
				final AbstractRepositoryConnector connector = TasksUi.getRepositoryConnector(repository.getConnectorKind());

				if (connector instanceof CloudDevRepositoryConnector) {
					try {
						return ((CloudDevRepositoryConnector) connector).getRepositoryConfiguration(repository, false, null);
					}
					catch (final CoreException e) {
						return null;
					}
				}
			}

			return null;
		}

		@Override
		public String provide(final String fieldName) {
			if (fieldName != null) {
				final RepositoryConfiguration configuration = configuration();

				if (configuration != null) {
					for (final FieldDescriptor field : configuration.getCustomFields()) {
						if (fieldName.equals(field.getName())) {
							return field.getDescription();
						}
					}
				}
			}

			// Unknown names, and all names when there is no configuration, are shown in
			// parentheses, so "foo" becomes "(foo)". Because of string concatenation, a null name
			// shows as "(null)".
			return "(" + fieldName + ")";
		}
	}

	/**
	 * NLS fills each public static field with the message of the same key. The messages come from
	 * the bundle named after QueryServices.
	 */
	private static final class Resources extends NLS {
		public static String invalidCustomFieldValue;
		public static String uniqueQueryNameRequired;

		static {
			initializeMessages(QueryServices.class.getName(), Resources.class);
		}
	}


}
