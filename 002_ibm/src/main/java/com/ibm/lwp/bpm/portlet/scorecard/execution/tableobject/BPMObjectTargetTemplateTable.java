/*
 * Builds the rows of a target template table from the measurement templates visible to the current
 * request. loadChildren queries all measurement templates, keeps those that
 * TargetTemplateUtil.isTemplateMatched accepts, and adds each as a BPMObjectTargetTemplate child
 * whose parent is this table. When the request's ExecutionContext asks for a category reload, the
 * same pass also rebuilds the context's shared category list: one label/value bean per distinct
 * category among matched templates, with a localized "all" entry placed first. Children are cached
 * and rebuilt only when none exist yet or forceLoad is set.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.base.util.BPMDBUtil;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryMeasurementTemplateHelper;
import com.ibm.lwp.bpm.portlet.scorecard.utils.TargetTemplateUtil;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.LabelValueBean;
import org.apache.struts.util.MessageResources;

public class BPMObjectTargetTemplateTable extends BPMObjectImpl
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectTargetTemplateTable.class);

	/**
	 * Resolved once, when the class is initialized, through the descriptor factory.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorTargetTemplateTable");

	private static BPMObjectDescriptor loadDescriptor(String descriptorName)
	{
		return BPMDescriptorFactory.getObjectDescriptor(descriptorName);
	}

	public boolean loadChildren(boolean forceLoad, PortletRequest request)
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "loadChildren");
		}

		// Cached children are reused unless forceLoad is true, so later calls with forceLoad false
		// do not re-run the query.
		if (getChildren() == null || forceLoad)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "loadChildren", "children is null or forceLoad is true");
			}

			List children = new ArrayList();
			// The empty list is attached before it is filled, so a failed or empty query still
			// leaves the table with an empty child list rather than null.
			setChildren(children);

			List allMeasurementTemplates = null;
			BPMMeasurementTemplate measurementTemplate = null;
			BPMMeasurementTemplateCategory category = null;

			try
			{
				allMeasurementTemplates = QueryMeasurementTemplateHelper.findAllMeasurementTemplates(request);
			}
			catch (WBPMCommandException e)
			{
				// The failure is only logged; allMeasurementTemplates stays null, the block below
				// is skipped and the table ends up with no rows.
				logger.text(100, "loadChildren", "WBPMCommandException when finding all measurement templates. " + e.toString());
			}

			if (allMeasurementTemplates != null)
			{
				// initialize a map, which is used to save the different measurement template categories
				Map targetTemplateCategoryMap = new HashMap();

				if (logger.isLogging(111))
				{
					logger.text(111, "loadChildren", "userData: " + ExecutionContext.getContext(request).getUserData());
				}

				// For example, three matched templates spread over two categories give three
				// children but only two category beans.
				for (int i = 0; i < allMeasurementTemplates.size(); i++)
				{
					BPMCompMeasurementTemplate allMeasurementTemplateResource = (BPMCompMeasurementTemplate) allMeasurementTemplates.get(i);
					measurementTemplate = allMeasurementTemplateResource.getDefinition();
					category = allMeasurementTemplateResource.getCategory();

					if (TargetTemplateUtil.isTemplateMatched(allMeasurementTemplateResource, request))
					{
						BPMObjectTargetTemplate bpmObjectTargetTemplate = new BPMObjectTargetTemplate(BPMObjectKey.getBPMObjectKey(measurementTemplate.getObjectID()));
						bpmObjectTargetTemplate.setParent(this);

						children.add(bpmObjectTargetTemplate);

						if (ExecutionContext.getContext(request).isTargetTemplateCategoryReload())
						{
							// The map key is the category's string object ID, so templates sharing
							// a category collapse to one entry.
							String categoryId = BPMDBUtil.getStringObjectID(category.getObjectID());

							// The first matched template seen for a category supplies the bean's
							// label.
							if (!targetTemplateCategoryMap.containsKey(categoryId))
							{
								LabelValueBean bean = new LabelValueBean(category.getName(), categoryId);

								targetTemplateCategoryMap.put(categoryId, bean);
							}
						}
					}
				}

				// The reload flag is read again here, so the shared category list is replaced only
				// on the same condition under which the map was filled.
				if (ExecutionContext.getContext(request).isTargetTemplateCategoryReload())
				{
					// clear the target template categories
					ExecutionContext.getContext(request).getTargetTemplateCategories().clear();

					// HashMap iteration order is unspecified, so the order of the categories after
					// "all" is not defined.
					Set entrySet = targetTemplateCategoryMap.keySet();
					Iterator iterator = entrySet.iterator();

					while (iterator.hasNext())
					{
						String categoryId = (String) iterator.next();
						ExecutionContext.getContext(request).getTargetTemplateCategories().add(targetTemplateCategoryMap.get(categoryId));
					}

					//add the "all" item
					Locale locale = request.getLocale();
					MessageResources messageResources = MessageResources.getMessageResources("nls.ObjectiveResources");
					String itemName = messageResources.getMessage(locale, "wbse.scorecard.text.targetTemplate.all");
					// Inserted at index 0 after the categories are appended, so "all", with the
					// value "all", always heads the list.
					ExecutionContext.getContext(request).getTargetTemplateCategories().add(0, new LabelValueBean(itemName, "all"));
				}

			}
		}

		if (logger.isLogging(111))
		{
			logger.exit(111, "loadChildren");
		}

		// True is returned on every path, including when the template query fails.
		return true;
	}

	public BPMObjectTargetTemplateTable(BPMObjectKey key)
	{
		this.setKey(key);
	}
}
