package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiFactory;
import com.ibm.lwp.bpm.emf.ei.EiPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class EiPackageImpl extends EPackageImpl implements EiPackage {
	private EClass actResTypeEClass = null;

	private EClass actSetActEClass = null;

	private EClass actionEClass = null;

	private EClass actionSetEClass = null;

	private EClass actionSetsEClass = null;

	private EClass actionsEClass = null;

	private EClass alertEClass = null;

	private EClass associationEClass = null;

	private EClass associationsEClass = null;

	private EClass dataSourceEClass = null;

	private EClass dataSrcInstEClass = null;

	private EClass executionEClass = null;

	private EClass executionCategoryEClass = null;

	private EClass executionCategoriesEClass = null;

	private EClass executionShareEClass = null;

	private EClass fileInfoEClass = null;

	private EClass globalSettingEClass = null;

	private EClass hierarchyEClass = null;

	private EClass instanceActSetEClass = null;

	private EClass instancePoliciesEClass = null;

	private EClass instanceTypesEClass = null;

	private EClass labelEClass = null;

	private EClass labelsEClass = null;

	private EClass linkEClass = null;

	private EClass linkageEClass = null;

	private EClass linksEClass = null;

	private EClass linksScorecardEClass = null;

	private EClass mTemplateCatGroupEClass = null;

	private EClass mTemplateSetEClass = null;

	private EClass mTemplateValueEClass = null;

	private EClass mTemplateValuesEClass = null;

	private EClass perspectiveEClass = null;

	private EClass policyGroupEClass = null;

	private EClass principalEClass = null;

	private EClass resourceIDEClass = null;

	private EClass resourcePoliciesEClass = null;

	private EClass resourceUserPoliciesEClass = null;

	private EClass resrcInstPolEClass = null;

	private EClass resrcInstUserPolEClass = null;

	private EClass resrcPolEClass = null;

	private EClass resrcUserPolEClass = null;

	private EClass scheduleActionTimeEClass = null;

	private EClass scorecardEClass = null;

	private EClass scorecardCategoryEClass = null;

	private EClass securityConfEClass = null;

	private EClass tValEClass = null;

	private EClass targetEClass = null;

	private EClass targetSetEClass = null;

	private EClass userAttributeEClass = null;

	private EClass valueEClass = null;

	private EClass valuesEClass = null;

	private EClass webResourceEClass = null;

	private EClass zoneEClass = null;

	private EClass zoneSetEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by
	 * the package namespace URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private EiPackageImpl() {
		super("http:///com/ibm/lwp/bpm/emf/ei.ecore", EiFactory.eINSTANCE);
	}

	/**
	 * Specifies whether the package has been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * If the package has already been initialized, the registered package is
	 * returned.
	 * 
	 * <p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static EiPackage init() {
		if (isInited)
			return (EiPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore");

		// Obtain or create and register package
		EiPackageImpl theEiPackage = (EiPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore") instanceof EiPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/lwp/bpm/emf/ei.ecore")
				: new EiPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theEiPackage.createPackageContents();

		// Initialize created meta-data
		theEiPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEiPackage.freeze();

		return theEiPackage;
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActResType <em>Act Res Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Act Res Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActResType
	 * @generated
	 */
	public EClass getActResType() {
		return actResTypeEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActResType#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActResType#getType()
	 * @see #getActResType()
	 * @generated
	 */
	public EAttribute getActResType_Type() {
		return (EAttribute) actResTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct <em>Act Set Act</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Act Set Act</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct
	 * @generated
	 */
	public EClass getActSetAct() {
		return actSetActEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct#getActionName <em>Action Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct#getActionName()
	 * @see #getActSetAct()
	 * @generated
	 */
	public EAttribute getActSetAct_ActionName() {
		return (EAttribute) actSetActEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActSetAct#getActSetActName <em>Act Set Act Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Act Set Act Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActSetAct#getActSetActName()
	 * @see #getActSetAct()
	 * @generated
	 */
	public EAttribute getActSetAct_ActSetActName() {
		return (EAttribute) actSetActEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Action <em>Action</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action
	 * @generated
	 */
	public EClass getAction() {
		return actionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getOID <em>OID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>OID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getOID()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_OID() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getName()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_Name() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Action#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getDescription()
	 * @see #getAction()
	 * @generated
	 */
	public EAttribute getAction_Description() {
		return (EAttribute) actionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Action#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Action#getResourceType()
	 * @see #getAction()
	 * @generated
	 */
	public EReference getAction_ResourceType() {
		return (EReference) actionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet
	 * @generated
	 */
	public EClass getActionSet() {
		return actionSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getName()
	 * @see #getActionSet()
	 * @generated
	 */
	public EAttribute getActionSet_Name() {
		return (EAttribute) actionSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getDescription()
	 * @see #getActionSet()
	 * @generated
	 */
	public EAttribute getActionSet_Description() {
		return (EAttribute) actionSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.ActionSet#getActSetAct <em>Act Set Act</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Act Set Act</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSet#getActSetAct()
	 * @see #getActionSet()
	 * @generated
	 */
	public EReference getActionSet_ActSetAct() {
		return (EReference) actionSetEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ActionSets <em>Action Sets</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Action Sets</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSets
	 * @generated
	 */
	public EClass getActionSets() {
		return actionSetsEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.ActionSets#getActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ActionSets#getActionSet()
	 * @see #getActionSets()
	 * @generated
	 */
	public EReference getActionSets_ActionSet() {
		return (EReference) actionSetsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Actions <em>Actions</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Actions</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Actions
	 * @generated
	 */
	public EClass getActions() {
		return actionsEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.Actions#getAction <em>Action</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Actions#getAction()
	 * @see #getActions()
	 * @generated
	 */
	public EReference getActions_Action() {
		return (EReference) actionsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Alert <em>Alert</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Alert</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert
	 * @generated
	 */
	public EClass getAlert() {
		return alertEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getAlertType <em>Alert Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Alert Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getAlertType()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_AlertType() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getOwnerID()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_OwnerID() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getMsgKey <em>Msg Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Msg Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getMsgKey()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_MsgKey() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getMsgParameters <em>Msg Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Msg Parameters</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getMsgParameters()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_MsgParameters() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getSubjectKey <em>Subject Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subject Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getSubjectKey()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_SubjectKey() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getSubjectParameters <em>Subject Parameters</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subject Parameters</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getSubjectParameters()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_SubjectParameters() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getState <em>State</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>State</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getState()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_State() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getResourceType()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_ResourceType() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Alert#getResourceID <em>Resource ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getResourceID()
	 * @see #getAlert()
	 * @generated
	 */
	public EReference getAlert_ResourceID() {
		return (EReference) alertEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Alert#getPendingEmail <em>Pending Email</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pending Email</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Alert#getPendingEmail()
	 * @see #getAlert()
	 * @generated
	 */
	public EAttribute getAlert_PendingEmail() {
		return (EAttribute) alertEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Association <em>Association</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Association</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association
	 * @generated
	 */
	public EClass getAssociation() {
		return associationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Association#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association#getType()
	 * @see #getAssociation()
	 * @generated
	 */
	public EAttribute getAssociation_Type() {
		return (EAttribute) associationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Association#getToLink <em>To Link</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>To Link</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Association#getToLink()
	 * @see #getAssociation()
	 * @generated
	 */
	public EReference getAssociation_ToLink() {
		return (EReference) associationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Associations <em>Associations</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Associations</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Associations
	 * @generated
	 */
	public EClass getAssociations() {
		return associationsEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.Associations#getAssociation <em>Association</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Association</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Associations#getAssociation()
	 * @see #getAssociations()
	 * @generated
	 */
	public EReference getAssociations_Association() {
		return (EReference) associationsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.DataSource <em>Data Source</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Source</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource
	 * @generated
	 */
	public EClass getDataSource() {
		return dataSourceEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getName()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_Name() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getDescription <em>Description</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Description</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getDescription()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_Description() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getWSDL <em>WSDL</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>WSDL</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getWSDL()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_WSDL() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getHttpConfig <em>Http Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getHttpConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_HttpConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getRequestConfig <em>Request Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Request Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getRequestConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_RequestConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getResponseConfig <em>Response Config</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Response Config</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getResponseConfig()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_ResponseConfig() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getSourceAttributes <em>Source Attributes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Source Attributes</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getSourceAttributes()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_SourceAttributes() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSource#getClassName <em>Class Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Class Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSource#getClassName()
	 * @see #getDataSource()
	 * @generated
	 */
	public EAttribute getDataSource_ClassName() {
		return (EAttribute) dataSourceEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst <em>Data Src Inst</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Data Src Inst</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst
	 * @generated
	 */
	public EClass getDataSrcInst() {
		return dataSrcInstEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getDataSourceName <em>Data Source Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Data Source Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst#getDataSourceName()
	 * @see #getDataSrcInst()
	 * @generated
	 */
	public EAttribute getDataSrcInst_DataSourceName() {
		return (EAttribute) dataSrcInstEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.DataSrcInst#getInstanceAttributes <em>Instance Attributes</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Instance Attributes</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.DataSrcInst#getInstanceAttributes()
	 * @see #getDataSrcInst()
	 * @generated
	 */
	public EAttribute getDataSrcInst_InstanceAttributes() {
		return (EAttribute) dataSrcInstEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Execution <em>Execution</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution
	 * @generated
	 */
	public EClass getExecution() {
		return executionEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getName()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Name() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getPerspective <em>Perspective</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Perspective</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getPerspective()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Perspective() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getValueType <em>Value Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getValueType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ValueType() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getRollupType <em>Rollup Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Rollup Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getRollupType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_RollupType() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getSummary <em>Summary</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Summary</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getSummary()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Summary() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getActual <em>Actual</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Actual</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getActual()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Actual() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getActionTime <em>Action Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getActionTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ActionTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedTrend <em>Last Alerted Trend</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Trend</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedTrend()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedTrend() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedStatus <em>Last Alerted Status</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Status</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedStatus()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedStatus() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getMilestone <em>Milestone</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Milestone</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getMilestone()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Milestone() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedMileStone <em>Last Alerted Mile Stone</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last Alerted Mile Stone</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getLastAlertedMileStone()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_LastAlertedMileStone() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getStartTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_StartTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getCompletionTime()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_CompletionTime() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getType()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_Type() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getHasTarget <em>Has Target</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Has Target</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getHasTarget()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_HasTarget() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getState <em>State</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>State</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getState()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_State() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Execution#getToBeDeleted <em>To Be Deleted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>To Be Deleted</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getToBeDeleted()
	 * @see #getExecution()
	 * @generated
	 */
	public EAttribute getExecution_ToBeDeleted() {
		return (EAttribute) executionEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getDataSrcInst <em>Data Src Inst</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Data Src Inst</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getDataSrcInst()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_DataSrcInst() {
		return (EReference) executionEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getTargetSet <em>Target Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Target Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getTargetSet()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_TargetSet() {
		return (EReference) executionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getValues <em>Values</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Values</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getValues()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_Values() {
		return (EReference) executionEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.Execution#getExecutionCategories <em>Execution Categories</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Execution Categories</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getExecutionCategories()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_ExecutionCategories() {
		return (EReference) executionEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.lwp.bpm.emf.ei.Execution#getAssociations <em>Associations</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Associations</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Execution#getAssociations()
	 * @see #getExecution()
	 * @generated
	 */
	public EReference getExecution_Associations() {
		return (EReference) executionEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory <em>Execution Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Category</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory
	 * @generated
	 */
	public EClass getExecutionCategory() {
		return executionCategoryEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getPath <em>Path</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Path</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getPath()
	 * @see #getExecutionCategory()
	 * @generated
	 */
	public EAttribute getExecutionCategory_Path() {
		return (EAttribute) executionCategoryEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategory#getOwnerID()
	 * @see #getExecutionCategory()
	 * @generated
	 */
	public EAttribute getExecutionCategory_OwnerID() {
		return (EAttribute) executionCategoryEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategories <em>Execution Categories</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Categories</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategories
	 * @generated
	 */
	public EClass getExecutionCategories() {
		return executionCategoriesEClass;
	}

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.lwp.bpm.emf.ei.ExecutionCategories#getExecutionCategory <em>Execution Category</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Execution Category</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionCategories#getExecutionCategory()
	 * @see #getExecutionCategories()
	 * @generated
	 */
	public EReference getExecutionCategories_ExecutionCategory() {
		return (EReference) executionCategoriesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare <em>Execution Share</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Execution Share</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare
	 * @generated
	 */
	public EClass getExecutionShare() {
		return executionShareEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getName <em>Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getName()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_Name() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getOwnerID <em>Owner ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Owner ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getOwnerID()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_OwnerID() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.ExecutionShare#getScorecardName <em>Scorecard Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Scorecard Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.ExecutionShare#getScorecardName()
	 * @see #getExecutionShare()
	 * @generated
	 */
	public EAttribute getExecutionShare_ScorecardName() {
		return (EAttribute) executionShareEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.FileInfo <em>File Info</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>File Info</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo
	 * @generated
	 */
	public EClass getFileInfo() {
		return fileInfoEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getFileIndex <em>File Index</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Index</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getFileIndex()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_FileIndex() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getLastFile <em>Last File</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Last File</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getLastFile()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_LastFile() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTableName <em>Table Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Table Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTableName()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TableName() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getVersion <em>Version</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Version</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getVersion()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_Version() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getDate <em>Date</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Date</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getDate()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_Date() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getStartTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_StartTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getCompletionTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_CompletionTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetStartTime <em>Target Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetStartTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TargetStartTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetCompletionTime <em>Target Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.FileInfo#getTargetCompletionTime()
	 * @see #getFileInfo()
	 * @generated
	 */
	public EAttribute getFileInfo_TargetCompletionTime() {
		return (EAttribute) fileInfoEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting <em>Global Setting</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Global Setting</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting
	 * @generated
	 */
	public EClass getGlobalSetting() {
		return globalSettingEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting#getKey <em>Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting#getKey()
	 * @see #getGlobalSetting()
	 * @generated
	 */
	public EAttribute getGlobalSetting_Key() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.GlobalSetting#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.GlobalSetting#getValue()
	 * @see #getGlobalSetting()
	 * @generated
	 */
	public EAttribute getGlobalSetting_Value() {
		return (EAttribute) globalSettingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy <em>Hierarchy</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Hierarchy</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy
	 * @generated
	 */
	public EClass getHierarchy() {
		return hierarchyEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getHierachyAttribute <em>Hierachy Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Hierachy Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getHierachyAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_HierachyAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getUnitNameAttribute <em>Unit Name Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Unit Name Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getUnitNameAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_UnitNameAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLeafUnitNameAttribute <em>Leaf Unit Name Attribute</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Leaf Unit Name Attribute</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getLeafUnitNameAttribute()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_LeafUnitNameAttribute() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageSmall <em>Image Small</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Image Small</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageSmall()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ImageSmall() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageLarge <em>Image Large</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Image Large</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getImageLarge()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ImageLarge() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getLabelKey <em>Label Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Label Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getLabelKey()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_LabelKey() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#isIsPrimary <em>Is Primary</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Primary</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#isIsPrimary()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_IsPrimary() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getOrdinal <em>Ordinal</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ordinal</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getOrdinal()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_Ordinal() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Hierarchy#getReadFrom <em>Read From</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Read From</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Hierarchy#getReadFrom()
	 * @see #getHierarchy()
	 * @generated
	 */
	public EAttribute getHierarchy_ReadFrom() {
		return (EAttribute) hierarchyEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet <em>Instance Act Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Act Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet
	 * @generated
	 */
	public EClass getInstanceActSet() {
		return instanceActSetEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet#getActionSetName <em>Action Set Name</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action Set Name</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet#getActionSetName()
	 * @see #getInstanceActSet()
	 * @generated
	 */
	public EAttribute getInstanceActSet_ActionSetName() {
		return (EAttribute) instanceActSetEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceActSet#getResourceType <em>Resource Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceActSet#getResourceType()
	 * @see #getInstanceActSet()
	 * @generated
	 */
	public EReference getInstanceActSet_ResourceType() {
		return (EReference) instanceActSetEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstancePolicies <em>Instance Policies</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Policies</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstancePolicies
	 * @generated
	 */
	public EClass getInstancePolicies() {
		return instancePoliciesEClass;
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.InstancePolicies#getActionSet <em>Action Set</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Action Set</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstancePolicies#getActionSet()
	 * @see #getInstancePolicies()
	 * @generated
	 */
	public EReference getInstancePolicies_ActionSet() {
		return (EReference) instancePoliciesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes <em>Instance Types</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Instance Types</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes
	 * @generated
	 */
	public EClass getInstanceTypes() {
		return instanceTypesEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getType()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EAttribute getInstanceTypes_Type() {
		return (EAttribute) instanceTypesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getResource <em>Resource</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getResource()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EReference getInstanceTypes_Resource() {
		return (EReference) instanceTypesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.InstanceTypes#getUser <em>User</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>User</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.InstanceTypes#getUser()
	 * @see #getInstanceTypes()
	 * @generated
	 */
	public EReference getInstanceTypes_User() {
		return (EReference) instanceTypesEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Label <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Label</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label
	 * @generated
	 */
	public EClass getLabel() {
		return labelEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getLocale <em>Locale</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Locale</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getLocale()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_Locale() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getValue()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_Value() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Label#getDefaultValue <em>Default Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Default Value</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Label#getDefaultValue()
	 * @see #getLabel()
	 * @generated
	 */
	public EAttribute getLabel_DefaultValue() {
		return (EAttribute) labelEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Labels <em>Labels</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Labels</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels
	 * @generated
	 */
	public EClass getLabels() {
		return labelsEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Labels#getLabelKey <em>Label Key</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Label Key</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabelKey()
	 * @see #getLabels()
	 * @generated
	 */
	public EAttribute getLabels_LabelKey() {
		return (EAttribute) labelsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the reference list '{@link com.ibm.lwp.bpm.emf.ei.Labels#getLabel <em>Label</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference list '<em>Label</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Labels#getLabel()
	 * @see #getLabels()
	 * @generated
	 */
	public EReference getLabels_Label() {
		return (EReference) labelsEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.lwp.bpm.emf.ei.Link <em>Link</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Link</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link
	 * @generated
	 */
	public EClass getLink() {
		return linkEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getRelationship <em>Relationship</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relationship</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationship()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_Relationship() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getRelationType <em>Relation Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Relation Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getRelationType()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_RelationType() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getStartTime <em>Start Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Start Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getStartTime()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_StartTime() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getCompletionTime <em>Completion Time</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Completion Time</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getCompletionTime()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_CompletionTime() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getType <em>Type</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getType()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_Type() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.lwp.bpm.emf.ei.Link#getToBeDeleted <em>To Be Deleted</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>To Be Deleted</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getToBeDeleted()
	 * @see #getLink()
	 * @generated
	 */
	public EAttribute getLink_ToBeDeleted() {
		return (EAttribute) linkEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the reference '{@link com.ibm.lwp.bpm.emf.ei.Link#getResourceID <em>Resource ID</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the reference '<em>Resource ID</em>'.
	 * @see com.ibm.lwp.bpm.emf.ei.Link#getResourceID()
	 * @see #getLink()
	 * @generated
	 */
	public EReference getLink_ResourceID() {
		return (EReference) linkEClass.getEStructuralFeatures().get(6);
	}
}
