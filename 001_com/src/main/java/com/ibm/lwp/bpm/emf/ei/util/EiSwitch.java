package com.ibm.lwp.bpm.emf.ei.util;

import com.ibm.lwp.bpm.emf.ei.ActResType;
import com.ibm.lwp.bpm.emf.ei.ActSetAct;
import com.ibm.lwp.bpm.emf.ei.Action;
import com.ibm.lwp.bpm.emf.ei.ActionSet;
import com.ibm.lwp.bpm.emf.ei.ActionSets;
import com.ibm.lwp.bpm.emf.ei.Actions;
import com.ibm.lwp.bpm.emf.ei.Alert;
import com.ibm.lwp.bpm.emf.ei.Association;
import com.ibm.lwp.bpm.emf.ei.Associations;
import com.ibm.lwp.bpm.emf.ei.DataSource;
import com.ibm.lwp.bpm.emf.ei.DataSrcInst;
import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.Execution;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;
import com.ibm.lwp.bpm.emf.ei.ExecutionShare;
import com.ibm.lwp.bpm.emf.ei.FileInfo;
import com.ibm.lwp.bpm.emf.ei.GlobalSetting;
import com.ibm.lwp.bpm.emf.ei.Hierarchy;
import com.ibm.lwp.bpm.emf.ei.InstanceActSet;
import com.ibm.lwp.bpm.emf.ei.InstancePolicies;
import com.ibm.lwp.bpm.emf.ei.InstanceTypes;
import com.ibm.lwp.bpm.emf.ei.Label;
import com.ibm.lwp.bpm.emf.ei.Labels;
import com.ibm.lwp.bpm.emf.ei.Link;
import com.ibm.lwp.bpm.emf.ei.Linkage;
import com.ibm.lwp.bpm.emf.ei.Links;
import com.ibm.lwp.bpm.emf.ei.LinksScorecard;
import com.ibm.lwp.bpm.emf.ei.MTemplateCatGroup;
import com.ibm.lwp.bpm.emf.ei.MTemplateSet;
import com.ibm.lwp.bpm.emf.ei.MTemplateValue;
import com.ibm.lwp.bpm.emf.ei.MTemplateValues;
import com.ibm.lwp.bpm.emf.ei.Perspective;
import com.ibm.lwp.bpm.emf.ei.PolicyGroup;
import com.ibm.lwp.bpm.emf.ei.Principal;
import com.ibm.lwp.bpm.emf.ei.ResourceID;
import com.ibm.lwp.bpm.emf.ei.ResourcePolicies;
import com.ibm.lwp.bpm.emf.ei.ResourceUserPolicies;
import com.ibm.lwp.bpm.emf.ei.ResrcInstPol;
import com.ibm.lwp.bpm.emf.ei.ResrcInstUserPol;
import com.ibm.lwp.bpm.emf.ei.ResrcPol;
import com.ibm.lwp.bpm.emf.ei.ResrcUserPol;
import com.ibm.lwp.bpm.emf.ei.ScheduleActionTime;
import com.ibm.lwp.bpm.emf.ei.Scorecard;
import com.ibm.lwp.bpm.emf.ei.ScorecardCategory;
import com.ibm.lwp.bpm.emf.ei.SecurityConf;
import com.ibm.lwp.bpm.emf.ei.TVal;
import com.ibm.lwp.bpm.emf.ei.Target;
import com.ibm.lwp.bpm.emf.ei.TargetSet;
import com.ibm.lwp.bpm.emf.ei.UserAttribute;
import com.ibm.lwp.bpm.emf.ei.Value;
import com.ibm.lwp.bpm.emf.ei.Values;
import com.ibm.lwp.bpm.emf.ei.WebResource;
import com.ibm.lwp.bpm.emf.ei.Zone;
import com.ibm.lwp.bpm.emf.ei.ZoneSet;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.lwp.bpm.emf.ei.EiPackage
 * @generated
 */
public class EiSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static EiPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EiSwitch() {
		if (modelPackage == null) {
			modelPackage = EiPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(),theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case EiPackage.ACT_RES_TYPE: {
				ActResType actResType = (ActResType)theEObject;
				Object result = caseActResType(actResType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ACT_SET_ACT: {
				ActSetAct actSetAct = (ActSetAct)theEObject;
				Object result = caseActSetAct(actSetAct);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ACTION: {
				Action action = (Action)theEObject;
				Object result = caseAction(action);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ACTION_SET: {
				ActionSet actionSet = (ActionSet)theEObject;
				Object result = caseActionSet(actionSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ACTION_SETS: {
				ActionSets actionSets = (ActionSets)theEObject;
				Object result = caseActionSets(actionSets);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ACTIONS: {
				Actions actions = (Actions)theEObject;
				Object result = caseActions(actions);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ALERT: {
				Alert alert = (Alert)theEObject;
				Object result = caseAlert(alert);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ASSOCIATION: {
				Association association = (Association)theEObject;
				Object result = caseAssociation(association);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ASSOCIATIONS: {
				Associations associations = (Associations)theEObject;
				Object result = caseAssociations(associations);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.DATA_SOURCE: {
				DataSource dataSource = (DataSource)theEObject;
				Object result = caseDataSource(dataSource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.DATA_SRC_INST: {
				DataSrcInst dataSrcInst = (DataSrcInst)theEObject;
				Object result = caseDataSrcInst(dataSrcInst);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.EXECUTION: {
				Execution execution = (Execution)theEObject;
				Object result = caseExecution(execution);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.FILE_INFO: {
				FileInfo fileInfo = (FileInfo)theEObject;
				Object result = caseFileInfo(fileInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.GLOBAL_SETTING: {
				GlobalSetting globalSetting = (GlobalSetting)theEObject;
				Object result = caseGlobalSetting(globalSetting);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.HIERARCHY: {
				Hierarchy hierarchy = (Hierarchy)theEObject;
				Object result = caseHierarchy(hierarchy);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.INSTANCE_ACT_SET: {
				InstanceActSet instanceActSet = (InstanceActSet)theEObject;
				Object result = caseInstanceActSet(instanceActSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.INSTANCE_POLICIES: {
				InstancePolicies instancePolicies = (InstancePolicies)theEObject;
				Object result = caseInstancePolicies(instancePolicies);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.INSTANCE_TYPES: {
				InstanceTypes instanceTypes = (InstanceTypes)theEObject;
				Object result = caseInstanceTypes(instanceTypes);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LABEL: {
				Label label = (Label)theEObject;
				Object result = caseLabel(label);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LABELS: {
				Labels labels = (Labels)theEObject;
				Object result = caseLabels(labels);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LINK: {
				Link link = (Link)theEObject;
				Object result = caseLink(link);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LINKAGE: {
				Linkage linkage = (Linkage)theEObject;
				Object result = caseLinkage(linkage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LINKS: {
				Links links = (Links)theEObject;
				Object result = caseLinks(links);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.LINKS_SCORECARD: {
				LinksScorecard linksScorecard = (LinksScorecard)theEObject;
				Object result = caseLinksScorecard(linksScorecard);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.MTEMPLATE_CAT_GROUP: {
				MTemplateCatGroup mTemplateCatGroup = (MTemplateCatGroup)theEObject;
				Object result = caseMTemplateCatGroup(mTemplateCatGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.MTEMPLATE_SET: {
				MTemplateSet mTemplateSet = (MTemplateSet)theEObject;
				Object result = caseMTemplateSet(mTemplateSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.MTEMPLATE_VALUE: {
				MTemplateValue mTemplateValue = (MTemplateValue)theEObject;
				Object result = caseMTemplateValue(mTemplateValue);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.MTEMPLATE_VALUES: {
				MTemplateValues mTemplateValues = (MTemplateValues)theEObject;
				Object result = caseMTemplateValues(mTemplateValues);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.PERSPECTIVE: {
				Perspective perspective = (Perspective)theEObject;
				Object result = casePerspective(perspective);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.POLICY_GROUP: {
				PolicyGroup policyGroup = (PolicyGroup)theEObject;
				Object result = casePolicyGroup(policyGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.PRINCIPAL: {
				Principal principal = (Principal)theEObject;
				Object result = casePrincipal(principal);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESOURCE_ID: {
				ResourceID resourceID = (ResourceID)theEObject;
				Object result = caseResourceID(resourceID);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESOURCE_POLICIES: {
				ResourcePolicies resourcePolicies = (ResourcePolicies)theEObject;
				Object result = caseResourcePolicies(resourcePolicies);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESOURCE_USER_POLICIES: {
				ResourceUserPolicies resourceUserPolicies = (ResourceUserPolicies)theEObject;
				Object result = caseResourceUserPolicies(resourceUserPolicies);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESRC_INST_POL: {
				ResrcInstPol resrcInstPol = (ResrcInstPol)theEObject;
				Object result = caseResrcInstPol(resrcInstPol);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESRC_INST_USER_POL: {
				ResrcInstUserPol resrcInstUserPol = (ResrcInstUserPol)theEObject;
				Object result = caseResrcInstUserPol(resrcInstUserPol);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESRC_POL: {
				ResrcPol resrcPol = (ResrcPol)theEObject;
				Object result = caseResrcPol(resrcPol);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.RESRC_USER_POL: {
				ResrcUserPol resrcUserPol = (ResrcUserPol)theEObject;
				Object result = caseResrcUserPol(resrcUserPol);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.SCHEDULE_ACTION_TIME: {
				ScheduleActionTime scheduleActionTime = (ScheduleActionTime)theEObject;
				Object result = caseScheduleActionTime(scheduleActionTime);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.SCORECARD: {
				Scorecard scorecard = (Scorecard)theEObject;
				Object result = caseScorecard(scorecard);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.SECURITY_CONF: {
				SecurityConf securityConf = (SecurityConf)theEObject;
				Object result = caseSecurityConf(securityConf);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.TVAL: {
				TVal tVal = (TVal)theEObject;
				Object result = caseTVal(tVal);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.TARGET: {
				Target target = (Target)theEObject;
				Object result = caseTarget(target);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.TARGET_SET: {
				TargetSet targetSet = (TargetSet)theEObject;
				Object result = caseTargetSet(targetSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.USER_ATTRIBUTE: {
				UserAttribute userAttribute = (UserAttribute)theEObject;
				Object result = caseUserAttribute(userAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.VALUE: {
				Value value = (Value)theEObject;
				Object result = caseValue(value);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.VALUES: {
				Values values = (Values)theEObject;
				Object result = caseValues(values);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.WEB_RESOURCE: {
				WebResource webResource = (WebResource)theEObject;
				Object result = caseWebResource(webResource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ZONE: {
				Zone zone = (Zone)theEObject;
				Object result = caseZone(zone);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.ZONE_SET: {
				ZoneSet zoneSet = (ZoneSet)theEObject;
				Object result = caseZoneSet(zoneSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.EXECUTION_CATEGORY: {
				ExecutionCategory executionCategory = (ExecutionCategory)theEObject;
				Object result = caseExecutionCategory(executionCategory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.EXECUTION_CATEGORIES: {
				ExecutionCategories executionCategories = (ExecutionCategories)theEObject;
				Object result = caseExecutionCategories(executionCategories);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.EXECUTION_SHARE: {
				ExecutionShare executionShare = (ExecutionShare)theEObject;
				Object result = caseExecutionShare(executionShare);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case EiPackage.SCORECARD_CATEGORY: {
				ScorecardCategory scorecardCategory = (ScorecardCategory)theEObject;
				Object result = caseScorecardCategory(scorecardCategory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Act Res Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Act Res Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseActResType(ActResType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Act Set Act</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Act Set Act</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseActSetAct(ActSetAct object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Action</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAction(Action object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Action Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseActionSet(ActionSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Action Sets</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Action Sets</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseActionSets(ActionSets object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Actions</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Actions</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseActions(Actions object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Alert</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Alert</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAlert(Alert object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Association</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Association</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAssociation(Association object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Associations</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Associations</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseAssociations(Associations object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Source</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Source</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDataSource(DataSource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Data Src Inst</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Data Src Inst</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDataSrcInst(DataSrcInst object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Execution</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Execution</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExecution(Execution object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Execution Category</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Execution Category</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExecutionCategory(ExecutionCategory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Execution Categories</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Execution Categories</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExecutionCategories(ExecutionCategories object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Execution Share</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Execution Share</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExecutionShare(ExecutionShare object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>File Info</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>File Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFileInfo(FileInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Global Setting</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Global Setting</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseGlobalSetting(GlobalSetting object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Hierarchy</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Hierarchy</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHierarchy(Hierarchy object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Instance Act Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Instance Act Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInstanceActSet(InstanceActSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Instance Policies</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Instance Policies</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInstancePolicies(InstancePolicies object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Instance Types</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Instance Types</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInstanceTypes(InstanceTypes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Label</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Label</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLabel(Label object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Labels</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Labels</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLabels(Labels object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Link</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Link</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLink(Link object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Linkage</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Linkage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLinkage(Linkage object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Links</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Links</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLinks(Links object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Links Scorecard</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Links Scorecard</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseLinksScorecard(LinksScorecard object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MTemplate Cat Group</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MTemplate Cat Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMTemplateCatGroup(MTemplateCatGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MTemplate Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MTemplate Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMTemplateSet(MTemplateSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MTemplate Value</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MTemplate Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMTemplateValue(MTemplateValue object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MTemplate Values</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>MTemplate Values</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseMTemplateValues(MTemplateValues object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Perspective</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Perspective</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePerspective(Perspective object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Policy Group</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Policy Group</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePolicyGroup(PolicyGroup object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Principal</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Principal</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrincipal(Principal object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource ID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource ID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResourceID(ResourceID object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Policies</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource Policies</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResourcePolicies(ResourcePolicies object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource User Policies</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource User Policies</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResourceUserPolicies(ResourceUserPolicies object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resrc Inst Pol</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resrc Inst Pol</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResrcInstPol(ResrcInstPol object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resrc Inst User Pol</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resrc Inst User Pol</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResrcInstUserPol(ResrcInstUserPol object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resrc Pol</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resrc Pol</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResrcPol(ResrcPol object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resrc User Pol</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resrc User Pol</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResrcUserPol(ResrcUserPol object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Schedule Action Time</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Schedule Action Time</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseScheduleActionTime(ScheduleActionTime object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Scorecard</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Scorecard</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseScorecard(Scorecard object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Scorecard Category</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Scorecard Category</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseScorecardCategory(ScorecardCategory object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Security Conf</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Conf</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSecurityConf(SecurityConf object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TVal</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>TVal</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTVal(TVal object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Target</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Target</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTarget(Target object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Target Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Target Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseTargetSet(TargetSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>User Attribute</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>User Attribute</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseUserAttribute(UserAttribute object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Value</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Value</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseValue(Value object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Values</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Values</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseValues(Values object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Web Resource</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Web Resource</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWebResource(WebResource object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Zone</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Zone</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseZone(Zone object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Zone Set</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Zone Set</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseZoneSet(ZoneSet object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //EiSwitch
